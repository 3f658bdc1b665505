/*
 * Stands in for Play services' Api.Client as the availability cache reads it.
 */
package connection;

public interface ApiClient {

	int getMinApkVersion();
}
