package com.e1c.mobile;

import java.security.KeyStore;

import javax.crypto.Cipher;

/** What beginGetData read for one request: the cipher (null for type 3), where the key is, IV and cipher text. */
public final class DecryptionState {

	public final long requestId;
	public final Cipher cipher;
	public final KeyStore keyStore;
	public final String keyName;
	public final byte[] iv;
	public final byte[] cipherText;

	public DecryptionState(long requestId, Cipher cipher, KeyStore keyStore, String keyName, byte[] iv, byte[] cipherText) {
		this.requestId = requestId;
		this.cipher = cipher;
		this.keyStore = keyStore;
		this.keyName = keyName;
		this.iv = iv;
		this.cipherText = cipherText;
	}
}
