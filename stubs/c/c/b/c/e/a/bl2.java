// Stand-in for AdMob's AdLoader builder internals (c.c.b.c.e.a.bl2): keeps the listener, the failure
// listener and the options; S0() builds the loader.
package c.c.b.c.e.a;

import android.os.RemoteException;

public class bl2 {
    private h5 listener;
    private sj2 failureListener;
    private n2 options;

    public void a(h5 listener) throws RemoteException {
        this.listener = listener;
    }

    public void a(sj2 failureListener) throws RemoteException {
        this.failureListener = failureListener;
    }

    public void a(n2 options) throws RemoteException {
        this.options = options;
    }

    public al2 S0() throws RemoteException {
        return new al2(listener);
    }
}
