/* Stands in for a Firebase Messaging background job; kind 18 fetches the token into a completion source. */
package e;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskSource;

public final class c_2 implements Runnable {

	private final Object owner;
	private final int kind;
	private final Object target;

	public c_2(Object owner, int kind, Object target) {
		this.owner = owner;
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		if (kind == 18) {
			TaskSource source = (TaskSource) target;
			try {
				source.setResult(((FirebaseMessaging) owner).blockingGetToken());
			} catch (Exception e) {
				source.setException(e);
			}
		}
	}
}
