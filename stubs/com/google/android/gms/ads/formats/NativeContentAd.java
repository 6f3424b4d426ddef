// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}

	private final String headline, body, callToAction;
	private final Image logo;
	private final List<Image> images;

	public NativeContentAd(String headline, String body, String callToAction, Image logo, List<Image> images) {
		this.headline = headline;
		this.body = body;
		this.callToAction = callToAction;
		this.logo = logo;
		this.images = images;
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

	public Image getLogo() {
		return logo;
	}

	public List<Image> getImages() {
		return images;
	}
}
