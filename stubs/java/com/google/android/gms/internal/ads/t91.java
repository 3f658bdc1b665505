/*
 * Stands in for Tink's KeySerializer (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

import java.security.GeneralSecurityException;

public interface t91 {

	y91 f(r2_2 key) throws GeneralSecurityException;
}
