// Stand-in for AdMob's NativeAdOptions (c.c.b.c.a.t.c_2), built by c_2.a_2; holds no options.
package c.c.b.c.a.t;

public class c_2 {
    c_2() {
    }

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
