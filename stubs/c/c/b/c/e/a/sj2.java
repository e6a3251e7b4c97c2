// Stand-in for AdMob's AdListener wrapper (c.c.b.c.e.a.sj2).
package c.c.b.c.e.a;

public class sj2 {
    public final c.c.b.c.a.c_2 a;

    public sj2(c.c.b.c.a.c_2 listener) {
        this.a = listener;
    }
}
