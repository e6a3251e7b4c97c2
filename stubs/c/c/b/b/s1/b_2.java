// Stand-in for ExoPlayer's AudioListener (c.c.b.b.s1.b_2).
package c.c.b.b.s1;

public interface b_2 {
    void G();
}
