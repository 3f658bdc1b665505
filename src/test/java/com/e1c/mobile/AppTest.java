/*
 * Drives the App activity started by the shared setup: native library loading, runtime permission
 * requests with their explanation dialog, the settings dialogs, finishing, activity listeners and
 * notification taps. Native calls are checked through the NativeRuntime journal, whose entries
 * read Class.method(args) in call order.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import host.MessagingHost;
import host.NativeRuntime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppTest extends AppTestBase {

	/**
	 * Collects each value passed to the permission callback, in order.
	 */
	private final List<Boolean> answers = new ArrayList<>();

	private AlertDialog explain(String message, String... permissions) {
		// Runtime request id 41; the explanation dialog is shown through the main looper, so it is
		// idled before the latest dialog is fetched.
		App.requestPermissions(message, permissions, 41, answers::add);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		return ((TextView)dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void startLoadsRuntimeAndShowsWindow() {
		assertSame(app, App.sActivity);
		assertTrue(app.resumed);
		assertTrue(app.getWindow().getDecorView().isShown());
		// The journal holds exactly one call after setup: loading the e1cmobile library.
		assertEquals("[App.loadNativeLibrary(e1cmobile)]", NativeRuntime.calls().toString());
	}

	@Test
	public void allowAsksSystemAndAnswerReachesRuntimeAndCallback() {
		AlertDialog dialog = explain("Needed to scan", "android.permission.CAMERA");
		assertEquals("Needed to scan", message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The code App passed to the system is read back so the result is matched to its pending
		// request.
		int code = shadowOf(app).getLastRequestedPermission().requestCode;
		app.onRequestPermissionsResult(code, new String[] {"android.permission.CAMERA"}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals("[App.NativeOnPermission(41, true)]", NativeRuntime.calls("App.NativeOnPermission").toString());
		assertEquals("[true]", answers.toString());
		// Once answered, the request is no longer pending.
		assertTrue(App.pendingRequests.isEmpty());
	}

	@Test
	public void denyForgetsSavedStateAndAnswersFalse() {
		// Two flags are saved beforehand, and denying removes only the one named after the denied
		// permission.
		app.getSharedPreferences("prefs.dat", 0).edit().putBoolean("android.permission.CAMERA", true).putBoolean("other", true).commit();
		AlertDialog dialog = explain("Needed to scan", "android.permission.CAMERA");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(app.getSharedPreferences("prefs.dat", 0).contains("android.permission.CAMERA"));
		assertTrue(app.getSharedPreferences("prefs.dat", 0).contains("other"));
		assertEquals("[App.NativeOnPermission(41, false)]", NativeRuntime.calls("App.NativeOnPermission").toString());
		assertEquals("[false]", answers.toString());
		assertTrue(App.pendingRequests.isEmpty());
	}

	@Test
	public void settingsDialogsOpenDetailsOrCancel() {
		// Argument pairs (7, 0) and (8, 1): kind 0 shows the image and video text from resources
		// and kind 1 the storage text; the positive button opens this package's details settings,
		// while the negative one reports a refusal for the first number and starts nothing.
		new PermissionRequestDialog(7, 0).run();
		AlertDialog photo = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R.string.permission_request_image_video), message(photo));
		photo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:" + app.getPackageName(), settings.getDataString());

		new PermissionRequestDialog(8, 1).run();
		AlertDialog storage = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("IDS_PERMISSION_REQUEST_EXTERNAL_STORAGE", message(storage));
		storage.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[App.NativeOnPermission(8, false)]", NativeRuntime.calls("App.NativeOnPermission").toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void leavingThroughAppFinishTaskFinishesApp() {
		// The positive button runs the given AppFinishTask, which finishes the activity.
		new PermissionDialogClickListener(2, new AppFinishTask(app)).onClick(null, DialogInterface.BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
	}

	@Test
	public void lifecycleReachesListeners() {
		List<String> seen = new ArrayList<>();
		ActivityListener listener = new ActivityListener() {
			public void onPause() { seen.add("pause"); }
			public void onResume() { seen.add("resume"); }
			public void onStart() { seen.add("start"); }
			public void onStop() { seen.add("stop"); }
			public void onDestroy() { seen.add("destroy"); }
			public void onRotate() { seen.add("rotate"); }
		};
		app.addActivityListener(listener);
		// A configuration change reaches listeners as onRotate; the resume after removal is not
		// delivered, so only rotate and pause are seen.
		app.onConfigurationChanged(app.getResources().getConfiguration());
		controller.pause();
		assertFalse(app.resumed);
		app.removeActivityListener(listener);
		controller.resume();
		assertEquals("[rotate, pause]", seen.toString());
	}

	@Test
	public void tappedNotificationHandsItsPayloadToRuntime() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// With the activity destroyed, the local reminder can only post a notification; launching
		// its content intent starts a fresh App that passes base, text, title and data to the
		// runtime.
		controller.pause().stop().destroy();
		assertNull(App.sActivity);
		Intent reminder = new Intent().putExtra("text", "Call the client").putExtra("title", "Reminder").putExtra("base", "b1").putExtra("data", "d1");
		new LocalNotificationReceiver().onReceive(app.getApplicationContext(), reminder);
		ActivityController<App> tapped = Robolectric.buildActivity(App.class,
				shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent()).setup();
		assertEquals("[PushNotificationService.NativeProcessNotification(b1, Call the client, Reminder, d1, true, false)]",
				NativeRuntime.calls("PushNotificationService.NativeProcessNotification").toString());

		// Clearing old notifications makes index 0 the one from the push.
		manager.cancelAll();
		tapped.pause();
		String call = "{\"conferenceId\":\"0123456789abcdef0123456789abcdef01234567\"}";
		Bundle push = new Bundle();
		push.putString("text", "Incoming call");
		push.putString("title", "Ann");
		push.putString("data", call);
		// A push delivered while the activity is paused is reported at once with the last flag
		// true; reopening through its notification reports it again with false.
		MessagingHost.deliver(app, push);
		tapped.newIntent(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
		assertEquals("[Utils.NativeProcessNotification(, Incoming call, Ann, " + call + ", false, true), "
				+ "Utils.NativeProcessNotification(, Incoming call, Ann, " + call + ", false, false)]",
				NativeRuntime.calls("Utils.NativeProcessNotification").toString());
	}
}
