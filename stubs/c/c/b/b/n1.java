// Stand-in for ExoPlayer's SimpleExoPlayer (c.c.b.b.n1): keeps the queue and state and tells its
// listeners; decodes nothing.
package c.c.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class n1 implements c1 {

    public static class b_2 {
        public boolean t;

        public b_2(Context context) {
        }
    }

    /** Nothing plays, so the stream type, audio attributes and wake lock change nothing. */
    public static class StreamVolumeManager {
        public void a(int streamType) {
        }
    }

    public static class AudioFocusManager {
        public void a(c.c.b.b.t1.m attributes) {
        }

        /** Focus is always granted (1). */
        public int a(boolean playWhenReady, int state) {
            return 1;
        }
    }

    public static class WakeLockManager {
        public void a(boolean enabled) {
        }
    }

    public final List<r0> queue = new ArrayList<>();
    public final m0 c_4;
    public boolean M;
    public c.c.b.b.t1.m D = new c.c.b.b.t1.m(0, 0, 1, 1, null);
    public final StreamVolumeManager o = new StreamVolumeManager();
    public final CopyOnWriteArraySet<c.c.b.b.s1.a_2> f = new CopyOnWriteArraySet<>();
    public final AudioFocusManager n = new AudioFocusManager();
    public final WakeLockManager m_2 = new WakeLockManager();

    private final List<c1.c_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler;
    private int index;
    private int state = 1;
    private boolean playWhenReady;

    public n1(b_2 builder) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        c_4 = new m0(looper, listeners);
        handler = new Handler(looper);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (c1.c_2 listener : listeners) {
            listener.d(newState);
        }
    }

    /** prepare: acts only when idle or ended; buffering now, ready on the next turn of the looper. */
    public void F() {
        if (state != 1 && state != 4) {
            return;
        }
        if (queue.isEmpty()) {
            setState(4);
            return;
        }
        setState(2);
        handler.post(() -> {
            if (state == 2) {
                // It stays ready for good, since nothing plays, so it never reaches the ended
                // state or the next item as ExoPlayer would.
                setState(3);
            }
        });
    }

    /** stop: idle; reset clears the queue and index. */
    public void c(boolean reset) {
        setState(1);
        if (reset) {
            queue.clear();
            index = 0;
        }
    }

    public void a(r0 item) {
        queue.add(item);
        if (queue.size() == 1) {
            index = 0;
            for (c1.c_2 listener : listeners) {
                listener.a(item, 3);
            }
        }
    }

    /** seekTo(window, position); the position is not kept. Out-of-range windows are ignored. */
    public void a(int window, long positionMs) {
        // ExoPlayer throws IllegalSeekPositionException for a negative window or one past a
        // non-empty timeline.
        if (window < 0 || window >= queue.size() || window == index) {
            return;
        }
        index = window;
        r0 item = queue.get(window);
        for (c1.c_2 listener : listeners) {
            listener.a(item, 2);
        }
    }

    @Override
    public void a(boolean playWhenReady) {
        // No listener hears this change, unlike ExoPlayer, which reports it to its listeners.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean h() {
        return playWhenReady;
    }

    @Override
    public int m() {
        return state;
    }

    @Override
    public int i() {
        return index;
    }

    @Override
    public void a(c1.c_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void b(c1.c_2 listener) {
        listeners.remove(listener);
    }

    /** release: stops, clears the queue and drops every listener. */
    public void I() {
        c(true);
        listeners.clear();
    }

    /** verifyApplicationThread: nothing to check here. */
    public void H() {
    }

    /** sendRendererMessages: there are no renderers. */
    public void a(int rendererType, int messageType, Object payload) {
    }

    public void a(boolean playWhenReady, int focusResult, int reason) {
        // A focus result of -1 leaves play-when-ready as it was, where ExoPlayer sets it to false;
        // the reason is ignored here.
        if (focusResult != -1) {
            this.playWhenReady = playWhenReady;
        }
    }

    /** The play-when-ready change reason: 2 (focus loss) when playing without focus, else 1 (user). */
    public static int a(boolean playWhenReady, int focusResult) {
        return playWhenReady && focusResult != 1 ? 2 : 1;
    }
}
