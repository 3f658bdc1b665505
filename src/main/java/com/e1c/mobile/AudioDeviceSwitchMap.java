package com.e1c.mobile;

/**
 * Switch map of AudioDeviceManager.setAudioDevice: indexed by device - 1, it gives the case for
 * the speaker (1), wired headset (2), earpiece (3), Bluetooth (4) and no device (5).
 */
public final class AudioDeviceSwitchMap {

    public static final int[] ordinalMap = {1, 2, 3, 4, 5};

    private AudioDeviceSwitchMap() {}
}
