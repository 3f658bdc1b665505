/*
 * Coordinates camera preview frames with a background decode thread through a small state machine
 * kept in state. The constructor starts the thread in state 2; restart_preview moves to state 1
 * and arms a one-shot preview callback aimed at the decode handler; the decode handler answers
 * with decode_succeeded or decode_failed. An accepted read shows a thumbnail, gives feedback,
 * broadcasts the text and queues restart_preview two seconds later. Failures and held-back reads
 * pass the decode handler back to the camera manager at once. quitSynchronously sets state 3 and
 * stops the preview and the decode thread.
 */
package scan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.oldcamera.CameraManager;

import feedback.ScanFeedback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import barcode.CameraHost;
import barcode.DecodeResult;
import barcode.DecodeThread;
import barcode.PreviewFrameCallback;
import barcode.RecentResult;
import barcode.ResultPoint;
import barcode.ScanAnimationListener;

public final class CaptureResultHandler extends Handler {
    public final CaptureActivity activity;
    public final DecodeThread decodeThread;
    public final CameraHost cameraManager;
    // 1: decoding, 2: waiting for a preview restart, 3: quit
    public int state;

    /**
     * Size of the ring of recent reads that the CODE_39/ITF vote counts over.
     */
    private static final int MAX_RECENT_RESULTS = 3;
    /**
     * Ring of the latest successful decodes of any format; the entries are created once in the
     * constructor and then overwritten in place, never replaced.
     */
    public final RecentResult[] recentResults = new RecentResult[MAX_RECENT_RESULTS];
    /**
     * Index of the slot the next read overwrites; it cycles 0, 1, 2, 0.
     */
    public int nextResultSlot;
    /**
     * Consecutive CODE_39/ITF reads held back since the last accepted read or failed decode; a
     * vote runs once this reaches 3.
     */
    public int sameResultCount;

    public CaptureResultHandler(CaptureActivity activity,
                                CameraManager cameraManager,
                                int[] decodeFormats) {
        this.activity = activity;
        // The thread starts right away, but its handler is only usable after handlerInitLatch is
        // released, so every later use of thread.handler waits on that latch first.
        decodeThread = new DecodeThread(this.activity, this.activity.m, decodeFormats);
        decodeThread.start();
        // In state 2 nothing is decoded until a restart_preview message arrives and arms the
        // preview callback.
        state = 2;
        for (int i = 0; i < MAX_RECENT_RESULTS; i++) {
            recentResults[i] = new RecentResult();
        }
        this.cameraManager = cameraManager;
        cameraManager.t = this;
    }

    /**
     * Shuts down in a fixed order: stop frame delivery, then stop the decode thread, then drop any
     * replies it already queued, so no result is handled after quitting.
     */
    public final void quitSynchronously() {
        // State 3 makes handleMessage ignore any restart_preview still queued, because that branch
        // only acts in state 2.
        state = 3;
        CameraManager manager = (CameraManager) cameraManager;
        synchronized (manager) {
            Camera camera = manager.l;
            // Under the manager's lock, when it holds a camera and its flag is set, the preview is
            // stopped, the flag is cleared and the frame callback loses its target handler and
            // message id, so no later frame is routed to the decode handler.
            if (camera != null && manager.q) {
                camera.stopPreview();
                PreviewFrameCallback callback = manager.s;
                callback.previewHandler = null;
                callback.previewMessage = 0;
                manager.q = false;
            }
            SurfaceView surfaceView = manager.u;
            // The preview surface is unregistered from the manager's holder callbacks and removed
            // from main_layout before the reference is dropped.
            if (surfaceView != null) {
                surfaceView.getHolder().removeCallback(manager);
                ((FrameLayout) manager.j.findViewById(R.id.main_layout)).removeView(manager.u);
                manager.u = null;
            }
        }
        DecodeThread thread = decodeThread;
        try {
            // Waiting here means quit is never sent to a handler that is not yet assigned; an
            // interrupt just ends the wait.
            thread.handlerInitLatch.await();
        } catch (InterruptedException ex) {
        }

        // quit makes DecodeHandler clear its running flag and stop its looper.
        Message.obtain(thread.handler, R.id.quit).sendToTarget();
        try {
            // Wait at most half a second for the decode thread to finish
            decodeThread.join(500L);
        } catch (InterruptedException e) {
        }
        // Decode replies that the thread posted before it quit are removed, so they are never
        // processed in state 3.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Dispatches on message.what; only restart_preview, decode_succeeded and decode_failed are
     * handled, and any other message returns without effect.
     */
    @Override
    public final void handleMessage(Message message)
    {
        DecodeThread thread = decodeThread;
        CaptureActivity captureActivity = activity;
        CameraHost cameraHost = cameraManager;
        if (message.what == R.id.restart_preview)
        {
            Log.d("b", "Got restart preview message");
            // Acting only in state 2 means a restart while decoding (state 1) or after quitting
            // (state 3) is ignored, and the callback is never armed twice.
            if (state == 2)
            {
                state = 1;
                try {
                    // Same latch wait as in quitSynchronously, since thread.handler may not be set
                    // yet.
                    thread.handlerInitLatch.await();
                } catch (InterruptedException ex) {
                }
                DecodeHandler handler = thread.handler;
                CameraManager manager = (CameraManager) cameraHost;
                synchronized (manager) {
                    Camera camera = manager.l;
                    if (camera != null && manager.q) {
                        PreviewFrameCallback callback = manager.s;
                        callback.previewHandler = handler;
                        callback.previewMessage = R.id.decode;
                        // Camera invokes a one-shot callback for a single frame only, so each
                        // further decode needs the callback armed again.
                        camera.setOneShotPreviewCallback(callback);
                    }
                }
                captureActivity.m.invalidate();
            }
        }
        else
        {
            if (message.what == R.id.decode_succeeded)
            {
                // Starts true and is cleared below unless the format is CODE_39 or ITF.
                boolean unreliableFormat = true;
                DecodeResult result = (DecodeResult) message.obj;
                StringBuilder sb = new StringBuilder("Got result. ");
                int format = result.format;
                // Codes 1 to 17 get names for the log only; any other value, including 0, logs as
                // null.
                sb.append(format == 1 ? "AZTEC"
                            : format == 2 ? "CODABAR"
                            : format == 3 ? "CODE_39"
                            : format == 4 ? "CODE_93"
                            : format == 5 ? "CODE_128"
                            : format == 6 ? "DATA_MATRIX"
                            : format == 7 ? "EAN_8"
                            : format == 8 ? "EAN_13"
                            : format == 9 ? "ITF"
                            : format == 10 ? "MAXICODE"
                            : format == 11 ? "PDF_417"
                            : format == 12 ? "QR_CODE"
                            : format == 13 ? "RSS_14"
                            : format == 14 ? "RSS_EXPANDED"
                            : format == 15 ? "UPC_A"
                            : format == 16 ? "UPC_E"
                            : format == 17 ? "UPC_EAN_EXTENSION"
                            : "null");
                // The logged count is the streak before this read is counted.
                Log.d("b", sb.append(" #").append(sameResultCount).append(": ").append(result.text).toString());
                // Every read is recorded whatever its format by overwriting the slot's fields; for
                // example, after four reads the next one goes to slot 1.
                RecentResult latest = recentResults[nextResultSlot];
                latest.text = result.text;
                latest.format = result.format;
                nextResultSlot = (nextResultSlot + 1) % MAX_RECENT_RESULTS;
                // A format of 0 ends handling here with a NullPointerException, before the
                // subtraction.
                if (result.format == 0)
                    throw new NullPointerException();
                int fmt = result.format - 1;
                // fmt is format minus one, so 2 and 8 match format 3 (CODE_39) and format 9 (ITF).
                if (fmt != 2 && fmt != 8)
                    unreliableFormat = false;
                // CODE_39 and ITF reads are only accepted after a vote over the recent reads
                if (unreliableFormat)
                {
                    // Example: the first two CODE_39 reads are held back (count 1, then 2), and
                    // the third triggers a vote over the three most recent reads.
                    sameResultCount++;
                    // Below 3 the read is dropped and control falls to the tail that passes the
                    // decode handler back to the camera manager.
                    if (sameResultCount >= 3)
                    {
                        // The first pass counts only recent reads of other formats, keyed by
                        // RecentResult, so grouping follows RecentResult's own equals and
                        // hashCode.
                        Map recentResultMap = new HashMap();
                        for (int resultSlot = 0; resultSlot < MAX_RECENT_RESULTS; resultSlot++)
                        {
                            RecentResult recentResult = recentResults[resultSlot];
                            fmt = recentResult.format;
                            // A recorded format of 0 throws here too.
                            if (fmt == 0)
                                throw new NullPointerException();
                            fmt = fmt - 1;

                            if (fmt != 2 && fmt != 8)
                            {
                                if (recentResultMap.containsKey(recentResult))
                                {
                                    Integer count = (Integer) recentResultMap.get(recentResult);
                                    recentResultMap.put(recentResult, Integer.valueOf(count.intValue() + 1));
                                }
                                else
                                    recentResultMap.put(recentResult, Integer.valueOf(1));
                            }
                        }
                        // The entry with the strictly highest count wins; on a tie, the first one
                        // met in HashMap iteration order wins, and that order is unspecified.
                        RecentResult mostCommon = null;
                        int highestCount = 0;
                        Iterator entries = recentResultMap.entrySet().iterator();
                        while (entries.hasNext())
                        {
                            Map.Entry entry = (Map.Entry) entries.next();
                            if (((Integer) entry.getValue()).intValue() > highestCount)
                            {
                                mostCommon = (RecentResult) entry.getKey();
                                highestCount = ((Integer) entry.getValue()).intValue();
                            }
                        }
                        // With nothing counted, highestCount stays 0 and there is no winner.
                        if (!(highestCount > 0))
                            mostCommon = null;

                        // Fallback when no recent read had another format: all three slots are
                        // counted. Example: reads A, A, B, all CODE_39, give A two votes if the
                        // two A entries are equal under RecentResult's equality; if one slot had
                        // held an EAN_13 read, the first pass would already have picked it with
                        // one vote.
                        if (mostCommon == null)
                        {
                            recentResultMap = new HashMap();
                            for (int resultSlot = 0; resultSlot < MAX_RECENT_RESULTS; resultSlot++)
                            {
                                RecentResult recentResult = recentResults[resultSlot];
                                if (recentResultMap.containsKey(recentResult))
                                {
                                    Integer count = (Integer) recentResultMap.get(recentResult);
                                    recentResultMap.put(recentResult, Integer.valueOf(count.intValue() + 1));
                                }
                                else
                                    recentResultMap.put(recentResult, Integer.valueOf(1));
                            }
                            RecentResult mostCommonOfAll = null;
                            int highestCountOfAll = 0;
                            Iterator allEntries = recentResultMap.entrySet().iterator();
                            while (allEntries.hasNext())
                            {
                                Map.Entry entry = (Map.Entry) allEntries.next();
                                if (((Integer) entry.getValue()).intValue() > highestCountOfAll)
                                {
                                    mostCommonOfAll = (RecentResult) entry.getKey();
                                    highestCountOfAll = ((Integer) entry.getValue()).intValue();
                                }
                            }
                            if (!(highestCountOfAll > 0))
                                mostCommonOfAll = null;
                            mostCommon = mostCommonOfAll;
                        }

                        // The winner's text and format replace the decoded values, so the accepted
                        // read may differ from the frame just decoded.
                        if (mostCommon != null)
                        {
                            result.text = mostCommon.text;
                            result.format = mostCommon.format;
                        }
                        else
                            result = null;
                    }
                    else
                        result = null;
                }

                // Accepting a read resets the streak and moves to state 2, so decoding pauses
                // until the delayed restart_preview below re-arms the preview.
                if (result != null)
                {
                    sameResultCount = 0;
                    state = 2;
                    BaseBundle bundle = message.getData();
                    float scale = 1.0F;
                    Bitmap bitmap = null;
                    if (bundle != null)
                    {
                        // These keys are written by DecodeHandler; without a bundle or array there
                        // is no bitmap, no overlay drawing and no beep or vibration.
                        int[] thumbnail = bundle.getIntArray("barcode_thumbnail");
                        int thumbWidth = bundle.getInt("barcode_thumbnail_width");
                        int thumbHeight = bundle.getInt("barcode_thumbnail_height");
                        int sourceWidth = bundle.getInt("barcode_source_width");
                        if (thumbnail != null)
                        {
                            bitmap = Bitmap.createBitmap(thumbnail, 0, thumbWidth, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                            // createBitmap from an int array returns an immutable bitmap, so a
                            // mutable copy is made for the canvas to draw on.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // Maps decode coordinates onto the thumbnail: DecodeHandler halves the
                            // width, so 640 gives 320/640 = 0.5, and an odd width such as 641
                            // gives 320/641.
                            scale = (float) thumbWidth / (float) sourceWidth;
                        }
                    }
                    Log.d("b", "Return result: " + result.text);
                    captureActivity.p.b();
                    if (bitmap != null)
                    {
                        ScanFeedback feedback = captureActivity.q;
                        // The beep plays only if the media player exists; vibration lasts 200 ms.
                        if (feedback.playBeep)
                        {
                            MediaPlayer mediaPlayer = feedback.mediaPlayer;
                            if (mediaPlayer != null)
                                mediaPlayer.start();
                        }
                        if (feedback.vibrate)
                        {
                            ((Vibrator) feedback.activity.getSystemService("vibrator")).vibrate(200L);
                        }
                        ResultPoint[] points = result.resultPoints;
                        // Points are multiplied by scale: two points become a 4 px line, four
                        // points of UPC_A or EAN_13 become two hairlines (stroke width 0) joining
                        // 0 to 1 and 2 to 3, and any other count becomes 10 px dots; null points
                        // are skipped.
                        if (points != null && points.length > 0)
                        {
                            Canvas canvas = captureActivity.E;
                            canvas.setBitmap(bitmap);
                            if (points.length == 2)
                            {
                                Paint paint = captureActivity.F;
                                paint.setStrokeWidth(4.0F);
                                ResultPoint first = points[0];
                                ResultPoint second = points[1];
                                if (first != null && second != null) {
                                    canvas.drawLine(first.x * scale, first.y * scale, second.x * scale, second.y * scale, paint);
                                }
                            }
                            else if (points.length == 4 && (result.format == 15 || result.format == 8 /*UPC_A or EAN_13*/))
                            {
                                Paint paint = captureActivity.F;
                                paint.setStrokeWidth(0.0F);
                                ResultPoint first = points[0];
                                ResultPoint second = points[1];
                                if (first != null && second != null) {
                                    canvas.drawLine(first.x * scale, first.y * scale, second.x * scale, second.y * scale, paint);
                                }
                                first = points[2];
                                second = points[3];
                                if (first != null && second != null) {
                                    canvas.drawLine(first.x * scale, first.y * scale, second.x * scale, second.y * scale, paint);
                                }
                            }
                            else
                            {
                                Paint paint = captureActivity.F;
                                paint.setStrokeWidth(10.0F);
                                int length = points.length;
                                int counter = 0;
                                while (counter < length)
                                {
                                    ResultPoint point = points[counter];
                                    if (point != null) {
                                        canvas.drawPoint(point.x * scale, point.y * scale, paint);
                                    }
                                    counter++;
                                }
                            }
                        }
                    }
                    // The decoded text is broadcast as the BARCODE_RECEIVED extra, limited to this
                    // app's package.
                    Intent intent = new Intent();
                    intent.setAction("com.zxing.scanner.BARCODE_RECEIVED");
                    intent.putExtra("BARCODE_RECEIVED", result.text);
                    intent.setPackage(captureActivity.getPackageName());
                    // On API 24 and later each receiver found in the package gets its own explicit
                    // copy, so nothing is sent when none is found; earlier versions send one
                    // package-scoped broadcast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        List<ResolveInfo> resolves = captureActivity.getPackageManager().queryBroadcastReceivers(intent, 0);
                        Iterator receivers = resolves.iterator();
                        while (receivers.hasNext())
                        {
                            ResolveInfo resolveInfo = (ResolveInfo)receivers.next();
                            ActivityInfo receiverInfo = resolveInfo.activityInfo;
                            intent.setClassName(receiverInfo.packageName, receiverInfo.name);
                            captureActivity.sendBroadcast(intent);
                        }
                    }
                    else
                        captureActivity.sendBroadcast(intent);

                    // This is the activity's result handler, the same field DecodeHandler replies
                    // through; because state was set to 2 above, the restart two seconds later
                    // re-arms decoding.
                    Handler handler = captureActivity.l;
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(R.id.restart_preview, 2000L);

                    if (captureActivity.u != null && captureActivity.u.length() > 0)
                    {
                        captureActivity.n.setText(captureActivity.u);
                    }
                    captureActivity.n.setVisibility(View.VISIBLE);

                    captureActivity.m.setVisibility(View.VISIBLE);

                    Rect frame = captureActivity.m.getFrame();
                    // The overlay is placed at the frame's top-left and made one pixel wider and
                    // taller than the frame; the bitmap set on it is null when no thumbnail came
                    // with the message.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frame.width() + 1, frame.height() + 1);
                    layoutParams.leftMargin = frame.left;
                    layoutParams.topMargin = frame.top;
                    captureActivity.t.setLayoutParams(layoutParams);
                    captureActivity.t.setImageBitmap(bitmap);

                    captureActivity.s.removeAllViews();
                    captureActivity.s.addView(captureActivity.t);
                    captureActivity.t.setVisibility(View.VISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(captureActivity, R.animator.scan_animation);

                    animation.setAnimationListener(new ScanAnimationListener(captureActivity));
                    captureActivity.t.startAnimation(animation);

                    captureActivity.m.s = false;
                    // Returning here skips the tail, so an accepted read does not pass the decode
                    // handler back to the camera manager.
                    return;
                }
            }
            else
            {
                if (message.what != R.id.decode_failed) {
                    return;
                }
                // A failed decode breaks any CODE_39/ITF streak and keeps decoding in state 1.
                sameResultCount = 0;
                state = 1;
            }
            // Shared tail for failed decodes and held-back reads: no delay is added, and the latch
            // wait ensures thread.handler is assigned before it is passed on.
            try {
                thread.handlerInitLatch.await();
            } catch (InterruptedException ex) {
            }
            DecodeHandler handler = thread.handler;
            ((CameraManager) cameraHost).b(handler);
        }
    }
}
