// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialising only records that it happened.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean initialized;

    private AudienceNetworkAds() {
    }

    /**
     * Only sets the flag, unlike Audience Network, which starts the SDK's initialisation.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
