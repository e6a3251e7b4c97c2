// Stand-in for Google's native ad TemplateView: setNativeAd shows the placeholder ad inside it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.c.a.t.j;

import com.facebook.ads.AdPlaceholder;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a placeholder, unlike the real template, which fills its views from the ad.
     */
    public void setNativeAd(j ad) {
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), 100));
    }
}
