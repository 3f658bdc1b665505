package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

/** Loads a drawable resource in the form the running API level offers. */
public final class DrawableLoader
{
	private DrawableLoader()
	{
	}

	@SuppressWarnings("deprecation")
	public static Drawable load(Context context, int id)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			return context.getDrawable(id);

		return context.getResources().getDrawable(id);
	}
}
