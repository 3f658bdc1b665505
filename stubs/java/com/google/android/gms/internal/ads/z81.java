/*
 * Stands in for Tink's ParametersSerializer (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface z81 {

	z91 g(w51 parameters) throws GeneralSecurityException;
}
