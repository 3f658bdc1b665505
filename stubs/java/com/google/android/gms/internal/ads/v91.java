/*
 * Stands in for Tink's KeyParser (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

import java.security.GeneralSecurityException;

public interface v91 {

	r2_2 l(ca1 serialization) throws GeneralSecurityException;
}
