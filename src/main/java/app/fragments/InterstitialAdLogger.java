/*
 * Logs each callback of a com.facebook.ads interstitial under the owning VideoFragment's logTag
 * and changes no state. Display, dismissal and load failure go to the error level, while loading,
 * clicks and impressions go to debug. Showing the ad is left to VideoFragment.y, which checks
 * isAdLoaded first.
 */
package app.fragments;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdLogger implements InterstitialAdListener {
    public final VideoFragment fragment;

    public InterstitialAdLogger(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(this.fragment.logTag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(this.fragment.logTag, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The failure text is taken from the AdError.
        Log.e(this.fragment.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.fragment.logTag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.fragment.logTag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.fragment.logTag, "Interstitial ad impression logged!");
    }
}
