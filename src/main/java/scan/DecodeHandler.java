/*
 * Handles messages on its thread's looper and turns preview frames into barcode reads. Each decode
 * message carries a PreviewFrame whose crop is decoded with the main reader. If that finds nothing
 * and a second reader exists, the second reader tries once with fixed settings and then through
 * decodeWithRetry. The outcome goes to the activity's CaptureResultHandler as decode_succeeded
 * with a half-size grey thumbnail, or as decode_failed. Each frame takes at least about 300 ms,
 * and quit stops the looper for good.
 */
package scan;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.google.zxing.client.android.CaptureActivity;

import java.util.EnumMap;

import barcode.AdjustableBinarizer;
import barcode.DecodeHintType;
import barcode.DecodeResult;
import barcode.NotFoundException;
import barcode.PreviewFrame;
import barcode.Reader;
import barcode.ReaderException;
import barcode.SourceWrapper;
import barcode.YuvFrameSource;

import app.workprogress.ReadBuffer;
import app.workprogress.ScannerHelper;

public final class DecodeHandler extends Handler {
    public final ScannerHelper multiFormatReader;
    /**
     * Stays null unless the hints list type 15; only then does the second decode pass run.
     */
    public ScannerHelper multiFormatReaderWithPoints;

    public final CaptureActivity activity;
    /**
     * Cleared by quit, so any frame still queued is ignored.
     */
    public boolean running;

    public DecodeHandler(CaptureActivity activity, EnumMap hints) {
        running = true;
        multiFormatReader = new ScannerHelper();
        multiFormatReader.setHints(hints);
        this.activity = activity;
        // The hints must map BARCODE_TYPE to an int[]; a missing entry makes this loop throw
        // NullPointerException. Each occurrence of 15 builds a new second reader that replaces the
        // previous one.
        for (int type : (int[])(hints.get(DecodeHintType.BARCODE_TYPE))) {
            if (type == 15) {
                // A second reader for format 30 that shares the result point callback
                EnumMap secondHints = new EnumMap(DecodeHintType.class);
                secondHints.put(DecodeHintType.BARCODE_TYPE, new int[]{30});
                secondHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
                multiFormatReaderWithPoints = new ScannerHelper();
                multiFormatReaderWithPoints.setHints(secondHints);
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        final ScannerHelper multiFormatReader = this.multiFormatReader;
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            final long currentTimeMillis = System.currentTimeMillis();
            final PreviewFrame previewFrame = (PreviewFrame)message.obj;
            previewFrame.ensureValid();
            final byte[] data = previewFrame.data;
            previewFrame.ensureValid();
            final int width = previewFrame.width;
            previewFrame.ensureValid();
            final int height = previewFrame.height;
            DecodeResult decodeResult = null;
            YuvFrameSource source = null;
            // A zero-sized frame or crop skips decoding and leaves source null; decodeResult then
            // stays null and only decode_failed is sent, so source is never read.
            if (width > 0 && height > 0) {
                final Rect rect = previewFrame.cropRect;
                if (rect.width() > 0 && rect.height() > 0) {
                    source = new YuvFrameSource(width, height, rect.left, rect.top, rect.width(), rect.height(), data);
                    try {
                        // Same setup as each step of decodeWithRetry, but with a single attempt
                        // and the scale fixed at 1.0.
                        final AdjustableBinarizer binarizer = new AdjustableBinarizer(source);
                        final ReadBuffer readBuffer = new ReadBuffer(20, binarizer);
                        binarizer.scale = 1.0f;
                        binarizer.offset = 0.0f;
                        binarizer.settingsChanged = true;
                        readBuffer.cached = null;
                        if ((Reader[]) multiFormatReader.primary == null) {
                            multiFormatReader.setHints(null);
                        }
                        // Only NotFoundException is caught here, while the second reader's passes
                        // catch any ReaderException.
                        decodeResult = multiFormatReader.decodeInternal(readBuffer);
                    }
                    catch (NotFoundException ex) {
                    }
                    if (decodeResult == null) {
                        ScannerHelper multiFormatReaderWithPoints;
                        if ((multiFormatReaderWithPoints = this.multiFormatReaderWithPoints) != null) {
                            try {
                                final AdjustableBinarizer binarizer = new AdjustableBinarizer(source);
                                final ReadBuffer readBuffer = new ReadBuffer(20, binarizer);
                                binarizer.scale = 1.0f;
                                binarizer.offset = 0.0f;
                                binarizer.settingsChanged = true;
                                readBuffer.cached = null;
                                if ((Reader[]) multiFormatReaderWithPoints.primary == null) {
                                    multiFormatReaderWithPoints.setHints(null);
                                }
                                decodeResult = multiFormatReaderWithPoints.decodeInternal(readBuffer);
                            }
                            catch (ReaderException ex2) {
                            }
                            if (decodeResult == null) {
                                try {
                                    // Last resort for the second reader only; the main reader
                                    // never goes through decodeWithRetry.
                                    decodeResult = decodeWithRetry(source, multiFormatReaderWithPoints);
                                }
                                catch (NotFoundException ex4) {}
                            }
                            // Both readers are reset after every decoded crop, whether or not it
                            // produced a read.
                            multiFormatReaderWithPoints.reset();
                        }
                    }
                    multiFormatReader.reset();
                }
            }
            final CaptureResultHandler handler = activity.l;
            // With no result handler the reply is dropped, but the frame still counts toward the
            // 300 ms pacing.
            if (handler != null) {
                Message reply;
                if (decodeResult != null) {
                    reply = Message.obtain(handler, R.id.decode_succeeded, decodeResult);
                    final Bundle bundle = new Bundle();
                    final int sourceWidth = source.width;
                    final int sourceHeight = source.height;
                    // Example: a 640 by 480 source gives a 320 by 240 thumbnail, and an odd width
                    // of 641 also gives 320.
                    final int thumbWidth = sourceWidth / 2;
                    final int thumbHeight = sourceHeight / 2;
                    final int[] pixels = new int[thumbWidth * thumbHeight];
                    final int dataWidth = source.dataWidth;
                    // Starts at the crop's top-left in the full frame; dataWidth is the row
                    // stride, so each output row advances two input rows.
                    int inputOffset = source.top * dataWidth + source.left;
                    final byte[] yuv = source.yuvData;
                    // Every second luminance byte of every second row, as opaque grey pixels
                    for (int y = 0; y < thumbHeight; y++) {
                        int outputOffset = y * thumbWidth;
                        for (int x = 0; x < thumbWidth; x++) {
                            // 65793 is 0x010101, which copies the byte into red, green and blue;
                            // for example, 0x80 becomes 0xFF808080.
                            pixels[outputOffset + x] = ((yuv[inputOffset + x * 2] & 0xFF) * 65793 | 0xFF000000);
                        }
                        inputOffset += dataWidth * 2;
                    }
                    bundle.putIntArray("barcode_thumbnail", pixels);
                    bundle.putInt("barcode_thumbnail_width", thumbWidth);
                    bundle.putInt("barcode_thumbnail_height", thumbHeight);
                    // The source width is sent so that CaptureResultHandler can scale result
                    // points by thumbWidth / sourceWidth.
                    bundle.putInt("barcode_source_width", sourceWidth);
                    reply.setData(bundle);
                }
                else {
                    reply = Message.obtain(handler, R.id.decode_failed);
                }
                reply.sendToTarget();
            }
            // Paces decoding to about one frame per 300 ms: a 100 ms decode sleeps 200 ms, while a
            // 290 ms decode leaves 10 ms, below the 20 ms floor, so there is no sleep.
            final long sleepTime = 300L - (System.currentTimeMillis() - currentTimeMillis);
            if (sleepTime >= 20L) {
                try {
                    Thread.sleep(sleepTime);
                }
                catch (InterruptedException ex5) {
                    return;
                }
            }
        }
        else if (message.what == R.id.quit) {
            // Sent by CaptureResultHandler.quitSynchronously; after this no frame is decoded and
            // the looper stops.
            running = false;
            Looper.myLooper().quit();
        }
    }

    /**
     * First tries the source wrapped in SourceWrapper with the binarizer as constructed, then with
     * scale 0.45, 0.55 and 0.65 in that order, each time resetting offset, flagging the change and
     * clearing the cache. It returns the first read and throws NotFoundException if all four
     * attempts fail; each attempt catches only ReaderException.
     */
    public static DecodeResult decodeWithRetry(final YuvFrameSource source, final ScannerHelper multiFormatReader) throws NotFoundException {
        final AdjustableBinarizer binarizer = new AdjustableBinarizer(new SourceWrapper(source));
        final ReadBuffer readBuffer = new ReadBuffer(20, binarizer);
        try {
            if ((Reader[]) multiFormatReader.primary == null) {
                multiFormatReader.setHints(null);
            }
            return multiFormatReader.decodeInternal(readBuffer);
        }
        catch (ReaderException ex2) {
            for (float binarizerFactor : new float[] { 0.45f, 0.55f, 0.65f }) {
                try {
                    binarizer.scale = binarizerFactor;
                    binarizer.offset = 0.0f;
                    binarizer.settingsChanged = true;
                    readBuffer.cached = null;
                    if ((Reader[]) multiFormatReader.primary == null) {
                        multiFormatReader.setHints(null);
                    }
                    return multiFormatReader.decodeInternal(readBuffer);
                }
                catch (ReaderException ex) {
                }
            }
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
