// Stand-in helper shared by the Facebook and AdMob stand-ins: builds the placeholder ad, the word "Ad" in a box.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** A box of the given height in dp (full width) with "Ad" centred in it. */
    public static TextView view(Context context, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        box.setStroke(Math.max(1, Math.round(2 * density)), Color.rgb(0x44, 0x44, 0x44));
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        ad.setTextSize(18);
        ad.setGravity(Gravity.CENTER);
        ad.setBackground(box);
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(heightDp * density)));
        return ad;
    }

    /** Shows a 300x250dp placeholder in a dialog on the given context and returns the dialog. */
    public static Dialog showDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view(context, 250),
                new ViewGroup.LayoutParams(Math.round(300 * density), Math.round(250 * density)));
        dialog.show();
        return dialog;
    }
}
