/*
 * Drives the two-step in-app review: the step 1 callback waits on the review request and, on
 * success, launches the review flow with a new step 2 callback, which only logs that the flow
 * ended.
 */
package callbacks;

import android.app.Activity;
import android.util.Log;

import review.ReviewInfo;

import reviewclient.ReviewClient;

import tasks.CompleteListener;
import tasks.PendingTask;

/** The app's steps of the in-app review: 1 - the request answered, so show the review; 2 - the review flow ended. */
public final class ReviewFlowCallback implements CompleteListener {

	private final ReviewClient client;
	private final int step;
	private final Activity activity;

	public ReviewFlowCallback(ReviewClient client, int step, Activity activity) {
		this.client = client;
		this.step = step;
		this.activity = activity;
	}

	@Override
	public void onComplete(PendingTask task) {
		if (step != 1) {
			Log.i("InAppReview", "Review flow finished");
		} else if (task.isSuccessful()) {
			// The task's result is cast to ReviewInfo. A failed request is logged with its
			// exception and ends the chain.
			client.launchReviewFlow(activity, (ReviewInfo) task.getResult()).addCompleteListener(new ReviewFlowCallback(client, 2, activity));
		} else {
			Log.w("InAppReview", "Review is not available", task.getException());
		}
	}
}
