package com.evnonex.flowerframesnew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Asks the media scanner to look at a path again, so the gallery drops a file that was deleted.
 */
public class ScanFile {

	/**
	 * The API level comes as an argument, so callers and tests can choose the branch. 19 is
	 * KitKat.
	 */
	public void refreshGallery(Context context, String path, int apiVersion) {
		// From KitKat on only the system may broadcast ACTION_MEDIA_MOUNTED, so the one file is
		// scanned instead.
		if (apiVersion >= Build.VERSION_CODES.KITKAT) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		} else {
			// This branch rescans all of external storage, so path is not used here.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
	}
}
