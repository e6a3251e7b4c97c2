// Stand-in for AdMob's AdListener (c.c.b.c.a.c_2): a(l) = onAdFailedToLoad (the stand-ins never fail).
package c.c.b.c.a;

public abstract class c_2 {
    public void a(l error) {
    }
}
