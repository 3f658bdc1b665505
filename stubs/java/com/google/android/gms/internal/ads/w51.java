/*
 * Stands in for Tink's Parameters (renamed by the shrinker): what a key is made for, without the
 * key material.
 */
package com.google.android.gms.internal.ads;

public abstract class w51 {
}
