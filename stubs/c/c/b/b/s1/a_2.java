// Stand-in for ExoPlayer's audio listener holder (c.c.b.b.s1.a_2).
package c.c.b.b.s1;

import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
    public final CopyOnWriteArraySet<b_2> c_4 = new CopyOnWriteArraySet<>();

    public void d() {
    }
}
