/*
 * Runs the real launch path once, outside the test suite. It clicks pick on MainActivity, answers
 * the pick with a file Uri, starts whatever activity MainActivity requests, and saves a PNG of
 * that activity's window. The configured screen is 360 x 640 dp, which xhdpi's factor of 2 makes
 * 720 x 1280 pixels.
 */
package com.evnonex.flowerframesnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: `mvn -B test -Dtest=Start -Dphoto=path/to/photo.jpg`.
 * The gallery's answer is the file named by -Dphoto; the screen that opens is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.pick).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
		Intent started = shadowOf(main).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
		// idle runs only the tasks already due and does not move the clock.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, which Maven sets to the project folder.
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
