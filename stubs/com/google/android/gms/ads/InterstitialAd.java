// Stands in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads), with no network:
// loadAd reports onAdLoaded to the listener on the main thread; show() records that the ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;
	private boolean shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (loaded)
			shown = true;
	}

	public boolean wasShown() {
		return shown;
	}
}
