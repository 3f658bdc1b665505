package com.e1c.mobile;

import android.view.View;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;
import compat.DrawableLoader;

/**
 * Clicks on the capture screen's own controls: 0 the video surface (plays or pauses and shows the
 * play button again), 1 the camera switch, 2 the flash button (off, on, auto in turn).
 */
public final class ClickHandler implements View.OnClickListener
{
	public final int kind;
	public final CaptureActivity activity;

	public ClickHandler(int kind, CaptureActivity activity)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		CaptureActivity a = activity;

		switch (kind)
		{
		case 0:
			if (a.playButton != null)
			{
				a.playButton.clearAnimation();
				a.onClick(a.playButton);
			}
			break;

		case 1:
			if (a.cameraImpl != null && a.cameraImpl.isReady())
			{
				a.cameraImpl.stop();
				a.removeControls();
				CaptureActivity.isBackCamera = !CaptureActivity.isBackCamera;
				a.cameraImpl.initCamera(a, a.rootLayout, CaptureActivity.isBackCamera ? 0 : 1, a.mode, a.quality,
					a.photoWidth, a.photoHeight, a.isMonochrome, a.flashMode, a.photoStamp, a.autoRotate);
			}
			break;

		case 2:
			a.flashMode = (a.flashMode + 1) % 3;
			if (a.flashButton != null)
				a.flashButton.setImageDrawable(DrawableLoader.load(a, a.flashMode == 0 ?
					R.drawable.camera_flash_off_btn : a.flashMode == 1 ?
					R.drawable.camera_flash_on_btn : R.drawable.camera_flash_auto_btn));
			break;
		}
	}
}
