/*
 * Each timer tick moves to the UI thread and flips the microphone icon between on and off while
 * recording lasts.
 */
package com.e1c.mobile;

import java.util.TimerTask;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

/** Blinks the microphone while audio is being recorded. */
public final class RecordTimerTask extends TimerTask
{
	public final CaptureActivity activity;
	public boolean lit = true;

	public RecordTimerTask(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(() -> {
			// Checked on the UI thread because recording may stop or the icon go away between the
			// tick and the run.
			if (activity.isRecording && activity.speakerIcon != null)
			{
				lit = !lit;
				activity.speakerIcon.setImageResource(lit ? R.drawable.microphone_on : R.drawable.microphone_off);
			}
		});
	}
}
