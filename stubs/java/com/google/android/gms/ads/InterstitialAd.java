// Stand-in for AdMob's InterstitialAd, an ad service: no ad server can be reached, so a load
// succeeds at once and show only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private String mAdUnitId = null;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
		Log.i(TAG, "loaded " + mAdUnitId);
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i(TAG, "shown " + mAdUnitId);
	}
}
