/*
 * Puts a loaded native ad into the template view of the holder it was built for; the adapter
 * argument isn't kept.
 */
package app.home.adapters;

public class AdMobNativeLoadedListener implements c.c.b.c.a.t.j.a_2
{
    public final AdMobNativeAdapter.AdMobViewHolder viewHolder;

    public AdMobNativeLoadedListener(AdMobNativeAdapter adapter, AdMobNativeAdapter.AdMobViewHolder holder)
    {
        viewHolder = holder;
    }

    @Override
    public void a(c.c.b.c.a.t.j nativeAd)
    {
        this.viewHolder.templateView.setNativeAd(nativeAd);
    }
}
