// Stand-in for AdMob's InterstitialAd (c.c.b.c.a.k): no network; a load succeeds at once and showing puts
// the placeholder ad in a dialog.
package c.c.b.c.a;

import android.content.Context;

import c.c.b.c.e.a.ol2;

public class k {
    public final ol2 a;

    public k(Context context) {
        a = new ol2(context);
    }

    public void a(String adUnitId) {
        a.b = adUnitId;
    }

    public boolean a() {
        return a.d;
    }
}
