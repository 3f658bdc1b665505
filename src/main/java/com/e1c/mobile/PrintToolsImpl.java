package com.e1c.mobile;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Static facade over one driver and one shared connection, PrinterConnectionHolder.lastConnection.
 * Each int method returns 0 on success or the PrinterException error code.
 */
class PrintToolsImpl {
    public static int paperSize;
    public static ImageDecoder printerDriver;

    /**
     * Start searching printers
     *
     * @return Error code:
     * 0 - Successful.
     */
    public static int startSearchingPrinters(long timeout) {
        try {
            PrinterConnectionHolder.searchPrinters(timeout);
            return 0;
        } catch (PrinterException e) {
            return e.errorCode;
        }
    }

    /**
     * Connect to printer
     *
     * @param printerModel   - NA
     * @param address        - Address of printer.
     * @param port           - Port of network printer.
     * @param connectionType - Type of connection. 0 - Bluetooth, 1 - Network
     * @param format         - Paper size format
     * @param language       - printer language: 0 - PCL, 1 - ZPL
     * @return <true> in case of success, otherwise <false>
     */
    public static boolean connectToPrinter(String printerModel, String address, int port, int connectionType, int format, int language) {
        // Stored before validation, so paperSize changes even when this call returns false.
        paperSize = format;
        switch (language) {
            case 0:
                printerDriver = new PrinterDriverPCL3();
                break;
            case 1:
                printerDriver = new PrinterDriverZPL();
                break;
            // An unknown language fails before any connection is touched. The driver from the
            // previous call is left in place.
            default:
                return false;
        }

        boolean connected;
        try {
            PrinterConnection connection;
            if (connectionType == 0) {
                connection = new BluetoothConnection(address);
            } else if (connectionType == 1) {
                connection = new NetworkPrinterConnection(address, port);
            } else {
                connection = null;
            }
            if (connection != null) {
                PrinterConnection lastConn = PrinterConnectionHolder.lastConnection;
                if (lastConn != null) {
                    // An equal connection is kept as it is, without reconnecting. The newly
                    // created driver and paper size still apply.
                    if (lastConn.equals(connection)) {
                        return true; //we are already connected to printer.
                    } else {
                        try {
                            // A failure to close is only logged, and the new connection is
                            // attempted anyway.
                            PrinterConnectionHolder.lastConnection.close();
                        } catch (PrinterException e) {
                            e.printStackTrace();
                        }
                    }
                }
                connected = connection.connect();
                if (connected) {
                    // Only a successful connect replaces lastConnection.
                    PrinterConnectionHolder.lastConnection = connection;
                }
            } else {
                connected = false;
            }
        } catch (Exception e) {
            connected = false;
        }
        return connected;
    }

    /**
     * Sessions Image Reception.
     *
     * @return Error code:
     * 0 - Successful.
     */
    public static int startPrinting() {
        try {
            // With no connection, null streams reach the driver, and both drivers reject a null
            // output stream with code 4.
            OutputStream outputStream = PrinterConnectionHolder.lastConnection == null ? null : PrinterConnectionHolder.lastConnection.getOutputStream();
            printerDriver.startPrinting(paperSize,
                    PrinterConnectionHolder.lastConnection == null ? null : PrinterConnectionHolder.lastConnection.getInputStream(),
                    outputStream);
        } catch (PrinterException e) {
            return e.errorCode;
        }
        return 0;
    }

    /**
     * Termination session of image receiving.
     *
     * @return Error code:
     * 0 - Successful.
     */
    public static int endPrinting() {
        // The trailing printer data is written before the connection is closed.
        try {
            printerDriver.endPrinting();
            if (PrinterConnectionHolder.lastConnection != null) {
                PrinterConnectionHolder.lastConnection.close();
                PrinterConnectionHolder.lastConnection = null;
            }
        } catch (PrinterException e) {
            return e.errorCode;
        }
        return 0;
    }

    /**
     * Transfer of next page of printing.
     *
     * @return Error code:
     * 0 - Successful.
     */
    public static int newPage() {
        try {
            printerDriver.newPage();
        } catch (PrinterException e) {
            return e.errorCode;
        }
        return 0;
    }

    /**
     * Send data to printer.
     *
     * @param bitmap - Image buffer from bitArray
     * @return Error code:
     * 0 - Successful.
     */
    public static int sendImageToPrinter(Bitmap bitmap) {
        try {
            printerDriver.sendImage(bitmap);
        } catch (PrinterException e) {
            return e.errorCode;
        }
        return 0;
    }

    /**
     * Disconnection from a printer.
     *
     * @return Error code:
     * 0 - Successful.
     */
    public static int disconnectLastConnection() {
        try {
            if (PrinterConnectionHolder.lastConnection != null) {
                PrinterConnectionHolder.lastConnection.close();
                PrinterConnectionHolder.lastConnection = null;
            }
        } catch (PrinterException e) {
            return e.errorCode;
        }
        return 0;
    }
}
