/*
 * Stands in for ZXing's readers behind the scanner's reader classes: each hands its decode
 * on to ZXing core's reader for its format, over the black matrix of the ReadBuffer (inverted in
 * place or not).
 *
 * The platform's barcode type codes (the BARCODE_TYPE hint) and the readers ScannerHelper.setHints
 * builds for them:
 *   5 EAN-13, 3 UPC-A  EAN13Reader       EAN-13; with 3 asked for, a leading 0 makes it UPC-A
 *   6 EAN-8            EAN8Reader        these three are one UPC/EAN family (ReaderGroup kind 1)
 *   4 UPC-E            UPCEReader
 *   9 Code 39          Code39Reader      the one-dimensional group (ReaderGroup kind 0)
 *  10 Code 93          Code93Reader
 *  11 Code 128         Code128Reader
 *   7 ITF              ITFReader
 *   8 Codabar          CodaBarReader
 *  13 RSS-14           RSS14Reader
 *  12 RSS Expanded     RSSExpandedReader
 *  14 Data Matrix      DataMatrixReader
 *  15 QR Code          QRCodeReader
 *  16 PDF417           SignatureSingletons (its steps in o)
 *  17 Aztec            p0_2 of kind 28
 *  18 MaxiCode         MaxiCodeReader
 *  30 QR Code, searched harder, telling the possible result points: Format30Reader; when 15 is
 *     asked for, the decode handler also runs it alone, with the low-contrast retries
 * DecodeResult.format is the position in ZXing's BarcodeFormat + 1 (1 AZTEC ... 17 UPC_EAN_EXTENSION).
 */
package barcode;

import app.workprogress.ReadBuffer;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import java.util.EnumMap;
import java.util.Map;

public class ZxingReader implements Reader {

	private final com.google.zxing.Reader reader;
	private final boolean tryHarder;

	protected ZxingReader(com.google.zxing.Reader reader, boolean tryHarder) {
		this.reader = reader;
		this.tryHarder = tryHarder;
	}

	@Override
	public DecodeResult decode(ReadBuffer image, Map hints) throws NotFoundException, ChecksumException, FormatException {
		if (reader == null)
			throw NotFoundException.getInstance();
		Map<com.google.zxing.DecodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.DecodeHintType.class);
		if (tryHarder)
			zxingHints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
		Object callback = hints == null ? null : hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
		if (callback instanceof ResultPointCallback)
			zxingHints.put(com.google.zxing.DecodeHintType.NEED_RESULT_POINT_CALLBACK, (com.google.zxing.ResultPointCallback)
					point -> ((ResultPointCallback) callback).foundPossibleResultPoint(new ResultPoint(point.getX(), point.getY())));
		ScanImage matrix = image.matrix();
		Result found;
		try {
			found = reader.decode(new BinaryBitmap(new MatrixBinarizer(image.binarizer.source, matrix.toZxing())), zxingHints);
		} catch (com.google.zxing.NotFoundException e) {
			throw NotFoundException.getInstance();
		} catch (com.google.zxing.ChecksumException e) {
			throw ChecksumException.getInstance();
		} catch (com.google.zxing.FormatException e) {
			throw FormatException.getInstance();
		}
		com.google.zxing.ResultPoint[] points = found.getResultPoints();
		ResultPoint[] resultPoints = new ResultPoint[points == null ? 0 : points.length];
		for (int i = 0; i < resultPoints.length; i++)
			if (points[i] != null)
				resultPoints[i] = new ResultPoint(points[i].getX(), points[i].getY());
		return new DecodeResult(found.getText(), resultPoints, found.getBarcodeFormat().ordinal() + 1);
	}

	@Override
	public void reset() {
		if (reader != null)
			reader.reset();
	}

	/** Gives ZXing's readers an already made black matrix, rows included. */
	private static final class MatrixBinarizer extends Binarizer {

		private final com.google.zxing.common.BitMatrix matrix;

		MatrixBinarizer(LuminanceSource source, com.google.zxing.common.BitMatrix matrix) {
			super(source);
			this.matrix = matrix;
		}

		@Override
		public BitArray getBlackRow(int y, BitArray row) {
			return matrix.getRow(y, row);
		}

		@Override
		public com.google.zxing.common.BitMatrix getBlackMatrix() {
			return matrix;
		}

		@Override
		public Binarizer createBinarizer(LuminanceSource source) {
			return new MatrixBinarizer(source, matrix);
		}
	}
}
