/*
 * Tests SignatureSingletons in three areas. isGoogleSignedPackage accepts or refuses a package by
 * its name, its system flag and its certificate list. n builds the extractor list for a clip, b_3
 * is the FLAC lookup, and d_5 passes ad signals through while logging them under the tag "Ads".
 */
package app.signing;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.e1c.mobile.AppTestBase;
import com.google.android.gms.internal.ads.h3_2;
import com.google.android.gms.internal.ads.h4_2;
import com.google.android.gms.internal.ads.n0_2;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** SignatureSingletons' known-signature check, media3 extractor pieces and ad signals log. */
public class SignatureSingletonsTest extends AppTestBase {

	/**
	 * Each string becomes one Signature of its UTF-8 bytes, so the check sees exactly the
	 * certificates and flags given here.
	 */
	private static PackageInfo signed(String name, int flags, String... certificates) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.flags = flags;
		info.signatures = new Signature[certificates.length];
		for (int i = 0; i < certificates.length; i++)
			info.signatures[i] = new Signature(certificates[i].getBytes(StandardCharsets.UTF_8));
		return info;
	}

	@Test
	public void knownSignatureCheckForPlayStoreAndPlayServices() {
		String release = "stand-in Play services release certificate";
		String development = "stand-in Play services development certificate";
		// The store and Play services take the development certificate only as system apps
		assertFalse(SignatureSingletons.isGoogleSignedPackage(signed("com.android.vending", 0, development)));
		assertTrue(SignatureSingletons.isGoogleSignedPackage(signed("com.android.vending", ApplicationInfo.FLAG_SYSTEM, development)));
		assertTrue(SignatureSingletons.isGoogleSignedPackage(signed("com.google.android.gms", 0, release)));
		// A package with any other name takes the development certificate without the system flag.
		assertTrue(SignatureSingletons.isGoogleSignedPackage(signed("other.app", 0, development)));
		// Flags 1 is FLAG_SYSTEM, so even a system app is refused with a certificate the check
		// does not know.
		assertFalse(SignatureSingletons.isGoogleSignedPackage(signed("com.google.android.gms", 1, "someone else")));
		// Signing with two certificates is refused even when each one is known.
		assertFalse(SignatureSingletons.isGoogleSignedPackage(signed("other.app", 0, release, development)));
		// A null package gives false rather than an exception.
		assertFalse(SignatureSingletons.isGoogleSignedPackage(null));
	}

	@Test
	public void extractorListFlacLookupAndAdSignalsLog() throws Exception {
		SignatureSingletons singletons = SignatureSingletons.ADS_SIGNALS_KEY_A;
		// The list order is fixed: h4_2 first, then h3_2, whatever the URI or headers.
		n0_2[] extractors = singletons.n(Uri.parse("file:///clip.mp4"), Map.of());
		assertTrue(extractors[0] instanceof h4_2);
		assertTrue(extractors[1] instanceof h3_2);
		// Each call builds new extractor instances, so calls never share extractor state.
		assertNotSame(extractors[0], singletons.n(Uri.EMPTY, Map.of())[0]);
		// The app ships no FLAC extension: the lookup reports it missing
		assertThrows(ClassNotFoundException.class, singletons::b_3);

		JSONObject signals = new JSONObject().put("seq", 1);
		assertSame(signals, singletons.d_5(signals));
		// The second "Ads" entry holds the same JSON indented by two spaces.
		assertEquals("{\n  \"seq\": 1\n}", ShadowLog.getLogsForTag("Ads").get(1).msg);
	}
}
