// Stand-in for androidx's FragmentTransaction (b.m.a.q), over the framework's transaction.
package b.m.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class q {
    public final FragmentTransaction transaction;
    public int f_3;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public q a(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** Adds when op is 1, replaces when it is 2. */
    public q a(int containerId, Fragment fragment, String tag, int op) {
        // Any op but 1 replaces here; androidx records the op as given, so 3 would remove.
        if (op == 1) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        return this;
    }

    public q a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public q a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int a() {
        transaction.setTransition(f_3);
        return transaction.commit();
    }
}
