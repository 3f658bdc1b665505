/*
 * Stands in for Tink's Serialization (renamed by the shrinker): a key or parameters in serialized
 * form.
 */
package com.google.android.gms.internal.ads;

public interface ca1 {
}
