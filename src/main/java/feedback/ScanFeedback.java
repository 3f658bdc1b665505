package feedback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

/**
 * The beep and the vibration of a successful scan, as the settings ask (both on unless
 * preferences_play_beep or preferences_vibrate is false). There is no beep while the ringer is
 * silent or on vibrate.
 */
public final class ScanFeedback {

	public final Activity activity;
	public final boolean playBeep;
	public final boolean vibrate;
	/** The beep, ready to start; null when the beep is off or cannot be loaded. */
	public MediaPlayer mediaPlayer;

	public ScanFeedback(Activity activity) {
		this.activity = activity;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
		playBeep = settings.getBoolean("preferences_play_beep", true) && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		vibrate = settings.getBoolean("preferences_vibrate", true);
		if (playBeep) {
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = MediaPlayer.create(activity, R.raw.beep);
		}
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
