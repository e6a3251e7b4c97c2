/*
 * Writes each stage of a Facebook interstitial ad to the log under the owning
 * AudioPlayerFragment's logTag, and changes no state. Display, dismissal and load failure go out
 * at error level; load, click and impression go out at debug level.
 */
package app.fragments;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class AdListener implements InterstitialAdListener
{
	public final AudioPlayerFragment fragment;

	public AdListener(AudioPlayerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.e(fragment.logTag, "Interstitial ad displayed.");
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		Log.e(fragment.logTag, "Interstitial ad dismissed.");
	}
	
	@Override
	public void onError(Ad ad, AdError adError) {
		// The failure text comes from the AdError passed into the callback.
		Log.e(fragment.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.d(fragment.logTag, "Interstitial ad is loaded and ready to be displayed!");
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.d(fragment.logTag, "Interstitial ad clicked!");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d(fragment.logTag, "Interstitial ad impression logged!");
	}
}
