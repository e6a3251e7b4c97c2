/*
 * Logs each interstitial ad callback under the logTag of the AudioFragment passed to the
 * constructor, and does nothing else with the events. Displayed, dismissed and failed-load events
 * are logged at error level, and loaded, clicked and impression events at debug level. The failure
 * log line also carries the AdError's message text.
 */
package app.fragments;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Implementing InterstitialAdListener
 */

public class AdEventListener implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(fragment.logTag,
                "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(fragment.logTag,
                "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(fragment.logTag, "Interstitial ad failed to load: "
                        + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(fragment.logTag,
                "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(fragment.logTag,
                "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(fragment.logTag,
                "Interstitial ad impression logged!");
    }

    /**
     * Only its logTag is read, so it must be non-null before any callback runs, or that callback
     * throws.
     */
    public final AudioFragment fragment;

    public AdEventListener(AudioFragment fragment) {
        this.fragment = fragment;
    }
}
