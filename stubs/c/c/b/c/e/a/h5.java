// Stand-in for AdMob's native-ad-loaded listener wrapper (c.c.b.c.e.a.h5).
package c.c.b.c.e.a;

import c.c.b.c.a.t.j;

public class h5 {
    public final j.a_2 a;

    public h5(j.a_2 listener) {
        this.a = listener;
    }
}
