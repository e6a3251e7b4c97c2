// Stand-in for AppCompatActivity (b.b.k.n), over the framework's Activity: h() is the fragment
// manager, m() the action bar, a(Toolbar) sets the toolbar as the action bar.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.m.a.j;

public class n extends Activity {
    public j fragmentManager;

    public j h() {
        if (fragmentManager == null) {
            fragmentManager = new j(getFragmentManager());
        }
        return fragmentManager;
    }

    public a m() {
        // Wraps even a null framework action bar, where AppCompat returns null.
        return new a(getActionBar());
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
