// Stand-in for Facebook Audience Network's NativeBannerAd: a native ad that loads at once.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
