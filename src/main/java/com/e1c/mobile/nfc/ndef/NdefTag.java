package com.e1c.mobile.nfc.ndef;

import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

/** A scanned tag with the first NDEF message it carried (null when none). */
public class NdefTag {

	public static final String NDEF_TECH = Ndef.class.getName();
	public static final String NDEF_FORMATABLE_TECH = android.nfc.tech.NdefFormatable.class.getName();

	public final Tag tag;
	public final NdefMessage ndefMessage;

	public NdefTag(Tag tag, NdefMessage ndefMessage) {
		this.tag = tag;
		this.ndefMessage = ndefMessage;
	}

	/** The largest NDEF message the tag holds; 0 for a tag that is not NDEF formatted yet. */
	public int getMaxSize() {
		Ndef ndef = Ndef.get(tag);
		return ndef == null ? 0 : ndef.getMaxSize();
	}
}
