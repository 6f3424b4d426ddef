/*
 * Checks the exact pixel rule of every filter in Effects on a three-pixel image. It also checks
 * how second sizes and turns pictures, how it handles a missing or unreadable photo and sharing
 * without a frame, and which two broadcasts ScanFile.refreshGallery sends.
 */
package com.evnonex.flowerframesnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static void assertPixel(int r, int g, int b, Bitmap bitmap, int x) {
		assertEquals(Color.rgb(r, g, b), bitmap.getPixel(x, 0));
	}

	@Test
	public void eachFilterFollowsItsPixelRule() {
		// Pixels: (200, 100, 50), (200, 175, 150) and black at alpha 0x80, in one row.
		Bitmap src = Bitmap.createBitmap(new int[] { Color.rgb(200, 100, 50), Color.rgb(200, 175, 150),
				Color.argb(0x80, 0, 0, 0) }, 3, 1, Bitmap.Config.ARGB_8888);
		Bitmap[] out = { Effects.doGreyscale(src), Effects.doInvert(src), Effects.dohuefilter(src),
				Effects.dobrightness(src), Effects.docontrast(src), Effects.dotint(src, 60),
				Effects.doblurimage(src, 1), Effects.dosaturation(src), Effects.docolordepth(src, 60) };
		// 0.299·200 + 0.587·100 + 0.114·50 = 124.2, truncated to 124.
		assertPixel(124, 124, 124, out[0], 0);
		assertPixel(55, 155, 205, out[1], 0);
		// (200, 175, 150) has hue 30, saturation 0.25 and value 200; turned to hue 120 it becomes
		// (150, 200, 150).
		assertPixel(150, 200, 150, out[2], 1);
		assertPixel(255, 160, 110, out[3], 0);
		// 128 + (200 − 128)·1.5 = 236, 128 − 28·1.5 = 86 and 128 − 78·1.5 = 11.
		assertPixel(236, 86, 11, out[4], 0);
		// Hue 60 and saturation 0.5 at the pixel's value 200 give (200, 200, 100).
		assertPixel(200, 200, 100, out[5], 0);
		// clipped at the edge: the mean of the first two pixels only
		assertPixel(200, 137, 100, out[6], 0);
		assertPixel(200, 150, 100, out[7], 1);
		// capped at full saturation
		assertPixel(200, 67, 0, out[7], 0);
		// Each channel is rounded down to a multiple of 60: 180, 60 and 0.
		assertPixel(180, 60, 0, out[8], 0);
		for (Bitmap bitmap : out) {
			assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
			// The third pixel shows that alpha survives every filter.
			assertEquals(0x80, Color.alpha(bitmap.getPixel(2, 0)));
		}
		assertPixel(200, 100, 50, src, 0);
	}

	@Test
	public void aTallPictureFitsItsHeightAndExifTurnsIt() throws IOException {
		Bitmap tall = JobsTest.shown(JobsTest.open(new Intent().putExtra("imagepath", JobsTest.photo(300, 400, 0)))).bitmap;
		// A 300 x 400 picture grows to 500 high, so 375 wide. Rotated 90 degrees by EXIF, it is
		// fitted like a 400 x 300 one, giving 500 x 375.
		assertEquals(375, tall.getWidth());
		assertEquals(500, tall.getHeight());
		Bitmap turned = JobsTest.shown(JobsTest.open(new Intent().putExtra("imagepath",
				JobsTest.photo(300, 400, ExifInterface.ORIENTATION_ROTATE_90)))).bitmap;
		assertEquals(500, turned.getWidth());
		assertEquals(375, turned.getHeight());
	}

	@Test
	public void noPhotoOrAnUndecodableOneClosesWithAMessage() throws IOException {
		// No imagepath extra and an empty file both end the activity with the same toast.
		assertTrue(JobsTest.open(new Intent()).isFinishing());
		assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
		text.createNewFile();
		assertTrue(JobsTest.open(new Intent().putExtra("imagepath", text.getPath())).isFinishing());
		assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWithoutAFrameAsksForOne() throws IOException {
		second activity = JobsTest.open();
		JobsTest.click(activity, R.id.share);
		assertEquals("Please select A Frame", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Flower Frames").exists());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void refreshGalleryScansTheFileFromKitKatAndTheStorageBefore() {
		Application app = RuntimeEnvironment.getApplication();
		// API 19 is KitKat and 18 the level before it; broadcasts are recorded in the order they
		// are sent.
		new ScanFile().refreshGallery(app, "/sdcard/gone.jpg", 19);
		new ScanFile().refreshGallery(app, "/sdcard/gone.jpg", 18);
		Intent scan = shadowOf(app).getBroadcastIntents().get(0), mounted = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/gone.jpg")), scan.getData());
		assertEquals(Intent.ACTION_MEDIA_MOUNTED, mounted.getAction());
		assertEquals(Uri.parse("file://" + Environment.getExternalStorageDirectory()), mounted.getData());
	}
}
