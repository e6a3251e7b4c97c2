// Stand-in for the defaults of ExoPlayer's NotificationListener (c.c.b.b.f2.m): they do nothing.
package c.c.b.b.f2;

public final class m {
    private m() {
    }

    public static void a(k.e listener) {
    }

    public static void b(k.e listener) {
    }
}
