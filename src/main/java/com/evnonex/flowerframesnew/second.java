/*
 * Shows a photo passed in through the launching intent, lets the user put a decorative frame
 * behind it and apply one colour effect, then saves the framed result as a JPEG and opens
 * Photoshare with it. onCreate decodes the picture into a bitmap no larger than a 500 x 500 box
 * and turned upright, places it in the photo layer, and wires the frame gallery, effect gallery
 * and share button. refreshAd loads native ads in the background; a loaded ad shows a pulsing
 * button, and tapping it opens the ad in an overlay. While that overlay is up, IsNativeAdVisible
 * makes the gallery, button and touch handlers return early. Back press clears a pictures folder,
 * closes the overlay if it is open, and otherwise shows a preloaded interstitial before leaving.
 */
package com.evnonex.flowerframesnew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fields are shared by the anonymous listeners created in onCreate, so any handler may read state
 * that another handler set earlier.
 */
public class second extends Activity {
	private Gallery frame, effects;
	/**
	 * Drawing-cache bitmap of the ownphoto layout, taken when sharing and dropped again by
	 * clearSnapshot.
	 */
	private Bitmap snapshot;
	private View view, snapshotView;
	private FrameLayout frame1, photo, ownphoto;
	private int height, width, currentApiVersion;
	private float maxResolution = 0;
	Button frames, fxbut, share;
	private RelativeLayout rel;
	private String fileName;
	private String shareImageFileName;
	private File imageFile;
	/**
	 * resizeimage is the decoded, upright photo that every effect starts from; ImageEffect_one
	 * holds the bitmap of the effect currently shown; original is the same object that
	 * getResizedOriginalBitmap returns.
	 */
	private Bitmap resizeimage = null, original = null,
			ImageEffect_one = null;
	/**
	 * Currently chosen frame drawable. It stays null until a frame is picked, and the share button
	 * refuses to save while it is null.
	 */
	private Drawable images1;
	private int currenteffect = 0;
	/**
	 * Target size of the decoded photo, filled by getAspectRatio before getResizedOriginalBitmap
	 * reads it.
	 */
	int imageheight, imagewidth;
	/**
	 * EXIF rotation in degrees (0, 90, 180 or 270), applied while decoding.
	 */
	private float Orientation;
	private String ImagePath;
	private List<RowItem> rowItems;
	private Boolean tap = false;
	/**
	 * Frame thumbnails. Gallery position p shows pics[p] and, when clicked, loads drawable
	 * frame(p+1), so the 25 entries match click positions 0 to 24.
	 */
	Integer[] pics = { R.drawable.low1, R.drawable.low2, R.drawable.low3,
			R.drawable.low4, R.drawable.low5, R.drawable.low6,
			R.drawable.low7, R.drawable.low8, R.drawable.low9,
			R.drawable.low10, R.drawable.low11, R.drawable.low12,
			R.drawable.low13, R.drawable.low14, R.drawable.low15,
			R.drawable.low16, R.drawable.low17, R.drawable.low18,
			R.drawable.low19, R.drawable.low20, R.drawable.low21,
			R.drawable.low22, R.drawable.low23, R.drawable.low24,
			R.drawable.low25 };
	final Context context = this;
	/**
	 * image_effects and titles are parallel arrays. Index i is both the effect gallery position
	 * and the switch case handled in the effect click listener.
	 */
	Integer[] image_effects = { R.drawable.orginal, R.drawable.gray,
			R.drawable.invert, R.drawable.hue, R.drawable.bright,
			R.drawable.contrast, R.drawable.tint, R.drawable.blur,
			R.drawable.saturation, R.drawable.colordepth };
	public static final String[] titles = { "orginal", "Gray", "Invert", "Hue",
			"Bright", "Contrast", "Tint", "Blur", "Saturation",
			"ColorDepth" };
	/**
	 * True when the last loaded ad was an app-install ad and false for a content ad. The popup
	 * click uses it to choose which layout to inflate.
	 */
	boolean isNativeInstall;

	private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
	private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Only the most recently loaded ad of each kind is kept. A new load overwrites it.
	 */
	private NativeAppInstallAd appInstallAd;
	private NativeContentAd contentAd;
	/**
	 * Small pulsing button that appears once an ad has loaded; popUpImageView inside it shows the
	 * ad's icon or logo.
	 */
	private LinearLayout requestPopup;
	ImageView popUpImageView;
	/**
	 * True while the ad overlay is open. The frame, effect and share handlers return early, and
	 * frame1 consumes touches, while it is set.
	 */
	private boolean IsNativeAdVisible = false;
	/**
	 * frameLayout holds the inflated ad view, and layoutContainer is the overlay around it that is
	 * shown and hidden as a whole.
	 */
	FrameLayout frameLayout;
	LinearLayout layoutContainer;
	/**
	 * Debounce flag for the share button, cleared one second after a tap.
	 */
	private boolean isClicked = false;
	/**
	 * Preloaded in onCreate and shown on back press only if loading has finished by then.
	 */
	private InterstitialAd interstitialBackPress;
	Display display;
	Animation animation;
    
	/**
	 * Depth-first delete. Each child is handled recursively, then its MediaStore entry is removed
	 * by path, and finally the file or directory itself is deleted once its contents are gone. For
	 * a folder holding a.jpg: a.jpg's file is deleted, then deleteFromGallery removes its
	 * MediaStore row, then the folder is deleted.
	 */
	private void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()){
				DeleteRecursive(child);
				deleteFromGallery(child.getPath());
			}
		fileOrDirectory.delete();
	}
	/**
	 * Looks up the MediaStore image row whose DATA column equals path. If one exists, only the
	 * first match is deleted through its _ID content URI; otherwise the file is deleted directly
	 * and ScanFile is asked to refresh the gallery for that path.
	 */
	private void deleteFromGallery(String path) {
		String [] projection = new String [] { MediaStore.Images.Media._ID };
		String selection= MediaStore.Images.Media.DATA +" = ?";
		String []selectionArgs=new String[] { path };
		Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = getContentResolver();
		Cursor c =contentResolver.query(queryUri, projection,selection, selectionArgs, null);
		if(c.moveToFirst()){
			long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			Uri deleteUri= ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			contentResolver.delete(deleteUri, null, null);
		}
		else {
			File file = new File(path);
			file.delete();
			new ScanFile().refreshGallery(this, path, currentApiVersion);
		}
		c.close();
	}
	/**
	 * Reads only the image bounds, then fits the picture's aspect ratio into a 500 x 500 box. For
	 * 4000 x 3000, ratio 1.333 gives 500 x 375; for 3000 x 4000, ratio 0.75 gives 375 x 500; a
	 * square image (ratio exactly 1) takes the else branch and stays 500 x 500.
	 */
	private void getAspectRatio() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(ImagePath, options);
		float ratio = (float) options.outWidth / options.outHeight;
		int boxHeight = 500;
		int boxWidth = 500;
		if (ratio > 1) {
			boxHeight = (int) (boxHeight / ratio);
		} else {
			boxWidth = (int) (boxWidth * ratio);
		}
		this.imagewidth = boxWidth;
		this.imageheight = boxHeight;

	}

	/**
	 * Reads the EXIF block of the file at ImagePath and turns the orientation tag into degrees of
	 * clockwise rotation.
	 */
	private float getImageOrientation(String path) {
		float ret = 0;
		try {
			ExifInterface exif = new ExifInterface(ImagePath);

			// A missing tag defaults to ORIENTATION_NORMAL. This and every value other than the
			// three rotations (for example the flip variants) leaves ret at 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90){
				ret = 90;
			}else if(orientation == ExifInterface.ORIENTATION_ROTATE_180)
				ret = 180;
			else if(orientation == ExifInterface.ORIENTATION_ROTATE_270)
				ret = 270;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	
	
	/**
	 * Decodes the picture at a reduced power-of-two sample size, then scales it to exactly
	 * imagewidth x imageheight and rotates it upright. getAspectRatio and Orientation must be set
	 * before this runs. It returns null when the file is missing.
	 */
	private Bitmap getResizedOriginalBitmap() {
		try {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(ImagePath);
			BitmapFactory.decodeStream(boundsStream, null, opts);
			boundsStream.close();
			int pictureWidth = opts.outWidth;
			int pictureHeight = opts.outHeight;
			int scale = 1;
			int targetWidth = imagewidth;
			int targetHeight = imageheight;

			// Halves the size until one more halving would drop the width to the target or below,
			// keeping scale a power of two. For a 4000 px width and a 500 px target: 2000 > 500
			// gives scale 2, 1000 > 500 gives scale 4, and 500 > 500 stops, leaving pictureWidth
			// 1000.
			while (pictureWidth / 2 > targetWidth) {
				pictureWidth /= 2;
				pictureHeight /= 2;
				scale *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inDither = false;
			// The decoder subsamples by scale, so a 4000 x 3000 file comes back at about 1000 x
			// 750, which keeps memory far below a full-size decode.
			opts.inSampleSize = scale;
			opts.inScaled = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			FileInputStream pixelStream = new FileInputStream(ImagePath);
			Bitmap b = BitmapFactory.decodeStream(pixelStream, null, opts);
			pixelStream.close();
			// Stretches the subsampled size to the exact target. In the example, sx = 500/1000 and
			// sy = 375/750, both 0.5, giving a 500 x 375 bitmap before rotation.
			float sx = targetWidth / (float) pictureWidth;
			float sy = targetHeight / (float) pictureHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(sx, sy);
			// Rotation is applied after scaling, so a 90 or 270 degree photo ends up with its
			// width and height swapped.
			matrix.postRotate(Orientation);
			// If the decoder could not read the file, b is null and this line throws; that
			// exception is not an IOException, so it reaches onCreate's general catch, which shows
			// the unsupported-format message.
			original = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
			return original;
		} catch (IOException e) {
			// Reached for a missing or unreadable file. onCreate treats the null result as an
			// unsupported format and finishes.
			return null;
		}
	}


	/**
	 * Registers the asset views of the inflated app-install layout with the ad view, fills them
	 * from the ad, and sizes the media view. It is called from the popup click after refreshAd has
	 * stored appInstallAd.
	 */
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		VideoController vc = nativeAppInstallAd.getVideoController();
		
		// The video callback only defers to the default behaviour; no state of this activity
		// changes when a video ends.
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		// Closing the ad tears the overlay down and clears IsNativeAdVisible so the editor
		// handlers work again. It then requests a fresh ad, whose arrival shows the pulsing button
		// once more.
		adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
						frameLayout.removeAllViews();
						layoutContainer.setVisibility(View.GONE);
						IsNativeAdVisible = false;
						refreshAd();
				}
		});
		
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		// The media area spans the full display width and 40 percent of its height. On a 1080 x
		// 1920 display that is 1080 x 768 px.
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layParam.width = display.getWidth();
		layParam.height = (int)(display.getHeight()/2.5f);

		MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		mediaView.setLayoutParams(layParam);
		adView.setMediaView(mediaView);
		// The ad is bound only after every asset view has been assigned above.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Starts one asynchronous request that may return either an app-install ad or a content ad.
	 * Each success listener records which kind arrived, stores the ad, sets the popup icon, and
	 * shows the popup with its repeating animation. A failed load does nothing, so the popup keeps
	 * whatever state it had.
	 */
	private void refreshAd() {
			AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), ADMOB_AD_UNIT_ID);
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
							isNativeInstall=true;
							// The icon drawable is cast straight to BitmapDrawable to reuse its
							// bitmap as the popup image.
							Bitmap smallImage =((BitmapDrawable) nativeAppInstallAd.getIcon().getDrawable()).getBitmap();
							popUpImageView.setImageBitmap(smallImage);
							appInstallAd = nativeAppInstallAd;
							requestPopup.setVisibility(View.VISIBLE);
							requestPopup.setEnabled(true);
							requestPopup.startAnimation(animation);
					}
			});

			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
					@Override
					public void onContentAdLoaded(NativeContentAd nativeContentAd) {
							isNativeInstall=false;			
							Bitmap smallImage = null;
							
							try {
			
								// Takes the logo bitmap when the ad has one, and falls back to the
								// bundled ic_action_ads image when it is missing. The catch covers
								// any failure here, such as a logo drawable that is not a
								// BitmapDrawable, with the same fallback.
								if(nativeContentAd.getLogo() != null && nativeContentAd.getLogo().getDrawable() != null)
									smallImage =((BitmapDrawable) nativeContentAd.getLogo().getDrawable()).getBitmap();
								if(smallImage == null)
									smallImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
							} catch (Exception e) {
								if(smallImage == null)
									smallImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
							}
							popUpImageView.setImageBitmap(smallImage);
							contentAd = nativeContentAd;
							requestPopup.setVisibility(View.VISIBLE);
							requestPopup.setEnabled(true);
							requestPopup.startAnimation(animation);
					}
			});

			// Any video in the ad starts muted.
			VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

			NativeAdOptions adOptions = new NativeAdOptions.Builder()
					.setVideoOptions(videoOptions)
					.build();

			builder.withNativeAdOptions(adOptions);

			// Load failures are ignored on purpose in this flow; no retry is scheduled here.
			AdLoader adLoader = builder.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
			}).build();

			adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Initialisation order matters. The ad views and animation must exist before refreshAd runs,
	 * because its listeners touch them. The photo must decode before the SandboxView is built, and
	 * every listener is attached only after a successful decode, because failure returns early.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored for the later ScanFile call inside deleteFromGallery.
		currentApiVersion = Build.VERSION.SDK_INT;
		setContentView(R.layout.framehome);

		// Screen size in pixels, used below to size the ad placeholder and, in
		// populateAppInstallAdView, the media view.
		display =
		getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();


		// The SDK is initialised before any ad request in this activity is made.
		MobileAds.initialize(this, ADMOB_APP_ID);

		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		frameLayout = (FrameLayout) findViewById(R.id.popup_adplaceholder1);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer1);
		animation =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		// The ad placeholder is half the screen wide and the full screen high; for 1080 x 1920
		// that is 540 x 1920 px.
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width/2,height));
		// The overlay starts hidden; only a tap on the popup button makes it visible.
		layoutContainer.setVisibility(View.INVISIBLE);
		// Set to repeat indefinitely, so the popup keeps pulsing until it is clicked and the
		// animation is cancelled.
		animation.setRepeatCount(Animation.INFINITE);
		refreshAd();
		share = (Button)findViewById(R.id.share);

		// The popup image is made square, 4/5 of the share drawable's width, with integer
		// division. A 100 px wide drawable gives 100 - 20 = 80 px; a 101 px one gives 101 - 20 =
		// 81 px.
		Bitmap stored = BitmapFactory.decodeResource(getResources(), R.drawable.share);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.width=(stored.getWidth()-stored.getWidth()/5);
		lp.height=(stored.getWidth()-stored.getWidth()/5);
		popUpImageView.setLayoutParams(lp);
		// Loaded now so that it has a chance to be ready by the time onBackPressed checks
		// isLoaded.
		interstitialBackPress=new InterstitialAd(this);
        interstitialBackPress.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialBackPress.loadAd(adRequest);
		rel = (RelativeLayout) findViewById(R.id.home);
							
		ownphoto = (FrameLayout) findViewById(R.id.ownphoto);
		frame1 = (FrameLayout) findViewById(R.id.Frame1);
		photo = (FrameLayout) findViewById(R.id.Framelayout2);

		frame = (Gallery) findViewById(R.id.ga);
		effects = (Gallery) findViewById(R.id.effect);
		// Returning IsNativeAdVisible consumes touches on the frame layer only while the ad
		// overlay is open.
		frame1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return IsNativeAdVisible;
				}
		});
		DisplayMetrics metrics = new DisplayMetrics();

		ViewGroup.MarginLayoutParams effectsMargins = (ViewGroup.MarginLayoutParams) effects
				.getLayoutParams();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Both galleries get a left margin of minus half the screen width, which moves their left
		// edge half a screen off to the left; on a 1080 px screen the margin is -540 px.
		effectsMargins.setMargins(-(metrics.widthPixels / 2), effectsMargins.topMargin,
				effectsMargins.rightMargin, effectsMargins.bottomMargin);
		DisplayMetrics metrics1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics1);
		ViewGroup.MarginLayoutParams framesMargins = (ViewGroup.MarginLayoutParams) frame
				.getLayoutParams();
		framesMargins.setMargins(-(metrics1.widthPixels / 2), framesMargins.topMargin,
				framesMargins.rightMargin, framesMargins.bottomMargin);

		frames = (Button) findViewById(R.id.frame);
		fxbut = (Button) findViewById(R.id.fx);
		share = (Button) findViewById(R.id.share);

		// Both galleries start hidden and are revealed by the Frames and Fx buttons.
		frame.setVisibility(View.GONE);
		effects.setVisibility(View.GONE);

		Display d = getWindowManager().getDefaultDisplay();
		height = d.getHeight();
		width = d.getWidth();

		maxResolution = width - 20;

		// Builds the effect list from the parallel image_effects and titles arrays. Both have 10
		// entries, so every index finds a title; the catch only matters if their lengths ever
		// differ.
		rowItems = new ArrayList<RowItem>();
		for (int i = 0; i < image_effects.length; i++) {
			try {
				RowItem item = new RowItem(image_effects[i], titles[i]);
				rowItems.add(item);
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		frame.setAdapter(new ImageAdapter(this));
		effects.setAdapter(new effects(this));
		try {
			// Path of the photo to edit, taken from the intent extra "imagepath". The order is
			// fixed: orientation and target box must be set before getResizedOriginalBitmap reads
			// them. A missing extra leaves resizeimage null and takes the unsupported-format exit.
			ImagePath = getIntent().getStringExtra("imagepath");
			if(ImagePath != null){
				  Orientation = getImageOrientation(ImagePath);
				  getAspectRatio();
				  resizeimage = getResizedOriginalBitmap();
			}
			if(resizeimage == null){
				  Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
				  finish();
				return;
			 }

		}catch(OutOfMemoryError e){
			Toast.makeText(getApplicationContext(), "Insufficient memory, please free some memory space", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		// The photo view is built from the unfiltered resized image; effect picks later replace
		// it.
		view = new SandboxView(getApplicationContext(), resizeimage);
		photo.addView(view);

		// Returning false leaves touches on the photo layer unconsumed.
		photo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		frames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(IsNativeAdVisible)
					return;
				effects.setVisibility(View.GONE);
				frame.setVisibility(View.VISIBLE);
				tap = false;
			}
		});
		
	    // Position p loads drawable frame(p+1) as the background of frame1 and hides the gallery.
	    // Position 0 gives frame1 and position 24 gives frame25; other positions change nothing. A
	    // non-null images1 also unlocks the share button.
	    frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
							if(IsNativeAdVisible)
								return;

							/******************************** Frame1 **************************************/
							if (position == 0) {
								// The old frame reference is dropped before the next drawable is
								// loaded; System.gc is only a request to the runtime.
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame1);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							/************************ Frame2 ******************************************/
							if (position == 1) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame2);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 2) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame3);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 3) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame4);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 4) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame5);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 5) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame6);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 6) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame7);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 7) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame8);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 8) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame9);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 9) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame10);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 10) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame11);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 11) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame12);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							
							if (position == 12) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame13);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 13) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame14);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 14) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame15);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 15) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame16);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 16) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame17);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 17) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame18);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 18) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								images1 = getResources().getDrawable(
										R.drawable.frame19);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 19) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame20);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 20) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame21);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 21) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame22);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 22) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame23);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 23) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame24);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
							if (position == 24) {
								if (images1 != null) {
									images1 = null;
									System.gc();
								}
								frame1.refreshDrawableState();
								images1 = getResources().getDrawable(
										R.drawable.frame25);
								frame1.setBackgroundDrawable(images1);
								frame.setVisibility(View.GONE);
							}
						}
					});

		// Shows the effect gallery and hides the frame gallery, so at most one of the two is open.
		fxbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(IsNativeAdVisible)
					return;
				frame.setVisibility(View.GONE);
				effects.setVisibility(View.VISIBLE);
			}
		});
		CustomListViewAdapter adapter = new CustomListViewAdapter(this,
				R.layout.list_item, rowItems);
		// This replaces the effects adapter set earlier, so the effect gallery shows the rowItems
		// entries through CustomListViewAdapter.
		effects.setAdapter(adapter);


		// Every effect is computed from resizeimage rather than from the bitmap currently shown,
		// so effects do not stack: choosing Gray and then Invert inverts the original colours, not
		// the grey image. Each pick replaces the single view in photo and closes the gallery.
		effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1,int position, long arg3) {
					if(IsNativeAdVisible)
						return;

					switch (position) {

							/*================== Orginal Image =====================================*/
						case 0:
							// Case 0 shows the unfiltered image again. ImageEffect_one is left as
							// is here and is recycled the next time a filtered effect is chosen.
							photo.clearDisappearingChildren();
							if (resizeimage != null) {
								photo.removeView(view);
								view = null;
								System.gc();
							}
							currenteffect = 1;
							view = new SandboxView(getApplicationContext(),resizeimage);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
				/*================== Gray image =====================================*/
						case 1:
							// The previous effect bitmap is freed before a new one is created.
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
							photo.removeAllViews();
							currenteffect = 2;
							ImageEffect_one = Effects.doGreyscale(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
				/*================== Invert image =================================*/
						case 2:
							photo.clearDisappearingChildren();
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
							currenteffect = 3;
							photo.removeAllViews();
							ImageEffect_one = Effects.doInvert(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
				/*================== HUE image =================================*/
						case 3:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
							currenteffect = 4;
							photo.removeAllViews();
							ImageEffect_one = Effects.dohuefilter(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
				/*================== Bright image =================================*/
						case 4:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
							currenteffect = 6;
							photo.removeAllViews();
							ImageEffect_one = Effects.dobrightness(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
				
							break;
				
						    /*================== Contrast image =================================*/	
						case 5:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
									
							currenteffect = 7;
							photo.removeAllViews();
											
							ImageEffect_one = Effects.docontrast(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
						
						/*================== Tint image =====================================*/
						case 6:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
											
							currenteffect = 8;
							photo.removeAllViews();
											
							ImageEffect_one = Effects.dotint(resizeimage, 60);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
						
						/*================== Blur image =====================================*/
						case 7:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
											
							currenteffect = 9;
							photo.removeAllViews();
							ImageEffect_one = Effects.doblurimage(resizeimage, 10);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
						
						/*================== Saturation image =================================*/
						case 8:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
											
							currenteffect = 5;
							photo.removeAllViews();
											
							ImageEffect_one = Effects.dosaturation(resizeimage);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
							
						/*================== Color depth image =================================*/
						case 9:
							if (ImageEffect_one != null && resizeimage.isRecycled() == false) {
								ImageEffect_one.recycle();
								ImageEffect_one = null;
								System.gc();
							}
											
							currenteffect = 10;
							photo.removeAllViews();
											
							ImageEffect_one = Effects.docolordepth(resizeimage,60);
							view = new SandboxView(getApplicationContext(),ImageEffect_one);
							photo.addView(view);
							effects.setVisibility(View.GONE);
							break;
						
					}
				}
					});


		// Opens the ad overlay. It stops the pulse, hides and disables the button, sets the flag
		// that blocks the editor handlers, then inflates the layout that matches isNativeInstall
		// and fills it from the stored ad. It therefore relies on refreshAd having stored an ad of
		// that kind.
		requestPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animation.cancel();
				animation.reset();
				requestPopup.setVisibility(View.GONE);
				requestPopup.setEnabled(false);
				IsNativeAdVisible = true;
				layoutContainer.setVisibility(View.VISIBLE);
				NativeAdView adView;
				if(isNativeInstall){
						adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
						populateAppInstallAdView(appInstallAd,(NativeAppInstallAdView) adView);
				} else {
						adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_content_ads, null);
						showNativeContentAd(contentAd, (NativeContentAdView) adView);
				}
				// Any earlier ad view is removed first, so the placeholder holds exactly one ad.
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}
		});

		//******************save share******************************//

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within one second of an accepted tap are ignored. The lock is taken before
				// the ad check, so a tap made while the overlay is open also starts the one-second
				// lock.
				if(isClicked)
					return;
				isClicked=true;
				view.postDelayed(new Runnable() {
						@Override
						public void run() {
							isClicked= false;
						}
				},1000);
				if(IsNativeAdVisible)
					return;
				// Saving requires a chosen frame; with none, only an alert with an Ok button is
				// shown.
				if (images1 == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(second.this);
							builder.setMessage("Please select A Frame")
							.setCancelable(false)
							.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
		
				} else {
					// Captures the ownphoto layout as currently rendered. A fresh random UUID name
					// means each share writes a new file, at JPEG quality 100.
					snapshotView = rel.findViewById(R.id.ownphoto);
		            snapshotView.setDrawingCacheEnabled(true);
		            snapshot=snapshotView.getDrawingCache();
		            fileName = UUID.randomUUID().toString();
		            saveImageForShare(fileName,100,snapshot);
		                        					                    
		            // saveImageForShare clears shareImageFileName when writing failed.
		            if(shareImageFileName!=null)
		            {
		            	Intent pi = new Intent(
		            			second.this,
		            			Photoshare.class);
		            	// The saved JPEG is handed to Photoshare as a file URI in the intent data.
		            	pi.setData(Uri.fromFile(new File(shareImageFileName)));
		            	startActivity(pi);
		            }
				}
			}

		});

	}

	/**
	 * Supplies the frame thumbnails. Each row is a new ImageView (convertView is not reused) whose
	 * background comes from the theme's galleryItemBackground.
	 */
	class ImageAdapter extends BaseAdapter {

		private Context context;
		int imageBackground;

		public ImageAdapter(Context c) {
			context = c;
			// The TypedArray is read and then recycled at once. The value 1 is only the fallback
			// when the theme does not define the attribute.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
			imageBackground = typArray.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 1);
			typArray.recycle();
		}

		@Override
		public int getCount() {
			return pics.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(pics[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(imageBackground);
			return imageView;
		}
	}

	// **************************Frame Effects*****************//

	class effects extends BaseAdapter {

		private Context context;
		int imageBackground;

		/**
		 * Same construction as ImageAdapter, except that the fallback resource id when the
		 * attribute is missing is 2.
		 */
		public effects(Context c) {
			context = c;
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);

			imageBackground = typArray
					.getResourceId(
							R.styleable.GalleryTheme_android_galleryItemBackground,
							2);
			typArray.recycle();
		}

		@Override
		public int getCount() {
			return image_effects.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(image_effects[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(imageBackground);
			return imageView;
		}

	}
    /**
     * Drops the snapshot reference and destroys ownphoto's drawing cache so the next share
     * captures a fresh image. It does nothing when no snapshot is held.
     */
    private void clearSnapshot() {
        if (snapshot != null) {
            snapshot = null;
            ownphoto.clearDisappearingChildren();
            ownphoto.destroyDrawingCache();
            System.gc();
        }
    }


	/**
	 * Writes the bitmap as <image_name>.jpg into the Flower Frames folder on external storage,
	 * creating the folder if needed, and asks the media scanner to index it. When the write fails it
	 * clears shareImageFileName and returns false.
	 */
	private boolean saveImageForShare(String image_name,
			int quality_of_Picture, Bitmap bitmap) {
		String uriPath = Environment.getExternalStorageDirectory().toString()+"/Flower Frames/";
		// The result of mkdirs is not checked; a folder that already exists is fine, and a write
		// that still fails is caught below.
		new File(uriPath).mkdirs();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;
			// The full path is set before writing so the share button can read it afterwards; the
			// IOException branch resets it to null.
			shareImageFileName = uriPath + image_name + ".jpg";
			imageFile = new File(uriPath, image_name+".jpg");
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(imageFile));
			// The finally block closes the stream even if compress or flush throws.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG,
						quality_of_Picture, bufferedOutputStream);
				bufferedOutputStream.flush();
			} finally {
				bufferedOutputStream.close();
			}

			// The scan runs asynchronously and its completion callback does nothing, so the method
			// returns before indexing finishes.
			MediaScannerConnection.scanFile(this,
					new String[] { imageFile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {
						}
					});

            // The snapshot bitmap is released once it is on disk, because the caller only needs
            // shareImageFileName from here on.
            clearSnapshot();

		} catch (IOException Ex) {
			shareImageFileName = null;
			return false;
		}

		return true;
	}

	/**
	 * Content-ad counterpart of populateAppInstallAdView: it registers asset views, fills text and
	 * images, and binds the ad. Its close button resets the overlay and requests a new ad in the
	 * same way.
	 */
	private void showNativeContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
			adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
			adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
			adView.setImageView(adView.findViewById(R.id.contentAdsImage));
			adView.setCallToActionView(adView.findViewById(R.id.contentAction));
			adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));

			adView.findViewById(R.id.close_ad_content).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
							frameLayout.removeAllViews();
							layoutContainer.setVisibility(View.GONE);
							IsNativeAdVisible = false;
							refreshAd();
					}
			});

			((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

			NativeAd.Image logoImage = nativeContentAd.getLogo();

			// A missing logo hides its view rather than leaving an empty image.
			if (logoImage == null) {
					adView.getLogoView().setVisibility(View.GONE);
			} else {
					((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
					adView.getLogoView().setVisibility(View.VISIBLE);
			}

			List<NativeAd.Image> images = nativeContentAd.getImages();

			// Only the first image is shown; an empty image list leaves the image view as
			// inflated.
			if (images.size() > 0) {
					((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
			}

			adView.setNativeAd(nativeContentAd);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 10 releases the cached snapshot.
		if(requestCode == 10){
            clearSnapshot();
		}
	}
	/**
	 * Every back press first deletes the Flower Frames Pictures subfolder and its MediaStore
	 * entries if the folder exists. Images from saveImageForShare are written one level up,
	 * directly in Flower Frames, and are not touched here. An open ad overlay is closed and the
	 * press is consumed; otherwise a loaded interstitial is shown and the activity finishes.
	 */
	@Override
	public void onBackPressed() {
        String Path = Environment.getExternalStorageDirectory() + "/Flower Frames/Flower Frames Pictures/";
        try{
        	File file = new File(Path);
        	if (file.exists()){
        		DeleteRecursive(file);
        	}
        }catch (Exception e) {
        	e.printStackTrace();
        }
		if(layoutContainer.getVisibility() == View.VISIBLE){
			// A new ad is requested before the overlay is removed, mirroring the ad close buttons.
			refreshAd();
			frameLayout.removeAllViews();
			layoutContainer.setVisibility(View.GONE);
			IsNativeAdVisible = false;
			return;
		}
		 if(interstitialBackPress.isLoaded()){
		 interstitialBackPress.show();
		 }
		super.onBackPressed();
	}
}
