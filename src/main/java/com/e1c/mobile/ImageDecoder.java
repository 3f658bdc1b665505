package com.e1c.mobile;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.io.OutputStream;

public interface ImageDecoder {

    void setBitmap(Bitmap image) throws PrinterException;

    void begin() throws PrinterException;

    void decodeFrame(int dstLnStride, InputStream is, OutputStream os) throws PrinterException;

    void finish() throws PrinterException;
}
