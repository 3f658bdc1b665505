/*
 * Runs NFC NDEF scanning for the app's activity through static state that every caller shares.
 * startActiveScanning registers the tag handler and the lifecycle listener, enables foreground
 * dispatch for NDEF and NDEF-formatable tags, and shows a popup at the bottom of the screen with a
 * cancel button. shutDownActiveScanning undoes these steps and notifies native code. While
 * scanning is active, the listener turns dispatch off on pause and back on on resume. Each
 * dispatched tag is wrapped in an NdefTag, stored as the last scanned tag, and reported to native
 * code using the handle passed to setNativeObject.
 */
package com.e1c.mobile;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.e1c.mobile.nfc.ndef.NdefTag;

public class NfcNdefTagManager {
    public static long nativeObject;
    /**
     * True from startActiveScanning until shutDownActiveScanning. While it is false, pause and
     * resume leave foreground dispatch alone and shutdown does nothing.
     */
    public static boolean scanningActive;
    public static NdefTag lastScannedNdefTag;

    public static PopupWindow popupWindow;

    /**
     * Read once when the class loads, so App.sActivity must already be set by then. It is null on
     * devices without NFC; in that case the dispatch calls are skipped and every support check
     * returns false.
     */
    public static final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(App.sActivity);
    public static final ActivityListener activityListener = new NfcNdefActivityListener();
    public static final NfcTagHandler tagHandler = new NfcNdefTagHandler();

    public static void suspendForegroundDispatch() {
        disableForegroundDispatch();
    }

    public static void resumeForegroundDispatch() {
        enableForegroundDispatch();
    }

    /**
     * Does its work only while scanning is active, so a second call does not send
     * NativeOnActiveScanningShutDown again.
     */
    public static synchronized void shutDownActiveScanning() {
        if (scanningActive) {
            scanningActive = false;
            App.sActivity.removeActivityListener(activityListener);
            App.sActivity.removeNfcTagHandler();
            disableForegroundDispatch();
            NativeOnActiveScanningShutDown(nativeObject);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    /**
     * A session that is already running is shut down first, so native code receives its shut-down
     * callback before the new session starts.
     */
    public static void startActiveScanning(String warningText) {
        if (scanningActive) {
            shutDownActiveScanning();
        }

        scanningActive = true;
        App.sActivity.setNfcTagHandler(tagHandler);
        // Removing the listener before adding it keeps it registered only once, even if an earlier
        // session left it in place.
        App.sActivity.removeActivityListener(activityListener);
        App.sActivity.addActivityListener(activityListener);
        enableForegroundDispatch();
        Point size = new Point();
        App.sActivity.getWindowManager().getDefaultDisplay().getSize(size);
        // The popup is square and 30 pixels smaller than the shorter screen side. For example, a
        // 1080x1920 screen gives a 1050x1050 popup.
        int popupSize = Math.min(size.x, size.y) - 30;
        View screenView = LayoutInflater.from(App.sActivity).inflate(R.layout.nfc_popup, null);
        popupWindow = new PopupWindow(screenView, popupSize, popupSize, true);
        popupWindow.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        popupWindow.setOnDismissListener(new PopupDismissListener());

        TextView title = screenView.findViewById(R.id.NFCSessionReadyToScanText);
        title.setText(Utils.NativeLoadString("IDS_NFCTOOLS_ANDROID_READYTOSCAN"));

        TextView warning = screenView.findViewById(R.id.NFCSessionAlertMessage);
        warning.setText(warningText);

        Button cancelButton = screenView.findViewById(R.id.NFCSessionCancelButton);
        cancelButton.setOnClickListener(new CancelScanClickListener());
        cancelButton.setText(Utils.NativeLoadString("IDS_NFCTOOLS_ANDROID_CANCELSCAN"));

        popupWindow.showAtLocation(screenView, Gravity.BOTTOM, 0, 0);
    }

    public static boolean activeScanningSupported() {
        return checkNFCAvailability();
    }

    public static boolean backgroundScanningSupported() {
        return checkNFCAvailability();
    }

    private static boolean checkNFCAvailability() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    private static void disableForegroundDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(App.sActivity);
        }
    }

    private static void enableForegroundDispatch() {
        if (nfcAdapter != null) {
            App activity = App.sActivity;
            Intent intent = new Intent(activity, App.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android 12 (S) and later require an explicit mutability flag. The intent is mutable
            // so the system can add the tag extras to it.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            // Each inner array is a separate alternative, so a tag matches if it offers either
            // NDEF or NDEF-formatable technology.
            String[][] techList = new String[][]{new String[]{NdefTag.NDEF_TECH}, new String[]{
                    NdefTag.NDEF_FORMATABLE_TECH}};
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, new IntentFilter[]{filter}, techList);
        }
    }

    public static NdefTag getLastScannedNdefTag() {
        return lastScannedNdefTag;
    }

    public static long getNativeObject() {
        return nativeObject;
    }

    public static void setLastScannedNdefTag(NdefTag lastScannedNdefTag) {
        NfcNdefTagManager.lastScannedNdefTag = lastScannedNdefTag;
    }

    public static void setNativeObject(long nativeObject) {
        NfcNdefTagManager.nativeObject = nativeObject;
    }

    public static boolean writeOnTagSupported() {
        return checkNFCAvailability();
    }

    public static class NfcNdefActivityListener implements ActivityListener {

        @Override
        public void onPause() {
            // Without this check, pausing the activity outside a session would still call
            // disableForegroundDispatch.
            if (scanningActive) {
                NfcNdefTagManager.suspendForegroundDispatch();
            }
        }

        @Override
        public void onResume() {
            if (scanningActive) {
                NfcNdefTagManager.resumeForegroundDispatch();
            }
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onRotate() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    }
    public static class NfcNdefTagHandler implements NfcTagHandler {

        @Override
        public void handleTag(Tag tag, Parcelable[] messages) {
            // Only the first NDEF message is used. When there are no messages, the NdefTag is
            // built with a null message.
            NdefMessage ndefMessage = null;
            if (messages != null) {
                ndefMessage = (NdefMessage) messages[0];
            }
            NdefTag scannedTag = new NdefTag(tag, ndefMessage);
            NfcNdefTagManager.setLastScannedNdefTag(scannedTag);
            // The maximum size is read back through the static field, which setLastScannedNdefTag
            // has just set to scannedTag.
            NativeOnNdefTagScanned(nativeObject, lastScannedNdefTag.getMaxSize());
        }
    }

    public static native void NativeOnNdefTagScanned(long nativeObject, int maxNdefMessageSize);

    public static native void NativeOnActiveScanningShutDown(long nativeObject);

}
