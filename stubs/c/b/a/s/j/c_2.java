// Stand-in for Glide's custom target base (c.b.a.s.j.c_2): the callbacks a target implements.
package c.b.a.s.j;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
    /** onLoadCleared(placeholder). */
    public abstract void c(Drawable placeholder);

    /** onResourceReady(resource, transition). */
    public abstract void a(Object resource, c.b.a.s.k.b_2 transition);
}
