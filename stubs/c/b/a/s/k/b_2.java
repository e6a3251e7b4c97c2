// Stand-in for Glide's Transition type (c.b.a.s.k.b_2); nothing uses its members.
package c.b.a.s.k;

public interface b_2 {
}
