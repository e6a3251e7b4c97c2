/*
 * Binds video items into a horizontal list, each with a thumbnail from the item's thumbLink and
 * its description as caption. Thumbnail taps forward the tapped item to the listener given at
 * construction.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvania.veena.R;

import app.model.ImageItem;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter
{
    public List<ImageItem> videos;
    public Context context;
    public VideoClickListener listener;

    /**
     * Holds its own reference to the adapter's listener, set when the holder is created.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public VideoClickListener listener;
        public TextView titleView;
        public ImageView thumbnail;

        public VideoViewHolder(View view, VideoClickListener listener)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumb_horizontal);
            this.listener = listener;
            thumbnail.setOnClickListener(this);
            titleView = view.findViewById(R.id.vid_title);
        }

        @Override
        public void onClick(View view)
        {
            // Looks the item up in the adapter's current list, so it reflects the list as it is at
            // tap time.
            listener.onVideoClick(videos.get(l()));
        }
    }

    public interface VideoClickListener
    {
        public void onVideoClick(ImageItem video);
    }

    @Override
    public int getItemCount()
    {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        VideoViewHolder holderRef = (VideoViewHolder)holder;
        ImageItem video = videos.get(position);
        c.b.a.k request = c.b.a.b_2.b(context);
        // Unlike albums and songs, the thumbnail URL comes straight from the item, with no
        // database lookup and no fallback.
        request.a(video.thumbLink).a(holderRef.thumbnail);
        // The description field serves as the visible title.
        holderRef.titleView.setText(video.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the parent's context for inflation; the stored context is used only for image
        // requests.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_vid, parent, false);
        VideoAdapter.VideoViewHolder viewHolder = new VideoAdapter.VideoViewHolder(view, listener);
        return viewHolder;
    }

    public VideoAdapter(Context theContext, List<ImageItem> videos, VideoClickListener theListener)
    {
        this.videos=videos;
        this.context=theContext;
        this.listener=theListener;
    }
}
