/*
 * A background thread that waits for printer input, reads an 80-byte response one byte at a time
 * and stores a copy in the printer's statusResponse. It notifies statusLock whether it read a
 * response, timed out or hit an exception.
 */
package com.e1c.mobile;

public final class PrinterResponseReader extends Thread {

    public final int responseSize;
    public final int maxWaitCount;

    public final PrinterDriverZPL printer;

    public PrinterResponseReader(PrinterDriverZPL printer) {
        super();
        this.printer = printer;
        responseSize = 80;
        maxWaitCount = 1000;
    }

    @Override public final void run() {

        byte[] responseCmd = new byte[responseSize];

        int i = 0;

        try {

            // Polls every 10 ms, and 1000 polls give a wait of roughly 10 seconds before giving
            // up.
            while (printer.inputStream.available() == 0 && i < maxWaitCount) {
                sleep(10);
                i = i + 1;
            }

            if (printer.inputStream.available() != 0) {

                i = 0;

                // Keeps reading until exactly 80 bytes are collected, and stores the copy only
                // once the buffer is full.
                while (true) {
                    byte[] buffer = new byte[1];

                    printer.inputStream.read(buffer, 0, 1);
                    responseCmd[i++] = buffer[0];

                    if (i == responseSize) {
                        printer.statusResponse = responseCmd.clone();
                        break;
                    }
                }
            }

            // Notifies on this path and in the catch block, so a thread waiting on statusLock is
            // woken even after a timeout.
            synchronized (PrinterDriverZPL.statusLock) {
                PrinterDriverZPL.statusLock.notify();
            }

        } catch (Exception e) {
            e.printStackTrace();

            synchronized (PrinterDriverZPL.statusLock) {
                PrinterDriverZPL.statusLock.notify();
            }
        }
    }
}
