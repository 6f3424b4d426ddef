// Stand-in for the share library the app opens, which can't be had here: it sends the image at
// its intent's data Uri through the system's share chooser, and finishes.
package com.photo.sharekit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Photoshare extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_STREAM, getIntent().getData());
		startActivity(Intent.createChooser(send, null));
		finish();
	}
}
