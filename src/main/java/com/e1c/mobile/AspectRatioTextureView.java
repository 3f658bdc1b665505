/*
 * Measures a texture view to the largest box of the stored width-to-height ratio that fits the
 * measure spec, and to zero when either ratio value is unset.
 */
package com.e1c.mobile;

import android.view.TextureView;

public final class AspectRatioTextureView extends TextureView {
	public int ratioWidth, ratioHeight;

	protected AspectRatioTextureView(android.content.Context context) {
		super(context);
	}

	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (ratioWidth > 0 && ratioHeight > 0) {

			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);

			// Example: a 1000x1000 spec with ratio 4x3 gives scale min(250, 333.3) = 250, so the
			// view measures 1000x750.
			float scale = Math.min((float)width / ratioWidth, (float)height / ratioHeight);

			setMeasuredDimension((int)(ratioWidth * scale), (int)(ratioHeight * scale));
		} else
			setMeasuredDimension(0, 0);
	}
}
