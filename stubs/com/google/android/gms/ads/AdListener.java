// Stand-in for Google Mobile Ads (not served by any registry reached here): the listener MainActivity sets.
package com.google.android.gms.ads;

/**
 * The real listener also has close and failure callbacks.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
