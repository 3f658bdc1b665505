/*
 * Opens a TCP socket to a printer's address and port and serves its streams through the
 * PrinterConnection methods. The streams are null until connect succeeds, and close drops the
 * socket so that connect can run again. Equality and hashing use only address and port, so two
 * connections to the same endpoint are equal whether or not either is connected.
 */
package com.e1c.mobile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A printer reached over TCP. Two connections are equal when address and port are.
 */
class NetworkPrinterConnection implements PrinterConnection {
    /**
     * In milliseconds: connect gives up after 10 seconds without an answer.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public final String address;
    public final int port;
    public Socket socket;

    public NetworkPrinterConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public boolean connect() {
        // The new socket is stored only after it connects, so a failed attempt closes it and
        // leaves the field unchanged.
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return false;
        }
        socket = s;
        return true;
    }

    @Override
    public void close() throws PrinterException {
        try {
            // Closing a connection that never connected, or is already closed, does nothing.
            if (socket == null)
                return;
            socket.close();
            // If close throws, the field stays set.
            socket = null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterException("Closing connection error", 6);
        }
    }

    @Override
    public OutputStream getOutputStream() throws PrinterException {
        try {
            // Returns null rather than throwing when not connected, so callers must check.
            return socket == null ? null : socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterException("Error during getting OutputStream", 3);
        }
    }

    @Override
    public InputStream getInputStream() throws PrinterException {
        try {
            return socket == null ? null : socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            throw new PrinterException("Error during getting InputStream", 3);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NetworkPrinterConnection))
            return false;
        NetworkPrinterConnection connection = (NetworkPrinterConnection) other;
        return address.equals(connection.address) && port == connection.port;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal connections always hash alike.
        return address.hashCode() * 31 + port;
    }
}
