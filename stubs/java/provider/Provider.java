/*
 * Stands in for javax.inject.Provider as the transport runtime's injection uses it.
 */
package provider;

public interface Provider {

	Object get();
}
