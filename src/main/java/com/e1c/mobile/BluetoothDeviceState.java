/*
 * Tracks the Bluetooth headset for the call audio manager. The constructor registers for SCO audio
 * state broadcasts and asks for the headset profile proxy. onReceive and the SCO timeout then move
 * state between connecting, connected and disconnecting, and each change asks the owner to pick
 * the audio device again. Without an adapter the object stays at 6 and registers nothing.
 */
package com.e1c.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The Bluetooth headset side of AudioDeviceManager. Its state is 0 error, 1 headset unavailable,
 * 2 headset available, 3 SCO connecting, 4 SCO disconnecting, 5 SCO connected, 6 uninitialized.
 * It takes the headset profile proxy and follows the SCO audio state broadcast.
 */
public final class BluetoothDeviceState extends BroadcastReceiver {
    private static final String TAG = "RTCBluetoothManager";

    public final AudioDeviceManager owner;
    public final AudioManager audioManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scoTimeoutRunnable = this::onScoTimeout;

    /**
     * The state stays 6 when the device has no Bluetooth adapter and becomes 1 only once the
     * receiver is registered.
     */
    public int state = 6;
    public int scoAttempts;
    public BluetoothHeadset headsetProfile;

    public BluetoothDeviceState(AudioDeviceManager owner) {
        this.owner = owner;
        audioManager = owner.audioManager;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.d(TAG, "Bluetooth is not supported");
            return;
        }
        App.sActivity.registerReceiver(this, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        state = 1;
        owner.bluetoothProfile = new BluetoothHeadsetProfile(this);
        if (!adapter.getProfileProxy(App.sActivity, owner.bluetoothProfile, BluetoothProfile.HEADSET))
            Log.d(TAG, "getProfileProxy failed");
    }

    /** SCO connected while pending moves to 5; SCO lost while pending or connected moves back. */
    @Override public void onReceive(Context context, Intent intent) {
        int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
        Log.d(TAG, "SCO audio state: " + scoState + ", state: " + androidx.activity.e_2.z(state));
        // The sticky broadcast delivered on registration reports a past SCO state, so it is logged
        // but not acted on.
        if (isInitialStickyBroadcast()) return;
        // Only two changes count: connected while connecting (3), and disconnected while
        // connecting or connected (3 or 5); every other broadcast returns without updating the
        // device.
        if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED && state == 3) {
            handler.removeCallbacks(scoTimeoutRunnable);
            state = 5;
            scoAttempts = 0;
        } else if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && (state == 3 || state == 5)) {
            stopSco();
        } else {
            return;
        }
        owner.updateAudioDevice();
    }

    public void stopSco() {
        handler.removeCallbacks(scoTimeoutRunnable);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // State 4 keeps a later DISCONNECTED broadcast from calling stopSco again, because
        // onReceive handles one only in state 3 or 5.
        state = 4;
    }

    void onScoTimeout() {
        Log.d(TAG, "SCO timeout, state: " + androidx.activity.e_2.z(state));
        // A timeout that runs after SCO connected or was stopped does nothing.
        if (state != 3) return;
        stopSco();
        owner.updateAudioDevice();
    }
}
