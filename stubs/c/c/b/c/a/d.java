// Stand-in for AdMob's AdLoader (c.c.b.c.a.d): a(e) loads a native ad at once and hands it to the listener.
package c.c.b.c.a;

import android.content.Context;

import c.c.b.c.e.a.al2;

public class d {
    private final al2 loader;

    public d(Context context, al2 loader) {
        this.loader = loader;
    }

    /**
     * Delivers the ad at once on the calling thread, unlike AdMob, which loads it asynchronously
     * over the network.
     */
    public void a(e request) {
        loader.a(request.a);
    }
}
