// Stand-in for AdMob's client factory (c.c.b.c.e.a.tk2): tk2.j.b.a(...) starts a native ad loader builder.
package c.c.b.c.e.a;

public class tk2 {
    public static final tk2 j = new tk2();

    public final ek2 b = new ek2();
}
