/*
 * Stands in for media3's ExtractorsFactory: new extractors for a media URI and its headers.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface j0_2 {

	n0_2[] n(Uri uri, Map map);
}
