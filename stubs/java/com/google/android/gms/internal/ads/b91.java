/*
 * Stands in for Tink's PrimitiveConstructor (renamed by the shrinker): makes a primitive from a
 * key.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

import java.security.GeneralSecurityException;

public interface b91 {

	Object f_4(r2_2 key) throws GeneralSecurityException;
}
