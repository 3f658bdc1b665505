/*
 * Stand-in for the host side that Robolectric lacks: installs the host stand-ins before the app
 * runs and starts each run with an empty runtime journal.
 */
package host;

import java.security.Security;

public final class HostRuntime {

	private HostRuntime() {}

	public static void install() {
		NativeRuntime.clear();
		// An empty device key store for each run
		Security.removeProvider(AndroidKeyStoreProvider.NAME);
		Security.addProvider(new AndroidKeyStoreProvider());
	}
}
