/* Stand-in for the platform runtime's side of com.e1c.mobile.google.MapImpl: the native records its call. */
package host;

import com.e1c.mobile.google.MapImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(MapImpl.class)
public class ShadowMapImpl extends ShadowActivity {

	@Implementation
	protected void NativeOnFinish(long map) {
		NativeRuntime.record("MapImpl.NativeOnFinish", map);
	}
}
