/*
 * Stands in for the PDF417 lookup tables the shrinker moved into a class of their own: bar and
 * space widths to the nearest symbol (ZXing's codeword decoder), symbol to codeword value
 * (ZXing's PDF417Common) and the cluster a symbol belongs to.
 */
package scanning;

import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.decoder.Pdf417Parts;

public final class ScanTables {

	public int decodedValue(int[] moduleWidths) {
		return Pdf417Parts.decodedValue(moduleWidths);
	}

	/** The codeword value (0 to 928) of a symbol, or -1 for none. */
	public int codeword(int symbol) {
		return symbol == -1 ? -1 : PDF417Common.getCodeword(symbol);
	}

	/**
	 * The cluster (0, 3 or 6) of a symbol: (b1 - b2 + b3 - b4 + 9) mod 9 over the widths of its
	 * four bars, read from its 17 module bits, bars set, the first bit highest.
	 */
	public int bucket(int symbol) {
		int[] bars = new int[4];
		int element = -1;
		boolean previous = false;
		for (int bit = 16; bit >= 0; bit--) {
			boolean bar = (symbol >> bit & 1) != 0;
			if (bar && !previous)
				element++;
			if (bar)
				bars[element]++;
			previous = bar;
		}
		return (bars[0] - bars[1] + bars[2] - bars[3] + 9) % 9;
	}
}
