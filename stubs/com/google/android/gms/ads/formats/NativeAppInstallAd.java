// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {
	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	private final Image icon;
	private final VideoController videoController = new VideoController();

	public NativeAppInstallAd(String headline, String body, String callToAction, Image icon) {
		super(headline, body, callToAction);
		this.icon = icon;
	}

	public Image getIcon() {
		return icon;
	}

	public VideoController getVideoController() {
		return videoController;
	}
}
