package com.e1c.mobile;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The image a session delivers: the receivers registered on it, whether it is active, its current
 * bitmap and the bytes of the current frame (ARGB_8888 pixels of the bitmap's size).
 */
public final class ImageSource {

	public final ArrayList<ImageReceiver> receivers = new ArrayList<>();

	public boolean active;

	public Bitmap bitmap;

	public byte[] frameData;

	public int frameOffset;

	public int frameLength;
}
