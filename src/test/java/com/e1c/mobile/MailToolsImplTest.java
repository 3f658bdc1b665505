/*
 * Checks that binary data is saved as a file in the exchange directory's attachments folder, and
 * that sendEmail wraps a mail intent in a chooser. The first test covers naming. A given name is
 * kept. An empty or null name becomes digits, with an extension taken from the MIME type when that
 * type is known. The second test sends two saved files plus a path that does not exist, then reads
 * the granted URIs back through the content resolver.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

public class MailToolsImplTest extends AppTestBase {

	/**
	 * Exchange directory plus attachments. Every expected path below is this prefix, a slash and a
	 * file name.
	 */
	private static String attachments() {
		return new File(Utils.getExchangeDirectory(), "attachments").getPath();
	}

	/** Left open: closing a descriptor needs java.io opened to Robolectric, which the build does not do. */
	private byte[] read(Uri uri) throws Exception {
		return app.getContentResolver().openInputStream(uri).readAllBytes();
	}

	@Test
	public void binaryDataBecomesAttachmentFile() throws Exception {
		String attachments = attachments();
		String named = MailToolsImpl.createFileFromBinaryData(new byte[] {1, 2, 3}, "report.bin", "application/octet-stream");
		assertEquals(attachments + "/report.bin", named);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(named).toPath()));
		String pdf = MailToolsImpl.createFileFromBinaryData(new byte[] {4}, "", "application/pdf");
		// With an empty name the file is named by digits, and application/pdf supplies the
		// extension, giving a name such as 123.pdf.
		assertTrue(pdf, pdf.matches(attachments + "/\\d+\\.pdf"));
		String unknown = MailToolsImpl.createFileFromBinaryData(new byte[] {5}, null, "x-unknown/none");
		// An unknown MIME type adds no extension, so only digits remain.
		assertTrue(unknown, unknown.matches(attachments + "/\\d+"));
	}

	@Test
	public void emailGoesThroughChooserWithAttachmentsReadable() throws Exception {
		String attachments = attachments();
		String first = MailToolsImpl.createFileFromBinaryData("first".getBytes(), "a.txt", "text/plain");
		String second = MailToolsImpl.createFileFromBinaryData(new byte[] {9, 8}, "b.bin", null);
		// The middle attachment is never created. The check for two URIs below shows that a
		// missing file is dropped and the send still goes ahead.
		MailToolsImpl.sendEmail(new String[] {"a@example.com", "b@example.com"}, new String[0], new String[0], "Invoice", "",
				"<p>Hello <b>world</b></p>", new String[] {first, attachments + "/missing.bin", second}, "Send with");

		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(Uri.parse("mailto:"), send.getSelector().getData());
		assertArrayEquals(new String[] {"a@example.com", "b@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Invoice", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The plain body is empty, so the text is taken from the HTML with its tags stripped. Trim
		// allows for whitespace left around the converted text.
		assertEquals("Hello world", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		assertEquals("<p>Hello <b>world</b></p>", send.getStringExtra(Intent.EXTRA_HTML_TEXT));
		// Flags equal exactly the read grant, so no other flag is set on the inner intent.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
		ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, uris.size());
		assertArrayEquals("first".getBytes(), read(uris.get(0)));
		assertArrayEquals(new byte[] {9, 8}, read(uris.get(1)));

		// No plain body and no HTML body: the mail is still offered, without text.
		MailToolsImpl.sendEmail(new String[] {"a@example.com"}, new String[0], new String[0], "Empty", "", null, new String[0], "Send with");
		send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// With no attachments the action is ACTION_SEND instead of ACTION_SEND_MULTIPLE.
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
	}
}
