// Stand-in for ExoPlayer's Player interface (c.c.b.b.c1) and its EventListener (c1.c_2).
package c.c.b.b;

public interface c1 {
    boolean h();

    void a(boolean playWhenReady);

    int m();

    int i();

    void a(c_2 listener);

    void b(c_2 listener);

    interface c_2 {
        default void d(int state) {
        }

        default void a(r0 item, int reason) {
        }
    }
}
