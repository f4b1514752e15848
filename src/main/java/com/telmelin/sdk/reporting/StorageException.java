/*
 * A checked exception that carries only a cause; its message is the one Throwable derives from
 * that cause.
 */
package com.telmelin.sdk.reporting;

/**
 * A failure of the message cache, wrapping the database error.
 */
public class StorageException extends Exception {

	private static final long serialVersionUID = 1L;

	public StorageException(final Throwable cause) {
		super(cause);
	}
}
