// Stand-in for AdMob's mediation adapter creator (c.c.b.c.e.a.hb): unused marker.
package c.c.b.c.e.a;

public class hb {
}
