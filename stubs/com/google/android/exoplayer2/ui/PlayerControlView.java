// Stand-in for ExoPlayer's PlayerControlView: one play/pause button that follows the player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import c.c.b.b.c1;
import c.c.b.b.r0;

public class PlayerControlView extends LinearLayout {
    public final Button playPauseButton;
    private c1 player;
    private final c1.c_2 listener = new c1.c_2() {
        @Override
        public void d(int state) {
            refresh();
        }

        @Override
        public void a(r0 item, int reason) {
            refresh();
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPauseButton = new Button(context);
        playPauseButton.setOnClickListener(v -> {
            if (player != null) {
                // Just flips play-when-ready; ExoPlayer also prepares an idle player.
                player.a(!player.h());
                refresh();
            }
        });
        addView(playPauseButton);
        refresh();
    }

    /**
     * ExoPlayer checks here for the main thread and a main-looper player; this stub does not.
     */
    public void setPlayer(c1 player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.b(listener);
        }
        this.player = player;
        if (player != null) {
            player.a(listener);
        }
        refresh();
    }

    private void refresh() {
        playPauseButton.setText(player != null && player.h() ? "Pause" : "Play");
        playPauseButton.setEnabled(player != null);
    }
}
