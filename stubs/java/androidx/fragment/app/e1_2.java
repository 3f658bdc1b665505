/*
 * Stands in for the shrunk AndroidX fragment transition helper (called members only): reads a
 * view's bounds on the screen.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class e1_2 {

	/** Sets rect to the view's bounds in screen coordinates. */
	public static void c(View view, Rect rect) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}
}
