/*
 * Stands in for the serializer a Tink proto serialization class keeps (renamed by the shrinker);
 * the app only holds it.
 */
package com.google.android.gms.internal.ads;

public final class s91 {
}
