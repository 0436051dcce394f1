// Stands in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the ad events
// MainActivity listens to, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
