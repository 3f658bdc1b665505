package com.e1c.mobile;

/**
 * A printing failure. errorCode is what the PrintToolsImpl entry points hand back to the runtime:
 * 3 - a connection stream cannot be had, 4 - no output stream or writing/reading failed,
 * 5 - out of paper, 6 - closing the connection failed, 1 - a printer search cannot start.
 */
public class PrinterException extends Exception {
    public final int errorCode;

    public PrinterException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
