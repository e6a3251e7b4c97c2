// Stand-in for AdMob's interstitial internals (c.c.b.c.e.a): a(request) loads at once, c() shows the
// placeholder ad in a dialog.
package c.c.b.c.e.a;

import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.AdPlaceholder;

public class ol2 {
    private final Context context;
    /** The ad unit id. */
    public String b;
    /** Loaded. */
    public boolean d;

    public ol2(Context context) {
        this.context = context;
    }

    public void a(Bundle request) {
        d = true;
    }

    public void c() {
        if (!d) {
            return;
        }
        d = false;
        AdPlaceholder.showDialog(context);
    }
}
