// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
	private final String headline, body, callToAction;

	NativeAd(String headline, String body, String callToAction) {
		this.headline = headline;
		this.body = body;
		this.callToAction = callToAction;
	}

	public String getHeadline() {
		return headline;
	}

	public String getBody() {
		return body;
	}

	public String getCallToAction() {
		return callToAction;
	}

	public static class Image {
		private final Drawable drawable;

		public Image(Drawable drawable) {
			this.drawable = drawable;
		}

		public Drawable getDrawable() {
			return drawable;
		}
	}
}
