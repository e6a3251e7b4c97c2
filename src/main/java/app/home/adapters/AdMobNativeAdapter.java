/*
 * Serves a horizontal row of native ad slots, one per placeholder item; the items' contents are
 * never read, and the list only sets the count. Each bind builds a fresh loader for the ad unit id
 * held in resources. It then registers a loaded listener tied to that holder, a failure listener
 * and an options object, and issues one request. The loaded listener later fills the holder's
 * template view, so the ad appears after binding has returned.
 */
package app.home.adapters;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.w.y;

import c.c.b.c.e.a.bl2;
import c.c.b.c.e.a.h5;
import c.c.b.c.e.a.hb;
import c.c.b.c.e.a.n2;
import c.c.b.c.e.a.sj2;
import c.c.b.c.e.a.tk2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elvania.veena.R;

import app.model.PlaceholderItem;

import java.util.ArrayList;

public class AdMobNativeAdapter extends RecyclerView.Adapter
{
    public ArrayList<PlaceholderItem> items;
    public Context context;

    /**
     * Holds the template view from the native_ad layout, which the loaded listener writes into.
     */
    public class AdMobViewHolder extends RecyclerView.ViewHolder
    {
        public TemplateView templateView;

        public AdMobViewHolder(View view)
        {
            super(view);
            this.templateView = view.findViewById(R.id.my_template);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
    {
        AdMobViewHolder holderRef=(AdMobViewHolder)holder;
        String adUnitId = context.getResources().getString(R.string.admb_native_id);
        // Build the native ad loader step by step, then request one ad into the template
        y.a(context, "context cannot be null");
        bl2 admobBuilder = tk2.j.b.a(context, adUnitId, new hb());
        // Captures this holder, so the ad lands in the slot being bound even though loading
        // finishes later.
        AdMobNativeLoadedListener listenerNative = new AdMobNativeLoadedListener(this, holderRef);
        // Each registration has its own try, so a RemoteException at one step is handed to y.d and
        // the later steps still run.
        try
        {
            admobBuilder.a(new h5(listenerNative));
        }
        catch (RemoteException e)
        {
            y.d("Failed to add google native ad listener", e);
        }
        AdMobAdFailListener failure = new AdMobAdFailListener(this);
        try
        {
            admobBuilder.a(new sj2(failure));
        }
        catch (RemoteException e)
        {
            y.d("Failed to set AdListener.", e);
        }
        // The options object comes from its builder with no settings changed.
        c.c.b.c.a.t.c_2 nativeAdOptions =  new c.c.b.c.a.t.c_2.a_2().a();
        try
        {
            admobBuilder.a(new n2(nativeAdOptions));
        }
        catch (RemoteException e)
        {
            y.d("Failed to specify native ad options", e);
        }
        c.c.b.c.a.d loader = null;
        try
        {
            // Runs after all registrations, so S0() is called on the fully configured builder.
            loader = new c.c.b.c.a.d(context, admobBuilder.S0());
        }
        catch (RemoteException e)
        {
            y.c("Failed to build AdLoader.", e);
        }
        loader.a(new c.c.b.c.a.e.a_2().a());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
        AdMobNativeAdapter.AdMobViewHolder holder = new AdMobNativeAdapter.AdMobViewHolder(view);
        return holder;
    }

    public AdMobNativeAdapter(Context theContext, ArrayList<PlaceholderItem> theItems)
    {
        this.context=theContext;
        this.items=theItems;
    }
}
