/*
 * Binds Link items to horizontal_item tiles for a horizontal row. Each tile shows link.name in
 * alb_title and passes link.thumbUrl with the thumb_horizontal view to c.b.a.b_2. Only the
 * thumbnail view has a click listener, so a tap on the title does nothing. A thumbnail tap sends
 * the Link at the index l() gives to FeatureListener.openTextPlayer. The links list is shared with
 * the caller, not copied.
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

import app.model.Link;

import java.util.ArrayList;

/**
 * Horizontal aarti tiles for layout 3: image from thumbUrl, title from name. Only the thumbnail
 * handles clicks.
 */
public class VideoListeners extends RecyclerView.Adapter
{
    public ArrayList<Link> links;
    public Context context;
    public FeatureListener listener;

    public class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleView;
        public ImageView thumbnail;

        public FeatureViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumb_horizontal);
            // The listener sits on the thumbnail, not on the root view as in the other adapters
            // here, which is why the tests tap the thumb_horizontal views directly.
            thumbnail.setOnClickListener(this);
            titleView = view.findViewById(R.id.alb_title);
        }

        @Override
        public void onClick(View view)
        {
            // The Link is resolved from links at tap time, so it follows any change the caller has
            // made to the list.
            listener.openTextPlayer(links.get(l()));
        }
    }

    public interface FeatureListener
    {
        public void openTextPlayer(Link link);
    }

    @Override
    public int getItemCount()
    {
        return links.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only FeatureViewHolder instances.
        FeatureViewHolder holderRef = (FeatureViewHolder)holder;
        Link link = links.get(position);
        c.b.a.b_2.b(context).a(link.thumbUrl).a(holderRef.thumbnail);
        holderRef.titleView.setText(link.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item, parent, false);
        return new FeatureViewHolder(view);
    }

    public VideoListeners(Context theContext, ArrayList<Link> theLinks, FeatureListener theListener)
    {
        this.context=theContext;
        this.links=theLinks;
        this.listener=theListener;
    }
}
