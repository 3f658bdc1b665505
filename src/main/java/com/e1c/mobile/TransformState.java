/*
 * A mutable holder for a transform matrix, its scale and a dirty flag.
 */
package com.e1c.mobile;

import android.graphics.Matrix;

public final class TransformState {

	public boolean dirty;

	public Matrix matrix;

	public float scale;
}
