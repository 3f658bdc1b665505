/* Stands in for the Mobile Ads library's ad size (AdSize): width and height in dp. */
package n2;

public final class g_2 {

	/** The standard banner. */
	public static final g_2 i = new g_2(320, 50);

	public final int a;
	public final int b;

	public g_2(int width, int height) {
		a = width;
		b = height;
	}
}
