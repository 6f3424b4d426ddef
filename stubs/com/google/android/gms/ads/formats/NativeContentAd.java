// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}

	private final Image logo;
	private final List<Image> images;

	/**
	 * Public constructor; the SDK's class is abstract.
	 */
	public NativeContentAd(String headline, String body, String callToAction, Image logo, List<Image> images) {
		super(headline, body, callToAction);
		this.logo = logo;
		this.images = images;
	}

	public Image getLogo() {
		return logo;
	}

	public List<Image> getImages() {
		return images;
	}
}
