/*
 * Stores and retrieves strings protected by AES keys in the Android keystore, keeping the cipher
 * text in the activity's private shared preferences under the same alias as its key. beginPutData
 * checks that the protection is supported, encrypts through encryptData and saves a "type,Base64"
 * record. beginGetData parses that record, prepares a decrypting cipher and hands it to a
 * DecryptRunnable on the UI thread, and decryptData finishes the decryption and reports the plain
 * text. Verification and credential confirmation show a system biometric prompt, a fingerprint
 * dialog or the keyguard screen and answer through StatusListener objects. The put, get and delete
 * paths report to native callbacks with 0 on success and 2 on failure.
 */
package com.e1c.mobile;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.PowerManager;
import android.provider.Settings;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import compat.ApiCompat;
import tasks.DecryptRunnable;

public class Biometrics
{
	/**
	 * Listener of the pending credential confirmation; startCredentialConfirm replaces it and
	 * answers the one it displaces.
	 */
	public static StatusListener authCallback;

	/**
	 * Creates a fresh 256-bit AES key on each call and replaces any keystore entry under alias
	 * key, so data stored earlier under that alias can no longer be decrypted. Returns
	 * "protectionType,Base64(IV followed by cipher text)"; for example method 2 with
	 * verificationMethod 1 yields a record starting with "3,", and method 0 yields one starting
	 * with "0,".
	 */
	public static String encryptData(final int method, final int verificationMethod, final String key, final String data) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		byte[] input = data.getBytes("UTF-8");
		KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
		androidKeyStore.load(null);
		KeyProtection protection = null;
		StringBuffer buf = new StringBuffer();
		// Stored protection type: 0 - none, 1 - biometry, 2 - fingerprint, 3 - fingerprint invalidated by new enrollment
		int protectionType = 0;
		// Mapping: method 1 gives 1; method 2 gives 3 when verificationMethod is 1, otherwise 2;
		// any other method keeps 0.
		if (method == 1)
			protectionType = 1;
		else if (method == 2)
			protectionType = verificationMethod == 1 ? 3 : 2;
		KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
		keyGenerator.init(256);
		SecretKey secretKey = keyGenerator.generateKey();

		final int sys = Build.VERSION.SDK_INT;
		// Before Android M, protection stays null and the key is stored without protection parameters.
		if (sys >= Build.VERSION_CODES.M)
		{
			// The key is limited to CBC with PKCS7 padding, the same transformation the ciphers
			// here and in beginGetData use; the keystore refuses to init a cipher whose mode or
			// padding the key does not allow.
			KeyProtection.Builder keyBuilder = ApiCompat.newKeyProtectionBuilder()
				.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

			if (protectionType == 2)
			{
				ApiCompat.requireUserAuthentication(keyBuilder);
			}
			else if (protectionType == 3)
			{
				ApiCompat.requireUserAuthentication(keyBuilder);
				ApiCompat.invalidateOnEnrollment(keyBuilder);
			}
			else if (protectionType == 1 && (sys >= 28 && sys < 31 || sys >= 35))
			{
				androidx.emoji2.text.a0_2.x(keyBuilder);
			}

			protection = keyBuilder.build();
		}

		// Removing an existing entry first makes the new key replace it outright.
		if (androidKeyStore.containsAlias(key))
			androidKeyStore.deleteEntry(key);
		androidKeyStore.setEntry(key, new KeyStore.SecretKeyEntry(secretKey), protection);

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		// Encryption uses the generated key object directly, not an entry read back from the
		// keystore.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);

		// The random IV chosen by init is written before the cipher text because decryption needs
		// it; beginGetData reads the first 16 bytes, the AES block size, back as the IV.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(cipher.getIV());
		byte[] encrypted = cipher.doFinal(input);
		out.write(encrypted);
		if (buf.length() > 0)
			buf.append(',');
		buf.append(protectionType);
		buf.append(',');
		// NO_WRAP keeps the Base64 on one line, and since Base64 contains no comma, the record
		// splits cleanly into type and payload on ','.
		buf.append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
		return buf.toString();
	}

	public static void notifyVerificationFinished(final int result, final String message, final long key)
	{
		verificationFinished(result, message, key);
	}

	public static void notifyDataComplete(final int result, final String message, final long key)
	{
		getDataComplete(result, message, null, key);
	}

	/**
	 * Any exception while looking up the label yields an empty string instead of failing.
	 */
	public static String getAppLabel()
	{
		String label = "";
		try 
		{
			PackageManager manager = App.sActivity.getPackageManager();
			ApplicationInfo applicationInfo = manager.getApplicationInfo(App.sActivity.getPackageName(), 0);
			label = manager.getApplicationLabel(applicationInfo).toString();
		} 
		catch(Exception e)
		{
		}
		return label;
	}

	/**
	 * An unsupported method is reported with code 2 on the calling thread; otherwise the prompt is
	 * started on the UI thread with a callback tied to key.
	 */
	public static void beginVerification(final int method, final String title, final long key)
	{
		if (!isVerificationMethodSupported(method))
		{
			verificationFinished(
				2, 
				Utils.NativeLoadString("IDS_VERIFICATION_METHOD_NOT_SUPPORTED"),
				key
				);
			return;
		}
		VerificationCallback callback = new VerificationCallback(key);
		App.sActivity.runOnUiThread(new BiometricTask(method, title, callback, key));
	}

	/**
	 * Picks the UI by API level: the system biometric prompt on P and later, a fingerprint dialog
	 * on M through O, and a code 2 "not supported" status below M. A non-null cipher binds the
	 * authentication to that cipher; any exception while building or starting the UI is reported
	 * to listener as code 2 with its message.
	 */
	public static void showBiometricPrompt(final Cipher cipher, final String title, final StatusListener listener)
	{
		try
		{
			String appLabel = getAppLabel();
			int sdk = Build.VERSION.SDK_INT;
			if (sdk >= Build.VERSION_CODES.P)
			{
				App activity = App.sActivity;
				String cancel = Utils.NativeLoadString("IDS_CANCEL");
				final CancellationSignal cancellationSignal = new CancellationSignal();
				androidx.emoji2.text.a0_2.q();
				BiometricPrompt prompt = androidx.emoji2.text.a0_2.g(activity)
					.setTitle(appLabel)
					.setDescription(title)
					.setNegativeButton(cancel, activity.getMainExecutor(), new CancelListener(cancellationSignal, listener))
					.build();
				AuthenticationCallback callback = new AuthenticationCallback(1, listener);
				if (cipher != null)
				{
					androidx.emoji2.text.a0_2.C();
					prompt.authenticate(androidx.emoji2.text.a0_2.h(cipher), cancellationSignal, activity.getMainExecutor(), callback);
				}
				else
					prompt.authenticate(cancellationSignal, activity.getMainExecutor(), callback);
			}
			else if (sdk >= Build.VERSION_CODES.M)
			{
				// Title and description are stored in the dialog fields and, when the dialog or
				// its text view already exist, set on them too, with null turned into an empty
				// string.
				FingerprintDialog dialog = new FingerprintDialog();
				dialog.title = appLabel;
				if (dialog.getDialog() != null)
					dialog.getDialog().setTitle(appLabel == null ? "" : appLabel);
				dialog.description = title;
				TextView textView = dialog.descriptionView;
				if (textView != null)
					textView.setText(title == null ? "" : title);
				dialog.callback = listener;
				if (sdk >= Build.VERSION_CODES.M)
				{
					// Fingerprint listening starts before the dialog is shown, and its callback
					// receives the dialog so it can update or close it.
					ApiCompat.authenticate(dialog.fingerprintManager, cipher != null ? ApiCompat.newCryptoObject(cipher) : null, dialog.cancellationSignal, new FingerprintAuthCallback(dialog));
					dialog.show(App.sActivity.getFragmentManager(), "");
				}
			} 
			else
			{
				listener.onStatus(2, Utils.NativeLoadString("IDS_VERIFICATION_METHOD_NOT_SUPPORTED"));
			}
		}
		catch (Exception e)
		{
			listener.onStatus(2, e.getLocalizedMessage());
		}
	}

	/**
	 * A new request displaces authCallback, and the displaced listener gets status 1 with a null
	 * message so it is not left without an answer. A missing keyguard service falls through to a
	 * code 2 "not supported" status; an exception reports code 2 with its message.
	 */
	public static void startCredentialConfirm(String title, final StatusListener listener)
	{
		try
		{
			KeyguardManager manager = (KeyguardManager) App.sActivity.getSystemService(Context.KEYGUARD_SERVICE);		
			if (manager != null)
			{
				StatusListener oldListener = authCallback;
				authCallback = listener;
				if (oldListener != null)
					oldListener.onStatus(1, null);

				String appLabel = getAppLabel();
				Intent intent = manager.createConfirmDeviceCredentialIntent(appLabel, title);
				App.sActivity.startActivityForResult(intent, 6000);
				return;
			}
		}
		catch (Exception e)
		{
			listener.onStatus(2, e.getLocalizedMessage());
			return;
		}
		listener.onStatus(2, Utils.NativeLoadString("IDS_VERIFICATION_METHOD_NOT_SUPPORTED"));
	}

	/**
	 * Methods 0 and 1 are always accepted and any method other than 0, 1 or 2 is refused. Method 2
	 * needs the verification method supported, and for a verification method other than 1 the
	 * device must also accept storing a key that requires user authentication. Example: method 2
	 * with verification 0 below API M returns false because the probe is skipped and result stays
	 * false.
	 */
	public static boolean isProtectionMethodSupported(final int method, final int verificationMethod)
	{
		if (method == 0 || method == 1)
			return true;
		if (method != 2)
			return false;
		if (!isVerificationMethodSupported(verificationMethod))
			return false;

		if (verificationMethod != 1)
		{
			boolean result = false;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// Probe whether a user-authenticated key can be stored
				try
				{
					KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
					androidKeyStore.load(null);
					KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
					keyGenerator.init(256);
					SecretKey key = keyGenerator.generateKey();
					// The probe key is stored and deleted at once; only whether setEntry succeeds
					// matters.
					String alias = "CB290078-8E1B-4773-88DF-4C5B8D88759D";
					ApiCompat.prepareKeyProtection();
					KeyProtection.Builder keyBuilder = ApiCompat.newKeyProtectionBuilder()
						.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

					ApiCompat.requireUserAuthentication(keyBuilder);
					KeyProtection param = keyBuilder.build();					
					
					if (androidKeyStore.containsAlias(alias))
						androidKeyStore.deleteEntry(alias);
					androidKeyStore.setEntry(alias, new KeyStore.SecretKeyEntry(key), param);
					androidKeyStore.deleteEntry(alias);
					result = true;
				}
				catch (Exception e)
				{
				}				
			}
			if (!result)
				return false;
		}

		return true;		
	}

	/**
	 * The preference key and the keystore alias are the same string, which lets beginGetData and
	 * beginDeleteData find both from one name.
	 */
	public static void beginPutData(final String alias, final String data, final int type, final int verificationMethod, final long id)
	{
		if (!isProtectionMethodSupported(type, verificationMethod))
		{
			putDataComplete(2, Utils.NativeLoadString("IDS_PROTECTION_METHOD_NOT_SUPPORTED"), id);
			return;
		}
		try
		{
			SharedPreferences sharedPref  = App.sActivity.getPreferences(Context.MODE_PRIVATE);
			String encoded = encryptData(type, verificationMethod, alias, data);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(alias, encoded);
			// commit writes synchronously, so the record is saved before success is reported.
			editor.commit();
			putDataComplete(0, null, id);
		}
		catch (Exception e)
		{
			putDataComplete(2, e.getLocalizedMessage(), id);
		}
	}

	/**
	 * A missing preference gives "", whose split yields one empty element; parseInt then throws
	 * and "data not found" is reported. A record without a comma fails the same way on info[1].
	 */
	public static void beginGetData(String key, final String title, final long id)
	{
		SharedPreferences sharedPref = App.sActivity.getPreferences(Context.MODE_PRIVATE);
		String encoded = sharedPref.getString(key, "");
		int type = -1;
		byte [] encrypted = null;
		try
		{
			String [] info = encoded.split(",");
			type = Integer.parseInt(info[0]);
			encrypted = Base64.decode(info[1], Base64.DEFAULT);
		}
		catch (Exception e)
		{
			getDataComplete(2, Utils.NativeLoadString("IDS_SECURE_STORAGE_DATA_NOT_FOUND"), null, id);
			return;
		}

		// Type 1 records need an interactive screen before API P; otherwise "screen locked" is
		// reported.
		if (type == 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
		{
			PowerManager powerManager = (PowerManager)App.sActivity.getSystemService(Context.POWER_SERVICE);
			if (!powerManager.isInteractive())
			{
				getDataComplete(2, Utils.NativeLoadString("IDS_VERIFICATION_SCREEN_LOCKED"), null, id);
				return;
			}
		}

		// Type 2 keys cannot exist before API M because encryptData stores no protection there, so
		// the record is treated as not found.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && type == 2)
		{
			getDataComplete(2, Utils.NativeLoadString("IDS_SECURE_STORAGE_DATA_NOT_FOUND"), null, id);
			return;
		}

		try
		{
			KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
			androidKeyStore.load(null);
			
			// The stored value is the 16-byte IV followed by the cipher text
			final byte[] iv = new byte[16];
			// A payload shorter than 16 bytes makes arraycopy throw, which is caught below and
			// reported as code 2.
			System.arraycopy(encrypted, 0, iv, 0, iv.length);
			final int toReadCount = encrypted.length - 16;
			byte[] toDecrypt = new byte[toReadCount];
			System.arraycopy(encrypted, 16, toDecrypt, 0, toDecrypt.length);

			Cipher cipher = null;
			// For type 3 no cipher is prepared here; DecryptRunnable gets a null cipher plus a
			// state holding the keystore, alias, IV and cipher text.
			if (type != 3)
			{
				SecretKey secretKey = (SecretKey)androidKeyStore.getKey(key, null);
				cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
				cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
			}

			DecryptionState state = new DecryptionState(id, cipher, androidKeyStore, key, iv, toDecrypt);
			App.sActivity.runOnUiThread(new DecryptRunnable(type, cipher, title, state));
		}
		catch (Exception e)
		{
			getDataComplete(2, e.getLocalizedMessage(), null, id);
		}
	}

	/**
	 * Maps the secure setting: -1 gives 0, 1 gives 1, 2 gives 2 and any other value 3. When
	 * reading it throws, for example because the setting does not exist, the result falls back to
	 * 1 for enrolled fingerprints, 2 for a usable prompt, else 0.
	 */
	public static int getCurrentBiometricVerificationMethod()
	{
		try
		{
			int promptType = Settings.Secure.getInt(App.sActivity.getContentResolver(), "biometrics_prompt_type");
			if (promptType == -1)
				return 0;
			else if (promptType == 1)
				return 1;
			else if (promptType == 2)
				return 2;
			return 3;
	    }
    	catch (Exception e)
    	{
		    if (Biometrics.hasFingerprintEnrolled())
		    	return 1;
		    else if (Biometrics.isBiometricPromptUsable())
		    	return 2;
		}		
    	return 0;
	}

	/**
	 * Works only on API P or later with USE_BIOMETRIC granted; any exception from authenticate
	 * means not usable.
	 */
	public static boolean isBiometricPromptUsable()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			boolean hasPermission = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				App.sActivity.checkSelfPermission(Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED)
				hasPermission = false;
			if (hasPermission)
			{
				final App activity = App.sActivity;
				final CancellationSignal cancellationSignal = new CancellationSignal();
				final Object[] result = {0, null};
				ImmediateExecutor executor = new ImmediateExecutor();
				BiometricPrompt prompt = androidx.emoji2.text.a0_2.c(androidx.emoji2.text.a0_2.b(androidx.emoji2.text.a0_2.g(activity)), executor, 
					new NoOpListener()).build();
				AuthenticationCallback callback = new AuthenticationCallback(0, result);
				// Probe the prompt with an already cancelled signal
				cancellationSignal.cancel();
				try
				{
					prompt.authenticate(cancellationSignal, executor, callback);
					// result[0] is read right after authenticate returns, so only what the
					// callback stored during that call counts; a value of 0 means usable.
					return 0L == (Integer)result[0];
				}
				catch (Exception e)
				{
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * False below API M, without USE_FINGERPRINT, without sensor hardware or with no enrolled
	 * fingerprint.
	 */
	public static boolean hasFingerprintEnrolled()
	{
		boolean result = false;
		FingerprintManager fpManager = null;
		int sys = Build.VERSION.SDK_INT;
		if (sys >= Build.VERSION_CODES.M)
			fpManager = (FingerprintManager)App.sActivity.getSystemService(Context.FINGERPRINT_SERVICE);
		if (fpManager != null)
		{
			boolean hasPermission = true;
			if (sys >= Build.VERSION_CODES.M &&
				App.sActivity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
				hasPermission = false;
			if (hasPermission)
			{
				if (fpManager.isHardwareDetected() && fpManager.hasEnrolledFingerprints())
					result = true;
			}
		}
		return result;
	}

	/**
	 * A fingerprint or usable prompt satisfies every type; otherwise only type 1 is accepted, and
	 * only with a secure keyguard. Example: no sensor but a PIN set gives true for type 1 and
	 * false for type 2.
	 */
	public static boolean isVerificationMethodSupported(final int type)
	{
		if (hasFingerprintEnrolled() || isBiometricPromptUsable())
			return true;
		if (type == 1)
		{
			KeyguardManager manager = (KeyguardManager) App.sActivity.getSystemService(Context.KEYGUARD_SERVICE);
			if (manager != null)
				return manager.isKeyguardSecure();
		}
		return false;
	}

	public static boolean containsKey(String key)
	{
		SharedPreferences sharedPref  = App.sActivity.getPreferences(Context.MODE_PRIVATE);
		return sharedPref.contains(key);	
	}

	/**
	 * The keystore entry is removed before the preference; if the keystore throws, the preference
	 * stays and code 2 is reported with the exception's message.
	 */
	public static void beginDeleteData(final String name, final long id)
	{
		SharedPreferences sharedPref  = App.sActivity.getPreferences(Context.MODE_PRIVATE);
		if (sharedPref.contains(name))
		{
			try
			{
				KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
				androidKeyStore.load(null);
				if (androidKeyStore.containsAlias(name))
					androidKeyStore.deleteEntry(name);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.remove(name);
				editor.commit();
				deleteDataComplete(0, null, id);
				return;
			}
			catch (Exception e)
			{
				deleteDataComplete(2, e.getLocalizedMessage(), id);
				return;				
			}
		}
		else
			deleteDataComplete(2, Utils.NativeLoadString("IDS_SECURE_STORAGE_DATA_NOT_FOUND"), id);
	}

	/**
	 * Decryption and encoding exceptions propagate to the caller; only success is reported here,
	 * with code 0.
	 */
	public static void decryptData(final Cipher cipher, final byte[] toDecrypt, final long id) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException
	{
		byte[] decrypted = cipher.doFinal(toDecrypt);
		String decryptedText = new String(decrypted, "UTF-8");
		getDataComplete(0, null, decryptedText, id);
	}

	private static native void deleteDataComplete(final int result, final String message, final long key);
	private static native void verificationFinished(final int result, final String message, final long key);
	private static native void getDataComplete(final int result, final String message, final String decrypted, final long id);
	private static native void putDataComplete(final int result, final String message, final long key);
}
