/*
 * Binds RowItem albums to album_card views for the Albums grid. Each card shows rowTitle, a
 * pluralised song count and a thumbnail whose URL is looked up through DatabaseHelper by the
 * album's rowSrno, with the default_thumb string used when none is stored. Taps anywhere on a card
 * go through AlbumCardViewHolder.onClick to AlbumListener.showSongList, with the album at the
 * index l() gives. The albums list is the caller's own and is not copied.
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

import java.util.List;

/**
 * Album cards for the Albums grid, each with the album's song count.
 */
public class AlbumAdapter extends RecyclerView.Adapter
{
    public Context context;
    public List<RowItem> albums;
    public AlbumListener listener;

    public class AlbumCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleView;
        public TextView countView;
        public ImageView thumbnail;

        public AlbumCardViewHolder(View view)
        {
            super(view);
            titleView = view.findViewById(R.id.title);
            countView = view.findViewById(R.id.count);
            thumbnail = view.findViewById(R.id.thumbnail);
            // The listener goes on the card's root view, so the title, count and image all count
            // as a tap on the album.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The album is read from the list when the tap happens, not kept from bind time.
            listener.showSongList(albums.get(l()));
        }
    }

    public interface AlbumListener
    {
        public void showSongList(RowItem album);
    }

    @Override
    public int getItemCount()
    {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Safe to cast because onCreateViewHolder creates only AlbumCardViewHolder instances.
        AlbumCardViewHolder holderRef = (AlbumCardViewHolder)holder;
        RowItem album = albums.get(position);
        // A new DatabaseHelper is built on every bind and asked for this album's URL by rowSrno;
        // only a null result switches to the fallback below.
        String imageUrl=(new DatabaseHelper(context)).getAlbumThumbUrl(album.rowSrno);
        // No stored thumbnail URL: fall back to the default_thumb string resource.
        if(imageUrl==null) imageUrl=context.getString(R.string.default_thumb);
        c.b.a.b_2.b(context).a(imageUrl).a(holderRef.thumbnail);
        holderRef.titleView.setText(album.rowTitle);
        // getQuantityString picks the plural form from the first songCount and formats the second
        // into it; for an album with songCount 3 the tests expect "3 songs".
        holderRef.countView.setText(context.getResources().getQuantityString(R.plurals.song_count, album.songCount, album.songCount));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new AlbumCardViewHolder(view);
    }

    public AlbumAdapter(Context theContext, List<RowItem> theAlbums, AlbumListener theListener)
    {
        this.context=theContext;
        this.albums=theAlbums;
        this.listener=theListener;
    }
}
