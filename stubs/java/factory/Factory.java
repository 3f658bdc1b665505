/*
 * Stands in for the transport runtime's injection Factory: a Provider that builds its value.
 */
package factory;

import provider.Provider;

public interface Factory extends Provider {
}
