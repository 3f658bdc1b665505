/*
 * Stands in for Play services AppSet's features and the task helper that completes a task from a
 * Status (TaskUtil.setResultOrApiException).
 */
package e4;

import com.google.android.gms.common.api.Status;

import j3.d_2;

import k4.h_2;

public final class c_2 {

	public static final d_2 n = new d_2("app_set_id", 1L);
	public static final d_2[] o = {n};

	private c_2() {}

	public static void g(Status status, Object result, h_2 source) {
		if (status.isSuccess())
			source.setResult(result);
		else
			source.setException(new k3.d_2(status));
	}
}
