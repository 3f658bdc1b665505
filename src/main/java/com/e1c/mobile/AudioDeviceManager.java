/*
 * Keeps the call audio route in step with the headsets. updateAudioDevice refreshes the Bluetooth
 * headset state, tries to start SCO audio, then picks a device code by priority and passes it to
 * setAudioDevice, which switches the speakerphone. The Bluetooth state object shares this manager,
 * and this class reads and writes its state, attempt counter, handler and timeout runnable
 * directly. Set wiredHeadsetPlugged and hasEarpiece before calling updateAudioDevice, or they will
 * not affect the choice.
 */
package com.e1c.mobile;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public final class AudioDeviceManager {
    private static final String TAG = "RTCAudioManager";

    public final AudioManager audioManager;

    public int audioState;

    public AudioDeviceManager() {
        // App.sActivity must already be set here, because the audio service is fetched from it
        // once and kept.
        audioManager = (AudioManager) App.sActivity.getSystemService(Context.AUDIO_SERVICE);
        bluetoothState = new BluetoothDeviceState(this);
    }


    public final BluetoothDeviceState bluetoothState;

    /**
     * This starts at 0, so the equality check never skips the first setAudioDevice call with a
     * valid code.
     */
    public int selectedDevice = 0;

    public boolean hasEarpiece = false;

    public BluetoothHeadsetProfile bluetoothProfile;
    public boolean bluetoothConnected;
    public boolean wiredHeadsetPlugged;
    public boolean headsetPlugged;

    public boolean initialized = false;

    public final void setAudioDevice(int device) {
        Log.d(TAG, "setAudioDevice device:" + androidx.activity.e_2.y(device));
        // Asking for the current device again does nothing, so the speakerphone is not touched.
        if (selectedDevice == device) return;

        // The device value indexes ordinalMap at device - 1, so it must be at least 1. Mapped case
        // 1 turns the speakerphone on and cases 2 to 4 turn it off, each only when the current
        // setting differs.
        switch (AudioDeviceSwitchMap.ordinalMap[device - 1]) {
            case 1:
                if (!audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(true);
                break;
            case 2:
            case 3:
            case 4:
                if (audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(false);
                break;
            case 5:
                Log.d(TAG, "setAudioDevice INVALID DEVICE");
                break;
            default:
                break;
        }


        selectedDevice = device;
    }

    public final void updateAudioDevice() {
        int newBtState = bluetoothState.state;
        Log.d(TAG, "updateAudioDevice wired: " + wiredHeadsetPlugged + ", state:" + androidx.activity.e_2.z(newBtState));

        // Refresh the headset state from the currently connected devices
        if ((newBtState == 4 ||
                newBtState == 2 ||
                newBtState == 1) && bluetoothState.state != 6 && bluetoothState.headsetProfile != null) {
            Log.d("RTCBluetoothManager", "bluetoothDeviceState UPDATING");
            if (bluetoothState.headsetProfile.getConnectedDevices().isEmpty()) {
                bluetoothState.state = 1;
            } else {
                bluetoothState.state = 2;
            }
            Log.d("RTCBluetoothManager", "bluetoothDeviceState UPDATED state: " + androidx.activity.e_2.z(bluetoothState.state));
        }

        if (bluetoothState.state == 2) {
            Log.d("RTCBluetoothManager", "startScoAudio state: " + androidx.activity.e_2.z(bluetoothState.state) + ", scoIsOn:" + bluetoothState.audioManager.isBluetoothScoOn());
            String reason;

            // Once scoAttempts reaches 2, no further SCO start is made here and only the reason is
            // logged.
            if (bluetoothState.scoAttempts >= 2) {
                reason = "TOO MANY ATTEMPS";
            } else if (bluetoothState.state != 2) {
                reason = "startSco failed: Headset is unavailable";
            } else {
                // The state moves to 3 before SCO starts, and a 4000 ms timeout is posted. Trace:
                // state 4 with one connected headset becomes 2, and 0 attempts passes the check,
                // so the state becomes 3 with 1 attempt. The choice below then skips Bluetooth,
                // because the state is not 5.
                bluetoothState.state = 3;
                bluetoothState.audioManager.startBluetoothSco();
                bluetoothState.audioManager.setBluetoothScoOn(true);
                bluetoothState.scoAttempts++;
                Log.d("RTCBluetoothManager", "startTimer");
                bluetoothState.handler.postDelayed(bluetoothState.scoTimeoutRunnable, 4000L);
                reason = "startScoAudio is DONE, state: " + androidx.activity.e_2.z(bluetoothState.state) + ", scoIsOn:" + bluetoothState.audioManager.isBluetoothScoOn();
            }

            Log.d("RTCBluetoothManager", reason);
        }

        int newDevice = selectedDevice;

        // Devices are chosen in priority order: Bluetooth state 5 gives 4, then a wired headset
        // gives 2, then an earpiece gives 3, and otherwise 1.
        if (bluetoothState.state == 5) {
            newDevice = 4;
            setAudioDevice(newDevice);

        } else if (wiredHeadsetPlugged) {
            newDevice = 2;
            setAudioDevice(newDevice);

        } else if (hasEarpiece) {
            newDevice = 3;
            setAudioDevice(newDevice);

        } else {
            newDevice = 1;
            setAudioDevice(newDevice);
        }
        Log.d(TAG, "new selected device: " + androidx.activity.e_2.y(selectedDevice));
    }
}
