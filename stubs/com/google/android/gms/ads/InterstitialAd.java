// Stand-in for Google Mobile Ads (not served by any registry reached here): reaches no network;
// an ad is ready once the main thread runs the load, and shows once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
	private final Handler mainHandler;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Only clears the flag and logs; the real ad shows full-screen.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("InterstitialAd", "Showed interstitial ad " + adUnitId);
		}
	}
}
