/*
 * Serves a horizontal row of native banner ad slots, one per placeholder item; the items' contents
 * go unused. Each bind starts a new banner ad load for the ad id in resources. A listener bound to
 * that holder renders the result into its container when loading completes.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.elvania.veena.R;

import app.model.PlaceholderItem;

import java.util.ArrayList;

public class FacebookNativeAdapter extends RecyclerView.Adapter
{
    public ArrayList<PlaceholderItem> items;
    public Context context;
    /**
     * Replaced on every bind. The load listener renders the ad it is told of, not this field.
     */
    public NativeBannerAd bannerAd;

    public class FacebookViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Emptied and refilled by the listener on each successful load.
         */
        public NativeAdLayout adContainer;

        public FacebookViewHolder(View view)
        {
            super(view);
            this.adContainer = view.findViewById(R.id.native_ad_container);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FacebookViewHolder holderRef = (FacebookViewHolder)holder;
        // A new ad object is made per bind, so scrolling a slot back into view starts another
        // load.
        bannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.fb_native_id));
        FacebookNativeAdListener listenerNative = new FacebookNativeAdListener(this, holderRef);
        // Binding returns before the ad appears; rendering happens only in the listener's
        // onAdLoaded.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listenerNative).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_fb, parent, false);
        FacebookNativeAdapter.FacebookViewHolder holder = new FacebookNativeAdapter.FacebookViewHolder(view);
        return holder;
    }

    public FacebookNativeAdapter(Context theContext, ArrayList<PlaceholderItem> theItems)
    {
        this.context=theContext;
        this.items=theItems;
    }
}
