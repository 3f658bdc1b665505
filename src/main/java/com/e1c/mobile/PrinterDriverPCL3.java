package com.e1c.mobile;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Printer driver for PCL3 format
 */
public class PrinterDriverPCL3 implements ImageDecoder {
    public OutputStream outputStream = null;

    @Override
    public final void startPrinting(int paperSize, InputStream inputStream, OutputStream
            outputStream) throws PrinterException {
        // A code that matches no PaperSize keeps AUTO.
        PaperSize format = PaperSize.AUTO; // AUTO is default
        for (PaperSize size : PaperSize.values()) {
            if (size.code == paperSize) {
                format = size;
            }
        }
        // startPrinting must run first, because newPage, sendImage and endPrinting all use this stream.
        this.outputStream = outputStream;
        if (this.outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        // Opening sequence. endPrinting() writes the same two strings after ending raster mode.
        writeString("\u001b%-12345X");
        writeString("\u001bE");
        // Paper size code; AUTO and A4 both map to 26
        writeString(String.format("\u001b&l%dA", format == PaperSize.AUTO ? 26 : format ==
                PaperSize.CUSTOM ? 101 :
                format == PaperSize.LETTER ? 2 :
                        format == PaperSize.LEGAL ? 3 :
                                format == PaperSize.EXECUTIVE ? 1 :
                                        format == PaperSize.A4 ? 26 :
                                                format == PaperSize.A5 ? 25 :
                                                        format == PaperSize.B5 ? 45 :
                                                                format == PaperSize.ENV_10 ? 81 :
                                                                        format == PaperSize.ENV_DL ? 90 :
                                                                                format == PaperSize.ENV_C6 ? 92 :
                                                                                        format == PaperSize.JAPANESE_POSTCARD ? 71 :
                                                                                                format == PaperSize.A6 ? 73 :
                                                                                                        format == PaperSize.DBL_JAPANESE_POSTCARD_ROTATED ? 72 : 26));
        writeString(String.format("\u001b&l%dE", 0));
        writeString(String.format("\u001b&l%dL", 0));
        // Raster resolution in dpi
        writeString(String.format("\u001b*t%dR", 300));
        writeString(String.format("\u001b*r%dU", 3));
        writeString("\u001b*r0F");
        writeString("\u001b*r1A");
        // Raster compression mode
        writeString(String.format("\u001b*b%dM", 2));
    }

    /**
     * String.getBytes uses the platform default charset. Every command here is ASCII, so the bytes
     * match the characters.
     */
    public final void writeString(String s) throws PrinterException {
        try {
            outputStream.write(s.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterException("Error during writing bytes", 4);
        }
    }

    @Override
    public final void newPage() throws PrinterException {
        if (outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        // Writes only the form feed. The raster settings from startPrinting stay in effect.
        writeString("\f"); // Form feed starts a new page
    }

    /**
     * Sends the end sequence: ends raster graphics and resets the printer.
     *
     * @throws PrinterException if there is no output stream or writing fails
     */
    @Override
    public final void endPrinting() throws PrinterException {
        if (outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        writeString("\u001b*rC");
        writeString("\u001b%-12345X");
        writeString("\u001bE");
        // A flush failure is only logged, so endPrinting still returns normally.
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Write all bitmap to printer at once
     *
     * @param bitmap image to print
     * @throws PrinterException if there is no output stream or writing fails
     */
    @Override
    public final void sendImage(Bitmap bitmap) throws PrinterException {
        if (outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        // Buffers every pixel at once, at 4 bytes each. For example, 2480x3508 pixels need
        // 8,699,840 ints, about 34.8 MB.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        byte[][] planes = coloredTIFFEncoding(pixels, height, width);
        // c cycles 1, 2, 3, so the encoder must return a plane count that is a multiple of three.
        // Two rows give six arrays, written V, V, W, V, V, W.
        int c = 1;
        for (int i = 0; i < planes.length; i++) {
            // Planes come in groups of three; the third one closes the row
            if (c != 3) {
                // The number in each header is the byte length of the plane written right after
                // it.
                writeString(String.format("\u001b*b%dV", planes[i].length));
            } else {
                writeString(String.format("\u001b*b%dW", planes[i].length));
            }
            c++;
            if (c > 3) {
                c = 1;
            }
            try {
                outputStream.write(planes[i]);
            } catch (IOException e) {
                e.printStackTrace();
                throw new PrinterException("Error during writing bytes", 4);
            }
        }
    }

    /**
     * Native encoding of ARGB pixels into compressed colour raster planes.
     */
    private static native byte[][] coloredTIFFEncoding(int[] image, int height, int width);
}
