package com.e1c.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows the taken photo whole, centred in the preview layer. */
public final class PlaybackContainer extends ImageView
{
	public Bitmap imageSource;

	public PlaybackContainer(Context context)
	{
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Fits the picture to the view again. */
	public void updateLayout()
	{
		requestLayout();
	}

	/** Drops any zoom or shift, so the picture shows whole. */
	public void resetTransform()
	{
		setScaleX(1f);
		setScaleY(1f);
		setTranslationX(0f);
		setTranslationY(0f);
	}
}
