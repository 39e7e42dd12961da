/*
 * Work that can be run with load and stopped with cancelLoad.
 */
package datasource;

import java.io.IOException;

public interface Loadable
{
	void cancelLoad();

	void load() throws IOException;
}
