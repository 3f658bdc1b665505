/*
 * Stands in for ZXing's PDF417 BarcodeValue, which ZXing keeps package-level: the values read for one cell of the codeword
 * matrix, and how often each was read.
 */
package barcode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BarcodeValue {

	private final Map<Integer, Integer> counts = new HashMap<>();

	public void addValue(int value) {
		counts.merge(value, 1, Integer::sum);
	}

	/** The values read most often (several on a tie); empty while nothing was read. */
	public int[] values() {
		int most = 0;
		List<Integer> best = new ArrayList<>();
		for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
			if (entry.getValue() > most) {
				most = entry.getValue();
				best.clear();
			}
			if (entry.getValue() == most)
				best.add(entry.getKey());
		}
		int[] values = new int[best.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = best.get(i);
		return values;
	}
}
