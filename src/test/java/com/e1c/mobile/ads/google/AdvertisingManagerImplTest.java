/*
 * Covers AdvertisingManagerImpl's static side: SDK initialisation and the services check,
 * test-device registration in debuggable builds, and banner views through load, click, close,
 * failure, pause, resume and destroy. Banner status reaches the runtime as
 * NativeOnAdViewStatusChanged with the id given to requestNewBannerAd. Before each test,
 * sdkInitialized and the fields later read through j2_2.b() are reset, so every test starts
 * uninitialised.
 */
package com.e1c.mobile.ads.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.e1c.mobile.AppTestBase;

import host.NativeRuntime;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

import n2.i_2;
import n2.q_2;
import n2.r_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import u2.j2_2;

public class AdvertisingManagerImplTest extends AppTestBase {

	private static final String VIEW = "AdvertisingManagerImpl.NativeOnAdViewStatusChanged";

	@Before
	public void resetAds() {
		// Static, so it would otherwise carry over from an earlier test.
		AdvertisingManagerImpl.sdkInitialized = false;
		j2_2.b().f = null;
		j2_2.b().g = new r_2(-1, -1, null, new ArrayList<>(), q_2.DEFAULT);
	}

	/**
	 * Installs an enabled package under the Play services name with a version code. Both
	 * initialize and checkServices return true only once it is present.
	 */
	private void installPlayServices() {
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		services.setLongVersionCode(24000000);
		services.applicationInfo = new ApplicationInfo();
		services.applicationInfo.packageName = services.packageName;
		services.applicationInfo.enabled = true;
		shadowOf(app.getPackageManager()).installPackage(services);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initializeFromTheShippedManifestThenBannerLoads() {
		// Without the services package both checks fail and nothing is stored.
		assertFalse(AdvertisingManagerImpl.initialize(app));
		assertFalse(AdvertisingManagerImpl.checkServices(app));
		assertNull(j2_2.b().f);
		installPlayServices();
		assertTrue(AdvertisingManagerImpl.initialize(app));
		assertTrue(AdvertisingManagerImpl.checkServices(app));
		assertNotNull(j2_2.b().f);
		View view = AdvertisingManagerImpl.createBannerView(app);
		AdvertisingManagerImpl.setBannerAdId(view, "banner-1", false);
		AdvertisingManagerImpl.requestNewBannerAd(view, app, 5);
		idle();
		assertEquals("[" + VIEW + "(5, 2)]", NativeRuntime.calls(VIEW).toString());

		// Removing the application id from the manifest metadata makes both checks fail again,
		// even with services installed.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("com.google.android.gms.ads.APPLICATION_ID");
		assertFalse(AdvertisingManagerImpl.initialize(app));
		assertFalse(AdvertisingManagerImpl.checkServices(app));
	}

	@Test
	public void debugBuildRegistersDeviceAsTestDevice() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// The expected id is the MD5 digest of the Android ID as 32 uppercase hex digits,
		// zero-padded on the left.
		String expected = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest("0123456789abcdef".getBytes())));
		new AdvertisingManagerImpl(app, 7);
		// Not debuggable, so the list of test devices stays empty.
		assertEquals(Collections.emptyList(), j2_2.b().g.d);
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		// With FLAG_DEBUGGABLE set, the constructor registers the hashed id, which shows in the
		// configuration after initialize.
		new AdvertisingManagerImpl(app, 7);
		installPlayServices();
		assertTrue(AdvertisingManagerImpl.initialize(app));
		assertEquals(Collections.singletonList(expected), j2_2.b().f.configuration.d);
	}

	@Test
	public void bannerLoadsOpensAndCloses() {
		View view = AdvertisingManagerImpl.createBannerView(app);
		AdvertisingManagerImpl.setBannerAdId(view, "banner-1", false);
		AdvertisingManagerImpl.setBannerAdId(view, "banner-2", true);
		// Once a unit id is set it is kept, and the later call does not replace it.
		assertEquals("banner-1", ((i_2)view).getAdUnitId());
		AdvertisingManagerImpl.requestNewBannerAd(view, app, 5);
		// A second request while the first is loading adds no calls, so every status goes to id 5
		// and none to 6.
		AdvertisingManagerImpl.requestNewBannerAd(view, app, 6);
		idle();
		((i_2)view).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		View failing = AdvertisingManagerImpl.createBannerView(app);
		// A request with no unit id fails with status 0 for id 8. Setting an id afterwards is
		// ignored, so the id stays null.
		AdvertisingManagerImpl.requestNewBannerAd(failing, app, 8);
		AdvertisingManagerImpl.setBannerAdId(failing, "late", false);
		idle();
		assertNull(((i_2)failing).getAdUnitId());
		assertEquals("[" + VIEW + "(5, 2), " + VIEW + "(5, 3), " + VIEW + "(5, 0), " + VIEW + "(8, 0)]",
				NativeRuntime.calls(VIEW).toString());

		View debug = AdvertisingManagerImpl.createBannerView(app);
		// An empty id with the debug flag falls back to the fixed unit id checked below.
		AdvertisingManagerImpl.setBannerAdId(debug, "", true);
		assertEquals("ca-app-pub-3940256099942544/6300978111", ((i_2)debug).getAdUnitId());
	}

	@Test
	public void bannerPauseResumeDestroy() {
		View view = AdvertisingManagerImpl.createBannerView(app);
		AdvertisingManagerImpl.setBannerAdId(view, "banner-1", false);
		// While paused, a finished load reports nothing. The status is delivered on resume.
		AdvertisingManagerImpl.pauseBannerView(view);
		AdvertisingManagerImpl.requestNewBannerAd(view, app, 5);
		idle();
		assertEquals(0, NativeRuntime.calls(VIEW).size());
		AdvertisingManagerImpl.resumeBannerView(view);
		assertEquals("[" + VIEW + "(5, 2)]", NativeRuntime.calls(VIEW).toString());
		AdvertisingManagerImpl.requestNewBannerAd(view, app, 5);
		// Destroying before idling means the second load never reports, and the view's children
		// are removed.
		AdvertisingManagerImpl.destroyBannerView(view);
		idle();
		assertEquals(1, NativeRuntime.calls(VIEW).size());
		assertEquals(0, ((i_2)view).getChildCount());
	}
}
