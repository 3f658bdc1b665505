package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import barcode.ResultPoint;
import barcode.ResultPointCallback;

/**
 * The viewfinder over the camera preview: a shaded border round the scanning frame, the frame's
 * outline and the points the readers took for part of a symbol while searching. While s is false
 * (a read is shown) only the border is drawn.
 */
public final class ViewfinderView extends View implements ResultPointCallback {

	private static final int MAX_POINTS = 20;

	/** Whether the frame and the possible result points are drawn. */
	public boolean s = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Possible result points in frame coordinates of the preview's crop, newest last. */
	private final List<ResultPoint> points = new ArrayList<>();
	private float previewScale = 1;

	public ViewfinderView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	/** The scanning frame, centred: 7/8 of the view's width and 5/8 of its height. */
	public Rect getFrame() {
		int width = getWidth() * 7 / 8;
		int height = getHeight() * 5 / 8;
		int left = (getWidth() - width) / 2;
		int top = (getHeight() - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}

	/** How many view pixels one preview pixel takes, for drawing the readers' points. */
	public void setPreviewScale(float scale) {
		previewScale = scale;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		synchronized (points) {
			points.add(point);
			if (points.size() > MAX_POINTS)
				points.remove(0);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect frame = getFrame();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		if (!s)
			return;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(0xFFFFFFFF);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xC0FFBD21);
		synchronized (points) {
			for (ResultPoint point : points)
				canvas.drawCircle(frame.left + point.x * previewScale, frame.top + point.y * previewScale, 4, paint);
		}
	}
}
