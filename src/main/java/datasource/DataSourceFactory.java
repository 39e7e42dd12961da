/*
 * Creates a new DataSource instance on each call.
 */
package datasource;

public interface DataSourceFactory {
	DataSource createDataSource();
}
