// Stand-in for Facebook Audience Network's NativeBannerAdView: renders the placeholder ad at the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private NativeBannerAdView() {
    }

    /**
     * Ignores the ad and draws a placeholder, unlike Audience Network, which renders the ad's
     * content.
     */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return AdPlaceholder.view(context, type.heightDp);
    }
}
