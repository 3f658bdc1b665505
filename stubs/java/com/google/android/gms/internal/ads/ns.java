/* Stands in for the Mobile Ads service's reward item: the amount (a) and type (c) of a reward. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class ns {

	private final int amount;
	private final String type;

	public ns(int amount, String type) {
		this.amount = amount;
		this.type = type;
	}

	public int a() throws RemoteException {
		return amount;
	}

	public String c() throws RemoteException {
		return type;
	}
}
