package com.e1c.mobile;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/**
 * Takes the headset profile proxy for BluetoothDeviceState; the audio output is picked again on
 * the handler once the proxy comes or goes.
 */
public final class BluetoothHeadsetProfile implements BluetoothProfile.ServiceListener {

    public final BluetoothDeviceState deviceState;

    public BluetoothHeadsetProfile(BluetoothDeviceState deviceState) {
        this.deviceState = deviceState;
    }

    @Override public void onServiceConnected(int profile, BluetoothProfile proxy) {
        deviceState.headsetProfile = (BluetoothHeadset) proxy;
        deviceState.owner.bluetoothConnected = true;
        deviceState.handler.post(deviceState.owner::updateAudioDevice);
    }

    @Override public void onServiceDisconnected(int profile) {
        if (deviceState.state == 3 || deviceState.state == 5) deviceState.stopSco();
        deviceState.headsetProfile = null;
        deviceState.state = 1;
        deviceState.owner.bluetoothConnected = false;
        deviceState.handler.post(deviceState.owner::updateAudioDevice);
    }
}
