/*
 * Stands in for ZXing's PDF417 vertex search, which the shrinker merged into the helper class
 * r2_2 (r2_2 extends this class, so the app calls it as r2_2.f and reads r2_2.j to r2_2.n): finds
 * the image rows where a symbol's start or stop pattern runs and gives the pattern's corners.
 */
package barcode;

import java.util.ArrayList;
import java.util.List;

public class VertexSearch {

	/** Slots of the start pattern's corners (see f) among a symbol's eight vertices. */
	public static final int[] j = {0, 4, 1, 5};
	/** Slots of the stop pattern's corners among a symbol's eight vertices. */
	public static final int[] k = {6, 2, 7, 3};
	/** The start pattern, bar first, in modules: 8 1 1 1 1 1 1 3. */
	public static final int[] l = {8, 1, 1, 1, 1, 1, 1, 3};
	/** The stop pattern: 7 1 1 3 1 1 1 2 1. */
	public static final int[] m = {7, 1, 1, 3, 1, 1, 1, 2, 1};
	/** The turns of the image tried in order, in degrees. */
	public static final int[] n = {0, 180, 270, 90};

	/** Rows skipped between tries until the pattern is first seen. */
	private static final int ROW_STEP = 4;
	/** Rows in a row without the pattern before its bottom is taken as passed. */
	private static final int MAX_MISSED_ROWS = 20;
	/** Pixels the pattern's edges may move from one row to the next. */
	private static final int MAX_DRIFT = 4;
	/** Rows the pattern must run at least. */
	private static final int MIN_HEIGHT = 8;

	/**
	 * The pattern's top left, top right, bottom left and bottom right corners (the right ones one
	 * pixel past the pattern), searching rows from startRow and columns from startColumn; all four
	 * null when the pattern is not found on enough rows.
	 */
	public static ResultPoint[] f(ScanImage image, int height, int width, int startRow, int startColumn, int[] pattern) {
		ResultPoint[] corners = new ResultPoint[4];
		int top = startRow;
		int[] found = null;
		for (; top < height && found == null; top += ROW_STEP)
			found = find(image, top, startColumn, width, pattern);
		if (found == null)
			return corners;
		top -= ROW_STEP;
		// Walk back up to the first row that still has the pattern.
		for (int[] above; top > 0 && (above = find(image, top - 1, found[0], width, pattern)) != null; top--)
			found = above;
		corners[0] = new ResultPoint(found[0], top);
		corners[1] = new ResultPoint(found[1], top);
		int bottom = top;
		int missed = 0;
		for (int row = top + 1; row < height && missed <= MAX_MISSED_ROWS; row++) {
			int[] next = find(image, row, found[0], width, pattern);
			if (next != null && Math.abs(next[0] - found[0]) <= MAX_DRIFT && Math.abs(next[1] - found[1]) <= MAX_DRIFT) {
				found = next;
				bottom = row;
				missed = 0;
			} else {
				missed++;
			}
		}
		if (bottom - top + 1 < MIN_HEIGHT)
			return new ResultPoint[4];
		corners[2] = new ResultPoint(found[0], bottom);
		corners[3] = new ResultPoint(found[1], bottom);
		return corners;
	}

	/**
	 * The first and the past-the-end column of the first run of bars and spaces on the row, from
	 * a little before column on, whose widths match the pattern; null if there is none.
	 */
	private static int[] find(ScanImage image, int row, int column, int width, int[] pattern) {
		int x = Math.max(0, column - MAX_DRIFT);
		while (x < width && !image.get(x, row))
			x++;
		// Edges of the runs from the first bar on: runs alternate bar, space, bar ...
		List<Integer> edges = new ArrayList<>();
		edges.add(x);
		for (boolean bar = true; x < width; ) {
			while (x < width && image.get(x, row) == bar)
				x++;
			edges.add(x);
			bar = !bar;
		}
		for (int first = 0; first + pattern.length < edges.size(); first += 2)
			if (matches(edges, first, pattern))
				return new int[] {edges.get(first), edges.get(first + pattern.length)};
		return null;
	}

	/** Whether the runs from first on have the pattern's widths, each within 0.75 of a module. */
	private static boolean matches(List<Integer> edges, int first, int[] pattern) {
		int modules = 0;
		for (int p : pattern)
			modules += p;
		float module = (float) (edges.get(first + pattern.length) - edges.get(first)) / modules;
		if (module < 1)
			return false;
		float total = 0;
		for (int i = 0; i < pattern.length; i++) {
			float off = Math.abs(edges.get(first + i + 1) - edges.get(first + i) - pattern[i] * module);
			if (off > 0.75f * module)
				return false;
			total += off;
		}
		return total <= 0.4f * modules * module;
	}
}
