/*
 * Binds album rows into a horizontal list, each showing a title and a thumbnail. The thumbnail URL
 * is looked up in the local database by the album's serial number. Taps on the thumbnail are
 * forwarded, with the tapped album, to the listener given at construction.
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

import app.data.DatabaseHelper;
import app.model.RowItem;

import java.util.ArrayList;

public class AlbumAdapter2 extends RecyclerView.Adapter
{
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<RowItem> albums;
    public AlbumClickListener listener;

    /**
     * Only the thumbnail is clickable; the title view has no listener.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public AlbumClickListener listener;
        public TextView titleView;
        public ImageView thumbnail;

        public AlbumViewHolder(View view, AlbumClickListener listener)
        {
            super(view);
            this.listener = listener;
            thumbnail = view.findViewById(R.id.thumb_horizontal);
            thumbnail.setOnClickListener(this);
            titleView = view.findViewById(R.id.alb_title);
        }

        @Override
        public void onClick(View view)
        {
            // Reads the album from the adapter's current list at tap time, not from a copy held by
            // the holder.
            listener.onAlbumClick(albums.get(l()));
        }

    }

    public interface AlbumClickListener
    {
        public void onAlbumClick(RowItem album);
    }

    @Override
    public int getItemCount()
    {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AlbumViewHolder holderRef = (AlbumViewHolder)holder;
        RowItem album = albums.get(position);
        c.b.a.k request = c.b.a.b_2.b(context);
        // A new DatabaseHelper is created on each bind for this lookup.
        String imageUrl=(new DatabaseHelper(context)).getAlbumThumbUrl(album.rowSrno);
        // A missing URL falls back to the default_thumb string resource, so an album with no
        // stored thumb still gets a URL to pass on.
        if(imageUrl==null) imageUrl=context.getString(R.string.default_thumb);
        request.a(imageUrl).a(holderRef.thumbnail);
        holderRef.titleView.setText(album.rowTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the inflater made once in the constructor.
        View view = inflater.inflate(R.layout.horizontal_item, parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(view, listener);
        return viewHolder;
    }

    public AlbumAdapter2(Context theContext, ArrayList<RowItem> albumsReference, AlbumClickListener theListener)
    {
        this.context=theContext;
        this.albums=albumsReference;
        this.inflater=LayoutInflater.from(theContext);
        this.listener=theListener;
    }
}
