/*
 * Keeps the player screen in step with playback: state 2 shows the spinner, 3 hides it, and a
 * change of item refreshes the title.
 */
package app.fragments;

import android.view.View;

import c.c.b.b.c1;
import c.c.b.b.r0;

public class PlayerListener implements c1.c_2 {

	public final AudioPlayerFragment fragment;
	
	public PlayerListener(AudioPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void d(int playbackState) {
		
		// Any state other than 2 and 3 leaves the spinner as it is.
		// buffering
		if (playbackState == 2) {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
		
		// ready
		if (playbackState == 3) {
			fragment.progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void a(r0 item, int reason) {
		// musicService is assigned before this listener is built in the connection callback; only
		// source type 1 updates the title.
		if (fragment.musicService.getSourceType() == 1) {
			fragment.titleView.setText(fragment.musicService.getCurrentTrackName());
		}
	}
}
