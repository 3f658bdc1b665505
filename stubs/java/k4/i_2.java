/* Stands in for the Google Play services Tasks API main-thread executor (TaskExecutors.MAIN_THREAD). */
package k4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 implements Executor {

	public static final i_2 a = new i_2();

	@Override
	public void execute(Runnable command) {
		new Handler(Looper.getMainLooper()).post(command);
	}
}
