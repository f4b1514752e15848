/*
 * An ORMLite table row: the id is generated on insert, and timestamp is stored in a column of that
 * name.
 */
package com.j256.ormlite.android;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One cached message row, ordered by its timestamp.
 */
@DatabaseTable
public class Message {

	/**
	 * Boxed, so a message that has not been inserted yet can have no id.
	 */
	@DatabaseField(generatedId = true)
	public Integer id;

	@DatabaseField(columnName = "timestamp")
	public long timestamp;

	Message() {
		// for ORMLite
	}

	public Message(final long timestamp) {
		this.timestamp = timestamp;
	}
}
