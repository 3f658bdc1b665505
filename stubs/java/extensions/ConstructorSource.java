/*
 * Stands in for media3's extension constructor supplier: the constructor of an optional
 * extension's class, or null when the extension is not available.
 */
package extensions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ConstructorSource {

	Constructor b_3() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException;
}
