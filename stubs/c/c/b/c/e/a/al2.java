// Stand-in for AdMob's built AdLoader internals (c.c.b.c.e.a.al2): a(request) loads a native ad at once.
package c.c.b.c.e.a;

import android.os.Bundle;

import c.c.b.c.a.t.j;

public class al2 {
    private final h5 listener;

    al2(h5 listener) {
        this.listener = listener;
    }

    public void a(Bundle request) {
        if (listener != null) {
            listener.a.a(new j());
        }
    }
}
