package datasource;

import java.io.IOException;

public final class UnexpectedIOException extends IOException
{
	public UnexpectedIOException(Throwable cause)
	{
		// Builds the message from the cause's simple class name and its message; for example, a
		// NullPointerException with no message gives "Unexpected NullPointerException: null".
		super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
	}
}
