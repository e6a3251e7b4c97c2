// Stand-in for androidx's FragmentManager (b.m.a.i), over the framework's FragmentManager.
package b.m.a;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

public class i {
    public final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    public q a() {
        return new a_2((j) this);
    }

    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public int b() {
        return manager.getBackStackEntryCount();
    }

    public boolean d() {
        return manager.popBackStackImmediate();
    }

    public void e() {
        manager.popBackStack();
    }
}
