/*
 * Stand-in for the host side that Robolectric lacks: installs the host stand-ins before the app
 * runs and starts each run with an empty runtime journal.
 */
package host;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.security.Security;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class HostRuntime {

	private HostRuntime() {}

	public static void install() {
		NativeRuntime.clear();
		// An empty device key store for each run
		Security.removeProvider(AndroidKeyStoreProvider.NAME);
		Security.addProvider(new AndroidKeyStoreProvider());
		installProviders();
	}

	/** Android creates the manifest's content providers as the process starts; Robolectric does not. */
	private static void installProviders() {
		Context app = RuntimeEnvironment.getApplication();
		try {
			ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
			if (providers != null)
				for (ProviderInfo provider : providers)
					Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
