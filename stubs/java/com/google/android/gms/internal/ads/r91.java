/*
 * Stands in for Tink's ParametersParser (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface r91 {

	w51 j(z91 serialization) throws GeneralSecurityException;
}
