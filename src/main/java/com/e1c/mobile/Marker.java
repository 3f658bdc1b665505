/*
 * An empty interface with no members. Implementing it adds no behavior.
 */
package com.e1c.mobile;

public interface Marker {
}
