package barcode;

import android.view.View;
import android.view.animation.Animation;

import com.google.zxing.client.android.CaptureActivity;

/** When the thumbnail of a read has faded out, the viewfinder shows its frame again. */
public final class ScanAnimationListener implements Animation.AnimationListener {

	private final CaptureActivity activity;

	public ScanAnimationListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.t.setVisibility(View.GONE);
		activity.m.s = true;
		activity.m.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
