// Stand-in for appcompat's ActionBar (b.b.k.a), over the framework's ActionBar.
package b.b.k;

import android.app.ActionBar;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void i() {
        actionBar.show();
    }

    public void e() {
        actionBar.hide();
    }
}
