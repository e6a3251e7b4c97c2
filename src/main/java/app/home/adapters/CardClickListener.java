/*
 * Opens the video card's overflow popup menu, anchored on the holder's overflow view whichever
 * view was clicked.
 */
package app.home.adapters;

import android.view.View;

public class CardClickListener implements View.OnClickListener
{
    public final VideoCardAdapter.VideoCardViewHolder holder;
    public final VideoCardAdapter adapter;

    public CardClickListener(VideoCardAdapter theAdapter, VideoCardAdapter.VideoCardViewHolder theHolder) {
        this.adapter=theAdapter;
        this.holder=theHolder;
    }

    @Override
    public void onClick(View view) {
        adapter.showPopupMenu(this.holder.overflow);
    }
}
