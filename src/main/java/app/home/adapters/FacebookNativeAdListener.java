/*
 * Receives load events for one native banner ad and, once it has loaded, renders it into the
 * container of the holder captured at construction. The other events are only written to the log
 * under the FBADVT tag.
 */
package app.home.adapters;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class FacebookNativeAdListener implements NativeAdListener
{
    public final FacebookNativeAdapter adapter;
    public final FacebookNativeAdapter.FacebookViewHolder holder;

    public FacebookNativeAdListener(FacebookNativeAdapter theAdapter, FacebookNativeAdapter.FacebookViewHolder theHolder)
    {
        this.adapter = theAdapter;
        this.holder = theHolder;
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        Log.d("FBADVT", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        Log.d("FBADVT", "Native ad is loaded and ready to be displayed!");
        // Renders the ad that loaded, which is this holder's own even when a later bind replaced
        // adapter.bannerAd. A rebound holder shows only its newest ad.
        View adView = NativeBannerAdView.render(adapter.context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100);
        // The container is cleared first, so a second load into a recycled holder replaces the old
        // ad view instead of adding one beside it.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // A failed load leaves the container untouched, so it keeps whatever it showed before, or
        // stays empty.
        Log.e("FBADVT", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        Log.d("FBADVT", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad)
    {
        Log.e("FBADVT", "Native ad finished downloading all assets.");
    }
}
