// Stand-in for the support library's MediaSessionCompat: wraps the framework's MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

import java.util.ArrayList;

public class MediaSessionCompat {

    public interface h {
        void a();
    }

    public static class MediaSessionImpl {
        public final MediaSession session;

        MediaSessionImpl(MediaSession session) {
            this.session = session;
        }

        /** setActive */
        public void a(boolean active) {
            session.setActive(active);
        }

        /** release */
        public void b() {
            session.release();
        }
    }

    public final MediaSessionImpl a_5;
    public final ArrayList<h> c_4 = new ArrayList<>();

    public MediaSessionCompat(Context context, String tag) {
        a_5 = new MediaSessionImpl(new MediaSession(context, tag));
    }
}
