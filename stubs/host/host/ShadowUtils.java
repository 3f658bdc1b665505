/*
 * Stand-in for the platform runtime's string table: a string key answers as itself.
 */
package host;

import com.e1c.mobile.Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Utils.class)
public class ShadowUtils {

	@Implementation
	protected static String NativeLoadString(String key) {
		return key;
	}
}
