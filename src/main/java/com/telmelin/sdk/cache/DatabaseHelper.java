/*
 * Opens an ORMLite-backed SQLite database holding one table of Message rows. The table is created
 * on first open and dropped and recreated whenever the schema version changes, so an upgrade
 * discards stored rows. A single DAO is cached until close, and the helper also reports the
 * on-disk file size and can run VACUUM to reclaim space.
 */
package com.telmelin.sdk.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.Message;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telmelin.sdk.logging.Logger;

import java.io.File;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "store.db";
	/**
	 * Raising this number makes onUpgrade run, which deletes every stored message.
	 */
	private static final int DATABASE_VERSION = 1;

	private Dao<Message, Integer> dao = null;
	private Context context;

	public DatabaseHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, Message.class);
		} catch (final SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onUpgrade");
			// The true flag tells ORMLite to ignore drop errors, such as the table not existing,
			// so recreation still proceeds.
			TableUtils.dropTable(connectionSource, Message.class, true);
			onCreate(database, connectionSource);
		} catch (final SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	public Dao<Message, Integer> getMessageDao() throws SQLException {
		// The DAO is created lazily on first use and then reused; close clears it, so the next
		// call fetches a fresh one.
		if (dao == null) {
			dao = getDao(Message.class);
		}
		return dao;
	}

	@Override
	public void close() {
		super.close();
		dao = null;
	}

	public long getDatabaseSize() {
		final File databaseFile = context.getDatabasePath(DATABASE_NAME);
		// A missing database file counts as zero bytes rather than an error.
		return !databaseFile.exists() ? 0 : databaseFile.length();
	}

	public void vacuum() {
		try {
			// Relies on getMessageDao having run since the last close, since only that call sets
			// dao.
			dao.executeRaw("VACUUM");
		} catch (final SQLException e) {
			Logger.report(e);
		}
	}

}
