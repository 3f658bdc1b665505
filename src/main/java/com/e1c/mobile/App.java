package com.e1c.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity. The platform runtime (a native library) is loaded here and drives the
 * app through the static entry points of the other classes.
 */
public class App extends Activity {

	public static final String LIBRARY_NAME = "e1cmobile";

	public static int LOAD_CHECK = 1;

	public static App sActivity;

	public static int sPermissionStringId;

	public static int runtimeMode;

	public static final List<PermissionRequestInfo> pendingRequests = new ArrayList<>();

	private static int nextRequestCode = 100;

	public boolean resumed;

	private final List<ActivityListener> activityListeners = new ArrayList<>();

	public static native void NativeOnPermission(long handle, boolean granted);

	static void loadNativeLibrary() {
		System.loadLibrary(LIBRARY_NAME);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadNativeLibrary();
		sActivity = this;
		setContentView(new UIView(this));
	}

	@Override protected void onStart() {
		super.onStart();
		for (ActivityListener listener : listeners())
			listener.onStart();
	}

	@Override protected void onResume() {
		super.onResume();
		resumed = true;
		for (ActivityListener listener : listeners())
			listener.onResume();
	}

	@Override protected void onPause() {
		resumed = false;
		for (ActivityListener listener : listeners())
			listener.onPause();
		super.onPause();
	}

	@Override protected void onStop() {
		for (ActivityListener listener : listeners())
			listener.onStop();
		super.onStop();
	}

	@Override protected void onDestroy() {
		for (ActivityListener listener : listeners())
			listener.onDestroy();
		super.onDestroy();
	}

	@Override public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (ActivityListener listener : listeners())
			listener.onRotate();
	}

	private List<ActivityListener> listeners() {
		synchronized (activityListeners) {
			return new ArrayList<>(activityListeners);
		}
	}

	public void addActivityListener(ActivityListener listener) {
		synchronized (activityListeners) {
			activityListeners.add(listener);
		}
	}

	public void removeActivityListener(ActivityListener listener) {
		synchronized (activityListeners) {
			activityListeners.remove(listener);
		}
	}

	public boolean isActive() {
		return resumed;
	}

	/** Asks for permissions after explaining why; the answer reaches the runtime and the callback. */
	public static void requestPermissions(String message, String[] permissions, long handle, PermissionResultCallback callback) {
		int code;
		synchronized (pendingRequests) {
			code = nextRequestCode++;
		}
		PendingRequest pending = new PendingRequest(code, handle, callback, 0);
		synchronized (pendingRequests) {
			pendingRequests.add(pending);
		}
		sActivity.runOnUiThread(new PermissionRequest(message, permissions, code, handle, pending, callback));
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionRequestInfo request = null;
		synchronized (pendingRequests) {
			for (PermissionRequestInfo info : pendingRequests)
				if (info.getCode() == requestCode)
					request = info;
			if (request == null)
				return;
			pendingRequests.remove(request);
		}
		boolean granted = grantResults.length > 0;
		for (int result : grantResults)
			granted &= result == 0;
		NativeOnPermission(request.getId(), granted);
		if (request.getCallback() != null)
			request.getCallback().accept(granted);
	}

	/** Starts an activity for the runtime, on the UI thread when asked; a code asks for a result. */
	public static void startIntent(final Intent intent, boolean onUiThread, final int requestCode) {
		final App app = sActivity;
		Runnable start = () -> {
			if (requestCode != 0)
				app.startActivityForResult(intent, requestCode);
			else
				app.startActivity(intent);
		};
		if (onUiThread)
			app.runOnUiThread(start);
		else
			start.run();
	}

	/** A string resource by name, or null when the app has none. */
	public static String getResourceString(String name) {
		App app = sActivity;
		int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
		return id == 0 ? null : app.getString(id);
	}
}
