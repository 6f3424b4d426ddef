/*
 * Robolectric tests that drive the app through its screens. Helpers write a one-colour JPEG to the
 * cache, open second with its path in the imagepath extra, let the main looper run, reach the
 * shown SandboxView, and click or drag views. mediaStore installs a fake MediaStore provider so
 * path lookups, id lookups and deletes answer from one row. The tests check how MainActivity hands
 * a picked photo over and what second does with frames, effects, drags, sharing, the ad popup and
 * Back.
 */
package com.evnonex.flowerframesnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.photo.sharekit.Photoshare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** Writes a w x h JPEG of one colour, with an EXIF orientation unless it is 0. */
	static String photo(int w, int h, int orientation) throws IOException {
		// Every call writes the same cache file, so a later call replaces the earlier picture;
		// open one photo before writing the next.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 60, 40));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		return file.getPath();
	}

	static second open(Intent intent) {
		// setup drives the activity through create, start and resume and makes it visible; idle
		// then runs the work it posted.
		second activity = Robolectric.buildActivity(second.class, intent).setup().get();
		idle();
		return activity;
	}

	static second open() throws IOException {
		return open(new Intent().putExtra("imagepath", photo(800, 600, 0)));
	}

	/** Lets the main thread run for a moment: layout passes hold back posted work until a frame is drawn. */
	static void idle() {
		// Runs posted tasks, and delayed ones due within 100 ms of looper time, such as the stub
		// ad loader's callback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static SandboxView shown(Activity activity) {
		// Expects the SandboxView to be the first child of Framelayout2; a child of another type
		// makes this cast throw.
		return (SandboxView) ((ViewGroup) activity.findViewById(R.id.Framelayout2)).getChildAt(0);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void drag(View view, float dx, float dy) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], i == 0 ? 100 : 100 + dx, i == 0 ? 100 : 100 + dy, 0));
	}

	/** Plays the media store with one image, id 7, of the file at path. */
	static void mediaStore(String path) {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(projection);
				// Null selection args mean a query by Uri, as MainActivity makes; otherwise only a
				// query naming path matches. The one row holds path when DATA is the first
				// projected column and the id 7 for any other column, so a lookup of any other
				// file gets an empty cursor.
				if (args == null || args[0].equals(path))
					cursor.addRow(new Object[] { projection[0].equals(MediaStore.Images.Media.DATA) ? path : 7 });
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 1;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	@Test
	public void pickingAPhotoOpensItFitted() throws IOException {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.pick);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		String path = photo(800, 600, 0);
		mediaStore(path);
		// The content Uri for id 7 comes back as the pick result, and MainActivity resolves it to
		// path through the fake store. The 800 x 600 photo is then shown at 500 x 375, a factor of
		// 0.625 that keeps 4:3.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(path, started.getStringExtra("imagepath"));
		Bitmap bitmap = shown(open(started)).bitmap;
		assertEquals(500, bitmap.getWidth());
		assertEquals(375, bitmap.getHeight());
	}

	@Test
	public void aTappedFrameIsDrawnOverThePhoto() throws IOException {
		second activity = open();
		click(activity, R.id.frame);
		Gallery frames = activity.findViewById(R.id.ga);
		assertEquals(View.VISIBLE, frames.getVisibility());
		assertEquals(25, frames.getAdapter().getCount());
		// the strip starts at the left, like the effects strip
		assertEquals(-activity.getResources().getDisplayMetrics().widthPixels / 2,
				((ViewGroup.MarginLayoutParams) frames.getLayoutParams()).leftMargin);
		// Positions count from 0, so position 6 sets frame7 as the Frame1 background, and picking
		// a frame hides the strip again.
		frames.performItemClick(null, 6, 6);
		assertEquals(R.drawable.frame7, shadowOf(activity.findViewById(R.id.Frame1).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, frames.getVisibility());
	}

	@Test
	public void anEffectRedrawsTheUnfilteredPhoto() throws IOException {
		second activity = open();
		int original = shown(activity).bitmap.getPixel(10, 10);
		click(activity, R.id.fx);
		Gallery effects = activity.findViewById(R.id.effect);
		assertEquals(View.VISIBLE, effects.getVisibility());
		assertEquals(10, effects.getAdapter().getCount());
		// Builds a row straight from the adapter, so the title can be checked without laying out
		// the strip.
		View item = effects.getAdapter().getView(2, null, effects);
		assertEquals("Invert", ((TextView) item.findViewById(R.id.title)).getText().toString());
		// Applying effect 1 and then effect 2 must leave exactly the inverse of the original
		// pixel, so each effect has to start from the unfiltered photo rather than from the last
		// result.
		effects.performItemClick(null, 1, 1);
		effects.performItemClick(null, 2, 2);
		assertEquals(Color.rgb(255 - Color.red(original), 255 - Color.green(original), 255 - Color.blue(original)),
				shown(activity).bitmap.getPixel(10, 10));
	}

	@Test
	public void aDragMovesThePhotoUnlessTheAdIsOpen() throws IOException {
		second activity = open();
		View frame = activity.findViewById(R.id.ownphoto);
		drag(frame, 30, 20);
		assertEquals(30, shown(activity).dx, 0);
		assertEquals(20, shown(activity).dy, 0);
		click(activity, R.id.popupButton);
		// With the ad popup open, the same drag must leave dx at 30.
		drag(frame, 30, 20);
		assertEquals(30, shown(activity).dx, 0);
	}

	@Test
	public void shareSavesTheFramedPhotoAndSendsIt() throws IOException {
		second activity = open();
		((Gallery) activity.findViewById(R.id.ga)).performItemClick(null, 0, 0);
		click(activity, R.id.share);
		// Exactly one JPEG in Flower Frames on external storage is expected. It is handed to the
		// media scanner and sent as a file Uri to Photoshare, whose next started intent wraps an
		// ACTION_SEND with the same Uri as its stream.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Flower Frames").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		assertEquals(Uri.fromFile(saved[0]), share.getData());
		Activity photoshare = Robolectric.buildActivity(Photoshare.class, share).setup().get();
		Intent send = shadowOf(photoshare).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void theAdPopupOpensClosesAndBlocksTheControls() throws IOException {
		second activity = open();
		View popupButton = activity.findViewById(R.id.popupButton);
		FrameLayout placeholder = activity.findViewById(R.id.popup_adplaceholder1);
		assertEquals(View.VISIBLE, popupButton.getVisibility());
		click(activity, R.id.popupButton);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContainer1).getVisibility());
		View ad = placeholder.getChildAt(0);
		// The stub loader alternates app-install and content ads across the whole process, so
		// which kind comes first depends on earlier tests. The test reads the kind it got and
		// picks the matching headline and close button.
		boolean install = ad instanceof NativeAppInstallAdView;
		TextView headline = ad.findViewById(install ? R.id.popup_appinstall_headline : R.id.contentAdsTitle);
		assertTrue(headline.getText().toString().startsWith("Test"));
		// While the popup is open, the frame button must not show the strip.
		click(activity, R.id.frame);
		assertEquals(View.GONE, activity.findViewById(R.id.ga).getVisibility());
		click(activity, install ? R.id.close_ad_popup : R.id.close_ad_content);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutContainer1).getVisibility());
		assertEquals(View.VISIBLE, popupButton.getVisibility());
		click(activity, R.id.popupButton);
		// Reopening is expected to load the next ad, which the stub makes the other kind.
		assertEquals(!install, placeholder.getChildAt(0) instanceof NativeAppInstallAdView);
	}

	@Test
	public void backDeletesThePicturesFolder() throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), "Flower Frames/Flower Frames Pictures");
		folder.mkdirs();
		File listed = new File(folder, "a.jpg"), unlisted = new File(folder, "b.jpg");
		listed.createNewFile();
		unlisted.createNewFile();
		// the media store has a row for a.jpg only
		mediaStore(listed.getPath());
		second activity = open();
		click(activity, R.id.popupButton);
		// The first Back with the popup open removes the folder, closes the popup and keeps the
		// activity. a.jpg is deleted through its media store Uri ending in 7, and b.jpg, which has
		// no row, is announced by a broadcast carrying its file Uri. Only the second Back
		// finishes.
		activity.onBackPressed();
		assertFalse(folder.exists());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutContainer1).getVisibility());
		assertFalse(activity.isFinishing());
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"),
				shadowOf(activity.getContentResolver()).getDeletedUris().get(0));
		assertEquals(Uri.fromFile(unlisted), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
