package com.e1c.mobile;

import host.HostRuntime;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Shared setup: the host stand-ins installed, an empty journal and a started App. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<App> controller;
	protected App app;

	@Before
	public void startApp() {
		HostRuntime.install();
		App.pendingRequests.clear();
		CaptureActivity.cameraImplClass = null;
		controller = Robolectric.buildActivity(App.class).setup();
		app = controller.get();
	}
}
