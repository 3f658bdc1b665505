/*
 * Stands in for Play Review's ReviewManager: the launch runs the review screen's pending intent
 * and a ResultCallbackReceiver completes the flow once the screen runs.
 */
package reviewclient;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import review.ResultCallbackReceiver;
import review.ReviewInfo;
import review.ReviewService;

import tasks.PendingTask;
import tasks.TaskSource;

public final class ReviewClient {

	public final ReviewService service;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ReviewClient(ReviewService service) {
		this.service = service;
	}

	public PendingTask launchReviewFlow(Activity activity, ReviewInfo info) {
		TaskSource source = new TaskSource();
		if (info.isNoOp) {
			source.setResult(null);
			return source.task;
		}
		ResultCallbackReceiver receiver = new ResultCallbackReceiver(handler, source);
		try {
			info.pendingIntent.send(activity, 0, null);
			// The review screen tells no outcome; the flow is complete once it runs.
			receiver.send(Activity.RESULT_OK, null);
		} catch (PendingIntent.CanceledException e) {
			source.setException(e);
		}
		return source.task;
	}
}
