/*
 * A non-cancelable dialog fragment that shows a fingerprint prompt with a title, a description and
 * a status line. Its icon animates between fingerprint and error drawables as the state field
 * changes. The fragment is retained across recreation, and its views and colors are bound in
 * onCreateDialog. onResume resets state to 0 and then moves it to 1. The negative button cancels
 * the shared cancellation signal. FingerprintAuthCallback reaches the dialog through authCallback
 * and callback.
 */
package com.e1c.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

public final class FingerprintDialog extends DialogFragment implements DialogInterface.OnClickListener {

	/**
	 * Handler created with this fragment. FingerprintAuthCallback posts its help, error and
	 * success messages to it.
	 */
	public final FingerprintHandler authCallback = new FingerprintHandler(this);

	/**
	 * One signal per fragment, created at construction and cancelled by the negative button.
	 */
	public final CancellationSignal cancellationSignal = new CancellationSignal();

	/**
	 * Null below API 23, where the fingerprint service is unavailable. It reads App.sActivity
	 * during construction, so the activity must already be set.
	 */
	public final FingerprintManager fingerprintManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (FingerprintManager)App.sActivity.getSystemService(Context.FINGERPRINT_SERVICE) : null;

	/**
	 * Changed only by updateFingerprintIcon on a recognized transition. onResume resets it to 0.
	 */
	public int state;

	public TextView descriptionView;
	public TextView errorView;
	public ImageView iconView;

	/**
	 * Both colors are set in onCreateDialog. normalColor keeps the status view's color as
	 * inflated.
	 */
	public int errorColor;
	public int normalColor;

	public StatusListener callback;

	public String title;
	public String description;

	public Context context;

	// Animated icon transition between the fingerprint and the error image when the state changes
	public final void updateFingerprintIcon(int newState) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			final Drawable icon;

			// Transitions 0→1 and 1→2 use the fingerprint-to-error drawable, while 2→1 and 1→3 use
			// the reverse one. Any other pair returns early and leaves state unchanged.
			if (state == 0 && newState == 1 || state == 1 && newState == 2) {

				icon = context.getDrawable(R.drawable.fingerprint_dialog_fp_to_error);

			} else if (state == 2 && newState == 1 || state == 1 && newState == 3) {

				icon = context.getDrawable(R.drawable.fingerprint_dialog_error_to_fp);

			} else
				return;

			if (icon == null)
				return;

			final AnimatedVectorDrawable animation = icon instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable)icon : null;

			iconView.setImageDrawable(icon);

			// The animation starts only when exactly one side of the transition is state 2.
			// Transitions 0→1 and 1→3 therefore set the drawable without starting it.
			if (animation != null && (state == 2) != (newState == 2))
				animation.start();

			// Reached only on a recognized transition on API 23 or later. Below that level, state
			// never changes here.
			state = newState;
		}
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			cancellationSignal.cancel();
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the handler, the signal and the field values across
		// activity recreation.
		setRetainInstance(true);
		// Back presses and outside taps do not dismiss the dialog, so cancelling goes through the
		// negative button.
		setCancelable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
		}
	}

	@Override public final Dialog onCreateDialog(Bundle savedInstanceState) {

		// Cached because updateFingerprintIcon needs it to load drawables.
		context = getContext();

		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

		alertBuilder.setTitle(title != null ? title : "");

		alertBuilder.setNegativeButton(Utils.NativeLoadString("IDS_CANCEL"), this);

		final View view = LayoutInflater.from(context).inflate(R.layout.fingerprint_dialog_layout, null);

		descriptionView = view.findViewById(R.id.fingerprint_description);
		iconView = view.findViewById(R.id.fingerprint_icon);
		errorView = view.findViewById(R.id.fingerprint_error);

		errorView.setText(Utils.NativeLoadString("IDS_TOUCH_SENSOR"));

		errorColor = Color.RED;
		// Captured from the freshly inflated view, before any error recoloring.
		normalColor = errorView.getCurrentTextColor();

		if (description != null)
			descriptionView.setText(description);

		alertBuilder.setView(view);

		return alertBuilder.create();
	}

	@Override public final void onResume() {
		super.onResume();
		// Resetting to 0 before requesting 1 makes the 0→1 transition apply again on every resume.
		state = 0;
		updateFingerprintIcon(1);
	}
}
