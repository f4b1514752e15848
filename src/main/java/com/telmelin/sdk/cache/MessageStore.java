/*
 * Keeps one process-wide store of Message records in the database behind DatabaseHelper, wrapping
 * each SQLException in StorageException. Messages are read newest first. prune keeps the file near
 * a 50 MB cap by vacuuming first and, if it is still too large, deleting the oldest rows in a
 * batch whose size is stored as a multiplier in shared preferences. init must run before
 * getInstance returns a usable store.
 */
package com.telmelin.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.j256.ormlite.android.Message;
import com.j256.ormlite.stmt.QueryBuilder;
import com.telmelin.sdk.reporting.StorageException;
import com.telmelin.sdk.service.AnalyticsService;

import java.sql.SQLException;
import java.util.List;

public class MessageStore {

	private static MessageStore instance;
	private static final long STORE_MAX_SIZE = 50000000L; // 50 MB limit
	private static final int OBJECTS_TO_REMOVE = 200;

	public static void init(final Context context) {
		// Only the first call's context is kept; later calls are ignored.
		if (instance == null) instance = new MessageStore(context);
	}

	public static MessageStore getInstance() {
		return instance;
	}

	private DatabaseHelper helper;
	private Context context;

	private MessageStore(final Context context) {
		helper = new DatabaseHelper(context);
		this.context = context;
	}

	public void addMessage(final Message message) throws StorageException {
		try {
			helper.getMessageDao().create(message);
		} catch (final SQLException e) {
			throw new StorageException(e);
		}
	}

	public void removeMessage(final Message message) throws StorageException {
		try {
			helper.getMessageDao().delete(message);
		} catch (final SQLException e) {
			throw new StorageException(e);
		}
	}

	public List<Message> getMessages() throws StorageException {
		try {
			final QueryBuilder<Message, Integer> query = helper.getMessageDao().queryBuilder();
			// false means descending order, so the newest timestamp comes first.
			query.orderBy("timestamp", false);
			return helper.getMessageDao().query(query.prepare());
		} catch (final SQLException e) {
			throw new StorageException(e);
		}
	}

	public long getSize() {
		return helper.getDatabaseSize();
	}

	public void prune() throws StorageException {
		try {
			if (getSize() > STORE_MAX_SIZE) {
				helper.vacuum();
				if (getSize() > STORE_MAX_SIZE) {
					final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
					int modifier = settings.getInt("oai_del", 0);
					// The multiplier starts at 0 and rises by one on each oversized prune until it
					// reaches 10. So the first batch is 200 rows, the next 400, and later batches
					// reach at most 2000.
					if (modifier < 10) {
						modifier++;
					}
					final QueryBuilder<Message, Integer> query = helper.getMessageDao().queryBuilder();
					query.orderBy("timestamp", true);
					query.limit((long) OBJECTS_TO_REMOVE * modifier);
					final List<Message> messages = query.query();
					if (messages != null) {
						for (final Message msg : messages) {
							removeMessage(msg);
						}
						AnalyticsService.trackCount("Deleted", messages.size());
					}
					settings.edit().putInt("oai_del", modifier).commit();
					// Vacuuming again lets the deleted rows actually shrink the file before the
					// next size check.
					helper.vacuum();
				}
			}
		} catch (final SQLException e) {
			throw new StorageException(e);
		}
	}

}
