/*
 * Bundles up to four objects and an int flag so that one Runnable class can carry any of several
 * unrelated jobs, picked by the flag when run() is called. Flags 0 to 9 each select their own
 * branch: closing a menu and dispatching an item, a view and rect helper call, enabling constraint
 * proxy receivers, saving worker progress, showing a captured image, event and query tracking, and
 * ad loads. Any other flag falls through to the default ad-load branch. The fields are never
 * changed after construction, and each branch casts them to the types it needs, so pairing a flag
 * with objects of the wrong types fails with ClassCastException.
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.e1_2;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import adloading.AdLoadCallback;
import ads.AdRequestHolder;
import adtracking.EventReporter;
import adtracking.QueryBuilder;

import com.e1c.mobile.CaptureActivity;
import com.e1c.mobile.PlaybackContainer;
import com.e1c.mobile.PlaybackLayout;
import com.e1c.mobile.PreviewHolder;
import com.e1c.mobile.TransformState;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.ke0;
import com.google.android.gms.internal.ads.pe0;
import com.google.android.gms.internal.ads.qe0;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.wf0;
import com.google.android.gms.internal.ads.zs;

import future.ResultFuture;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import popup.MenuOwner;
import storage.AuthenticationCallback;
import work.Data;
import work.Logger;
import app.workprogress.WorkProgress;
import workprogress.WorkSpec;
import workutils.ComponentToggler;
import workutils.WorkerWrapper;

/* Runs one of several tasks, chosen by the flag passed to the constructor. */
public final class TaskRunnable implements Runnable {
    /**
     * Four untyped slots filled by either constructor. run() copies them into locals under
     * different names, so a field's name does not match the local name it ends up under.
     */
    public final Object mFirst;
    public final Object mSecond;
    public final Object mThird;
    public final Object mFourth;
    /**
     * Selects the branch in run(): 0 to 9 pick a case, and any other value, negative ones
     * included, runs the default branch.
     */
    public final int mFlag;

    /**
     * Through this constructor the arguments reach run() rotated: first becomes runnableFourth,
     * second becomes runnableFirst, third becomes runnableSecond and fourth becomes runnableThird.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int flag) {
        mFlag = flag;
        mFirst = first;
        mSecond = second;
        mThird = third;
        mFourth = fourth;
    }
    /**
     * Reads the four fields into locals and carries out the branch for mFlag. Exceptions thrown in
     * most branches reach the caller, except where a branch catches them itself.
     */
    @Override
    public final void run() {
            // The mapping is mFirst to runnableFourth, mSecond to runnableFirst, mThird to
            // runnableSecond and mFourth to runnableThird. The six-argument constructor stores its
            // arguments so that runnableFirst through runnableFourth come out in the order they
            // were passed.
            Object runnableFourth = mFirst;
            Object runnableThird = mFourth;
            Object runnableSecond = mThird;
            Object runnableFirst = mSecond;
            switch (mFlag) {
                case 0: {
                    // Only this branch accepts a null builder; in that case the close step is
                    // skipped and the item is still checked.
                    final MenuBuilder menuBuilder = (MenuBuilder)runnableFirst;
                    if (menuBuilder != null) {
                        final MenuOwner menuOwner = (MenuOwner)runnableFourth;
                        ((MenuState)menuOwner.state).suppressClose = true;
                        // suppressClose is set to true just before this close and reset to false
                        // right after, so it is true only while this close call is running.
                        menuBuilder.presenter.close(false);
                        ((MenuState)menuOwner.state).suppressClose = false;
                    }
                    final MenuItem menuItem = (MenuItem)runnableSecond;
                    // The item is dispatched only when it is both enabled and has a submenu. Both
                    // paths then leave the switch through identical breaks.
                    if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                        ((MenuPresenter)runnableThird).dispatch(menuItem, null, 4);
                        break;
                    }
                    break;
                }
                case 1: {
                    final e1_2 fragmentHelper = (e1_2)runnableFirst;
                    final View view = (View)runnableSecond;
                    final Rect rect = (Rect)runnableThird;
                    // getClass() throws NullPointerException on a null helper, so a null first
                    // object fails here even though the following call is static.
                    fragmentHelper.getClass();
                    e1_2.c(view, rect);
                    break;
                }
                case 2:
                    // The try covers reading the extras, logging and toggling, so the pending
                    // broadcast result is finished even if any of these throws.
                    try {
                        // A missing extra reads as false, so each proxy not named in the intent is
                        // set to disabled.
                        final boolean batteryNotLowEnabled = ((Intent)runnableFirst).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        final boolean batteryChargingEnabled = ((Intent)runnableFirst).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        final boolean storageNotLowEnabled = ((Intent)runnableFirst).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        final boolean networkStateEnabled = ((Intent)runnableFirst).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Updating proxies: (BatteryNotLowProxy (");
                        sb.append(batteryNotLowEnabled);
                        sb.append("), BatteryChargingProxy (");
                        sb.append(batteryChargingEnabled);
                        sb.append("), StorageNotLowProxy (");
                        sb.append(storageNotLowEnabled);
                        sb.append("), NetworkStateProxy (");
                        sb.append(networkStateEnabled);
                        sb.append("), ");
                        // The debug line prints the four flags, for example "(BatteryNotLowProxy
                        // (true), BatteryChargingProxy (false), ...".
                        Logger.get().debug(ConstraintProxyUpdateReceiver.a, sb.toString());
                        // The four toggles run in a fixed order on the same context. If one
                        // throws, the ones after it are skipped, but finish() still runs.
                        ComponentToggler.setEnabled((Context)runnableSecond, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLowEnabled);
                        ComponentToggler.setEnabled((Context)runnableSecond, ConstraintProxy$BatteryChargingProxy.class, batteryChargingEnabled);
                        ComponentToggler.setEnabled((Context)runnableSecond, ConstraintProxy$StorageNotLowProxy.class, storageNotLowEnabled);
                        ComponentToggler.setEnabled((Context)runnableSecond, ConstraintProxy$NetworkStateProxy.class, networkStateEnabled);
                        // Returning here rather than breaking keeps control from running on into
                        // case 3 once the finally block has run.
                        return;
                    }
                    finally {
                        ((BroadcastReceiver.PendingResult)runnableThird).finish();
                    }
                case 3: {
                    final UUID workId = (UUID)runnableFirst;
                    // The UUID's string form is the key used both to look up the spec and to store
                    // the progress row.
                    final String workSpecId = workId.toString();
                    final Logger logger = Logger.get();
                    final String tag = WorkerWrapper.TAG;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Updating progress for ");
                    sb.append(workId);
                    sb.append(" (");
                    sb.append((Data)runnableSecond);
                    sb.append(")");
                    logger.debug(tag, sb.toString());
                    final WorkerWrapper progressUpdater = (WorkerWrapper)runnableFourth;
                    final AuthenticationCallback database = progressUpdater.database;
                    // beginTransaction sits outside the try, so endTransaction in the finally
                    // block runs only after a transaction has actually begun.
                    database.beginTransaction();
                    try {
                        // A null spec means there is no stored spec for this id; that path throws
                        // below instead of breaking.
                        final WorkSpec workSpec = ((WorkerWrapper)runnableFourth).database.workSpecDao().getWorkSpec(workSpecId);
                        if (workSpec != null) {
                            // Progress is stored only when the spec's state equals 2. Any other
                            // state logs a warning and writes nothing, yet the future is still
                            // completed normally.
                            if (workSpec.state == 2) {
                                ((WorkerWrapper)runnableFourth).database.workProgressDao().insert(new WorkProgress(workSpecId, (Data)runnableSecond));
                            }
                            else {
                                Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                            }
                            ((ResultFuture)runnableThird).set(null);
                            ((WorkerWrapper)runnableFourth).database.setTransactionSuccessful();
                            // The future gets null and the transaction is marked successful on
                            // both the insert path and the warning path, before endTransaction
                            // commits it.
                            break;
                        }
                        // Thrown when no spec exists. The catch below logs it and hands it to the
                        // future as an exception, so the caller sees the failure through the
                        // future rather than from run().
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    catch (Throwable throwable) {
                        // Catches any Throwable, including database errors from the lookup or
                        // insert. Because setTransactionSuccessful was not reached, endTransaction
                        // then closes the transaction without marking it successful.
                        Logger.get().error(WorkerWrapper.TAG, "Error updating Worker progress", throwable);
                        ((ResultFuture)runnableThird).setException(throwable);
                    }
                    finally {
                        // Runs on every exit path, so the transaction opened above is always
                        // ended, whether it succeeded or failed.
                        database.endTransaction();
                    }
                    break;
                }
                case 4: {
                    // Pauses the camera and clears every view from the root layout before the
                    // captured image is shown.
                    final CaptureActivity captureActivity = (CaptureActivity)runnableFourth;
                    captureActivity.cameraImpl.onPause();
                    captureActivity.removeControls();
                    captureActivity.rootLayout.removeAllViews();
                    final Bitmap bitmap = (Bitmap)runnableFirst;
                    final TransformState transformState = (TransformState)runnableSecond;
                    // The playback layout is added first. The preview layout is added to the same
                    // FrameLayout later and is therefore drawn on top of it.
                    captureActivity.playbackLayout = new PlaybackLayout(captureActivity);
                    final FrameLayout.LayoutParams playbackParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    playbackParams.gravity = Gravity.CENTER;
                    captureActivity.rootLayout.addView(captureActivity.playbackLayout, playbackParams);
                    captureActivity.playbackContainer = new PlaybackContainer(captureActivity);
                    final FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    containerParams.gravity = Gravity.CENTER;
                    // The stored scale is copied to the playback layout only when the transform
                    // state has a matrix; otherwise the new layout keeps its own default scale.
                    if (transformState.matrix != null) {
                        final PlaybackLayout playbackLayout = captureActivity.playbackLayout;
                        playbackLayout.scale = transformState.scale;
                        playbackLayout.requestLayout();
                    }
                    captureActivity.playbackLayout.addView(captureActivity.playbackContainer, containerParams);
                    final PlaybackContainer playbackContainer = captureActivity.playbackContainer;
                    // The drawable's target density is set to the bitmap's own density, and the
                    // state's dirty flag decides whether it is auto-mirrored.
                    final boolean dirty = transformState.dirty;
                    playbackContainer.imageSource = null;
                    final BitmapDrawable imageDrawable = new BitmapDrawable(playbackContainer.getContext().getResources(), bitmap);
                    imageDrawable.setTargetDensity(imageDrawable.getBitmap().getDensity());
                    imageDrawable.setAutoMirrored(dirty);
                    playbackContainer.setImageDrawable(imageDrawable);
                    // After the drawable is set, the container updates its layout, resets its
                    // transform and invalidates, so the new image is drawn starting from a reset
                    // transform.
                    playbackContainer.updateLayout();
                    playbackContainer.resetTransform();
                    playbackContainer.invalidate();
                    // Both the playback and preview layouts take the same static rotation from the
                    // activity, which keeps the overlay lined up with the image.
                    captureActivity.playbackLayout.setRotation(CaptureActivity.rotation);
                    captureActivity.previewLayout = new PlaybackLayout(captureActivity);
                    final FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    previewParams.gravity = Gravity.CENTER;
                    captureActivity.rootLayout.addView(captureActivity.previewLayout, previewParams);
                    // The OK and close buttons go on the preview layout, which sits above the
                    // image. The close button is added with false as its second argument.
                    captureActivity.addOkButton(captureActivity.previewLayout);
                    captureActivity.addCloseButton(captureActivity.previewLayout, false);
                    // After the layout is built, a PreviewHolder is created with the camera,
                    // bitmap, transform state and the byte array from the third slot, stored on
                    // the activity and executed with no arguments.
                    captureActivity.previewLayout.setRotation(CaptureActivity.rotation);
                    (captureActivity.previewHolder = new PreviewHolder(captureActivity, captureActivity.cameraImpl, bitmap, transformState, (byte[])runnableThird)).execute(new Void[0]);
                    break;
                }
                case 5: {
                    final Context context = (Context)runnableFirst;
                    final String adUnitId = (String)runnableSecond;
                    final AdRequestHolder adRequest = (AdRequestHolder)runnableThird;
                    final AdLoadCallback adLoadCallback = (AdLoadCallback)runnableFourth;
                    try {
                        // Only IllegalStateException is caught, and it is passed to the reporter
                        // along with the label "InterstitialAd.load". Any other exception from the
                        // load reaches the caller of run().
                        new vm(context, adUnitId).c(adRequest.request, adLoadCallback);
                    }
                    catch (IllegalStateException ex) {
                        br.b(context).a("InterstitialAd.load", ex);
                    }
                    break;
                }
                // Calls appendAll twice with the same second argument: first with the deque from
                // the third slot and "to", then with the deque from the fourth slot and "of".
                case 6: {
                    ((QueryBuilder)runnableFirst).appendAll((ke0)runnableSecond, (ArrayDeque)runnableThird, "to");
                    ((QueryBuilder)runnableFirst).appendAll((ke0)runnableSecond, (ArrayDeque)runnableFourth, "of");
                    break;
                }
                case 7: {
                    // The object is cast to pe0 but held as qe0, so the first slot must hold a
                    // pe0.
                    final qe0 eventSink = (pe0)runnableFirst;
                    final ke0 adParams = (ke0)runnableSecond;
                    final String action = (String)runnableThird;
                    final Pair[] array = (Pair[])runnableFourth;
                    Map<String, String> map;
                    // With no params, a fresh ConcurrentHashMap copy of the sink's map is filled.
                    // Otherwise the params' own map is used, so the puts below change that map in
                    // place.
                    if (adParams == null) {
                        eventSink.getClass();
                        map = new ConcurrentHashMap<String, String>((Map<? extends String, ? extends String>)eventSink.a);
                    }
                    else {
                        map = (Map<String, String>)adParams.a;
                    }
                    // The literal key is never empty, so only the action value decides. A null or
                    // empty action leaves any existing "action" entry unchanged.
                    if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                        map.put("action", action);
                    }
                    // Pairs with a null or empty key or value are skipped, and later pairs
                    // overwrite earlier ones. For example, action "click" with pairs ("a","1") and
                    // ("b","") gives action=click and a=1 only.
                    for (final Pair pair : array) {
                        final String key = (String)pair.first;
                        final String entryValue = (String)pair.second;
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(entryValue)) {
                            map.put(key, entryValue);
                        }
                    }
                    // The merged map is passed to the sink together with false.
                    eventSink.a(map, false);
                    break;
                }
                // Passes the two strings and the params object to the reporter's delegate in the
                // order they came from the slots.
                case 8: {
                    ((EventReporter)runnableFirst).delegate.track((String)runnableSecond, (String)runnableThird, (ke0)runnableFourth);
                    break;
                }
                case 9: {
                    final Context context = (Context)runnableFirst;
                    final String adUnitId = (String)runnableSecond;
                    final AdRequestHolder adRequest = (AdRequestHolder)runnableThird;
                    final AdLoadCallback adLoadCallback = (AdLoadCallback)runnableFourth;
                    try {
                        // Same pattern as case 5, but uses a different loader and the label
                        // "RewardedAd.load".
                        new zs(context, adUnitId).c(adRequest.request, adLoadCallback);
                    }
                    catch (IllegalStateException ex) {
                        br.b(context).a("RewardedAd.load", ex);
                    }
                    break;
                }
                // Reached for any flag other than 0 to 9. The fourth object must be a wf0 rather
                // than an AdLoadCallback, and errors are reported under
                // "RewardedInterstitialAd.load".
                default: {
                    final Context context = (Context)runnableFirst;
                    final String adUnitId = (String)runnableSecond;
                    final AdRequestHolder adRequest = (AdRequestHolder)runnableThird;
                    final wf0 rewardedInterstitialCallback = (wf0)runnableFourth;
                    try {
                        new ft(context, adUnitId).b(adRequest.request, rewardedInterstitialCallback);
                    }
                    catch (IllegalStateException ex) {
                        br.b(context).a("RewardedInterstitialAd.load", ex);
                    }
                    break;
                }
            }
    }

    /* Takes the objects in a different order; the trailing int only tells this overload apart. */
    public TaskRunnable(Object second, Object third, Object fourth, Object first, int flag, int ignored) {
        // The four slots are filled in the order second, third, fourth, first. As a result, the
        // run() locals runnableFirst to runnableFourth hold the arguments in the order they were
        // passed.
        mFlag = flag;
        mSecond = second;
        mThird = third;
        mFourth = fourth;
        mFirst = first;
    }
}
