package com.evnonex.flowerframesnew;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * The launcher: picks a photo from the gallery and opens it in second.
 */
public class MainActivity extends Activity {
	private static final int PICK = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or another request's answer is ignored. data is read only after
		// RESULT_OK.
		if (requestCode != PICK || resultCode != RESULT_OK)
			return;
		Uri uri = data.getData();
		// This is kept as the fallback when the resolver returns no cursor or a cursor with no
		// row.
		String path = uri.getPath();
		// the gallery answers with a content Uri whose DATA column holds the file path
		Cursor c = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (c != null) {
			if (c.moveToFirst())
				path = c.getString(0);
			c.close();
		}
		// The tests open second with this same "imagepath" extra.
		startActivity(new Intent(this, second.class).putExtra("imagepath", path));
	}
}
