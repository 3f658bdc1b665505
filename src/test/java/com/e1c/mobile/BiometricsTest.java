/*
 * Exercises the static Biometrics API against Robolectric's keyguard, biometric prompt,
 * fingerprint manager and Android keystore. Put, get, delete and verify calls report through the
 * journal as status, message, the value where there is one, then request id, with status 0 for
 * success, 1 for a cancel and 2 for an error. Stored entries live in the activity's preferences as
 * a number, a comma and the rest, where the number follows the protection arguments. device() sets
 * up the lock screen, prompt permission and fingerprints that the protected cases need.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.graphics.Color;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import compat.ApiCompat;

import host.NativeRuntime;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

public class BiometricsTest extends AppTestBase {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String journal(String method) {
		return NativeRuntime.calls("Biometrics." + method).toString();
	}

	/** A lock screen, then the biometric prompt, then enrolled fingerprints. */
	private void device(boolean lockScreen, boolean prompt, boolean fingerprints) {
		// The same flag is given to both keyguard checks, secure keyguard and secure device.
		KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
		shadowOf(keyguard).setIsKeyguardSecure(lockScreen);
		shadowOf(keyguard).setIsDeviceSecure(lockScreen);
		if (prompt)
			shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
		if (fingerprints) {
			shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
			ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
			sensor.setIsHardwareDetected(true);
			sensor.setDefaultFingerprints(1);
		}
	}

	/** The device-credential screen answers. */
	private void credentialScreen(int result) {
		ShadowActivity.IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
		// The credential screen is expected as an activity started for result with request code
		// 6000; receiveResult feeds the answer back as if it had closed.
		assertEquals(6000, screen.requestCode);
		shadowOf(app).receiveResult(screen.intent, result, null);
	}

	@Test
	public void unprotectedSecretIsKeptEncryptedAndReadBack() {
		// Protection 0 with request id 11 needs no secured device; the entry gets prefix "0," and
		// the stored text doesn't contain the digits.
		Biometrics.beginPutData("pin", "1234 secret", 0, 0, 11);
		String stored = app.getPreferences(0).getString("pin", "");
		assertTrue(stored, stored.startsWith("0,"));
		assertFalse(stored.contains("1234"));
		Biometrics.beginGetData("pin", "Read", 12);
		// The get result is posted to the main looper and appears in the journal only after
		// idling.
		idle();
		assertEquals("[Biometrics.putDataComplete(0, null, 11)]", journal("putDataComplete"));
		assertEquals("[Biometrics.getDataComplete(0, null, 1234 secret, 12)]", journal("getDataComplete"));
	}

	@Test
	public void biometricSecretNeedsTouch() {
		device(true, true, false);
		// Protection 2 on a device with a lock screen and prompt permission stores prefix "2,";
		// reading shows the prompt with title Profit and reports nothing until the prompt is
		// answered.
		Biometrics.beginPutData("card", "4111", 2, 0, 1);
		assertTrue(app.getPreferences(0).getString("card", "").startsWith("2,"));
		Biometrics.beginGetData("card", "Show the card", 2);
		idle();
		BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
		assertEquals("Profit", prompt.getTitle());
		assertEquals("Show the card", prompt.getDescription());
		assertEquals("[]", journal("getDataComplete"));
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		idle();
		Biometrics.beginGetData("card", "Show the card", 3);
		// A cancelled prompt reports status 1 with no value, and a lockout error reports status 2
		// with the error text.
		ShadowBiometricPrompt.cancelCurrentSession();
		idle();
		Biometrics.beginGetData("card", "Show the card", 4);
		ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
		idle();
		assertEquals("[Biometrics.getDataComplete(0, null, 4111, 2), Biometrics.getDataComplete(1, null, null, 3), "
				+ "Biometrics.getDataComplete(2, Too many attempts, null, 4)]", journal("getDataComplete"));
	}

	@Test
	public void deleteRemovesEntryAndKey() throws Exception {
		Biometrics.beginPutData("pin", "1234", 0, 0, 1);
		KeyStore store = KeyStore.getInstance("AndroidKeyStore");
		store.load(null);
		// A put creates a keystore alias with the entry's name; delete removes both, and deleting
		// again reports status 2, not found.
		assertTrue(Biometrics.containsKey("pin") && store.containsAlias("pin"));
		Biometrics.beginDeleteData("pin", 2);
		assertFalse(Biometrics.containsKey("pin") || store.containsAlias("pin"));
		Biometrics.beginDeleteData("pin", 3);
		assertEquals("[Biometrics.deleteDataComplete(0, null, 2), "
				+ "Biometrics.deleteDataComplete(2, IDS_SECURE_STORAGE_DATA_NOT_FOUND, 3)]", journal("deleteDataComplete"));
	}

	@Test
	public void verifyByPromptOrDeviceCredential() {
		// Before any device setup, method 0 is unsupported; after it, method 0 goes through the
		// prompt and 1 through the credential screen, whose result also clears authCallback, while
		// 5 is unsupported.
		Biometrics.beginVerification(0, "Confirm", 1);
		device(true, true, false);
		Biometrics.beginVerification(0, "Confirm", 2);
		idle();
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		idle();
		Biometrics.beginVerification(1, "Confirm", 3);
		credentialScreen(Activity.RESULT_OK);
		assertNull(Biometrics.authCallback);
		Biometrics.beginVerification(5, "Confirm", 4);
		assertEquals("[Biometrics.verificationFinished(2, IDS_VERIFICATION_METHOD_NOT_SUPPORTED, 1), "
				+ "Biometrics.verificationFinished(0, null, 2), Biometrics.verificationFinished(0, null, 3), "
				+ "Biometrics.verificationFinished(2, IDS_VERIFICATION_METHOD_NOT_SUPPORTED, 4)]", journal("verificationFinished"));
	}

	@Test
	public void queriesFollowTheDevice() {
		// With no setup the current method is 0, protections 0 and 1 are supported and 2 is not; a
		// lock screen alone allows (2, 1), prompt permission makes the method 2, and enrolled
		// fingerprints make it 1 and allow (2, 0).
		assertEquals(0, Biometrics.getCurrentBiometricVerificationMethod());
		assertTrue(Biometrics.isProtectionMethodSupported(0, 0) && Biometrics.isProtectionMethodSupported(1, 0));
		assertFalse(Biometrics.isProtectionMethodSupported(2, 0) || Biometrics.isProtectionMethodSupported(2, 1));
		device(true, false, false);
		assertTrue(Biometrics.isProtectionMethodSupported(2, 1));
		assertFalse(Biometrics.isProtectionMethodSupported(2, 0));
		device(true, true, false);
		assertEquals(2, Biometrics.getCurrentBiometricVerificationMethod());
		device(true, true, true);
		assertEquals(1, Biometrics.getCurrentBiometricVerificationMethod());
		assertTrue(Biometrics.isProtectionMethodSupported(2, 0));
		assertFalse(Biometrics.isProtectionMethodSupported(3, 0));
	}

	private FingerprintDialog showDialog(List<String> answers) {
		FingerprintDialog dialog = new FingerprintDialog();
		dialog.title = "Profit";
		dialog.description = "Touch to confirm";
		dialog.callback = (status, message) -> answers.add(status + " " + message);
		// Fingerprint authentication is started with the dialog's cancellation signal and a
		// FingerprintAuthCallback bound to the dialog before the dialog is shown; the callback
		// records status and message.
		ApiCompat.authenticate(dialog.fingerprintManager, null, dialog.cancellationSignal, new FingerprintAuthCallback(dialog));
		dialog.show(app.getFragmentManager(), null);
		idle();
		return dialog;
	}

	@Test
	public void credentialSecretDecryptsAfterLockScreen() {
		device(true, false, false);
		// Protection 2 with a fourth argument of 1 stores prefix "3,"; each read goes through the
		// credential screen, where OK decrypts and cancel reports status 1.
		Biometrics.beginPutData("note", "behind the lock", 2, 1, 1);
		assertTrue(app.getPreferences(0).getString("note", "").startsWith("3,"));
		Biometrics.beginGetData("note", "Unlock", 2);
		credentialScreen(Activity.RESULT_OK);
		Biometrics.beginGetData("note", "Unlock", 3);
		credentialScreen(Activity.RESULT_CANCELED);
		assertEquals("[Biometrics.getDataComplete(0, null, behind the lock, 2), Biometrics.getDataComplete(1, null, null, 3)]",
				journal("getDataComplete"));
	}

	@Test
	public void storageFailuresAnswerStatus2() throws Exception {
		// Protection 2 fails on an unsecured device, so the next get finds nothing.
		Biometrics.beginPutData("card", "4111", 2, 0, 1);
		Biometrics.beginGetData("card", "Read", 2);
		// An entry with no number prefix reads as not found, and one too short to decrypt fails
		// with some message.
		app.getPreferences(0).edit().putString("bad", "x").putString("short", "0,AAAA").commit();
		Biometrics.beginGetData("bad", "Read", 3);
		Biometrics.beginGetData("short", "Read", 4);
		Biometrics.beginPutData("pin", "1234", 0, 0, 5);
		KeyStore store = KeyStore.getInstance("AndroidKeyStore");
		store.load(null);
		// With its key deleted from the keystore, the entry can no longer be read and also reports
		// status 2.
		store.deleteEntry("pin");
		Biometrics.beginGetData("pin", "Read", 6);
		idle();
		assertEquals("[Biometrics.putDataComplete(2, IDS_PROTECTION_METHOD_NOT_SUPPORTED, 1), Biometrics.putDataComplete(0, null, 5)]",
				journal("putDataComplete"));
		List<String> answers = NativeRuntime.calls("Biometrics.getDataComplete");
		assertEquals(4, answers.size());
		assertEquals("Biometrics.getDataComplete(2, IDS_SECURE_STORAGE_DATA_NOT_FOUND, null, 2)", answers.get(0));
		assertEquals("Biometrics.getDataComplete(2, IDS_SECURE_STORAGE_DATA_NOT_FOUND, null, 3)", answers.get(1));
		assertTrue(answers.get(2), answers.get(2).matches("Biometrics.getDataComplete\\(2, .+, null, 4\\)"));
		assertTrue(answers.get(3), answers.get(3).matches("Biometrics.getDataComplete\\(2, .+, null, 6\\)"));
	}

	@Test
	public void fingerprintDialogShowsMessagesAndReports() {
		device(true, false, true);
		List<String> answers = new ArrayList<>();
		FingerprintDialog dialog = showDialog(answers);
		assertEquals("Touch to confirm", dialog.descriptionView.getText().toString());
		assertEquals("IDS_TOUCH_SENSOR", dialog.errorView.getText().toString());
		ShadowFingerprintManager sensor = Shadow.extract(dialog.fingerprintManager);
		// A failed touch shows the not-recognized text in red; after 2 s the touch prompt returns.
		sensor.authenticationFails();
		idle();
		assertEquals("IDS_FINGERPRINT_NOT_RECOGNIZED", dialog.errorView.getText().toString());
		assertEquals(Color.RED, dialog.errorView.getCurrentTextColor());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("IDS_TOUCH_SENSOR", dialog.errorView.getText().toString());
		// Success reports status 0 with no message and dismisses the dialog.
		sensor.authenticationSucceeds();
		idle();
		assertEquals("[0 null]", answers.toString());
		assertNull(dialog.getDialog());
	}

	@Test
	public void fingerprintDialogErrorsAndCancel() {
		device(true, false, true);
		List<String> answers = new ArrayList<>();
		FingerprintDialog locked = showDialog(answers);
		// Lockout reports status 2 with the system message, user cancel reports status 1 with
		// none, and both dismiss the dialog.
		new FingerprintAuthCallback(locked).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Locked out");
		idle();
		FingerprintDialog cancelled = showDialog(answers);
		new FingerprintAuthCallback(cancelled).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED, "Cancelled");
		idle();
		assertEquals("[2 Locked out, 1 null]", answers.toString());
		assertNull(locked.getDialog());
		assertNull(cancelled.getDialog());
	}
}
