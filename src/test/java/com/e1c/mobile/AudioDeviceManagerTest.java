/*
 * Checks how AudioDeviceManager picks its output: 2 with a wired headset and the speaker off, 1
 * with nothing attached and the speaker on, and with a connected Bluetooth headset an SCO
 * connection that moves the choice from 3 to 4 once it is up. Bluetooth state runs 3 while SCO is
 * being started, 5 once connected and 2 after the attempts run out.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

public class AudioDeviceManagerTest extends AppTestBase {

	private AudioManager audio() {
		return (AudioManager)app.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Sends the system SCO state broadcast and idles so the manager's receiver handles it.
	 */
	private void sco(int scoState) {
		app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, scoState));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void wiredHeadsetElseSpeaker() {
		audio().setSpeakerphoneOn(true);
		AudioDeviceManager wired = new AudioDeviceManager();
		wired.wiredHeadsetPlugged = true;
		wired.updateAudioDevice();
		assertEquals(2, wired.selectedDevice);
		assertFalse(audio().isSpeakerphoneOn());

		AudioDeviceManager none = new AudioDeviceManager();
		none.updateAudioDevice();
		assertEquals(1, none.selectedDevice);
		assertTrue(audio().isSpeakerphoneOn());
	}

	@Test
	public void bluetoothHeadsetTakesOutputOnceScoConnectsAfterAtMostTwoAttempts() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
		shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
		shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
		AudioDeviceManager manager = new AudioDeviceManager();
		manager.hasEarpiece = true;
		// Idling lets the headset profile proxy connect, after which the manager starts SCO.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, manager.bluetoothState.state);
		assertTrue(audio().isBluetoothScoOn());
		assertEquals(3, manager.selectedDevice);

		sco(AudioManager.SCO_AUDIO_STATE_CONNECTED);
		assertEquals(5, manager.bluetoothState.state);
		assertEquals(4, manager.selectedDevice);
		assertFalse(audio().isSpeakerphoneOn());

		// SCO lost: a new attempt, then one more after the 4 s timeout, then none.
		sco(AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
		assertEquals(3, manager.bluetoothState.state);
		assertEquals(3, manager.selectedDevice);
		// The first 4 s timeout starts the second attempt; the next one gives up, leaving state 2
		// and SCO off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(3, manager.bluetoothState.state);
		assertEquals(2, manager.bluetoothState.scoAttempts);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(2, manager.bluetoothState.state);
		assertEquals(2, manager.bluetoothState.scoAttempts);
		assertFalse(audio().isBluetoothScoOn());
		// A late connect after giving up leaves the choice at 3.
		sco(AudioManager.SCO_AUDIO_STATE_CONNECTED);
		assertEquals(3, manager.selectedDevice);
	}
}
