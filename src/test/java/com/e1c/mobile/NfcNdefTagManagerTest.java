/*
 * Exercises NfcNdefTagManager's active scanning session against Robolectric's shadow NFC adapter,
 * with native callbacks recorded by NativeRuntime. Before each test the NFC feature is declared
 * and the class's static initializer is rerun so it picks up this run's adapter. The native object
 * is set to 7, which is why recorded calls carry 7. Tests cover the popup and foreground dispatch
 * set up at start, tags delivered as new intents, ending by cancel or dismiss, pause and resume,
 * and the support checks.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import host.NativeRuntime;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.internal.bytecode.RobolectricInternals;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

public class NfcNdefTagManagerTest extends AppTestBase {

	/**
	 * Recorded name of the native shutdown callback, compared against NativeRuntime.calls.
	 */
	private static final String SHUT = "NfcNdefTagManager.NativeOnActiveScanningShutDown";

	private ShadowNfcAdapter nfc;

	/** The device has an NFC chip; the manager resolves this run's adapter as at process start. */
	@Before
	public void loadManager() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		RobolectricInternals.performStaticInitialization(NfcNdefTagManager.class);
		// The flag is static, so a session left active by an earlier test would otherwise carry
		// over.
		NfcNdefTagManager.scanningActive = false;
		NfcNdefTagManager.setNativeObject(7);
		nfc = shadowOf(NfcNdefTagManager.nfcAdapter);
		nfc.setEnabled(true);
	}

	/**
	 * Every technology of the tag reports a maximum NDEF length of 4096, the size expected in the
	 * native call below.
	 */
	private static Tag tag(int... techs) {
		Bundle[] extras = new Bundle[techs.length];
		for (int i = 0; i < techs.length; i++) {
			extras[i] = new Bundle();
			extras[i].putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 4096);
		}
		return Tag.createMockTag(new byte[] {1, 2, 3, 4}, techs, extras, 0);
	}

	private void deliver(Tag tag, Parcelable... messages) {
		Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
		// Messages are attached only when given, so a tag can arrive with no EXTRA_NDEF_MESSAGES
		// extra at all.
		if (messages.length > 0)
			intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, messages);
		// newIntent plays the system delivering the NFC intent to the running activity.
		controller.newIntent(intent);
	}

	@Test
	public void startShowsPopupAndTurnsDispatchOn() {
		NfcNdefTagManager.startActiveScanning("Hold the tag near the phone");
		assertTrue(NfcNdefTagManager.popupWindow.isShowing());
		android.view.View popup = NfcNdefTagManager.popupWindow.getContentView();
		// The ready and cancel texts are compared as raw IDS_ keys; the alert text is the string
		// passed to startActiveScanning.
		assertEquals("IDS_NFCTOOLS_ANDROID_READYTOSCAN", ((TextView)popup.findViewById(R.id.NFCSessionReadyToScanText)).getText().toString());
		assertEquals("Hold the tag near the phone", ((TextView)popup.findViewById(R.id.NFCSessionAlertMessage)).getText().toString());
		assertEquals("IDS_NFCTOOLS_ANDROID_CANCELSCAN", ((Button)popup.findViewById(R.id.NFCSessionCancelButton)).getText().toString());
		// Foreground dispatch is enabled for the app activity with one NDEF_DISCOVERED filter and
		// two tech lists, Ndef and NdefFormatable.
		assertSame(app, nfc.getEnabledActivity());
		assertEquals(NfcAdapter.ACTION_NDEF_DISCOVERED, nfc.getFilters()[0].getAction(0));
		assertEquals("android.nfc.tech.Ndef", nfc.getTechLists()[0][0]);
		assertEquals("android.nfc.tech.NdefFormatable", nfc.getTechLists()[1][0]);
	}

	@Test
	public void tagIsKeptAndItsSizeReachesRuntime() {
		NfcNdefTagManager.startActiveScanning("");
		NdefMessage first = new NdefMessage(NdefRecord.createTextRecord("en", "first"));
		deliver(tag(TagTechnology.NDEF), first, new NdefMessage(NdefRecord.createTextRecord("en", "second")));
		// Of two messages, only the first is kept on the scanned tag.
		assertSame(first, NfcNdefTagManager.getLastScannedNdefTag().ndefMessage);
		// A tag not formatted yet, with no messages: size 0, no message.
		deliver(tag(TagTechnology.NDEF_FORMATABLE));
		assertNull(NfcNdefTagManager.getLastScannedNdefTag().ndefMessage);
		// Sizes come from the tag: 4096 from the Ndef extra, and 0 for the formatable tag that has
		// no Ndef technology.
		assertEquals("[NfcNdefTagManager.NativeOnNdefTagScanned(7, 4096), NfcNdefTagManager.NativeOnNdefTagScanned(7, 0)]",
				NativeRuntime.calls("NfcNdefTagManager.NativeOnNdefTagScanned").toString());
	}

	@Test
	public void cancelOrDismissEndsSessionOnce() {
		NfcNdefTagManager.startActiveScanning("");
		NfcNdefTagManager.popupWindow.getContentView().findViewById(R.id.NFCSessionCancelButton).performClick();
		// Cancel ends the session and clears popupWindow. The explicit shutdown that follows adds
		// no second native call.
		assertNull(NfcNdefTagManager.popupWindow);
		NfcNdefTagManager.shutDownActiveScanning();
		assertEquals("[" + SHUT + "(7)]", NativeRuntime.calls(SHUT).toString());

		NfcNdefTagManager.startActiveScanning("");
		NfcNdefTagManager.popupWindow.dismiss();
		// Dismissing the popup directly also ends the session, giving the second shutdown call.
		assertEquals(2, NativeRuntime.calls(SHUT).size());
		// The handler is gone with the session: a later tag does not reach the runtime.
		deliver(tag(TagTechnology.NDEF));
		assertTrue(NativeRuntime.calls("NfcNdefTagManager.NativeOnNdefTagScanned").isEmpty());
	}

	@Test
	public void pauseAndResumeToggleDispatchOnlyInSession() {
		NfcNdefTagManager.startActiveScanning("");
		String[][] techs = nfc.getTechLists();
		controller.pause();
		assertSame(app, nfc.getDisabledActivity());
		controller.resume();
		// Resume enables dispatch again with freshly built tech lists, so the array differs from
		// the one made at start.
		assertNotSame(techs, nfc.getTechLists());

		NfcNdefTagManager.shutDownActiveScanning();
		// Clears the record of the earlier disable, so the next check sees only what happens
		// outside a session.
		ReflectionHelpers.setField(nfc, "disabledActivity", null);
		techs = nfc.getTechLists();
		controller.pause().resume();
		assertNull(nfc.getDisabledActivity());
		// Outside a session, pause and resume leave dispatch alone: nothing is disabled and the
		// tech lists stay the same object.
		assertSame(techs, nfc.getTechLists());
	}

	@Test
	public void supportNeedsAdapterSwitchedOn() throws Exception {
		assertTrue(NfcNdefTagManager.activeScanningSupported());
		nfc.setEnabled(false);
		// With hardware present but switched off, background scanning is reported as unsupported.
		assertFalse(NfcNdefTagManager.backgroundScanningSupported());
		ShadowNfcAdapter.setNfcHardwareExists(false);
		// Rerunning the initializer with no hardware leaves no adapter, so active scanning and
		// writing are unsupported too.
		RobolectricInternals.performStaticInitialization(NfcNdefTagManager.class);
		assertFalse(NfcNdefTagManager.activeScanningSupported());
		assertFalse(NfcNdefTagManager.writeOnTagSupported());
	}
}
