/*
 * Gathers several unrelated callbacks on one class with no instance fields: a check that an
 * installed package carries one of a set of known signing certificates, a PDF417 barcode reader,
 * and conversions between Tink key objects and their protobuf form for ChaCha20-Poly1305,
 * AES-CTR-HMAC AEAD and AES-EAX. The barcode reader tries up to four rotations to find start and
 * stop patterns. It reads the row indicator columns to learn the symbol's size and detects
 * codewords column by column. Row numbers are then settled by repeated adjustment and voting, and
 * combinations of ambiguous codewords are tried until error correction succeeds. The only shared
 * mutable state is the static instance, which initialize creates once under the class lock. The
 * other overrides are small adapters: logging ad request JSON, loading a FLAC extractor by
 * reflection, listing extractors, and unwrapping task or event objects.
 */
package app.signing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.ads.a71;
import com.google.android.gms.internal.ads.ac1;
import com.google.android.gms.internal.ads.af1;
import com.google.android.gms.internal.ads.b91;
import com.google.android.gms.internal.ads.ca1;
import com.google.android.gms.internal.ads.cd1;
import com.google.android.gms.internal.ads.dd1;
import com.google.android.gms.internal.ads.ec1;
import com.google.android.gms.internal.ads.ee1;
import com.google.android.gms.internal.ads.gg1;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.h3_2;
import com.google.android.gms.internal.ads.h4_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.jf1;
import com.google.android.gms.internal.ads.m71;
import com.google.android.gms.internal.ads.mf1;
import com.google.android.gms.internal.ads.mn0;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.p70;
import com.google.android.gms.internal.ads.pe1;
import com.google.android.gms.internal.ads.pu0;
import com.google.android.gms.internal.ads.q40;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.r61;
import com.google.android.gms.internal.ads.r71;
import com.google.android.gms.internal.ads.r91;
import com.google.android.gms.internal.ads.rb1;
import com.google.android.gms.internal.ads.rc1;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.t61;
import com.google.android.gms.internal.ads.t91;
import com.google.android.gms.internal.ads.tb1;
import com.google.android.gms.internal.ads.tf1;
import com.google.android.gms.internal.ads.v91;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.w51;
import com.google.android.gms.internal.ads.xb1;
import com.google.android.gms.internal.ads.xc1;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.y91;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.z61;
import com.google.android.gms.internal.ads.z81;
import com.google.android.gms.internal.ads.z91;
import com.google.android.gms.internal.ads.zc1;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.r2_2;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;

import app.workprogress.ReadBuffer;
import barcode.ChecksumException;
import barcode.BarcodeValue;
import barcode.DecodeHintType;
import barcode.DecodeMetadata;
import barcode.DecodeResult;
import barcode.DecodedContent;
import barcode.BoundingBox;
import barcode.DetectionResultRowIndicatorColumn;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Pdf417Scanner;
import barcode.Reader;
import barcode.ResultPoint;
import barcode.ScanImage;
import detection.DetectionResult;
import events.EventCallback;
import extensions.ConstructorSource;
import logging.AdLog;
import mediation.MediationCallback;
import rotation.RotatedCandidate;
import tasks.PendingTask;
import tasks.TaskContinuation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method works only on its arguments and static data, so one object can be handed
 * to any of these interfaces. The public static instances are interchangeable in behaviour and
 * tell apart only by reference.
 */
public final class SignatureSingletons implements j0_2, s0_2, p70, EventCallback, qn, pu0, TaskContinuation, h01, t91, z81, r91, v91, b91, or1, MediationCallback, Reader, ConstructorSource
{
    /**
     * Used by every public static field below. It leaves nothing to set up.
     */
    public SignatureSingletons(){}
    /**
     * Stores nothing. A mode of 1 skips the getApplicationContext call, and every other mode makes
     * it and drops the result.
     */
    public SignatureSingletons(Context context, int mode) {
        if (mode != 1) {
            context.getApplicationContext();
        }
    }
    /**
     * These constants have no state of their own, so code that receives one can only compare it by
     * reference (==) to learn which key it was given.
     */
    public static final SignatureSingletons ADS_SIGNALS_KEY_A = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_B = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_C = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_D = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_E = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_F = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_G = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_H = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_I = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_J = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_K = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_L = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_M = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_N = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_O = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_P = new SignatureSingletons();
    public static final SignatureSingletons ADS_SIGNALS_KEY_Q = new SignatureSingletons();
    /**
     * Shared zero-length array handed to ArrayList.toArray so the decoded results come back typed
     * as DecodeResult[]. Since it is empty, toArray allocates a new array whenever there is at
     * least one result.
     */
    public static final DecodeResult[] EMPTY_RESULTS = new DecodeResult[0];
    public static final SignatureSingletons ADS_SIGNALS_KEY_R = new SignatureSingletons();
    /**
     * Stays null until the first initialize call and is then assigned once. It is written only
     * inside the synchronized block of initialize.
     */
    public static SignatureSingletons instance;

    /**
     * r2_2.u runs on every call, outside the lock. SignatureInitializer.initialize and the
     * creation of the instance run only for the first caller that finds instance null, so later
     * calls repeat only the r2_2.u step.
     */
    public static void initialize(Context context) {
        r2_2.u(context);
        // Holding the class lock across the null check and the assignment stops two threads from
        // both seeing null and running SignatureInitializer.initialize twice.
        synchronized (SignatureSingletons.class) {
            if (instance == null) {
                SignatureInitializer.initialize(context);
                instance = new SignatureSingletons(context, 0);
            }
        }
    }
    /**
     * Deliberately empty: the failure value is accepted and ignored.
     */
    @Override
    public final void c(qq0 failure){
    }
    /**
     * Empty body, so calling it has no effect.
     */
    @Override
    public final void e(){
    }
    /**
     * Returns the first entry of knownSignatures that equals the package's signature, so array
     * order decides which entry is reported. A null signatures array gives null, and so does a
     * signature count other than one, which also logs a warning.
     */
    public static final KnownSignature matchKnownSignature(PackageInfo packageInfo, KnownSignature... knownSignatures) {
        // PackageInfo.signatures is filled only when the package was queried with the signature
        // flag, so a null array here yields null rather than an error.
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        // An empty array also takes this branch and logs the same warning before returning null.
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // The comparison goes through KnownSignature.equals against a PackageSignature built from
        // the raw certificate bytes of the only signature.
        PackageSignature packageSignature = new PackageSignature(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < knownSignatures.length; i++) {
            if (knownSignatures[i].equals(packageSignature)) {
                return knownSignatures[i];
            }
        }
        return null;
    }
    /**
     * Casts the event to q40 and calls p on it, so any other event type throws ClassCastException.
     */
    @Override
    public final void d(Object event) {
        ((q40) event).p();
    }
    /**
     * Returns false for a null package or a null signatures array. Play Store and Play services
     * packages that are not system apps must match KnownSignatures.ALL[0] alone, while any other
     * package may match any entry of KnownSignatures.ALL.
     */
    public static final boolean isGoogleSignedPackage(PackageInfo packageInfo) {
        boolean acceptAll;
        if (packageInfo != null && ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName))) {
            // The mask 129 combines ApplicationInfo bit 1 (FLAG_SYSTEM) and bit 128
            // (FLAG_UPDATED_SYSTEM_APP), so either a preinstalled or an updated system copy
            // passes. A null applicationInfo counts as not system.
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Play Store and Play services accept every known signature only when installed as system apps
            acceptAll = applicationInfo != null && (applicationInfo.flags & 129) != 0;
        } else {
            acceptAll = true;
        }
        // The null checks short-circuit before matchKnownSignature runs. For a non-system Play
        // Store package, only the first known signature is passed, so a package signed with ALL[1]
        // returns false.
        return packageInfo != null && packageInfo.signatures != null
                && (acceptAll ? matchKnownSignature(packageInfo, KnownSignatures.ALL) : matchKnownSignature(packageInfo, KnownSignatures.ALL[0])) != null;
    }
    /**
     * Decodes one PDF417 symbol from the reader's image, and the map argument is never read. The
     * method returns the first result and throws NotFoundException when nothing is found. A
     * FormatException, ChecksumException or NotFoundException raised while decoding any located
     * symbol ends the whole call.
     */
    @Override
    public final DecodeResult o(ReadBuffer reader, Map map) throws FormatException, ChecksumException, NotFoundException {
        ArrayList results = new ArrayList<>();
        ScanImage matrix = reader.matrix();
        // Rotations are read from r2_2.n, and only its first four entries are tried. The first
        // rotation that yields a vertex set wins.
        int[] rotations = r2_2.n;
        int rotationIndex = 0;
        RotatedCandidate candidate;
        // Try each rotation until start or stop patterns are found
        while (true) {
            // After four rotations with no hit, a candidate with an empty point list at rotation 0
            // is built. The symbol loop then does nothing, and the method ends in
            // NotFoundException.
            if (rotationIndex >= 4) {
                ArrayList noVertices = new ArrayList<>();
                candidate = new RotatedCandidate(matrix, 0, noVertices);
                break;
            }
            int rotation = rotations[rotationIndex];
            // Values above 360 wrap: 450 gives 90. A negative rotation keeps its sign under %, so
            // -90 reaches the exception below.
            int degrees = rotation % 360;
            ScanImage rotated;
            if (degrees == 0) {
                rotated = matrix;
            } else {
                int width = matrix.width;
                int height = matrix.height;
                int rowSize = matrix.rowSize;
                // The bits are cloned so that rotating the copy leaves the caller's image
                // untouched.
                int[] bits = matrix.bits.clone();
                rotated = new ScanImage(width, height, rowSize, bits);
                // The checks fall through on purpose. 270 runs rotate90 and then rotate180 (90 +
                // 180), 180 runs only rotate180, and 90 runs only rotate90.
                if (degrees != 0) {
                    if (degrees != 90) {
                        if (degrees != 180) {
                            if (degrees != 270) {
                                throw new IllegalArgumentException("degrees must be a multiple of 0, 90, 180, or 270");
                            }
                            rotated.rotate90();
                        }
                        rotated.rotate180();
                    } else {
                        rotated.rotate90();
                    }
                }
            }
            ArrayList found = new ArrayList<>();
            int height = rotated.height;
            if (height > 0) {
                int width = rotated.width;
                // The eight slots are filled at positions given by r2_2.j for the start pattern
                // and r2_2.k for the stop pattern. Later code reads slots 4 to 7 as the leftTop,
                // leftBottom, rightTop and rightBottom corners.
                ResultPoint[] vertices = new ResultPoint[8];
                ResultPoint[] startVertices = r2_2.f(rotated, height, width, 0, 0, r2_2.l);
                int[] startIndexes = r2_2.j;
                for (int i = 0; i < 4; i++) {
                    vertices[startIndexes[i]] = startVertices[i];
                }
                // The stop pattern search begins at the row and column of slot 4 when it was
                // found, and at the image origin otherwise.
                ResultPoint startPoint = vertices[4];
                int startRow;
                int startColumn;
                if (startPoint != null) {
                    startColumn = (int) startPoint.x;
                    startRow = (int) startPoint.y;
                } else {
                    startRow = 0;
                    startColumn = 0;
                }
                ResultPoint[] stopVertices = r2_2.f(rotated, height, width, startRow, startColumn, r2_2.m);
                int[] stopIndexes = r2_2.k;
                for (int i = 0; i < 4; i++) {
                    vertices[stopIndexes[i]] = stopVertices[i];
                }
                // Each rotation adds at most one vertex set, so found holds zero or one entries. A
                // set is kept when slot 0 or slot 3 was located.
                if (vertices[0] != null || vertices[3] != null) {
                    found.add(vertices);
                }
            }
            if (!found.isEmpty()) {
                candidate = new RotatedCandidate(rotated, rotation, found);
                break;
            }
            rotationIndex++;
        }
        // Each located symbol is decoded on its own, using the image and rotation of the winning
        // candidate.
        for (ResultPoint[] points : candidate.points) {
            ScanImage candidateImage = candidate.image;
            ResultPoint leftTop = points[4];
            ResultPoint leftBottom = points[5];
            ResultPoint rightTop = points[6];
            ResultPoint rightBottom = points[7];
            // The pairs from slots 6/2 and 7/3 are scaled by 17/18, which turns a stop-side width
            // measured over 18 modules into a 17-module codeword width. For example, 36 px becomes
            // 36 * 17 / 18 = 34. A missing start-side pair adds Integer.MAX_VALUE to this minimum.
            int minCodewordWidth = Math.min(
                    Math.min(points[0] != null && leftTop != null ? (int) Math.abs(points[0].x - leftTop.x) : Integer.MAX_VALUE,
                            (points[6] != null && points[2] != null ? (int) Math.abs(points[6].x - points[2].x) : Integer.MAX_VALUE) * 17 / 18),
                    Math.min(points[1] != null && points[5] != null ? (int) Math.abs(points[1].x - points[5].x) : Integer.MAX_VALUE,
                            (points[7] != null && points[3] != null ? (int) Math.abs(points[7].x - points[3].x) : Integer.MAX_VALUE) * 17 / 18));
            // Same four widths as above, but a missing pair adds 0 here, so it cannot raise the
            // maximum.
            int maxCodewordWidth = Math.max(
                    Math.max(points[0] != null && points[4] != null ? (int) Math.abs(points[0].x - points[4].x) : 0,
                            (points[6] != null && points[2] != null ? (int) Math.abs(points[6].x - points[2].x) : 0) * 17 / 18),
                    Math.max(points[1] != null && points[5] != null ? (int) Math.abs(points[1].x - points[5].x) : 0,
                            (points[7] != null && points[3] != null ? (int) Math.abs(points[7].x - points[3].x) : 0) * 17 / 18));
            // The first box comes straight from the four corners. Any of them may be null, and
            // only leftTop and rightTop are checked before use.
            BoundingBox boundingBox = new BoundingBox(candidateImage, leftTop, leftBottom, rightTop, rightBottom);
            DetectionResultRowIndicatorColumn leftColumn = null;
            DetectionResultRowIndicatorColumn rightColumn = null;
            boolean firstPass = true;
            DetectionResult detection;
            int minRow;
            int maxRow;
            BoundingBox usedBox;
            // A second pass runs when the indicator columns widen the row range
            while (true) {
                // A row indicator column is built only from a corner that exists. On the second
                // pass, usedBox becomes the widened box that the first pass returned.
                if (leftTop != null) {
                    usedBox = boundingBox;
                    leftColumn = Pdf417Scanner.rowIndicatorColumn(candidateImage, boundingBox, leftTop, true, minCodewordWidth, maxCodewordWidth);
                } else {
                    usedBox = boundingBox;
                }
                if (rightTop != null) {
                    rightColumn = Pdf417Scanner.rowIndicatorColumn(candidateImage, usedBox, rightTop, false, minCodewordWidth, maxCodewordWidth);
                }
                // The left column's metadata is preferred. It is dropped only when the right
                // column also has metadata and the two differ in all three of b, c and f. Without
                // a usable left column, the right column's metadata is used.
                if (leftColumn != null || rightColumn != null) {
                    n5_2 metadata;
                    if (leftColumn != null && (metadata = leftColumn.barcodeMetadata()) != null) {
                        n5_2 rightMetadata;
                        if (rightColumn != null && (rightMetadata = rightColumn.barcodeMetadata()) != null && metadata.b != rightMetadata.b
                                && metadata.c != rightMetadata.c && metadata.f != rightMetadata.f) {
                            metadata = null;
                        }
                    } else if (rightColumn != null) {
                        metadata = rightColumn.barcodeMetadata();
                    } else {
                        metadata = null;
                    }
                    if (metadata != null) {
                        // The merged box takes its left edges from the left column's adjusted box
                        // and its right edges from the right one. When only one side gives a box,
                        // that box is used whole.
                        BoundingBox leftBox = Pdf417Scanner.adjustBoundingBox(leftColumn);
                        BoundingBox rightBox = Pdf417Scanner.adjustBoundingBox(rightColumn);
                        if (leftBox == null) {
                            leftBox = rightBox;
                        } else if (rightBox != null) {
                            leftBox = new BoundingBox(leftBox.image, leftBox.leftTop, leftBox.leftBottom, rightBox.rightTop, rightBox.rightBottom);
                        }
                        detection = new DetectionResult(metadata, leftBox);
                    } else {
                        detection = null;
                    }
                } else {
                    detection = null;
                }
                // No indicator column or no agreed metadata aborts the whole decode, not just this
                // symbol.
                if (detection == null) {
                    throw NotFoundException.getInstance();
                }
                boundingBox = detection.boundingBox;
                minRow = usedBox.minY;
                maxRow = usedBox.maxY;
                // One retry at most. It happens only when the detected box reaches outside the
                // rows of usedBox: with usedBox rows 10 to 50 and a detected box of rows 5 to 50,
                // the loop runs again on the wider box.
                if (!firstPass || boundingBox == null || boundingBox.minY >= minRow && boundingBox.maxY <= maxRow) {
                    break;
                }
                firstPass = false;
            }
            detection.boundingBox = usedBox;
            // Column layout: slot 0 holds the left indicator, slots 1 to columnCount hold data
            // columns, and slot columnCount + 1 holds the right indicator.
            int maxColumn = detection.columnCount + 1;
            ReadBuffer[] columns = detection.columns;
            columns[0] = leftColumn;
            columns[maxColumn] = rightColumn;
            // Columns are scanned from the left when a left indicator exists and from the right
            // otherwise, so each new column can lean on the one just read.
            boolean leftToRight = leftColumn != null;
            for (int barcodeColumn = 1; barcodeColumn <= maxColumn; barcodeColumn++) {
                int columnIndex;
                if (leftToRight) {
                    columnIndex = barcodeColumn;
                } else {
                    // Right to left with columnCount 3 gives maxColumn 4, and barcodeColumn 1 to 4
                    // maps to slots 3, 2, 1, 0.
                    columnIndex = maxColumn - barcodeColumn;
                }
                // Indicator slots that are already filled are skipped. A missing indicator is
                // built as a DetectionResultRowIndicatorColumn, and a data column as a plain ReadBuffer.
                if (detection.columns[columnIndex] == null) {
                    ReadBuffer column;
                    if (columnIndex != 0 && columnIndex != maxColumn) {
                        column = new ReadBuffer(usedBox);
                    } else {
                        column = new DetectionResultRowIndicatorColumn(usedBox, columnIndex == 0);
                    }
                    detection.columns[columnIndex] = column;
                    // Holds the last start column that produced a codeword in this column. The
                    // value -1 means none yet.
                    int previousStartColumn = -1;
                    for (int imageRow = minRow; imageRow <= maxRow; imageRow++) {
                        int step = leftToRight ? 1 : -1;
                        // The column read just before this one in scan order. It falls outside the
                        // array only for the first slot scanned.
                        int neighbourIndex = columnIndex - step;
                        n5_2 codeword;
                        if (neighbourIndex >= 0 && neighbourIndex <= detection.columnCount + 1) {
                            ReadBuffer neighbour = detection.columns[neighbourIndex];
                            codeword = neighbour.cells[neighbour.rowIndex(imageRow)];
                        } else {
                            codeword = null;
                        }
                        int startColumn;
                        // Estimate where the codeword starts from the nearest known codewords
                        found: {
                            // With the neighbour's codeword in the same row, the start is the
                            // neighbour's c edge when scanning left to right, or its b edge when
                            // scanning right to left.
                            if (codeword != null) {
                                if (!leftToRight) {
                                    startColumn = codeword.b;
                                } else {
                                    startColumn = codeword.c;
                                }
                            } else {
                                ReadBuffer current = detection.columns[columnIndex];
                                codeword = current.cells[current.rowIndex(imageRow)];
                                nearby: {
                                    if (codeword == null) {
                                        // Looks in this column up to four cell rows away, checking
                                        // the row before and then the row after at each distance,
                                        // and keeps the nearest codeword found.
                                        int distance = 1;
                                        while (distance < 5) {
                                            int before = current.rowIndex(imageRow) - distance;
                                            if (before < 0 || (codeword = current.cells[before]) == null) {
                                                int after = current.rowIndex(imageRow) + distance;
                                                n5_2[] cells = current.cells;
                                                if (after >= cells.length) {
                                                    distance++;
                                                    continue;
                                                }
                                                codeword = cells[after];
                                                if (codeword == null) {
                                                    distance++;
                                                    continue;
                                                }
                                            }
                                            break nearby;
                                        }
                                        codeword = null;
                                    }
                                }
                                // A codeword from this same column gives the start edge directly:
                                // b when scanning left to right and c otherwise. This is the
                                // reverse of the neighbour case.
                                if (codeword != null) {
                                    if (leftToRight) {
                                        startColumn = codeword.b;
                                    } else {
                                        startColumn = codeword.c;
                                    }
                                } else {
                                    // Next the neighbour column is searched up to four cell rows
                                    // away, before and after at each distance.
                                    if (neighbourIndex >= 0 && neighbourIndex <= detection.columnCount + 1) {
                                        ReadBuffer neighbour = detection.columns[neighbourIndex];
                                        codeword = neighbour.cells[neighbour.rowIndex(imageRow)];
                                        neighbourNearby: {
                                            if (codeword == null) {
                                                for (int distance = 1; distance < 5; distance++) {
                                                    int before = neighbour.rowIndex(imageRow) - distance;
                                                    if (before >= 0) {
                                                        codeword = neighbour.cells[before];
                                                        if (codeword != null) {
                                                            break neighbourNearby;
                                                        }
                                                    }
                                                    int after = neighbour.rowIndex(imageRow) + distance;
                                                    n5_2[] cells = neighbour.cells;
                                                    if (after < cells.length) {
                                                        codeword = cells[after];
                                                        if (codeword != null) {
                                                            break neighbourNearby;
                                                        }
                                                    }
                                                }
                                                codeword = null;
                                            }
                                        }
                                    }
                                    // Still nothing: earlier columns are walked back, and the
                                    // first codeword found is extrapolated by its width times the
                                    // number of columns skipped. Left to right, a cell with b=100
                                    // and c=117 one column further back gives 17 * 1 * 1 + 117 =
                                    // 134. Right to left it gives 17 * -1 + 100 = 83.
                                    if (codeword == null) {
                                        int otherIndex = columnIndex;
                                        int skipped = 0;
                                        while (true) {
                                            otherIndex -= step;
                                            if (!(otherIndex >= 0 && otherIndex <= detection.columnCount + 1)) {
                                                break;
                                            }
                                            for (n5_2 other : detection.columns[otherIndex].cells) {
                                                if (other != null) {
                                                    int end = other.c;
                                                    int start = other.b;
                                                    startColumn = (end - start) * (step * skipped) + (leftToRight ? end : start);
                                                    break found;
                                                }
                                            }
                                            skipped++;
                                        }
                                        // No codeword anywhere behind this column, so the scan
                                        // starts from the box edge on the side it comes from.
                                        BoundingBox box = detection.boundingBox;
                                        if (leftToRight) {
                                            startColumn = box.minX;
                                        } else {
                                            startColumn = box.maxX;
                                        }
                                    } else if (!leftToRight) {
                                        startColumn = codeword.b;
                                    } else {
                                        startColumn = codeword.c;
                                    }
                                }
                            }
                        }
                        // An estimate outside 0 to maxX reuses the last successful start in this
                        // column. A row with no earlier success is skipped.
                        if (startColumn < 0 || startColumn > usedBox.maxX) {
                            if (previousStartColumn == -1) {
                                continue;
                            }
                            startColumn = previousStartColumn;
                        }
                        // A found codeword is stored at its cell row. Its width then widens the
                        // accepted range for later rows: a width of 19 with a range of 16 to 18
                        // gives 16 to 19.
                        n5_2 detected = Pdf417Scanner.detectCodeword(candidateImage, usedBox.minX, usedBox.maxX, leftToRight, startColumn, imageRow, minCodewordWidth, maxCodewordWidth);
                        if (detected != null) {
                            column.cells[column.rowIndex(imageRow)] = detected;
                            int codewordWidth = detected.c - detected.b;
                            minCodewordWidth = Math.min(minCodewordWidth, codewordWidth);
                            maxCodewordWidth = Math.max(maxCodewordWidth, codewordWidth);
                            previousStartColumn = startColumn;
                        }
                    }
                }
            }
            // One row per barcode row, taken from metadata.f, and columnCount + 2 columns, so the
            // matrix positions line up with the columns array, including both indicators.
            int[] dimensions = {detection.metadata.f, detection.columnCount + 2};
            BarcodeValue[][] barcodeMatrix = (BarcodeValue[][]) Array.newInstance(BarcodeValue.class, dimensions);
            for (int row = 0; row < barcodeMatrix.length; row++) {
                BarcodeValue[] matrixRow = barcodeMatrix[row];
                for (int col = 0; col < matrixRow.length; col++) {
                    matrixRow[col] = new BarcodeValue();
                }
            }
            // Both indicator columns are adjusted before the loop, since the loop takes row
            // numbers from them.
            detection.adjustRowNumbers(detection.columns[0]);
            detection.adjustRowNumbers(detection.columns[detection.columnCount + 1]);
            // Repeat row number adjustment while the count of unadjusted codewords keeps falling
            int previousUnadjustedCount = 928;
            while (true) {
                ReadBuffer[] allColumns = detection.columns;
                ReadBuffer firstIndicator = allColumns[0];
                // Where both indicators report the same row number for a cell row, every data cell
                // in that row takes that number. Any cell for which a rejects it is removed. The
                // assignment inside the condition runs before the check.
                if (firstIndicator != null) {
                    ReadBuffer lastIndicator = allColumns[detection.columnCount + 1];
                    if (lastIndicator != null) {
                        n5_2[] leftCells = firstIndicator.cells;
                        n5_2[] rightCells = lastIndicator.cells;
                        for (int row = 0; row < leftCells.length; row++) {
                            n5_2 left = leftCells[row];
                            if (left != null) {
                                n5_2 right = rightCells[row];
                                if (right != null && left.f == right.f) {
                                    for (int col = 1; col <= detection.columnCount; col++) {
                                        n5_2 cell = detection.columns[col].cells[row];
                                        if (cell != null && !cell.a(cell.f = leftCells[row].f)) {
                                            detection.columns[col].cells[row] = null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Walks each row from the left indicator toward the right. A cell whose own number
                // fails a adopts the indicator's number when a accepts it. Two rejections in a row
                // with no adoption in between stop that row's walk. Cells that still fail are
                // counted.
                ReadBuffer leftIndicatorColumn = detection.columns[0];
                int leftUnadjusted;
                if (leftIndicatorColumn == null) {
                    leftUnadjusted = 0;
                } else {
                    n5_2[] cells = leftIndicatorColumn.cells;
                    leftUnadjusted = 0;
                    for (int row = 0; row < cells.length; row++) {
                        n5_2 indicator = cells[row];
                        if (indicator != null) {
                            int rowNumber = indicator.f;
                            int invalidRows = 0;
                            for (int col = 1; col < detection.columnCount + 1 && invalidRows < 2; col++) {
                                n5_2 cell = detection.columns[col].cells[row];
                                if (cell != null) {
                                    if (!cell.a(cell.f)) {
                                        if (cell.a(rowNumber)) {
                                            cell.f = rowNumber;
                                            invalidRows = 0;
                                        } else {
                                            invalidRows++;
                                        }
                                    }
                                    if (!cell.a(cell.f)) {
                                        leftUnadjusted++;
                                    }
                                }
                            }
                        }
                    }
                }
                // The same walk mirrored, starting from the right indicator and moving toward
                // column 1, with its own count of cells still failing.
                ReadBuffer rightIndicatorColumn = detection.columns[detection.columnCount + 1];
                int rightUnadjusted;
                if (rightIndicatorColumn == null) {
                    rightUnadjusted = 0;
                } else {
                    n5_2[] cells = rightIndicatorColumn.cells;
                    rightUnadjusted = 0;
                    for (int row = 0; row < cells.length; row++) {
                        n5_2 indicator = cells[row];
                        if (indicator != null) {
                            int rowNumber = indicator.f;
                            int col = detection.columnCount + 1;
                            int invalidRows = 0;
                            for (; col > 0 && invalidRows < 2; col--) {
                                n5_2 cell = detection.columns[col].cells[row];
                                if (cell != null) {
                                    if (!cell.a(cell.f)) {
                                        if (cell.a(rowNumber)) {
                                            cell.f = rowNumber;
                                            invalidRows = 0;
                                        } else {
                                            invalidRows++;
                                        }
                                    }
                                    if (!cell.a(cell.f)) {
                                        rightUnadjusted++;
                                    }
                                }
                            }
                        }
                    }
                }
                int unadjustedCount = leftUnadjusted + rightUnadjusted;
                if (unadjustedCount == 0) {
                    unadjustedCount = 0;
                } else {
                    // Each cell that still fails takes the row number of the first of its fourteen
                    // neighbours whose number passes a and whose d equals the cell's d. In the
                    // last data column a missing right indicator is replaced by the previous
                    // column.
                    for (int col = 1; col < detection.columnCount + 1; col++) {
                        n5_2[] cells = detection.columns[col].cells;
                        for (int row = 0; row < cells.length; row++) {
                            n5_2 cell = cells[row];
                            if (cell != null && !cell.a(cell.f)) {
                                n5_2 target = cells[row];
                                ReadBuffer[] currentColumns = detection.columns;
                                n5_2[] previousCells = currentColumns[col - 1].cells;
                                ReadBuffer next = currentColumns[col + 1];
                                n5_2[] nextCells;
                                if (next != null) {
                                    nextCells = next.cells;
                                } else {
                                    nextCells = previousCells;
                                }
                                // Neighbouring codewords in this and the adjacent columns, nearest first
                                n5_2[] neighbours = new n5_2[14];
                                neighbours[2] = previousCells[row];
                                neighbours[3] = nextCells[row];
                                if (row > 0) {
                                    int other = row - 1;
                                    neighbours[0] = cells[other];
                                    neighbours[4] = previousCells[other];
                                    neighbours[5] = nextCells[other];
                                }
                                if (row > 1) {
                                    int other = row - 2;
                                    neighbours[8] = cells[other];
                                    neighbours[10] = previousCells[other];
                                    neighbours[11] = nextCells[other];
                                }
                                if (row < cells.length - 1) {
                                    int other = row + 1;
                                    neighbours[1] = cells[other];
                                    neighbours[6] = previousCells[other];
                                    neighbours[7] = nextCells[other];
                                }
                                if (row < cells.length - 2) {
                                    int other = row + 2;
                                    neighbours[9] = cells[other];
                                    neighbours[12] = previousCells[other];
                                    neighbours[13] = nextCells[other];
                                }
                                for (int i = 0; i < 14; i++) {
                                    n5_2 neighbour = neighbours[i];
                                    boolean matched;
                                    if (neighbour != null && neighbour.a(neighbour.f)) {
                                        int bucket = target.d;
                                        if (neighbour.d == bucket) {
                                            target.f = neighbour.f;
                                            matched = true;
                                        } else {
                                            matched = false;
                                        }
                                    } else {
                                        matched = false;
                                    }
                                    if (matched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Stops when every cell is adjusted or the count did not fall. Counts of 12, then
                // 5, then 5 give three passes. The first pass only needs to come in under 928.
                if (unadjustedCount <= 0 || unadjustedCount >= previousUnadjustedCount) {
                    break;
                }
                previousUnadjustedCount = unadjustedCount;
            }
            // Every surviving cell votes its value e into the matrix at its row number and column
            // slot. Null columns still advance the slot, and row numbers outside 0 to rows - 1 are
            // dropped.
            ReadBuffer[] finalColumns = detection.columns;
            int columnPosition = 0;
            for (ReadBuffer column : finalColumns) {
                if (column != null) {
                    for (n5_2 cell : column.cells) {
                        if (cell != null) {
                            int rowNumber = cell.f;
                            if (rowNumber >= 0 && rowNumber < barcodeMatrix.length) {
                                barcodeMatrix[rowNumber][columnPosition].addValue(cell.e);
                            }
                        }
                    }
                }
                columnPosition++;
            }
            // Row 0, column 1 is the first data codeword, which a PDF417 symbol uses to state its
            // codeword count. It is checked against the count implied by the metadata.
            BarcodeValue countCell = barcodeMatrix[0][1];
            int[] countValues = countCell.values();
            int columnCount = detection.columnCount;
            n5_2 barcodeMetadata = detection.metadata;
            // Data codewords minus the 2^(level + 1) error-correction codewords. With 3 columns,
            // 10 rows and level 2, this gives 30 - 8 = 22.
            int expectedCount = columnCount * barcodeMetadata.f - (2 << barcodeMetadata.c);
            // An empty cell gets the expected count, or aborts when that count is outside 1 to
            // 928. A cell that disagrees gets the expected count added as another vote, and its
            // earlier votes stay.
            if (countValues.length == 0) {
                if (expectedCount < 1 || expectedCount > 928) {
                    throw NotFoundException.getInstance();
                }
                countCell.addValue(expectedCount);
            } else if (countValues[0] != expectedCount && expectedCount >= 1 && expectedCount <= 928) {
                countCell.addValue(expectedCount);
            }
            ArrayList erasures = new ArrayList<>();
            // Data codewords only, row-major: matrix column col + 1 maps to index columnCount *
            // row + col, so row 2, col 1 with 3 columns lands at 7.
            int[] codewords = new int[detection.metadata.f * detection.columnCount];
            ArrayList ambiguousValues = new ArrayList<>();
            ArrayList ambiguousIndexes = new ArrayList<>();
            for (int row = 0; row < detection.metadata.f; row++) {
                int next;
                for (int col = 0; col < detection.columnCount; col = next) {
                    BarcodeValue[] matrixRow = barcodeMatrix[row];
                    next = col + 1;
                    int[] values = matrixRow[next].values();
                    int index = detection.columnCount * row + col;
                    // No vote marks an erasure for the error corrector, one vote fixes the
                    // codeword, and several votes keep every candidate for the retry loop.
                    if (values.length == 0) {
                        erasures.add(Integer.valueOf(index));
                    } else if (values.length == 1) {
                        codewords[index] = values[0];
                    } else {
                        ambiguousIndexes.add(Integer.valueOf(index));
                        ambiguousValues.add(values);
                    }
                }
            }
            int size = ambiguousValues.size();
            int[][] ambiguousArray = new int[size][];
            for (int i = 0; i < size; i++) {
                ambiguousArray[i] = (int[]) ambiguousValues.get(i);
            }
            int errorCorrectionLevel = detection.metadata.c;
            int[] erasureArray = jf1.a(erasures);
            int[] ambiguousIndexArray = jf1.a(ambiguousIndexes);
            int length = ambiguousIndexArray.length;
            int[] choices = new int[length];
            // Try combinations of ambiguous codeword values until decoding succeeds
            int tries = 100;
            while (true) {
                int remaining = tries - 1;
                if (tries <= 0) {
                    throw FormatException.getInstance();
                }
                for (int i = 0; i < length; i++) {
                    codewords[ambiguousIndexArray[i]] = ambiguousArray[i][choices[i]];
                }
                DecodedContent decoded;
                try {
                    decoded = Pdf417Scanner.decodeCodewords(errorCorrectionLevel, codewords, erasureArray);
                } catch (FormatException e) {
                    // With no ambiguous codewords there is nothing else to try, so the first
                    // failure is final.
                    if (length == 0) {
                        throw FormatException.getInstance();
                    }
                    int i = 0;
                    while (i < length) {
                        int choice = choices[i];
                        if (choice >= ambiguousArray[i].length - 1) {
                            choices[i] = 0;
                            if (i == length - 1) {
                                throw FormatException.getInstance();
                            }
                            i++;
                            continue;
                        }
                        choice++;
                        choices[i] = choice;
                        break;
                    }
                    tries = remaining;
                    continue;
                }
                // The result carries all eight vertex slots, some of which may be null, together
                // with format code 11. The metadata holds the error-correction level, any extra
                // PDF417 metadata, the rotation that succeeded and the fixed symbology identifier.
                String text = decoded.text;
                DecodeResult result = new DecodeResult(text, points, 11);
                result.putMetadata(DecodeHintType.ERROR_CORRECTION_LEVEL, decoded.errorCorrectionLevel);
                DecodeMetadata extra = (DecodeMetadata) decoded.extraMetadata;
                if (extra != null) {
                    result.putMetadata(DecodeHintType.PDF417_EXTRA_METADATA, extra);
                }
                result.putMetadata(DecodeHintType.ORIENTATION, candidate.rotation);
                result.putMetadata(DecodeHintType.SYMBOLOGY_IDENTIFIER, "]L0");
                results.add(result);
                break;
            }
        }
        // Each located symbol adds at most one result, and only the first is returned.
        DecodeResult[] decodedResults = (DecodeResult[]) results.toArray(EMPTY_RESULTS);
        if (decodedResults.length != 0) {
            DecodeResult first = decodedResults[0];
            if (first != null) {
                return first;
            }
        }
        throw NotFoundException.getInstance();
    }
    @Override
    public final Object k(PendingTask task) {
        // Returns the task's result unchanged.
        return task.getResult();
    }
    @Override
    public final Constructor b_3() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Boolean.TRUE.equals treats a null or non-Boolean return as not available, so null is
        // returned. A missing FlacLibrary class surfaces as ClassNotFoundException to the caller.
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null);
        if (Boolean.TRUE.equals(available)) {
            // The constructor taking one int is looked up, and asSubclass fails with
            // ClassCastException when FlacExtractor is not an n0_2.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n0_2.class).getConstructor(int.class);
        }
        return null;
    }
    @Override
    public final Object d_5(Object value) throws JSONException {
        // Logs the signals indented by two spaces under a fixed prefix and returns the same object
        // unchanged. A non-JSONObject value throws ClassCastException.
        JSONObject signals = (JSONObject) value;
        AdLog.log("GMS AdRequest Signals: ");
        AdLog.log(signals.toString(2));
        return signals;
    }
    @Override
    public final Object m(JSONObject json) {
        // Wraps the JSON in a new vr on every call.
        return new vr(json);
    }
    @Override
    public final n0_2[] n(Uri uri, Map map) {
        // Ignores the URI and the map. Each call returns a new two-element array, h4_2 first and
        // then h3_2.
        return new n0_2[]{new h4_2(), new h3_2()};
    }
    @Override
    public final y91 f(r2_2 key) throws GeneralSecurityException {
        // Copies the ChaCha20-Poly1305 key bytes into a fresh proto key and serializes it under
        // the Tink type URL. The output prefix comes from r71.b and the id from x, and the value 2
        // is passed through as given.
        m71 chaChaKey = (m71) key;
        tf1 keyBuilder = rc1.w();
        byte[] keyBytes = chaChaKey.v.v();
        ye1 keyValue = af1.y(keyBytes, 0, keyBytes.length);
        // Every write through a builder's k is preceded by d() on that builder, here and in the
        // methods below. Keep the same pairing when adding fields.
        keyBuilder.d();
        rc1.B((rc1) keyBuilder.k, keyValue);
        return y91.a("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((rc1) keyBuilder.b()).c(), 2, r71.b(chaChaKey.u.a), chaChaKey.x);
    }
    @Override
    public final z91 g(w51 parameters) throws GeneralSecurityException {
        // Builds a Tink key template for AES-CTR-HMAC AEAD by nesting protos. The IV size goes
        // into the CTR params, which go with the AES key size into the CTR format. That format and
        // the HMAC format (params from t61.c, key size b) go into the AEAD format, which is
        // serialized as the template value.
        r61 aeadParameters = (r61) parameters;
        cd1 templateBuilder = dd1.v();
        templateBuilder.f("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        tf1 aeadFormatBuilder = tb1.v();
        tf1 ctrFormatBuilder = xb1.w();
        tf1 ctrParamsBuilder = ac1.w();
        int ivSize = aeadParameters.c;
        ctrParamsBuilder.d();
        ac1.z((ac1) ctrParamsBuilder.k, ivSize);
        ac1 ctrParams = (ac1) ctrParamsBuilder.b();
        ctrFormatBuilder.d();
        xb1.A((xb1) ctrFormatBuilder.k, ctrParams);
        int aesKeySize = aeadParameters.a;
        ctrFormatBuilder.d();
        xb1.B((xb1) ctrFormatBuilder.k, aesKeySize);
        aeadFormatBuilder.d();
        tb1.A((tb1) aeadFormatBuilder.k, (xb1) ctrFormatBuilder.b());
        tf1 hmacFormatBuilder = xc1.x();
        zc1 hmacParams = t61.c(aeadParameters);
        hmacFormatBuilder.d();
        xc1.C((xc1) hmacFormatBuilder.k, hmacParams);
        int hmacKeySize = aeadParameters.b;
        hmacFormatBuilder.d();
        xc1.D((xc1) hmacFormatBuilder.k, hmacKeySize);
        aeadFormatBuilder.d();
        tb1.B((tb1) aeadFormatBuilder.k, (xc1) hmacFormatBuilder.b());
        templateBuilder.g(((tb1) aeadFormatBuilder.b()).c());
        // The parameters' variant is mapped through t61.d to the template's output prefix.
        int variantValue = aeadParameters.e;
        templateBuilder.e(t61.d(variantValue));
        return z91.b((dd1) templateBuilder.b());
    }
    @Override
    public final Object a(Object value) {
        // Casts to n2_2 and returns its b(), so any other type throws ClassCastException.
        return ((n2_2) value).b();
    }
    @Override
    public final Object b_4() {
        // Calling this always fails with IllegalStateException.
        throw new IllegalStateException();
    }
    @Override
    public final w51 j(z91 serialization) throws GeneralSecurityException {
        dd1 protoParams = serialization.b;
        // Accepts only the AES-EAX type URL. Any other URL throws IllegalArgumentException naming
        // the URL it got, and a proto parse failure becomes a GeneralSecurityException that keeps
        // the cause.
        if (protoParams.B().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            try {
                ec1 eaxParams = ec1.y(protoParams.A(), mf1.b);
                yq builder = new yq();
                builder.r(eaxParams.v());
                builder.l(eaxParams.z().v());
                builder.z();
                // The output prefix of the parsed parameters comes from the serialized template
                // via z61.a.
                builder.n = z61.a(protoParams.z());
                return builder.I();
            } catch (gg1 e) {
                throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: ".concat(String.valueOf(protoParams.B())));
    }
    @Override
    public final r2_2 l(ca1 serialization) throws GeneralSecurityException {
        y91 serializedKey = (y91) serialization;
        // Only the AES-CTR-HMAC AEAD type URL is accepted, and the outer key and both inner keys
        // must have version 0. A parse failure becomes a GeneralSecurityException without its
        // cause.
        if (serializedKey.a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            try {
                rb1 protoKey = rb1.y(serializedKey.c, mf1.b);
                if (protoKey.v() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                if (protoKey.z().v() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
                }
                if (protoKey.A().v() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
                }
                // Parameters are rebuilt from the two inner key byte lengths, the CTR IV size, the
                // HMAC tag size and hash, and the serialized output prefix.
                mn0 paramsBuilder = new mn0(0);
                paramsBuilder.g(protoKey.z().A().k());
                paramsBuilder.k(protoKey.A().B().k());
                paramsBuilder.m(protoKey.z().z().v());
                paramsBuilder.q(protoKey.A().A().v());
                paramsBuilder.o = t61.a(protoKey.A().A().w());
                paramsBuilder.p = t61.b(serializedKey.e);
                r61 parameters = paramsBuilder.t();
                // The key pairs those parameters with both raw key byte strings and the id read
                // from the serialized key.
                yq keyBuilder = new yq((xq) null);
                keyBuilder.k = parameters;
                keyBuilder.l = qq0.l(protoKey.z().A().g());
                keyBuilder.m = qq0.l(protoKey.A().B().g());
                keyBuilder.n = serializedKey.f;
                return keyBuilder.H();
            } catch (gg1 unused) {
                throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
    }
    @Override
    public final Object f_4(r2_2 key) throws GeneralSecurityException {
        // Builds an ee1 from the primitive taken from the key's v.k, paired with its w value.
        a71 primitiveKey = (a71) key;
        return new ee1(((pe1) primitiveKey.v.k).b(), primitiveKey.w);
    }
}
