// Stand-in for AdMob's AdRequest (c.c.b.c.a.e): field a is the request's parameters, built by e.a_2.
package c.c.b.c.a;

import android.os.Bundle;

public class e {
    public final Bundle a = new Bundle();

    e() {
    }

    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
