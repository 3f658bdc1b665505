package com.e1c.mobile;

import android.nfc.Tag;
import android.os.Parcelable;

/** Receives the tags that {@link App} is given while a handler is set. */
public interface NfcTagHandler {

	/** messages: the intent's NDEF messages, or null when it carries none. */
	void handleTag(Tag tag, Parcelable[] messages);
}
