package com.e1c.mobile;

import android.graphics.Bitmap;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Printer driver for ZPL format
 */
public class PrinterDriverZPL implements ImageDecoder {
    public OutputStream outputStream = null;
    public InputStream inputStream = null;
    public byte[] statusResponse = null;
    /**
     * Null until startPrinting runs. It holds the name and pixel height of each image downloaded in
     * the current session.
     */
    public ArrayList storedImages;

    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    /**
     * checkPrinterStatus waits on this until it is notified. Because it is static, it is shared by
     * every driver instance.
     */
    public static final Object statusLock = new Object();

    /**
     * Encodes the bitmap, downloads it to the printer as a GRF graphic and
     * remembers its name and height.
     *
     * @param bitmap which should be encoded
     * @throws PrinterException if there is no output stream or writing fails
     */
    @Override
    public final void sendImage(Bitmap bitmap) throws PrinterException {
        if (outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Encode the bitmap into the GRF format natively
        byte[] encoded = encodeBitmapToGRF(pixels, height, width);
        String s;

        // Encode bytes to hex
        int stride = encoded.length / height;
        // Each byte becomes two uppercase hex digits, for example 0x3C becomes "3C", so the text
        // is twice the encoded length.
        char[] hexChars = new char[encoded.length * 2];
        for ( int j = 0; j < encoded.length; j++ ) {
            int v = encoded[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        s = new String(hexChars);

        String location = "R";
        // Names run IMAGE1.GRF, IMAGE2.GRF and so on, based on list size. Numbering restarts after
        // uploadStoredImages clears the list.
        String name = "IMAGE" + String.valueOf(storedImages.size() + 1) + ".GRF";
        int totalBytes = encoded.length;
        // The height is later used for the label length and the vertical offsets in newPage().
        storedImages.add(new Pair<String, Integer>(name, height));

        String zpl;
        // The fields are storage plus name, total byte count, bytes per row, and hex data. Stride
        // is total bytes divided by rows, so 20,000 bytes over 400 rows gives 50.
        zpl = String.format("~DG%s%s,%d,%d,%s\n", location, name, totalBytes, stride, s);
        writeString(zpl);
    }

    @Override
    public final void startPrinting(int paperSize, InputStream inputStream, OutputStream outputStream)
            throws PrinterException {
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        if (this.outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        // Each session starts with an empty list. Names left from an earlier session get no
        // removal command.
        storedImages = new ArrayList();

        // The status is checked before any image is sent, so paper out fails the session start
        // with code 5.
        checkPrinterStatus();
    }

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
        String zpl;

        // Label length is the sum of the stored image heights
        int length = 0;
        Iterator iterator = storedImages.iterator();
        while (iterator.hasNext()) {
            Pair<String, Integer> pair = (Pair<String, Integer>) iterator.next();
            length += pair.second;
        }

        // This first format only sets and saves configuration. The label itself is the second
        // ^XA..^XZ block.
        writeString("^XA");
        // Set media tracking to continuous media
        zpl = String.format("^MN%s", "N");
        writeString(zpl);

        // Set label length
        zpl = String.format("^LL%d", length);
        writeString(zpl);

        zpl = String.format("^LH%d,%d", 0, 0);
        writeString(zpl);

        zpl = String.format("^JU%s", "S");
        writeString(zpl);
        writeString("^XZ");

        // Begin our label
        writeString("^XA");
        // Print orientation inverted
        zpl = String.format("^PO%s", "I");
        writeString(zpl);

        // Images stack top to bottom. With heights 100 and 250, the origins are 0 and 100 and the
        // label length is 350.
        int verticalOffset = 0;
        iterator = storedImages.iterator();
        while (iterator.hasNext()) {
            Pair<String, Integer> pair = (Pair<String, Integer>) iterator.next();
            // Field origin of this image
            zpl = String.format("^FO%d,%d", 0, verticalOffset);
            writeString(zpl);

            // Draw the graphic
            zpl = String.format("^XG%s%s,%d,%d", "R", pair.first, 1, 1);
            writeString(zpl);

            // End of field
            writeString("^FS");
            verticalOffset += pair.second;
        }

        writeString("^XZ");
        // Printing then removes all stored images and empties the list. A later newPage with no new
        // images sends a label of length 0.
        uploadStoredImages();
    }


    /**
     * Prints the stored images, removes them from the printer and checks the printer status.
     *
     * @throws PrinterException if there is no output stream, writing fails or the printer reports an error
     */
    @Override
    public final void endPrinting() throws PrinterException {
        if (outputStream == null) {
            throw new PrinterException("Output Stream is null", 4);
        }
        // newPage() has already emptied the list, so the next call returns at once.
        newPage();
        uploadStoredImages();
        checkPrinterStatus();
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void uploadStoredImages() throws PrinterException {
        // With an empty list, nothing is written.
        if (storedImages.size() == 0) {
            return;
        }
        // ^ID removes each stored image from printer storage
        writeString("^XA");
        Iterator it = storedImages.iterator();
        while (it.hasNext()) {
            String filename = ((Pair<String, Integer>)it.next()).first;
            String location = "R";
            // For IMAGE1.GRF this writes ^IDR:RIMAGE1.GRF, which matches the R + name used when
            // downloading and drawing.
            String zpl = String.format("^ID%s:%s", location,  location + filename);
            writeString(zpl);
            writeString("^FS");
        }
        writeString("^XZ");
        storedImages.clear();
    }

    /**
     * Native conversion of ARGB pixels into GRF bytes.
     */
    private static native byte[] encodeBitmapToGRF(int[] image, int height, int width);

    /**
     * Queries the printer status with ~HS and throws if the printer reports paper out.
     *
     * @throws PrinterException if the status cannot be read or paper is out
     */
    public final void checkPrinterStatus() throws PrinterException {

        writeString("~HS");

        // Read the response on a separate thread and wait until it is done
        statusResponse = null;
        PrinterResponseReader reader = new PrinterResponseReader(this);
        synchronized (statusLock) {
            // Started under the lock, so its notify cannot come before the wait.
            reader.start();
            try {
                // Waits without a timeout, until the lock is notified.
                statusLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String response = null;
        try {
            response = new String(statusResponse, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new PrinterException("Error during reading bytes", 4);
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new PrinterException("Error during reading bytes", 4);
        }

        // Check paper out flags
        if (Character.getNumericValue(response.charAt(5)) == 1
                || Character.getNumericValue(response.charAt(45)) == 1) {
            throw new PrinterException("Out of paper", 5);
        }

    }
}
