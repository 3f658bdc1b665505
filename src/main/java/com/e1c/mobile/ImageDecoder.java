/*
 * Printer driver contract for starting a job on a paper size and a pair of streams, sending
 * bitmaps, breaking pages and ending the job. Each method can throw PrinterException.
 */
package com.e1c.mobile;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.io.OutputStream;

public interface ImageDecoder {

    void sendImage(Bitmap image) throws PrinterException;

    void newPage() throws PrinterException;

    void startPrinting(int paperSize, InputStream inputStream, OutputStream outputStream) throws PrinterException;

    void endPrinting() throws PrinterException;
}
