// Stand-in for ExoPlayer's MediaSessionConnector (c.c.b.b.x1.a.a_2): publishes the player's state
// to the framework media session.
package c.c.b.b.x1.a;

import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import c.c.b.b.c1;

public class a_2 {
    public final Looper b_4 = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    public c1 j;
    public final c1.c_2 c_4 = new c1.c_2() {
        @Override
        public void d(int state) {
            b();
        }
    };
    private final MediaSessionCompat session;

    public a_2(MediaSessionCompat session) {
        this.session = session;
    }

    /** Publishes the playback state. */
    public void b() {
        int state = PlaybackState.STATE_NONE;
        if (j != null) {
            int playerState = j.m();
            if (playerState == 2) {
                state = PlaybackState.STATE_BUFFERING;
            } else if (playerState == 3) {
                state = j.h() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
            } else {
                state = PlaybackState.STATE_STOPPED;
            }
        }
        // Position is always sent as unknown and speed as 1 or 0 here, unlike
        // MediaSessionConnector, which reports the player's actual position and playback speed.
        float speed = state == PlaybackState.STATE_PLAYING ? 1f : 0f;
        session.a_5.session.setPlaybackState(new PlaybackState.Builder()
                .setState(state, PlaybackState.PLAYBACK_POSITION_UNKNOWN, speed).build());
    }

    /** Publishes the metadata (empty). */
    public void a() {
        session.a_5.session.setMetadata(new MediaMetadata.Builder().build());
    }
}
