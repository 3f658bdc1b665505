/*
 * Stand-in for a network (ZPL/PCL) printer: a TCP server on 127.0.0.1 that keeps every byte it
 * receives and answers each ZPL host status query ~HS with an 80-byte status (the length
 * PrinterResponseReader reads), the paper-out flag set only when paperOut is.
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkPrinter implements AutoCloseable {

	public volatile boolean paperOut;

	private final ServerSocket server;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private int connections;
	private int closed;

	public NetworkPrinter() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "network-printer");
		thread.setDaemon(true);
		thread.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	/** What the printer has received on all connections, one char a byte. */
	public synchronized String received() {
		return new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	public synchronized int connections() {
		return connections;
	}

	/** Waits until count connections have been closed by the client. */
	public synchronized boolean awaitClosed(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (closed < count && System.currentTimeMillis() < end)
			wait(100);
		return closed >= count;
	}

	/** The ~HS answer: three status strings (STX ... ETX CR LF), cut to 80 bytes. */
	public String status() {
		String status = "\u0002030," + (paperOut ? 1 : 0) + ",0,0245,000,0,0,0,000,0,0,0\u0003\r\n"
				+ "\u0002001,0,0,0,1,2,6,0,00000000,1,000\u0003\r\n"
				+ "\u00021234,0\u0003\r\n";
		return status.substring(0, 80);
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				int start;
				synchronized (this) {
					connections++;
					start = received.size();
				}
				InputStream in = socket.getInputStream();
				OutputStream out = socket.getOutputStream();
				byte[] buffer = new byte[4096];
				int answered = 0;
				for (int n; (n = in.read(buffer)) > 0; ) {
					int queries;
					synchronized (this) {
						received.write(buffer, 0, n);
						queries = received().substring(start).split("~HS", -1).length - 1;
					}
					for (; answered < queries; answered++)
						out.write(status().getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
				}
			} catch (IOException e) {
				// connection reset or server closed
			}
			synchronized (this) {
				closed++;
				notifyAll();
			}
		}
	}

	@Override public void close() throws IOException {
		server.close();
	}
}
