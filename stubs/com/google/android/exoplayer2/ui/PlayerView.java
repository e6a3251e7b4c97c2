// Stand-in for ExoPlayer's PlayerView: a frame with the play/pause controls at the bottom.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import c.c.b.b.c1;

public class PlayerView extends FrameLayout {
    public final PlayerControlView controller;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No video surface is made, unlike ExoPlayer's PlayerView, which renders video into one.
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void setPlayer(c1 player) {
        controller.setPlayer(player);
    }
}
