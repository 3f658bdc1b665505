/*
 * Reacts to audio focus changes for one playback on a MultimediaToolsImpl. With a player it stops,
 * pauses, ducks or resumes that media; without one it stops text playback.
 */
package com.e1c.mobile;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    	public final MultimediaToolsImpl owner;
    	public final MediaPlayer player;
    	
    	public AudioFocusListener(MultimediaToolsImpl multimediaToolsImpl) {
    		owner=multimediaToolsImpl;
    		// A null player marks a listener for text playback, and every branch tests for it.
    		player=null;
    	}

    	public AudioFocusListener(MultimediaToolsImpl multimediaToolsImpl, MediaPlayer player) {
    		owner=multimediaToolsImpl;
    		this.player=player;
    	}

		@Override
		public final void onAudioFocusChange(int focusChange) {
			switch (focusChange)
			 {
				 case AudioManager.AUDIOFOCUS_LOSS : {
					 if (player!=null) {
						 owner.stopAudioPlayback();
					 }
					 else {
						 owner.stopTextPlayback();
					 }
					 break;
				 }
				 case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT : {
					 if(player!=null){
						 // Only the owner's current player is paused and reported. Its position
						 // goes to native code in whole seconds, and the temporary audio file is
						 // then deleted.
						 if(player==owner.mediaPlayer){
							 player.pause();
							 owner.NativePlayAudioComplete(owner.playbackHandle, owner.mediaPlayer.getCurrentPosition()/1000);
								if(owner.tempAudioFile!=null) {
									owner.tempAudioFile.delete();
									owner.tempAudioFile = null;
								}
						 }else{
							 player.stop();
						 }
					 }
					 else {
						 owner.stopTextPlayback();
					 }
					 break;
				 }
				 case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
					if(player!=null){
						if(player==owner.mediaPlayer){
							// Ducking lowers the volume to 20%. A later focus gain restores full
							// volume and restarts the player.
							owner.mediaPlayer.setVolume(0.2f, 0.2f);
						}
					}
					break;
				 }
				 case AudioManager.AUDIOFOCUS_GAIN : {
					 if(player!=null){
						 if(player==owner.mediaPlayer) {
							 owner.mediaPlayer.setVolume(1.0f, 1.0f);
							 owner.mediaPlayer.start();
						 }
					 }
					 break;
				 }
			 }
		}

	}
