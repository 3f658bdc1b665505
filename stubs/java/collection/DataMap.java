/* Stands in for the map (androidx ArrayMap) that holds a Firebase message's data section. */
package collection;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
}
