/*
 * Stands in for a Mobile Ads SDK object handed to mediation callbacks on a failure.
 */
package com.google.android.gms.internal.ads;

public class qq0 {
}
