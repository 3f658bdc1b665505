/*
 * Stands in for a class the shrinker merged from two of ZXing's PDF417 decoder. As a codeword: b
 * and c are its first and end column, d its cluster (0, 3 or 6), e its value and f its row number
 * (-1 while unknown). As the symbol's metadata: b is the column count, c the error correction
 * level, d and e the upper and lower part of the row count and f the row count.
 */
package com.google.android.gms.internal.ads;

public final class n5_2 {

	public final int b;
	public final int c;
	public final int d;
	public final int e;
	public int f;

	public n5_2(int b, int c, int d, int e, int f) {
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}

	/** Whether a codeword can stand on that row: rows take the clusters 0, 3 and 6 in turn. */
	public boolean a(int rowNumber) {
		return rowNumber != -1 && d == rowNumber % 3 * 3;
	}
}
