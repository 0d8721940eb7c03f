/*
 * Builds CursorLoader queries over the external MediaStore files table. Rows are filtered either
 * by a size threshold or by a family of MIME types, then sorted by a numeric order code. The
 * static factories assemble the selection, its bound arguments and the sort clause, and pass them
 * to the private constructor. When the loader runs, loadInBackground walks the result cursor once
 * to fill a list of EssFile objects, then rewinds the cursor before returning it. getEssFileList
 * returns that list, so it is null until a load has run, and it is replaced on each reload.
 */
package com.qf.mobilebutler.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.webkit.MimeTypeMap;

import com.qf.mobilebutler.core.bean.EssFile;

import java.util.ArrayList;
import java.util.List;

public class EssMimeDetailsTypeLoader extends CursorLoader {
	/**
	 * Filled as a side effect of loadInBackground, which assigns a fresh list on every run.
	 */
	private List<EssFile> essFileList;

	private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

	/**
	 * loadInBackground reads "artist" and "duration" by name, and getColumnIndexOrThrow throws if
	 * a column is absent from the cursor.
	 */
	private static final String[] PROJECTION = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
			MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.TITLE,
			"artist", "duration",
			MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED };

	/**
	 * Private, so every instance comes through the factories, which fix the URI and projection.
	 */
	private EssMimeDetailsTypeLoader(Context context, String selection, String[] selectionArgs, String sortOrder) {
		super(context, QUERY_URI, PROJECTION, selection, selectionArgs, sortOrder);
	}

	public static CursorLoader newBigSizeInstance(Context context) {
		String sortOrder = MediaStore.Files.FileColumns.SIZE + " DESC ";
		// 10485760 is 10 * 1024 * 1024, so only files of at least 10 MiB match, largest first,
		// with no MIME filter.
		String selection = MediaStore.Files.FileColumns.SIZE + " >=10485760";
		return new EssMimeDetailsTypeLoader(context, selection, null, sortOrder);
	}

	/**
	 * mimeType is an extension key, or "big" for the size query; a null mimeType throws
	 * NullPointerException at this first comparison.
	 */
	public static CursorLoader newInstance(Context context, String mimeType, int orderType) {
		if (mimeType.equals("big")) {
			return newBigSizeInstance(context);
		}
		String _mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
		// The platform lookup result is embedded as a quoted literal; for an extension the map
		// does not know, the lookup returns null and the clause compares against the text 'null'.
		String selection = MediaStore.Files.FileColumns.MIME_TYPE + "='" + _mimeType + "'";
		String[] selectionArgs = null;
		// Known extension families replace the default with a parameterised IN clause over sibling
		// types taken from Const.mimeTypeMap. For example, "JPG" matches case-insensitively and
		// selects the png, jpg and jpeg types together.
		if (mimeType != null) {
			if (mimeType.equalsIgnoreCase("doc") || mimeType.equalsIgnoreCase("docx")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("doc"), Const.mimeTypeMap.get("docx") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?) ";
			} else if (mimeType.equalsIgnoreCase("xls") || mimeType.equalsIgnoreCase("xlsx")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("xls"), Const.mimeTypeMap.get("xlsx") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?) ";
			} else if (mimeType.equalsIgnoreCase("ppt") || mimeType.equalsIgnoreCase("pptx")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("ppt"), Const.mimeTypeMap.get("pptx") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?) ";
			} else if (mimeType.equalsIgnoreCase("txt") || mimeType.equalsIgnoreCase("xml")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("txt"), Const.mimeTypeMap.get("xml") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?) ";
			} else if (mimeType.equalsIgnoreCase("pdf")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("pdf") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?) ";
			} else if (mimeType.equalsIgnoreCase("png") || mimeType.equalsIgnoreCase("jpg")
					|| mimeType.equalsIgnoreCase("jpeg")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("png"), Const.mimeTypeMap.get("jpg"),
						Const.mimeTypeMap.get("jpeg") };
				// Restricts matches to rows whose MEDIA_TYPE differs from MEDIA_TYPE_NONE.
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?,?) "
						+ " and " + MediaStore.Files.FileColumns.MEDIA_TYPE + " != " + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
			} else if (mimeType.equalsIgnoreCase("apk")) {
				// APK rows are matched by path suffix rather than MIME type, and selectionArgs
				// stays null because the clause has no placeholders.
				selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk' ";
			} else if (mimeType.equalsIgnoreCase("m4u") || mimeType.equalsIgnoreCase("avi")
					|| mimeType.equalsIgnoreCase("m4v") || mimeType.equalsIgnoreCase("mov")
					|| mimeType.equalsIgnoreCase("mp4") || mimeType.equalsIgnoreCase("mpe")
					|| mimeType.equalsIgnoreCase("mpeg") || mimeType.equalsIgnoreCase("mpg")
					|| mimeType.equalsIgnoreCase("mpg4")) {
				selectionArgs = new String[] { Const.mimeTypeMap.get("m4u"), Const.mimeTypeMap.get("avi"),
						Const.mimeTypeMap.get("m4v"), Const.mimeTypeMap.get("mov"), Const.mimeTypeMap.get("mp4"),
						Const.mimeTypeMap.get("mpe"), Const.mimeTypeMap.get("mpeg"), Const.mimeTypeMap.get("mpg"),
						Const.mimeTypeMap.get("mpg4") };
				selection = MediaStore.Files.FileColumns.MIME_TYPE + " in(?,?,?,?,?,?,?,?,?) " + " and "
						+ MediaStore.Files.FileColumns.MEDIA_TYPE + " != " + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
			}
		}
		// Appended to every branch. For "pdf" the final selection becomes "mime_type in(?)  and
		// _size >0 ".
		selection += " and " + MediaStore.Files.FileColumns.SIZE + " >0 ";
		// orderType: 0/1 path, 2/3 date added, 4/5 size (ascending/descending)
		String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC ";
		// Any orderType outside 0..5 keeps the default, newest added first.
		if (orderType == 0) {
			sortOrder = MediaStore.Files.FileColumns.DATA + " ASC ";
		} else if (orderType == 1) {
			sortOrder = MediaStore.Files.FileColumns.DATA + " DESC ";
		} else if (orderType == 2) {
			sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " ASC ";
		} else if (orderType == 3) {
			sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC ";
		} else if (orderType == 4) {
			sortOrder = MediaStore.Files.FileColumns.SIZE + " ASC ";
		} else if (orderType == 5) {
			sortOrder = MediaStore.Files.FileColumns.SIZE + " DESC ";
		}
		return new EssMimeDetailsTypeLoader(context, selection, selectionArgs, sortOrder);
	}

	public List<EssFile> getEssFileList() {
		return essFileList;
	}

	@Override
	public Cursor loadInBackground() {
		// The superclass runs the query on the loader's background thread, and the loop below runs
		// there too.
		Cursor cursor = super.loadInBackground();
		this.essFileList = new ArrayList<EssFile>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				EssFile file = new EssFile();
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
				file.setFilePath(path);
				// Rows whose EssFile fails isExits are skipped, so the list can be shorter than
				// the cursor and its positions need not match cursor rows.
				if (file.isExits()) {
					file.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
					file.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
					String mimeType = cursor
							.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
					// Called after setFilePath so it takes the path already stored on the EssFile.
					file.setFileData(file.getFilePath());
					file.setMimeType(mimeType);
					file.fileAuthor = cursor
							.getString(cursor.getColumnIndexOrThrow("artist"));
					file.fileTime = cursor
							.getLong(cursor.getColumnIndexOrThrow("duration"));
					file.mFileName = cursor.getString(
							cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
					essFileList.add(file);
				}
			}
			// Iteration leaves the cursor past the last row; this moves it back to the first row
			// for whoever reads the returned cursor.
			cursor.moveToFirst();
		}
		// May be null when the query yields no cursor; the list is then empty rather than null.
		return cursor;
	}
}
