/*
 * A multi-purpose helper with two untyped slots, primary and secondary, whose meaning differs for
 * each constructor. Every instance method casts the slots to the types it expects, so each method
 * needs an instance built by the matching constructor. For barcodes, setHints turns a hint map
 * into an ordered reader array, and decodeInternal tries those readers in turn, optionally again
 * on the inverted image. Other instances wrap a BitMatrix, a cross-process file lock, camera
 * settings, a version-keyed availability cache, a lazily loaded backend registry, billing logs, a
 * dialog or a task completion. The static helpers use no instance state.
 */
package app.workprogress;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseIntArray;

import adsutil.AdLog;
import adsutil.LoadResult;

import androidx.fragment.app.p0_2;

import api.CompletionListener;
import api.CompletionStatus;
import api.PendingTask;

import apiinternal.PendingTaskRegistry;

import app.signing.AvailabilityChecker;
import app.signing.DefaultAvailabilityChecker;
import app.signing.SignatureSingletons;

import barcode.BitMatrix;
import barcode.CodaBarReader;
import barcode.Code128Reader;
import barcode.Code39Reader;
import barcode.Code93Reader;
import barcode.DataMatrixReader;
import barcode.DecodeHintType;
import barcode.DecodeResult;
import barcode.EAN13Reader;
import barcode.EAN8Reader;
import barcode.Format30Reader;
import barcode.ITFReader;
import barcode.MaxiCodeReader;
import barcode.NotFoundException;
import barcode.QRCodeReader;
import barcode.RSS14Reader;
import barcode.RSSExpandedReader;
import barcode.Reader;
import barcode.ReaderException;
import barcode.ReaderGroup;
import barcode.ResultPoint;
import barcode.UPCEReader;

import billing.BillingLogTransport;

import callbacks.Callback;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.r8;
import com.google.android.gms.internal.ads.t8;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.internal.play_billing.y1_2;
import com.google.android.gms.internal.play_billing.y_2;
import com.google.zxing.client.android.CaptureActivity;

import connection.ApiClient;

import db.Database;

import dialogs.DialogHolder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lifecycle.ErrorResolver;

import work.WorkSettings;

public final class ScannerHelper implements r8, Callback, CompletionListener, Reader {

    /**
     * Holds whatever the constructor put here: the reader array after setHints, the availability
     * checker, the held FileLock, the LoadResult, the billing transport, the DialogHolder, the
     * cached backend map (null until the first lookup), or the preview-size Point that
     * configureCamera reads.
     */
    public Object primary;
    /**
     * The counterpart slot: the decode hint map, the BitMatrix read by countTransitions and
     * isInside, the SparseIntArray version cache, the FileChannel, the URL, the Context or
     * CaptureActivity, the billing info or the dialog.
     */
    public Object secondary;

    /**
     * Camera form: secondary keeps the activity whose default preferences configureCamera reads,
     * and primary stays null until a preview size is assigned.
     */
    public ScannerHelper(CaptureActivity captureActivity) {
        secondary = captureActivity;
    }

    /**
     * The multi-format reader's form: setHints fills both slots.
     */
    public ScannerHelper() {
    }

    // Moves the point one pixel away from the reference coordinates.
    public static ResultPoint pushOutward(ResultPoint point, float refX, float refY) {
        // Each axis moves one unit away from the reference, and a tie moves up. For example, point
        // (5, 5) with reference (10, 2) becomes (4, 6).
        float newX, newY;
        final float x = point.x;
        if (x < refX) {
            newX = x - 1;
        } else {
            newX = x + 1;
        }

        final float y = point.y;
        if (y < refY) {
            newY = y - 1;
        } else {
            newY = y + 1;
        }
        return new ResultPoint(newX, newY);
    }

    /**
     * Returns the point 1/(distance + 1) of the way from p1 to p2. For example, p1 (0, 0), p2 (10,
     * 20) and distance 4 give a divisor of 5 and the point (2, 4).
     */
    public static ResultPoint interpolate(ResultPoint p1, ResultPoint p2, int distance) {
        final float toX = p2.x;
        final float fromX = p1.x;
        final float divisor = distance + 1;
        float x = fromX + (toX - fromX) / divisor;
        final float toY = p2.y;
        final float fromY = p1.y;
        return new ResultPoint(x,
                fromY + (toY - fromY) / divisor);
    }

    /**
     * Returns true only for the flash modes "on" and "torch". A null camera, null parameters, any
     * other mode, or a RuntimeException from the camera all give false.
     */
    public static boolean isFlashOn(Camera camera) {
        boolean lit = false;
        if (camera != null) {
            try {
                final Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    final String flashMode = parameters.getFlashMode();
                    if ("on".equals(flashMode) || "torch".equals(flashMode)) {
                        lit = true;
                    }
                }
            } catch (RuntimeException unused) {
            }
        }
        return lit;
    }

    // Walks the line between the two points and counts color changes of the matrix along it.
    public final int countTransitions(ResultPoint from, ResultPoint to) {

        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int height = ((BitMatrix) secondary).height;

        // Only the end row is clamped to the matrix's last row; every other coordinate is used as
        // given, after truncation to int.
        int toY = Math.min(height - 1, (int) to.y);

        final boolean isSteep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

        // When the line is wider than tall, x and y swap roles so the loop always steps one pixel
        // along the longer axis, which is kept in the y variables. The isSteep ternaries swap them
        // back for each lookup.
        if (!isSteep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        final int longSpan = Math.abs(toY - fromY);
        final int shortSpan = Math.abs(toX - fromX);

        // This is a Bresenham error term: each step adds shortSpan, and the short coordinate
        // advances once the term turns positive. From (0, 0) to (4, 2), the swap gives longSpan 4,
        // shortSpan 2 and error -2, and the pixels visited are (0, 0), (1, 0), (2, 1), (3, 1).
        int error = -longSpan / 2;
        final int shortStep = fromX < toX ? 1 : -1;
        final int longStep = fromY < toY ? 1 : -1;

        int transitions = 0;

        // The first iteration samples the start pixel again, so it never counts a change. The loop
        // stops before the end coordinate, so the end pixel is never sampled, and ends that share
        // the long coordinate return 0.
        boolean previous = ((BitMatrix) secondary).get(isSteep ? fromX : fromY, isSteep ? fromY : fromX);

        for (int x = fromX, y = fromY; y != toY; y += longStep) {
            final boolean pixel = ((BitMatrix) secondary).get(isSteep ? x : y, isSteep ? y : x);

            if (pixel != previous) {
                transitions++;
                previous = pixel;
            }

            error = error + shortSpan;
            if (error > 0) {
                if (x == toX) {
                    break;
                }

                x += shortStep;
                error = error - longSpan;
            }
        }

        return transitions;
    }

    /**
     * Tries the readers in primary with the hints in secondary and returns the first success; a
     * ReaderException just moves on to the next reader. A null primary, or no reader succeeding,
     * ends in NotFoundException.
     */
    public final DecodeResult decodeInternal(ReadBuffer image) throws NotFoundException {
        Reader[] readers = (Reader[]) primary;
        if (readers != null) {
            for (Reader reader : readers) {
                // The interrupt is checked before each reader, so an interrupted thread stops
                // between readers with NotFoundException.
                if (Thread.currentThread().isInterrupted()) {
                    throw NotFoundException.getInstance();
                }
                try {
                    return reader.decode(image, (Map) secondary);
                } catch (ReaderException unused) {
                }
            }
            Map hints = (Map) secondary;
            if (hints != null && hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
                // Invert the image and give every reader a second try
                BitMatrix matrix = image.getMatrix();
                // XOR with all ones flips every pixel bit of the image's own matrix in place, so
                // the image is left inverted when the method returns.
                int length = matrix.bits.length;
                for (int i = 0; i < length; i++) {
                    matrix.bits[i] ^= 0xffffffff;
                }
                for (Reader reader : (Reader[]) primary) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw NotFoundException.getInstance();
                    }
                    try {
                        return reader.decode(image, (Map) secondary);
                    } catch (ReaderException unused) {
                    }
                }
            }
        }
        throw NotFoundException.getInstance();
    }

    /**
     * Caches one result per minimum APK version in the SparseIntArray in secondary; -1 marks a
     * missing entry.
     */
    public final int getErrorResolution(Context context, ApiClient client) {
        r2_2.u(context);
        r2_2.u(client);
        int minApkVersion = client.getMinApkVersion();
        int resolution = ((SparseIntArray) secondary).get(minApkVersion, -1);
        if (resolution == -1) {
            resolution = 0;
            int index = 0;
            // On a cache miss, any cached higher version that resolved to 0 makes this version 0
            // without asking the checker. For example, with the cache at {20: 0}, version 10
            // yields 0. Only if no such key exists does the checker in primary decide. In both
            // cases the result is stored under the requested version.
            while (true) {
                if (index >= ((SparseIntArray) secondary).size()) {
                    resolution = -1;
                    break;
                }
                int cachedVersion = ((SparseIntArray) secondary).keyAt(index);
                if (cachedVersion > minApkVersion && ((SparseIntArray) secondary).get(cachedVersion) == 0) {
                    break;
                }
                index++;
            }
            if (resolution == -1) {
                resolution = ((AvailabilityChecker) primary).getAvailability(context, minApkVersion);
            }
            ((SparseIntArray) secondary).put(minApkVersion, resolution);
        }
        return resolution;
    }

    /**
     * Overload resolution picks the zm-typed constructor, so the first argument lands in primary,
     * the reverse of the two-Object constructor.
     */
    public static ScannerHelper create() {
        return new ScannerHelper(new zm(0), new zm());
    }

    public static boolean contains(int[] taken, int desired) {
        for (int value : taken) {
            if (value == desired) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens or creates generatefid.lock in the app's files directory and blocks in lock() until
     * the lock is held. On success the caller must later call release. On an IOException, an Error
     * or an OverlappingFileLockException, it logs the problem, releases and closes whatever it
     * opened, and returns null.
     */
    public static ScannerHelper acquireFileLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = fileChannel.lock();
            // The two-object constructor stores its first argument in secondary, so primary holds
            // the lock and secondary the channel, as release expects.
            return new ScannerHelper(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    public static void setTorch(boolean on, Camera camera) {
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException unused) {
        }
        // A null camera or a RuntimeException from getParameters leaves parameters null, and
        // nothing changes.
        if (parameters != null) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // Switching on prefers "torch" over "on"; if neither is listed, the parameters are set
            // back unchanged. A null mode list skips both this block and the off branch.
            if (on && supportedFlashModes != null) {
                try {
                    if (supportedFlashModes.contains("torch")) {
                        parameters.setFlashMode("torch");
                    } else if (supportedFlashModes.contains("on")) {
                        parameters.setFlashMode("on");
                    }
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    // Any failure while switching on falls through to the off branch.
                    on = false;
                    e.printStackTrace();
                }
            }
            if (!on) {
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Only for an instance from acquireFileLock: the lock in primary is released before the
     * channel in secondary is closed, and an IOException is logged, not thrown.
     */
    public final void release() {
        try {
            ((FileLock) primary).release();
            ((FileChannel) secondary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * For the DialogHolder and AlertDialog form: clears the owning ErrorResolver's pending error
     * and posts message 3 to its manager's handler. Only then does it dismiss the dialog, and only
     * if the dialog is still showing.
     */
    public final void dismiss() {
        ErrorResolver resolver = (ErrorResolver) ((DialogHolder) primary).owner;
        resolver.pendingError.set(null);
        Handler handler = resolver.manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
        if (((Dialog) secondary).isShowing()) {
            ((Dialog) secondary).dismiss();
        }
    }

    /**
     * x may be anywhere in 0..width-1, but y must be above 0, so a point on row 0 counts as
     * outside while one on column 0 counts as inside.
     */
    public final boolean isInside(ResultPoint point) {
        boolean inside = false;
        final float x = point.x;
        if (x >= 0) {
            BitMatrix matrix = (BitMatrix) secondary;
            final int width = matrix.width;
            if (x <= width - 1) {
                final float y = point.y;
                if (y > 0 && y <= matrix.height - 1) {
                    inside = true;
                }
            }
        }
        return inside;
    }

    /**
     * For the URL and LoadResult form: logs the URL with the error text and completes the result
     * with null.
     */
    @Override
    public final void d(t8 error) {
        String message = error.toString();
        AdLog.error("Failed to load URL: " + (String) secondary + "\n" + message);
        ((LoadResult) primary).complete(null);
    }

    /**
     * Removes the task in primary from the registry's pending collection while holding
     * registry.lock.
     */
    @Override
    public final void onComplete(CompletionStatus status) {
        PendingTaskRegistry registry = (PendingTaskRegistry) secondary;
        PendingTask task = (PendingTask) primary;
        synchronized (registry.lock) {
            registry.pending.remove(task);
        }
    }

    /**
     * Rebuilds the readers from these hints on every call, so nothing carries over from a previous
     * decode.
     */
    @Override
    public final DecodeResult decode(ReadBuffer image, Map hints) throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    @Override
    public final void reset() {
        Reader[] readers = (Reader[]) primary;
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }

    /**
     * Stores the hints for decodeInternal, then builds primary. An int[] under BARCODE_TYPE
     * selects readers by code; null hints or a missing key add all of them. For example, {15, 6}
     * gives [QRCodeReader, ReaderGroup([ReaderGroup([EAN8Reader], 1)], 0)]. An empty array gives
     * no readers, so every decode throws NotFoundException.
     */
    public final void setHints(Map hints) {
        secondary = hints;
        int[] barcodeTypes;
        if (hints != null && hints.containsKey(DecodeHintType.BARCODE_TYPE)) {
            barcodeTypes = (int[]) hints.get(DecodeHintType.BARCODE_TYPE);
        } else {
            barcodeTypes = null;
        }

        ArrayList<Reader> readers = new ArrayList<Reader>();
        if (barcodeTypes == null || contains(barcodeTypes, 30)) {
            readers.add(new Format30Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 14)) {
            readers.add(new DataMatrixReader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 15)) {
            readers.add(new QRCodeReader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 16)) {
            readers.add(new SignatureSingletons());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 17)) {
            readers.add(new p0_2(28, 0));
        }
        if (barcodeTypes == null || contains(barcodeTypes, 18)) {
            readers.add(new MaxiCodeReader());
        }
        ArrayList<Reader> groupReaders = new ArrayList<Reader>();
        ArrayList<Reader> innerGroupReaders = new ArrayList<Reader>();
        // Types 5 and 3 both enable EAN13Reader. The readers for 5, 6 and 4 share one
        // ReaderGroup, which goes first in the outer group.
        if (barcodeTypes == null || contains(barcodeTypes, 5) || contains(barcodeTypes, 3)) {
            innerGroupReaders.add(new EAN13Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 6)) {
            innerGroupReaders.add(new EAN8Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 4)) {
            innerGroupReaders.add(new UPCEReader());
        }
        if (innerGroupReaders.size() > 0) {
            groupReaders.add(new ReaderGroup(innerGroupReaders, 1));
        }
        if (barcodeTypes == null || contains(barcodeTypes, 9)) {
            groupReaders.add(new Code39Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 10)) {
            groupReaders.add(new Code93Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 11)) {
            groupReaders.add(new Code128Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 7)) {
            groupReaders.add(new ITFReader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 8)) {
            groupReaders.add(new CodaBarReader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 13)) {
            groupReaders.add(new RSS14Reader());
        }
        if (barcodeTypes == null || contains(barcodeTypes, 12)) {
            groupReaders.add(new RSSExpandedReader());
        }
        if (groupReaders.size() > 0) {
            readers.add(new ReaderGroup(groupReaders, 0));
        }
        // toArray fills readerArray in place because it is exactly the list's size, so primary
        // ends up holding the filled array.
        Reader[] readerArray = new Reader[readers.size()];
        primary = readerArray;
        readers.toArray(readerArray);
    }

    /**
     * safeMode turns on the reduced mode that skips focus setup. primary must already hold the
     * preview size as a Point; the CaptureActivity constructor leaves it null.
     */
    public final void configureCamera(boolean safeMode, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            Log.w("CameraConfiguration", "Device error: no camera parameters are available. Proceeding without configuration.");
            return;
        }
        Log.i("CameraConfiguration", "Initial camera parameters: " + parameters.flatten());
        if (safeMode) {
            Log.w("CameraConfiguration", "In camera config safe mode -- most settings will not be honored");
        }
        // Reads the preferences through the CaptureActivity in secondary, so this needs an
        // instance built by that constructor.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((CaptureActivity) this.secondary);
        if (!safeMode) {
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Macro is chosen when the device lists it, else auto; a device listing neither keeps its mode.
            if (supportedFocusModes.contains("macro")) {
                parameters.setFocusMode("macro");
            } else if (supportedFocusModes.contains("auto")) {
                parameters.setFocusMode("auto");
            }
        }
        // With the invert-scan preference on, the "negative" color effect is applied only when the
        // device lists it.
        if (defaultSharedPreferences.getBoolean("preferences_invert_scan", false)) {
            Collection<String> supportedColorEffects = parameters.getSupportedColorEffects();
            String[] desiredValues = {"negative"};
            Log.i("CameraConfiguration", "Supported values: " + supportedColorEffects);
            String colorEffect = null;
            if (supportedColorEffects != null && supportedColorEffects.contains(desiredValues[0])) {
                colorEffect = desiredValues[0];
            }
            Log.i("CameraConfiguration", "Settable value: " + colorEffect);
            if (colorEffect != null) {
                parameters.setColorEffect(colorEffect);
            }
        }
        Point previewSize = (Point) this.primary;
        // Preview size and the earlier settings are committed in one call; zoom is committed
        // afterwards in a second call.
        parameters.setPreviewSize(previewSize.x, previewSize.y);
        camera.setParameters(parameters);
        if (parameters.isZoomSupported()) {
            int zoomIndex;
            if (!parameters.isZoomSupported()) {
                Log.w("CameraConfiguration", "Device doesn't support zoom");
                zoomIndex = 0;
            } else {
                // Zoom ratios are in hundredths, where 150 means 1.5x. The maximum index is kept
                // when its ratio is at most 150; otherwise the ratio nearest 150 wins, and a tie
                // keeps the earlier index. For example, [100, 120, 140, 160, 200] gives distances
                // 50, 30, 10, 10, 50 and picks index 2.
                List<Integer> zoomRatios = parameters.getZoomRatios();
                zoomIndex = parameters.getMaxZoom();
                int maxRatio = zoomRatios.get(zoomIndex).intValue();
                if (maxRatio <= 150) {
                    Log.w("CameraConfiguration", "Set zoom " + (maxRatio / 100.0f) + "x");
                } else {
                    // Pick the zoom ratio closest to 1.5x
                    int bestDistance = Integer.MAX_VALUE;
                    int index = 0;
                    for (Integer ratio : zoomRatios) {
                        int distance = Math.abs(ratio.intValue() - 150);
                        if (distance < bestDistance) {
                            zoomIndex = index;
                            bestDistance = distance;
                        }
                        index++;
                    }
                    Log.w("CameraConfiguration", "Set zoom " + (zoomRatios.get(zoomIndex).intValue() / 100.0f) + "x");
                }
            }
            parameters.setZoom(zoomIndex);
            camera.setParameters(parameters);
        }
    }

    /**
     * On the first call (primary null), reads the TransportBackendDiscovery service's metaData and
     * caches a name-to-class map in primary. Any failure along the way caches an empty map, which
     * is not retried.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        if (primary == null) {
            Context context = (Context) secondary;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be
                    // filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Every comma-separated, trimmed, non-empty name in a String value maps to the
                    // key text after the 8-character "backend:" prefix. For example,
                    // "backend:pkg.Factory" = "a, b" gives a → pkg.Factory and b → pkg.Factory. A
                    // name listed under two keys keeps whichever key is iterated last.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        for (String part : ((String) value).split(",", -1)) {
                            String backendName = part.trim();
                            if (!backendName.isEmpty()) {
                                hashMap.put(backendName, key.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            }
            primary = map;
        }
        String className = (String) ((Map) primary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // Creates a fresh instance through the declared no-argument constructor on every call.
            // Lookup or construction failures are logged and return null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
            return null;
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
            return null;
        }
    }

    /**
     * Adds the billing info from secondary when present, then the failure, and hands the message
     * to the transport in primary. Any Throwable is swallowed and only logged.
     */
    public final void logBillingFailure(y1_2 failure) {
        try {
            y_2 builder = n2_2.m();
            com.google.android.gms.internal.play_billing.g2_2 billingInfo = (com.google.android.gms.internal.play_billing.g2_2) secondary;
            if (billingInfo != null) {
                builder.c();
                n2_2.p((n2_2) builder.k, billingInfo);
            }
            builder.c();
            n2_2.q((n2_2) builder.k, failure);
            ((BillingLogTransport) primary).log((n2_2) builder.a());
        } catch (Throwable unused) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same as logBillingFailure, but records a call that went through in place of the failure.
     */
    public final void logBillingSuccess(b2_2 success) {
        try {
            y_2 builder = n2_2.m();
            com.google.android.gms.internal.play_billing.g2_2 billingInfo = (com.google.android.gms.internal.play_billing.g2_2) secondary;
            if (billingInfo != null) {
                builder.c();
                n2_2.p((n2_2) builder.k, billingInfo);
            }
            builder.c();
            n2_2.l((n2_2) builder.k, success);
            ((BillingLogTransport) primary).log((n2_2) builder.a());
        } catch (Throwable unused) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Backend-registry form: a null primary marks the map as not yet loaded.
     */
    public ScannerHelper(Context context) {
        primary = null;
        secondary = context;
    }

    public ScannerHelper(String url, LoadResult result) {
        this.secondary = url;
        this.primary = result;
    }

    /**
     * Availability form: the argument is ignored; secondary starts as an empty version cache, and
     * primary holds DefaultAvailabilityChecker.INSTANCE.
     */
    public ScannerHelper(Object unused) {
        DefaultAvailabilityChecker checker = DefaultAvailabilityChecker.INSTANCE;
        this.secondary = new SparseIntArray();
        this.primary = checker;
    }

    /**
     * The first argument goes to secondary and the second to primary, which is why acquireFileLock
     * passes the channel first.
     */
    public ScannerHelper(Object first, Object second) {
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Billing form: the billing info may be null; the log methods then skip adding it.
     */
    public ScannerHelper(Context context, com.google.android.gms.internal.play_billing.g2_2 billingInfo) {
        this.primary = new BillingLogTransport(context);
        this.secondary = billingInfo;
    }

    public ScannerHelper(DialogHolder holder, AlertDialog alertDialog) {
        this.primary = holder;
        this.secondary = alertDialog;
    }

    public ScannerHelper(zm first, zm second) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Matrix form: secondary holds the matrix, and any NotFoundException from building the z0_2 in
     * primary passes out of the constructor.
     */
    public ScannerHelper(BitMatrix matrix) throws NotFoundException {
        this.secondary = matrix;
        this.primary = new z0_2(matrix);
    }

    /**
     * Type 2 keeps an identity-based set in primary, where membership compares references rather
     * than equals. Any other type builds an EntityAdapter over this instance with code 3.
     */
    public ScannerHelper(Database database, int type) {
        if (type != 2) {
            this.secondary = database;
            this.primary = new EntityAdapter(this, database, 3);
            return;
        }
        r2_2.x(database, "database");
        this.secondary = database;
        Set<Object> identitySet = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        r2_2.w(identitySet, "newSetFromMap(IdentityHashMap())");
        this.primary = identitySet;
    }

    /**
     * The settings are ignored, and both slots stay null.
     */
    public ScannerHelper(WorkSettings settings) {
    }
}
