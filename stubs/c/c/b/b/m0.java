// Stand-in for ExoPlayer's inner player ExoPlayerImpl (c.c.b.b.m0): its looper and listener list.
package c.c.b.b;

import android.os.Looper;

import java.util.List;

public class m0 {
    public final Looper o;
    private final List<c1.c_2> listeners;

    m0(Looper looper, List<c1.c_2> listeners) {
        o = looper;
        this.listeners = listeners;
    }

    public void a(c1.c_2 listener) {
        listeners.add(listener);
    }
}
