/*
 * Serves three unrelated uses, chosen by constructor. The store-name constructor builds a PKIX
 * validator and a map from X500 name to lists of trust anchors for validateChain. The App
 * constructor keeps a context for inflating overflow menu rows, and initBitmap creates a bitmap
 * with a canvas that draws on it. The fields canvas, appContext and trustAnchors are typed Object
 * and hold different things for each use, so each method casts them and works only on an instance
 * built the matching way. Several anchors may share one name in the map.
 */
package com.e1c.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public final class CertChainValidator {
	
	public Object canvas;
	public final Object appContext;
	public Object trustAnchors;

	public CertChainValidator() {
		// appContext holds a Paint here, so neither validateChain nor the overflow views can be
		// used on this instance.
		appContext = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Looks up anchors under the certificate's issuer name and returns the first one whose key
	 * verifies the certificate's signature. A failed verify is swallowed and the next anchor is
	 * tried; null means none matched.
	 */
	public static TrustAnchor findTrustAnchor(Map trustAnchors, X509Certificate cert) {
		List a = (List) trustAnchors.get(cert.getIssuerX500Principal());
		if (a != null) {
			for (Iterator i = a.iterator(); i.hasNext();) {
				TrustAnchor tr = (TrustAnchor) i.next();
				try  {
					Certificate trustedCert = tr.getTrustedCert();
					PublicKey pubKey = (trustedCert != null) ? trustedCert.getPublicKey()
							: tr.getCAPublicKey();
					cert.verify(pubKey);
					return tr;
				} catch (Exception ex) {
				}
			}
		}
		return null;
	}
	
	public static void addTrustAnchor(Map trustAnchors, TrustAnchor tr) {
		X509Certificate crt = tr.getTrustedCert();
		// Anchors without a certificate are filed under their CA name, so findTrustAnchor's issuer
		// lookups still reach them.
		X500Principal key = (crt != null) ? crt.getSubjectX500Principal():tr.getCA();
		List a = (List) trustAnchors.get(key);
		if (a==null) {
			 a= new ArrayList(1);
			trustAnchors.put(key, a);
		}
		a.add(tr);
	}
	
	public CertChainValidator(String storeName) {
		Object certFactory = null;
		canvas = null;
		trustAnchors = new HashMap();
		try {
			certFactory=CertificateFactory.getInstance("X509");
			canvas = CertPathValidator.getInstance("PKIX");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		// The certificate factory and the PKIX validator stay null if their algorithms are
		// unavailable; the error is only printed.
		appContext = certFactory;
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			// Every issuer that the platform's default trust manager accepts becomes an anchor.
			X509TrustManager tm = (X509TrustManager)trustManagerFactory.getTrustManagers()[0];
		
			 for (X509Certificate cert : tm.getAcceptedIssuers()) {
				 CertChainValidator.addTrustAnchor((Map)trustAnchors, new TrustAnchor(cert, null));
			 }
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}

		// The keystore is loaded once into the shared CryptoStore.sKeyStore and reused by later
		// instances. A failed load leaves it null, so the next instance tries again.
		if (CryptoStore.sKeyStore == null) {
			try {
				KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
				CryptoStore.loadKeyStore(ks, storeName);
				CryptoStore.sKeyStore = ks;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A store that failed to load adds no anchors.
		KeyStore ks =CryptoStore.sKeyStore;
		try {
			Enumeration<String> e = ks != null ? ks.aliases() : Collections.emptyEnumeration();
			while (e.hasMoreElements()) {
				String al = e.nextElement();		
				X509Certificate c = (X509Certificate) ks.getCertificate(al);
				if (c != null) {
					CertChainValidator.addTrustAnchor((Map)trustAnchors, new TrustAnchor(c, null));
				}
			}
		} catch (KeyStoreException ex) {
		}
	}
	
	/**
	 * Returns 0 for an empty chain or one that validates. Returns 1 when the path cannot be built,
	 * or when the chain ends at a self-issued anchor and ignoreAnchor is false. Returns 2 when no
	 * anchor is found or validation fails without CRL checks, and 3 when it fails with them. The
	 * caller's array is never reordered; swaps happen on a clone.
	 */
	public final int validateChain(X509Certificate[] chain, boolean noDate, boolean chkInCRLs, boolean ignoreAnchor) {
		if (chain.length == 0)
			return 0;
		HashSet anchors = new HashSet();
		int j;
		X509Certificate[] certs = chain;
		int i = 0;
		// Orders the chain so that each certificate's issuer follows it. Example: with leaf, root,
		// intermediate, at i 0 the intermediate at k 2 is swapped into slot 1; at i 1 the root is
		// already next; at i 2 nothing follows, so the loop stops with i at 2.
		while (i < certs.length) {
			j = i + 1;
			for (int k = j; k < certs.length; k++)
				if (!certs[i].getIssuerDN().equals(certs[k].getSubjectDN()))
					;
				else {
					if (k != j) {
						if (certs == chain)
							certs = (X509Certificate[]) chain.clone();
						X509Certificate tmp = certs[k];
						certs[k] = certs[j];
						certs[j] = tmp;
					}
					// A j of 0 signals that a link was found; any other j ends the outer loop.
					j = 0;
					break;
				}
			if (j != 0)
				break;
			i++;
		}

		// Cut the chain at the first certificate that is itself a trusted anchor (same subject and key)
		int len;
		// A match needs equal public keys, not a signature check. Because len stops at the anchor,
		// the anchor's own certificate is left out, and certs becomes empty when the first
		// certificate is an anchor.
		for (len = 0; len <= i; len++) {
			X509Certificate cert = certs[len];
			TrustAnchor anch = null;
			List list = (List) ((Map) trustAnchors).get(cert.getSubjectX500Principal());
			if (list != null) {
				PublicKey pubKey = cert.getPublicKey();
				for (Iterator it = list.iterator(); it.hasNext();) {
					TrustAnchor tr = (TrustAnchor) it.next();
					try {
						Certificate trustedCert = tr.getTrustedCert();
						PublicKey anchorKey = (trustedCert != null) ? trustedCert.getPublicKey()
								: tr.getCAPublicKey();
						if (anchorKey.equals(pubKey)) {
							anch = tr;
							break;
						}
					} catch (Exception ex) {
					}
				}
			}
			if (anch != null) {
				anchors.add(anch);
				break;
			}
		}

		// With no match, len is i + 1, so certificates after the last linked one are dropped as
		// well.
		if (len != certs.length) {
			certs = Arrays.copyOf(certs, len);
		}

		// Otherwise the issuer of the last kept certificate is looked up with a signature check.
		if (anchors.isEmpty()) {
			TrustAnchor anch = findTrustAnchor((Map)trustAnchors, certs[len - 1]);
			if (anch != null) {
				anchors.add(anch);
			}
		}

		ArrayList crt = new ArrayList(Arrays.asList(certs));

		for (Iterator it = anchors.iterator(); it.hasNext();) {
			crt.add(((TrustAnchor) it.next()).getTrustedCert());
		}
		// Picks one instant inside the validity windows seen so far, and validation uses it
		// instead of the current clock. Example: windows 100 to 500 and then 200 to 300 give 101,
		// then 201.
		long time = 0;
		if (!noDate) {
			for (Iterator it = crt.iterator(); it.hasNext();) {
				X509Certificate ct = (X509Certificate) it.next();
				Date nBefore = ct.getNotBefore();
				Date nAfter = ct.getNotAfter();
				if (nBefore.getTime() > time)
					time = nBefore.getTime() + 1;
				if (nAfter.getTime() < time)
					time = nAfter.getTime() - 1;
			}
		}

		{
			// Walks up from the last certificate through the anchors. An anchor that is its own
			// anchor returns 1, unless ignoreAnchor is set, which just stops the walk.
			int max = crt.size() - 1;
			X509Certificate ct = (X509Certificate) crt.get(max);
			while (max >= 0) {
				TrustAnchor anch = findTrustAnchor((Map)trustAnchors, ct);
				if (anch == null)
					break;
				X509Certificate anchorCert = anch.getTrustedCert();
				if (anchorCert != ct) {
					crt.add(anchorCert);
					ct = anchorCert;
				} else if (!ignoreAnchor)
					return 1;
				else
					break;
			}
		}

		CertPath cp;
		try {
			cp =((CertificateFactory) appContext).generateCertPath(Arrays.asList(certs));
		} catch (CertificateException e) {
			return 1;
		}

		// An empty chain here means its first certificate was itself an anchor, and that counts as
		// valid.
		if (certs.length == 0) {
			return 0;
		}
		if (anchors.isEmpty()) {
			return 2;
		}


		try {
			PKIXParameters paramSet = new PKIXParameters(anchors);
			if (!noDate) {
				paramSet.setDate(new Date(time));
			}
			// chkInCRLs turns on revocation checking; any validation exception then gives 3 with
			// it and 2 without it.
			paramSet.setRevocationEnabled(chkInCRLs);
			((CertPathValidator) canvas).validate(cp, paramSet);
			return 0;
		} catch (Exception e) {
		}
		return chkInCRLs ? 3 : 2;
	}
	
	/**
	 * Reuses convView when one is given; otherwise inflates a full-width row with appContext as
	 * the context. With a null item it returns the blank row, which is how the App constructor
	 * calls it.
	 */
	public final TextView getOverflowTextItemView(MenuItem item, int minWidth, View convView) {
        TextView textView;

        if (convView != null) {
            textView = (TextView) convView;
        } else {
            textView = (TextView) LayoutInflater
                    .from((Context)appContext)
                    .inflate(R.layout.st_popup_overflow_list_item, null);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        if (item != null) {
            textView.setText(item.getTitle());
            textView.setContentDescription(item.getTitle());
            textView.setMinimumWidth(minWidth);
        }
        return textView;
    }
	
	/**
	 * Follows the same pattern for icon rows, sized to wrap their content; the icon goes to the
	 * inner image button.
	 */
	public final View getOverflowImageItemView(MenuItem item, int minWidth, View convView) {
        View imageView;

        if (convView != null) {
            imageView = convView;
        } else {
            imageView = LayoutInflater
                    .from((Context)appContext)
                    .inflate(R.layout.st_popup_overflow_image_list_item, null);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        if (item != null) {
            ImageView imageButton = (ImageView) imageView.findViewById(R.id.st_menu_item_image_button);
            imageButton.setImageDrawable(item.getIcon());
            imageView.setMinimumWidth(minWidth);
        }
        return imageView;
    }
	
	public CertChainValidator(App ctx) {
		appContext = ctx;
        canvas = null;
        // In this instance, trustAnchors and canvas hold blank text and image rows rather than
        // anchors or a canvas.
        trustAnchors = getOverflowTextItemView(null, 0, null);
        canvas = getOverflowImageItemView(null, 0, null);
	}
	
	/**
	 * Clears both fields first, so a zero or negative size leaves no bitmap. Otherwise
	 * trustAnchors holds an ARGB_8888 bitmap and canvas draws onto it.
	 */
	public final void initBitmap(short sizeX, short sizeY) {
		canvas=null;
		trustAnchors = null;
		if (sizeX <= 0 || sizeY <= 0) {
			return;
		}
		trustAnchors = Bitmap.createBitmap(sizeX, sizeY, Bitmap.Config.ARGB_8888);
		canvas = new Canvas((Bitmap)trustAnchors);
	}

}
