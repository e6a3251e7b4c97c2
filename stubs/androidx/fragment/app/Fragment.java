// Stand-in for androidx's Fragment, over the framework's android.app.Fragment. Each framework
// callback hands on to its short form after the framework's own; the short forms set G, the
// "super was called" flag.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    /**
     * Nothing here reads G, so an override that skips its super call goes unnoticed, unlike
     * androidx, which throws SuperNotCalledException.
     */
    public boolean G;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        a(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    @Override
    public void onPause() {
        super.onPause();
        B();
    }

    @Override
    public void onStop() {
        super.onStop();
        E();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y();
    }

    public void a(Context context) { G = true; }

    public void a(Bundle savedInstanceState) { G = true; }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        G = true;
        return null;
    }

    public void a(boolean hidden) { G = true; }

    public void D() { G = true; }

    public void C() { G = true; }

    public void B() { G = true; }

    public void E() { G = true; }

    public void y() { G = true; }

    public final Activity g() { return getActivity(); }

    public final Context k() { return getContext(); }

    public final String a(int resId) { return getString(resId); }

    public final boolean x() { return isVisible(); }
}
