/*
 * Loads the native runtime library and keeps the static state that the runtime reaches through
 * static methods: the current activity, pending permission requests and pending downloads.
 * Lifecycle calls fan out to the registered ActivityListeners from a snapshot of the list.
 * Notification taps, whether in the launch intent or a new intent, go to native code, and NFC tags
 * go to the handler that is set. Permission answers are matched to their request code, and results
 * from the credential and Bluetooth screens go to their waiters.
 */
package com.e1c.mobile;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.content.ClipboardManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import state.ConnectionState;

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

	/**
	 * Requests waiting for an answer, matched by their request code in onRequestPermissionsResult;
	 * access is guarded by the list's own lock.
	 */
	public static final List<PermissionRequestInfo> pendingRequests = new ArrayList<>();

	/**
	 * Request codes rise from 100, one per permission request, so an answer can be paired with its
	 * request.
	 */
	private static int nextRequestCode = 100;

	public static final ConnectionState sConnectionState = new ConnectionState();

	public static final ArrayList<Long> downloadIds = new ArrayList<>();

	public static final SystemBroadcastReceiver downloadReceiver = new SystemBroadcastReceiver(1);

	public boolean resumed;

	private final List<ActivityListener> activityListeners = new ArrayList<>();

	private NfcTagHandler nfcTagHandler;

	private final ClipboardChangeListener clipboardListener = new ClipboardChangeListener();

	public static native void NativeOnPermission(long handle, boolean granted);

	public static native void onDownloadComplete(long id);

	static void loadNativeLibrary() {
		System.loadLibrary(LIBRARY_NAME);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The library is loaded before sActivity is set and before the view is built, so the view
		// can reach the native runtime.
		loadNativeLibrary();
		sActivity = this;
		((ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).addPrimaryClipChangedListener(clipboardListener);
		setContentView(new UIView(this));
		// A recreated activity carries saved state, and skipping it there keeps the same launch
		// notification from being processed twice.
		if (savedInstanceState == null)
			handNotification(getIntent());
	}

	/** A tapped notification's payload, carried in the intent's extras, goes to the runtime. */
	private static void handNotification(Intent intent) {
		// The presence of the "local" extra marks a notification tap; its boolean value picks the
		// local or the remote native entry point.
		if (!intent.hasExtra("local"))
			return;
		String base = intent.getStringExtra("base"), text = intent.getStringExtra("text");
		String title = intent.getStringExtra("title"), data = intent.getStringExtra("data");
		if (intent.getBooleanExtra("local", false))
			PushNotificationService.NativeProcessNotification(base, text, title, data, true, false);
		else
			com.e1c.mobile.google.Utils.NativeProcessNotification(base, text, title, data, false, false);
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
		// The flag is cleared before the listeners run, so isActive already reports false while
		// they pause.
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
		((ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipboardListener);
		if (sActivity == this)
			sActivity = null;
		super.onDestroy();
	}

	@Override public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (ActivityListener listener : listeners())
			listener.onRotate();
	}

	private List<ActivityListener> listeners() {
		synchronized (activityListeners) {
			// Listeners get a copy taken under the lock, so a listener may add or remove listeners
			// while being called without disturbing the loop.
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

	public void setNfcTagHandler(NfcTagHandler handler) {
		nfcTagHandler = handler;
	}

	public void removeNfcTagHandler() {
		nfcTagHandler = null;
	}

	/** A tag discovered through foreground dispatch goes with its NDEF messages to the handler set. */
	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		setIntent(intent);
		handNotification(intent);
		NfcTagHandler handler = nfcTagHandler;
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (handler != null && tag != null)
			handler.handleTag(tag, intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES));
	}

	public boolean isActive() {
		return resumed;
	}

	/** Asks for permissions after explaining why; the answer reaches the runtime and the callback. */
	public static void requestPermissions(String message, String[] permissions, long handle, PermissionResultCallback callback) {
		int code;
		synchronized (pendingRequests) {
			// Codes are handed out under the lock, so two threads never get the same one.
			code = nextRequestCode++;
		}
		PendingRequest pending = new PendingRequest(code, handle, callback, 0);
		synchronized (pendingRequests) {
			pendingRequests.add(pending);
		}
		// sActivity must be set; the rationale and the system request run on the UI thread.
		sActivity.runOnUiThread(new PermissionRequest(message, permissions, code, handle, pending, callback));
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionRequestInfo request = null;
		synchronized (pendingRequests) {
			for (PermissionRequestInfo info : pendingRequests)
				if (info.getCode() == requestCode)
					request = info;
			// An answer to a code no longer pending is ignored; a matched request is removed, so
			// it is answered only once.
			if (request == null)
				return;
			pendingRequests.remove(request);
		}
		// Granted needs at least one result and every result granted: an empty array (a cancelled
		// dialog) gives false, and {GRANTED, DENIED} gives false.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults)
			granted &= result == PackageManager.PERMISSION_GRANTED;
		// The runtime is told first, then the optional Java callback gets the same answer.
		NativeOnPermission(request.getId(), granted);
		if (request.getCallback() != null)
			request.getCallback().accept(granted);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6000) { // the device-credential screen of Biometrics.startCredentialConfirm
			StatusListener listener = Biometrics.authCallback;
			// The listener is cleared before it is called, so a second result cannot reach it.
			Biometrics.authCallback = null;
			if (listener != null)
				listener.onStatus(resultCode == RESULT_OK ? 0 : 1, null);
		}
		if (requestCode == ToastRunnable.REQUEST_ENABLE_BLUETOOTH)
			sConnectionState.setResult(resultCode == RESULT_OK);
	}

	/** Starts an activity for the runtime, on the UI thread when asked; a code asks for a result. */
	public static void startIntent(final Intent intent, boolean onUiThread, final int requestCode) {
		final App app = sActivity;
		Runnable start = () -> {
			// A request code of 0 means no result is wanted.
			if (requestCode != 0)
				app.startActivityForResult(intent, requestCode);
			else
				app.startActivity(intent);
		};
		// Otherwise the activity is started on the caller's thread.
		if (onUiThread)
			app.runOnUiThread(start);
		else
			start.run();
	}

	/** A string resource by name, or null when the app has none. */
	public static String getResourceString(String name) {
		App app = sActivity;
		// getIdentifier returns 0 when no string of that name exists.
		int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
		return id == 0 ? null : app.getString(id);
	}

	/** Downloads url into the file at path; the runtime hears of the end through onDownloadComplete. */
	public static long startDownload(String url, String path) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(new File(path)));
		synchronized (downloadIds) {
			// The receiver is registered only when no download is pending, so it is not registered
			// twice.
			if (downloadIds.isEmpty()) {
				IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
				// From API 33 a receiver must declare whether it is exported; the completion
				// broadcast comes from the download manager, outside the app.
				if (Build.VERSION.SDK_INT >= 33)
					sActivity.registerReceiver(downloadReceiver, filter, RECEIVER_EXPORTED);
				else
					sActivity.registerReceiver(downloadReceiver, filter);
			}
			// The download is queued and its id recorded under the same lock as the registration
			// check.
			long id = ((DownloadManager)sActivity.getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
			downloadIds.add(id);
			return id;
		}
	}
}
