// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads;

public class VideoController {
	public abstract static class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}

	/**
	 * Callbacks are dropped here, so onVideoEnd never fires.
	 */
	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
	}
}
