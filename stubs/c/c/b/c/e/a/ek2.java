// Stand-in for AdMob's loader-builder factory (c.c.b.c.e.a.ek2): a(Context, adUnitId, hb) gives a bl2.
package c.c.b.c.e.a;

import android.content.Context;

public class ek2 {
    public bl2 a(Context context, String adUnitId, hb adapterCreator) {
        return new bl2();
    }
}
