/*
 * The start: brings up App under Robolectric with the platform runtime stand-in, prints what the
 * window shows and the runtime journal, and saves a picture of the window under target/.
 * Run on demand: mvn -q test -Dtest=Launch
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e1c.mobile.App;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		HostRuntime.install();
		App app = Robolectric.buildActivity(App.class).setup().get();
		View root = app.getWindow().getDecorView();
		System.out.println("window: " + app.getTitle() + (app.resumed ? " (resumed)" : ""));
		print(root, "  ");
		System.out.println("journal: " + NativeRuntime.calls());
		save(root, "target/launch.png");
	}

	static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView)view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i), indent + "  ");
	}

	/** Draws the view into a PNG file. */
	public static void save(View view, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + path);
	}
}
