package com.e1c.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;

/** Platform utilities. */
public final class Utils {

	public static boolean debugLogging;

	public static boolean backCameraDefault = true;

	public static native String NativeLoadString(String key);

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static String getApplicationName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}

	public static String getCacheDirectory() {
		return App.sActivity.getCacheDir().getAbsolutePath();
	}

	/** The folder files are exchanged through with other apps. */
	public static String getExchangeDirectory() {
		File dir = new File(App.sActivity.getFilesDir(), "exchange");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** Deletes everything inside the folder, keeping the folder. */
	public static void cleanDirectory(File directory) {
		File[] files = directory.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				cleanDirectory(file);
			file.delete();
		}
	}

	/** A new empty file in the named folder of the cache, or null when it cannot be made. */
	public static File createTempFile(String dirName, String suffix) {
		File dir = new File(getCacheDirectory(), dirName);
		dir.mkdirs();
		try {
			return File.createTempFile("tmp", suffix, dir);
		} catch (IOException e) {
			return null;
		}
	}
}
