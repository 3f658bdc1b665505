package androidx.emoji2.text;

import android.text.Html;
import android.text.Spanned;

/** The app's outlined API 24 call: HTML made into styled text. */
public final class z_2 {

	private z_2() {}

	public static Spanned i(String html) {
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
	}
}
