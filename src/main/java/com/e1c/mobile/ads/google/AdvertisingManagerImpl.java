/*
 * Wraps the Google Mobile Ads SDK for native code that is identified by a pointer. Static methods
 * create, configure, load, pause, resume and destroy banner views. Instance methods load and show
 * one fullscreen ad and one rewarded ad, using flags to prevent overlapping loads and to record
 * that a show was requested while a load was in progress. Status changes go back to native code
 * through the declared native methods. When r2_2.c(activity) is true, the constructor also stores
 * a request configuration that lists a hash of the device ID.
 */
package com.e1c.mobile.ads.google;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.zs;
import com.google.android.gms.internal.play_billing.r2_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import n2.e_2;
import n2.f_2;
import n2.g_2;
import n2.i_2;
import n2.q_2;
import n2.r_2;

import u2.c1_2;
import u2.g2_2;
import u2.j0_2;
import u2.j2_2;
import u2.s_2;
import u2.u2_2;

import ads.callback.AdListenerStub;
import ads.callback.AdTask;
import ads.callback.AdViewListener;
import ads.callback.FullscreenAdCallback;
import ads.callback.RewardedAdCallback;

import reward.EarnedRewardListener;

import x2.h0_2;

import y2.a_2;

public class AdvertisingManagerImpl {

    public final Activity activity;
    public final long nativeAdPointer;

    public String fullscreenAdUnitId;
    public String rewardedAdUnitId;

    public static boolean sdkInitialized = false;
    public boolean showFullscreenWhenLoaded = false;
    public boolean showRewardedWhenLoaded = false;
    public boolean isFullscreenLoading = false;
    public boolean isRewardedLoading = false;

    public a_2 fullscreenAd;
    public zs rewardedAd;
    public qq0 rewardedVideoCallback;

    public AdvertisingManagerImpl(Activity activity, long nativeAdPointer){

        this.activity = activity;
        this.nativeAdPointer = nativeAdPointer;

        fullscreenAdUnitId = "";
        rewardedAdUnitId = "";

        // Runs only when r2_2.c(activity) is true; otherwise the SDK's request configuration is
        // left as it is.
        if (r2_2.c(activity)){

            String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (android_id == null) {

                // With no ANDROID_ID, a random UUID serves instead: 16 bytes, taken lowest byte
                // first from the most significant half and then from the least significant half,
                // become 32 hex characters.
                StringBuilder sb = new StringBuilder();
                UUID uuid = UUID.randomUUID();
                long lsb = uuid.getLeastSignificantBits();
                long msb = uuid.getMostSignificantBits();
                long b = 0xFFL;
                int k = 0;

                for(; k < 8; ++k) {
                    sb.append(String.format("%02x", (byte)((int)(msb & b))));
                    msb >>= 8;
                }

                for(; k < 16; ++k) {
                    sb.append(String.format("%02x", (byte)((int)(lsb & b))));
                    lsb >>= 8;
                }

                android_id = sb.toString();

            }

            String deviceId;

            // The ID becomes an MD5 hex string in which each byte is masked and left-padded, so
            // byte 0x0A gives "0a" and byte -1 gives "ff"; this is uppercased below. If MD5 is
            // unavailable, the ID becomes an empty string.
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(android_id.getBytes());

                StringBuilder hexStringBuilder = new StringBuilder();

                for(byte b : digest.digest()){

                    StringBuilder hexString = new StringBuilder(Integer.toHexString(0xFF & b));

                    while (hexString.length() < 2)
                        hexString.insert(0, "0");

                    hexStringBuilder.append(hexString);

                }

                deviceId = hexStringBuilder.toString();

            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();
                deviceId = "";

            }

            // Register this device as a test device in the request configuration
            List<String> deviceIds = Collections.singletonList(deviceId.toUpperCase());
            ArrayList<String> testDeviceIds = new ArrayList<>();
            q_2 privacyState = q_2.DEFAULT;
            testDeviceIds.clear();

            if (deviceIds != null)
                testDeviceIds.addAll(deviceIds);

            r_2 configuration = new r_2(-1, -1, null, testDeviceIds, privacyState);
            j2_2 mobileAds = j2_2.b();

            // The new configuration replaces the stored one under the SDK's lock. It is pushed to
            // the remote service only when a service exists and the previous configuration has a
            // or b set to something other than -1; a RemoteException is logged.
            synchronized (mobileAds.e) {

                r_2 previous = mobileAds.g;
                mobileAds.g = configuration;
                c1_2 service = mobileAds.f;

                if (service != null && (previous.a != -1 || previous.b != -1)) {

                    try {
                        service.I2(new u2_2(configuration));
                    } catch (RemoteException e) {
                        h0_2.h("Unable to set request configuration parcel.", e);
                    }

                }

            }

        }

    }

    public static boolean checkServices(Activity activity){
        // Both conditions are required: the services check must return 0 and sdkInitialized must
        // already be true.
        return j3.e_2.d.d(activity.getApplicationContext()) == 0 && sdkInitialized;
    }

    public static boolean initialize(Activity activity) {

        // Setting the flag first lets checkServices depend only on the services check. The flag is
        // then cleared and set back to true only after the SDK has been started with a non-empty
        // APPLICATION_ID from the manifest metadata.
        sdkInitialized = true;

        if(checkServices(activity)){

            sdkInitialized = false;

            try {
                ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                String appId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");

                if(appId != null && !appId.isEmpty()){

                    MobileAds.a(activity);
                    sdkInitialized = true;

                    return true;

                }
            }
            catch (Throwable ignored){}

        }

        return false;

    }

    public static native void NativeOnAdViewStatusChanged(long owner, int status);
    public static native void NativeOnAdUnitChangedStatus(long nativeAdPointer, String adUnitId, int status);
    public static native void NativeOnAdUnitClosed(long nativeAdPointer, String adUnitId, int adUnitItemCount, String adUnitItemType);

    public static View createBannerView(Activity activity) {

        i_2 view = new i_2(activity);
        // The ad size is fixed at creation; the unit ID is set later through setBannerAdId.
        view.setAdSize(g_2.i);
        return view;

    }

    public static void setBannerAdId(View view, String fullBannerAdUnitId, boolean isDebug) {

        if (view != null) {

            i_2 adView = (i_2) view;
            g2_2 controller = adView.j;
            boolean loading;

            // A RemoteException or a missing service counts as not loading.
            try {
                j0_2 service = controller.i;

                if (service != null)
                    loading = service.g0();
                else
                    loading = false;
            } catch (RemoteException e) {
                h0_2.l("#007 Could not call remote method.", e);
                loading = false;
            }

            if(!loading){

                // The unit ID is set only once, and never during a load; isDebug selects a fixed
                // ID instead of fullBannerAdUnitId.
                if(adView.getAdUnitId() == null || adView.getAdUnitId().isEmpty())
                    adView.setAdUnitId(isDebug ? "ca-app-pub-3940256099942544/6300978111" : fullBannerAdUnitId);

            }

        }
    }

    public static void destroyBannerView(View view) {

        if (view != null) {
            i_2 adView = (i_2) view;
            // The listener is replaced with a stub before a() is called, so later events no longer
            // reach a listener that reports to native code.
            adView.setAdListener(new AdListenerStub());
            adView.a();
        }

    }

    public static void pauseBannerView(View view) {
        if (view != null)
            ((i_2)view).c();
    }

    public static void resumeBannerView(View view) {
        if (view != null)
            ((i_2)view).d();
    }

    public static void requestNewBannerAd(View view, Activity activity, long nativeAdPointer) {

        if (view != null) {

            i_2 adView = (i_2) view;
            g2_2 controller = adView.j;
            boolean loading;

            try {
                j0_2 service = controller.i;

                if (service != null)
                    loading = service.g0();
                else
                    loading = false;
            } catch (RemoteException e) {
                h0_2.l("#007 Could not call remote method.", e);
                loading = false;
            }

            if(!loading){

                // When no load is in progress, each request installs a new AdViewListener bound to
                // nativeAdPointer and loads a default request.
                adView.setAdListener(new AdViewListener(nativeAdPointer));
                e_2 builder = new e_2();
                adView.b(new f_2(builder));

            }

        }

    }

    public void setFullscreenBannerId(String fullscreenAdUnitId) {
        this.fullscreenAdUnitId = fullscreenAdUnitId;
    }

    public void requestNewFullscreenBanner(){

        if(!isFullscreenLoading) {

            e_2 builder = new e_2();
            f_2 adRequest = new f_2(builder);

            // The fixed unit ID replaces the configured one only when r2_2.c(activity) is true,
            // but native code always receives status 1 for the configured ID.
            String finalAdUnitId = r2_2.c(activity) ? "ca-app-pub-3940256099942544/1033173712" : fullscreenAdUnitId;

            NativeOnAdUnitChangedStatus(nativeAdPointer, fullscreenAdUnitId, 1);

            isFullscreenLoading = true;
            // The previous ad is dropped and the loading flag is set before the asynchronous load,
            // so repeated calls do nothing until FullscreenAdCallback handles the result.
            fullscreenAd = null;

            a_2.a(activity, finalAdUnitId, adRequest, new FullscreenAdCallback(this));

        }

    }

    public void showFullscreenBanner() {

        if (fullscreenAd != null) {

            showFullscreenWhenLoaded = false;

            // The pending-show flag is cleared, and AdTask with kind 0 is attached as the content
            // callback through the ad's service before showing; a RemoteException is logged and
            // the ad is still shown.
            AdTask contentCallback = new AdTask(this, 0);
            vm interstitial = (vm) fullscreenAd;

            try {
                j0_2 service = interstitial.c;

                if (service != null)
                    service.n3(new s_2(contentCallback));
            } catch (RemoteException e) {
                h0_2.l("#007 Could not call remote method.", e);
            }

            fullscreenAd.b(activity);

        } else {

            requestNewFullscreenBanner();
            // When no ad is ready, a load is requested, and the flag records that a show was
            // requested while that load is in progress.
            if(isFullscreenLoading) showFullscreenWhenLoaded = true;

        }

    }

    public void setRewardedVideoId(String rewardedAdUnitId) {
        this.rewardedAdUnitId = rewardedAdUnitId;
    }

    public void requestNewRewardedVideo() {

        if(!isRewardedLoading) {

            e_2 builder = new e_2();
            f_2 adRequest = new f_2(builder);

            String finalAdUnitId = r2_2.c(activity) ? "ca-app-pub-3940256099942544/5224354917" : rewardedAdUnitId;

            // Mirrors the fullscreen path: native code receives status 1 for the configured
            // rewarded ID while the load may use the fixed ID.
            NativeOnAdUnitChangedStatus(nativeAdPointer, rewardedAdUnitId, 1);

            isRewardedLoading = true;
            rewardedAd = null;

            zs.a(activity, finalAdUnitId, adRequest, new RewardedAdCallback(this));

        }

    }

    public void showRewardedVideo(){

        if (rewardedAd != null) {

            showRewardedWhenLoaded = false;

            // AdTask with kind 1 is attached to the rewarded ad before showing, and
            // EarnedRewardListener receives the reward callback.
            rewardedAd.c.j = new AdTask(this, 1);

            EarnedRewardListener callback = new EarnedRewardListener(0, this);

            rewardedAd.b(activity, callback);

        }else {

            requestNewRewardedVideo();
            // As with fullscreen ads, a show requested with no ad ready starts a load and is
            // recorded as pending.
            if(isRewardedLoading) showRewardedWhenLoaded = true;

        }

    }

}
