// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
// Each loadAd serves one plain test ad on the main thread after it returns: app-install and
// content ads in turn across the process, app-install first.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;

public class AdLoader {
	private static int served = 0;
	private final Builder builder;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.MAGENTA);
				NativeAd.Image image = new NativeAd.Image(new BitmapDrawable(builder.context.getResources(), bitmap));
				if (served++ % 2 == 0)
					builder.installListener.onAppInstallAdLoaded(new NativeAppInstallAd("Test install ad",
							"An app to install", "Install", image));
				else
					builder.contentListener.onContentAdLoaded(new NativeContentAd("Test content ad",
							"Something to read", "Open", null, Collections.singletonList(image)));
			}
		});
	}

	public static class Builder {
		private final Context context;
		private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
		private NativeContentAd.OnContentAdLoadedListener contentListener;

		/**
		 * The ad unit id goes unused here, where the real loader sends it with each request.
		 */
		public Builder(Context context, String adUnitId) {
			this.context = context;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			installListener = listener;
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			contentListener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		/**
		 * The listener is dropped, so onAdFailedToLoad is never called, unlike the real builder,
		 * which keeps the listener to report load failures.
		 */
		public Builder withAdListener(AdListener listener) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
