/*
 * Stands in for Play services' lifecycle error resolver: the connection error waiting to be
 * resolved and the API manager it reports to.
 */
package lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorResolver {

	public final AtomicReference<Object> pendingError = new AtomicReference<>();
	public final ApiManager manager;

	public ErrorResolver(ApiManager manager) {
		this.manager = manager;
	}
}
