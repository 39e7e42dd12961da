/*
 * Contract for a readable source of bytes described by a DataSpec: open it, read through the
 * DataReader methods, query its Uri and response headers, then close it.
 */
package datasource;

import android.net.Uri;

import core.FileRegistry;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface DataSource extends DataReader {
	long open(DataSpec dataSpec) throws FileRegistry, DataSourceException, UnsupportedEncodingException;

	Uri getUri();

	Map getResponseHeaders();

	void close() throws ConnectionCloseException, StreamCloseException, ChannelCloseException, FileCloseException, ResourceCloseException;

	void addTransferListener(TransferListener transferListener);
}
