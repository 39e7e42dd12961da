/*
 * Adapts a DataSource to the InputStream API. The first read opens the source with the stored
 * DataSpec, and every read after that is passed straight to the source. The opened and closed
 * flags make open and close act only once, and any read after close is rejected.
 */
package datasource;

import core.FileRegistry;

import util.Checks;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream
{
	/**
	 * One-byte scratch array that read() reuses, so reading a single byte goes through the same
	 * bulk read path.
	 */
	public final byte[] singleByteBuffer;
	public final DataSource dataSource;
	public final DataSpec dataSpec;
	/**
	 * Set only after dataSource.open returns, so if open throws, the next read tries to open
	 * again.
	 */
	public boolean opened = false;
	public boolean closed = false;

	public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec)
	{
		this.dataSource = dataSource;
		this.dataSpec = dataSpec;
		this.singleByteBuffer = new byte[1];
	}

	public final void open() throws FileRegistry, DataSourceException, UnsupportedEncodingException {
		if (!this.opened) {
			this.dataSource.open(this.dataSpec);
			this.opened = true;
		}
	}

	@Override
	public final void close() throws ConnectionCloseException, StreamCloseException, ChannelCloseException, FileCloseException, ResourceCloseException {
		// Calls the source's close even if the stream was never opened.
		if (!this.closed) {
			this.dataSource.close();
			this.closed = true;
		}
	}

	@Override
	public final int read() throws FileRegistry, DataSourceException, UnsupportedEncodingException {
		// Masking with 255 turns a byte of 0xFF into 255 instead of -1, which keeps -1 free to
		// mean end of stream.
		return this.read(this.singleByteBuffer, 0, this.singleByteBuffer.length) == -1 ? -1 : this.singleByteBuffer[0] & 255;
	}

	@Override
	public final int read(byte[] buffer) throws FileRegistry, DataSourceException, UnsupportedEncodingException {
		return this.read(buffer, 0, buffer.length);
	}

	@Override
	public final int read(byte[] buffer, int offset, int length) throws FileRegistry, DataSourceException, UnsupportedEncodingException {
		// Throws once close has run, so a closed source is never read or reopened.
		Checks.checkState(!this.closed);
		this.open();
		int result = this.dataSource.read(buffer, offset, length);
		return result == -1 ? -1 : result;
	}
}
