package com.e1c.mobile;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer of the playback and photo preview screens. It is turned with the device as a whole, so
 * for a quarter turn it lays its children out in the box with width and height swapped, which
 * covers the screen once turned; scale enlarges that box.
 */
public final class PlaybackLayout extends FrameLayout
{
	public float scale = 1f;

	public PlaybackLayout(Context context)
	{
		super(context);
	}

	@Override
	public void setRotation(float rotation)
	{
		super.setRotation(rotation);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (((int)getRotation() / 90) % 2 != 0)
		{
			int swap = width;
			width = height;
			height = swap;
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec((int)(width * scale), MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec((int)(height * scale), MeasureSpec.EXACTLY));
	}
}
