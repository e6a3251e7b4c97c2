// Stand-in for androidx's FragmentManagerImpl (b.m.a.j).
package b.m.a;

import android.app.FragmentManager;

public class j extends i {
    public j(FragmentManager manager) {
        super(manager);
    }
}
