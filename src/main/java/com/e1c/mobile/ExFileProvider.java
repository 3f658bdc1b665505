/*
 * Serves read-only content URIs whose path is a file path. getUriForPath builds them under the
 * package's authority, and query, getType and openFile map each URI back to a File. Only read mode
 * opens, and every write operation throws.
 */
package com.e1c.mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The app's file provider: hands files to other apps (a mail app reading attachments) as
 * read-only content URIs whose path is the file's path.
 */
public class ExFileProvider extends ContentProvider {

	public static String getAuthority(Context context) {
		return context.getPackageName() + ".exfileprovider";
	}

	public static Uri getUriForPath(Context context, String path) {
		return new Uri.Builder().scheme("content").authority(getAuthority(context)).path(path).build();
	}

	private static File file(Uri uri) {
		return new File(uri.getPath());
	}

	@Override public boolean onCreate() {
		return true;
	}

	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file = file(uri);
		// A null projection returns the display name and the size.
		if (projection == null)
			projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
		MatrixCursor cursor = new MatrixCursor(projection, 1);
		MatrixCursor.RowBuilder row = cursor.newRow();
		for (String column : projection) {
			if (OpenableColumns.DISPLAY_NAME.equals(column))
				row.add(file.getName());
			else if (OpenableColumns.SIZE.equals(column))
				row.add(file.length());
			else
				row.add(null);
		}
		return cursor;
	}

	@Override public String getType(Uri uri) {
		String name = file(uri).getName();
		// The type comes from the text after the last dot (for a name without a dot, the whole
		// name); an unknown extension gives application/octet-stream.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
		return type == null ? "application/octet-stream" : type;
	}

	@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Any mode other than "r", such as "rw", is refused as not found.
		if (!"r".equals(mode))
			throw new FileNotFoundException("read only: " + uri);
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only");
	}

	@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}
}
