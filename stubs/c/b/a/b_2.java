// Stand-in for Glide's entry point (c.b.a.b_2): b(Context) gives the request manager.
package c.b.a;

import android.content.Context;

public class b_2 {
    static final k MANAGER = new k();

    /** Glide.with(context). */
    public static k b(Context context) {
        // The context is ignored, where Glide ties each manager to a lifecycle.
        return MANAGER;
    }
}
