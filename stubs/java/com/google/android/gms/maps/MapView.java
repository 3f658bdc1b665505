/*
 * Stands in for the view of Play services' map (no map renderer): a plain view that shows each
 * marker as a dot with its title, placed by longitude and latitude across the view.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import g4.a_2;

public final class MapView extends View {

	public final ArrayList<a_2> markers = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(170, 211, 223));
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (a_2 marker : markers) {
			float x = (float) ((marker.j.longitude + 180.0) / 360.0 * getWidth());
			float y = (float) ((90.0 - marker.j.latitude) / 180.0 * getHeight());
			paint.setColor(Color.RED);
			canvas.drawCircle(x, y, paint.getTextSize() / 2, paint);
			if (marker.k != null) {
				paint.setColor(Color.BLACK);
				canvas.drawText(marker.k, x + paint.getTextSize(), y, paint);
			}
		}
	}
}
