package com.e1c.mobile;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A link to one printer. The streams are null while it is not connected.
 */
interface PrinterConnection {

    boolean connect();

    void close() throws PrinterException;

    OutputStream getOutputStream() throws PrinterException;

    InputStream getInputStream() throws PrinterException;
}
