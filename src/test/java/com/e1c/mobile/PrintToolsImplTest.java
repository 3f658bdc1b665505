package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import host.NetworkPrinter;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PrintToolsImplTest extends AppTestBase {

	private NetworkPrinter printer;

	@Before
	public void startPrinter() throws Exception {
		printer = new NetworkPrinter();
		PrinterConnectionHolder.lastConnection = null;
	}

	@After
	public void stopPrinter() throws Exception {
		PrintToolsImpl.disconnectLastConnection();
		printer.close();
	}

	private boolean connect(int format, int language) {
		return PrintToolsImpl.connectToPrinter("", "127.0.0.1", printer.port(), 1, format, language);
	}

	private static Bitmap bitmap(int width, int... pixels) {
		return Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void zplPrintsTwoImagesOnOneLabel() throws Exception {
		int b = Color.BLACK, w = Color.WHITE;
		assertTrue(connect(0, 1));
		assertEquals(0, PrintToolsImpl.startPrinting());
		assertEquals(0, PrintToolsImpl.sendImageToPrinter(bitmap(10, b, b, b, w, w, w, w, w, w, w, b, b, b, b, b, b, b, b, b, b)));
		assertEquals(0, PrintToolsImpl.sendImageToPrinter(bitmap(8, b, w, b, w, b, w, b, w)));
		assertEquals(0, PrintToolsImpl.newPage());
		assertEquals(0, PrintToolsImpl.endPrinting());
		assertTrue(printer.awaitClosed(1));
		assertEquals("~HS~DGRIMAGE1.GRF,4,2,E000FFC0\n~DGRIMAGE2.GRF,1,1,AA\n"
				+ "^XA^MNN^LL3^LH0,0^JUS^XZ^XA^POI^FO0,0^XGRIMAGE1.GRF,1,1^FS^FO0,2^XGRIMAGE2.GRF,1,1^FS^XZ"
				+ "^XA^IDR:RIMAGE1.GRF^FS^IDR:RIMAGE2.GRF^FS^XZ"
				+ "^XA^MNN^LL0^LH0,0^JUS^XZ^XA^POI^XZ~HS", printer.received());
		// the same printer again after the end: a new connection, not the closed one
		assertTrue(connect(0, 1));
		assertEquals(0, PrintToolsImpl.startPrinting());
		assertEquals(2, printer.connections());
	}

	@Test
	public void pcl3SendsPaperSizeCompressedPlanesAndEnd() throws Exception {
		int r = Color.RED, u = Color.BLUE;
		assertTrue(connect(PaperSize.A5.code, 0));
		assertEquals(0, PrintToolsImpl.startPrinting());
		assertEquals(0, PrintToolsImpl.sendImageToPrinter(bitmap(16, r, r, r, r, r, r, r, r, u, u, u, u, u, u, u, u)));
		assertEquals(0, PrintToolsImpl.newPage());
		assertEquals(0, PrintToolsImpl.endPrinting());
		assertTrue(printer.awaitClosed(1));
		assertEquals("\u001b%-12345X\u001bE\u001b&l25A\u001b&l0E\u001b&l0L\u001b*t300R\u001b*r3U\u001b*r0F\u001b*r1A\u001b*b2M"
				+ "\u001b*b3V\u0001\u00ff\u0000\u001b*b2V\u00ff\u0000\u001b*b3W\u0001\u0000\u00ff"
				+ "\f\u001b*rC\u001b%-12345X\u001bE", printer.received());
	}

	private FutureTask<Boolean> connectBluetoothAndAnswer(int answer) throws Exception {
		FutureTask<Boolean> task = new FutureTask<>(() -> PrintToolsImpl.connectToPrinter("", "00:11:22:33:44:55", 0, 0, 0, 1));
		new Thread(task).start();
		Intent request = null;
		for (int i = 0; i < 500 && request == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			request = shadowOf(app).peekNextStartedActivityForResult() == null ? null : shadowOf(app).getNextStartedActivityForResult().intent;
		}
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
		if (answer == Activity.RESULT_OK)
			shadowOf(BluetoothConnection.adapter).setEnabled(true);
		shadowOf(app).receiveResult(request, answer, null);
		return task;
	}

	@Test
	public void bluetoothOffAsksUserThenConnectsOrFails() throws Exception {
		shadowOf(BluetoothConnection.adapter).setEnabled(false);
		assertFalse(connectBluetoothAndAnswer(Activity.RESULT_CANCELED).get());
		assertNull(PrinterConnectionHolder.lastConnection);
		assertTrue(connectBluetoothAndAnswer(Activity.RESULT_OK).get());
		assertEquals("00:11:22:33:44:55", ((BluetoothConnection)PrinterConnectionHolder.lastConnection).device.getAddress());
		assertFalse(new BluetoothConnection("00:11:22:33:44:55").equals(PrinterConnectionHolder.lastConnection));
	}

	@Test
	public void paperOutNothingConnectedAndUnknownLanguage() throws Exception {
		printer.paperOut = true;
		assertTrue(connect(0, 1));
		assertEquals(5, PrintToolsImpl.startPrinting());
		ImageDecoder zpl = PrintToolsImpl.printerDriver;
		assertFalse(connect(0, 7));
		assertSame(zpl, PrintToolsImpl.printerDriver);

		printer.close();
		PrintToolsImpl.disconnectLastConnection();
		assertFalse(connect(0, 0));
		assertEquals(4, PrintToolsImpl.startPrinting());
	}
}
