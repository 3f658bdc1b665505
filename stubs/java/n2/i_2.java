/*
 * Stands in for the Mobile Ads library's banner view (AdView). A load is answered on the main
 * looper: an empty ad unit id is refused, otherwise a plain coloured view with the word "Ad" shows.
 * Tapping it opens a plain full-screen page; closing that page closes the ad. A load answered while
 * the view is paused is held until it resumes.
 */
package n2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adtracking.EventReporter;

import com.google.android.gms.internal.ads.AdScreen;

import u2.g2_2;
import u2.j0_2;

public final class i_2 extends FrameLayout {

	public final g2_2 j = new g2_2();
	private g_2 size;
	private String adUnitId;
	private b_2 listener;
	private boolean paused;
	private boolean destroyed;
	private Runnable held;

	public i_2(Context context) {
		super(context);
	}

	public void setAdSize(g_2 size) {
		this.size = size;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		if (this.adUnitId != null)
			throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
		this.adUnitId = adUnitId;
	}

	public void setAdListener(b_2 listener) {
		this.listener = listener;
	}

	/** Destroys the view: the ad goes, and a load still under way answers as failed. */
	public void a() {
		destroyed = true;
		removeAllViews();
	}

	/** Loads an ad. */
	public void b(f_2 request) {
		if (j.i == null)
			j.i = new j0_2();
		j0_2 service = j.i;
		service.loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			service.loading = false;
			if (paused)
				held = this::answer;
			else
				answer();
		});
	}

	/** Pauses the view. */
	public void c() {
		paused = true;
	}

	/** Resumes the view and hands on a load answered meanwhile. */
	public void d() {
		paused = false;
		Runnable answer = held;
		held = null;
		if (answer != null)
			answer.run();
	}

	private void answer() {
		boolean accepted = !destroyed && !TextUtils.isEmpty(adUnitId);
		EventReporter.INSTANCE.report("banner", adUnitId, accepted);
		if (!accepted) {
			if (listener != null)
				listener.b(new l_2(l_2.INVALID_REQUEST, destroyed ? "The ad view was destroyed." : "Invalid ad unit ID."));
			return;
		}
		TextView ad = new TextView(getContext());
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF2E7D32);
		float density = getResources().getDisplayMetrics().density;
		ad.setOnClickListener(v -> {
			if (listener != null)
				listener.e();
			AdScreen.show(getContext(), "Ad page", 0xFF6A1B9A, () -> {
				if (listener != null)
					listener.a();
			});
		});
		removeAllViews();
		addView(ad, new LayoutParams((int)(size.a * density), (int)(size.b * density), Gravity.CENTER));
		if (listener != null)
			listener.d();
	}
}
