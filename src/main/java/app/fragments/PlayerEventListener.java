/*
 * Shows the AudioFragment's progress bar while the player reports state 2 and hides it at state 3;
 * every other state leaves its visibility unchanged.
 */
package app.fragments;

import android.view.View;

import c.c.b.b.c1;

/**
 *  Player Event Listener
 */

public class PlayerEventListener implements c1.c_2 {

    public final AudioFragment fragment;

    public PlayerEventListener(AudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(int state) {
        // 2: buffering
        if (state == 2) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        // 3: ready
        if (state == 3) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
