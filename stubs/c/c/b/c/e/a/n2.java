// Stand-in for AdMob's NativeAdOptions wrapper (c.c.b.c.e.a.n2).
package c.c.b.c.e.a;

public class n2 {
    public final c.c.b.c.a.t.c_2 a;

    public n2(c.c.b.c.a.t.c_2 options) {
        this.a = options;
    }
}
