/*
 * IOException that carries an int reason code alongside the optional message and cause, so callers
 * can tell failures apart without parsing text.
 */
package datasource;

import java.io.IOException;

public class DataSourceException extends IOException {
	/**
	 * Reason value 0, used when no more specific reason applies.
	 */
	public static final int TYPE_UNSPECIFIED = 0;
	public final int reason;

	public DataSourceException(int reason) {
		this.reason = reason;
	}

	public DataSourceException(int reason, Exception cause) {
		super(cause);
		this.reason = reason;
	}

	public DataSourceException(String message, Exception cause, int reason) {
		super(message, cause);
		this.reason = reason;
	}
}
