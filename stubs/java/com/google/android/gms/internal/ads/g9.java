/*
 * Stands in for the MP4 box reader's Box: one box, known by its four-letter type.
 */
package com.google.android.gms.internal.ads;

public interface g9 {

	String getType();
}
