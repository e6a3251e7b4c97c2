/*
 * Shows video items as cards with a caption, a thumbnail and an overflow button. Tapping the card
 * or its thumbnail hands the item to the card listener. Tapping the overflow opens a popup menu
 * through CardClickListener and showPopupMenu, and each of the menu's two actions shows a toast.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elvania.veena.R;

import app.model.ImageItem;

import java.util.List;

public class VideoCardAdapter extends RecyclerView.Adapter
{
    public List<ImageItem> videos;
    public Context context;
    public VideoCardClickListener listener;

    /**
     * Builds a fresh popup on each call, anchored on the given view and filled with the menu_album
     * items, and shows it at once.
     */
    public final void showPopupMenu(View view)
    {
        PopupMenu popup = new PopupMenu(this.context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_album, popup.getMenu());
        popup.setOnMenuItemClickListener(new MenuItemClickListener());
        popup.show();
    }

    /**
     * Uses the outer adapter's context to show its toasts.
     */
    public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener
    {
        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            switch(item.getItemId())
            {
                // Each handled item returns true to mark the click consumed; an unknown id falls
                // through to false.
                case R.id.action_add_favourite:
                    Toast.makeText(context, "Add to favourite", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_play_next:
                    Toast.makeText(context, "Play next", Toast.LENGTH_SHORT).show();
                    return true;
            }
            return false;
        }
    }

    public class VideoCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public VideoCardClickListener listener;
        public TextView titleView;
        public ImageView thumbnail;
        public ImageView overflow;

        public VideoCardViewHolder(View view, VideoCardClickListener listener)
        {
            super(view);
            this.titleView = view.findViewById(R.id.title);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            // The overflow view gets its click listener at bind time, not here.
            this.overflow = view.findViewById(R.id.overflow);
            this.listener = listener;
            // The thumbnail and the whole card share this handler, so a tap on either reports the
            // same item.
            thumbnail.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the item from the adapter's current list at tap time.
            this.listener.onVideoCardClick(videos.get(l()));
        }
    }

    public interface VideoCardClickListener
    {
        public void onVideoCardClick(ImageItem video);
    }

    @Override
    public int getItemCount()
    {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        VideoCardAdapter.VideoCardViewHolder holderRef = (VideoCardAdapter.VideoCardViewHolder)holder;
        // Each bind sets the caption and the image, and attaches a new overflow listener tied to
        // this holder.
        ImageItem video = this.videos.get(position);
        holderRef.titleView.setText(video.description);
        c.b.a.k request = c.b.a.b_2.b(this.context);
        // Passes thumbLink on with the thumbnail view, with no fallback for a missing link.
        request.a(video.thumbLink).a(holderRef.thumbnail);
        holderRef.overflow.setOnClickListener(new CardClickListener(this, holderRef));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card, parent, false);
        // Every holder shares the adapter's single card listener.
        VideoCardAdapter.VideoCardViewHolder holder = new VideoCardAdapter.VideoCardViewHolder(view, this.listener);
        return holder;
    }

    public VideoCardAdapter(Context theContext, List<ImageItem> videos, VideoCardClickListener theListener)
    {
        this.context=theContext;
        this.videos=videos;
        this.listener=theListener;
    }
}
