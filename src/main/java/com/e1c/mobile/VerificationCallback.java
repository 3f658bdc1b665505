package com.e1c.mobile;

/** Hands the outcome of a user verification to the runtime under the request's key. */
public final class VerificationCallback implements StatusListener {

	public final long key;

	public VerificationCallback(long key) {
		this.key = key;
	}

	@Override public void onStatus(int status, String errorMsg) {
		Biometrics.notifyVerificationFinished(status, errorMsg, key);
	}
}
