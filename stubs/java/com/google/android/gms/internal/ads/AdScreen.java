/*
 * Stands in for the Mobile Ads library's full-screen ad activity: a plain full-screen view in one
 * colour with a word and a Close button. Closing it (the button or Back) runs the closed action.
 */
package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdScreen {

	private AdScreen() {}

	public static Dialog show(Context context, String word, int colour, Runnable closed) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(colour);
		TextView text = new TextView(context);
		text.setText(word);
		text.setTextColor(Color.WHITE);
		text.setTextSize(32);
		root.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(v -> dialog.dismiss());
		root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
		dialog.setContentView(root);
		dialog.setOnDismissListener(d -> closed.run());
		dialog.show();
		return dialog;
	}
}
