/*
 * Binds song entries into a horizontal list, each with a title and a thumbnail looked up in the
 * local database by serial number. Thumbnail taps pass the tapped entry to the listener given at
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

import app.data.DatabaseHelper;
import app.model.Album;

import java.util.List;

public class SongAdapter extends RecyclerView.Adapter
{
    public List<Album> songs;
    public Context context;
    public SongClickListener listener;

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public SongClickListener listener;
        public TextView titleView;
        public ImageView thumbnail;

        public SongViewHolder(View view, SongClickListener listener)
        {
            super(view);
            // The thumbnail is found before the listener is attached to it; only the thumbnail,
            // not the title, reacts to taps.
            thumbnail = view.findViewById(R.id.thumb_horizontal);
            this.listener = listener;
            thumbnail.setOnClickListener(this);
            titleView = view.findViewById(R.id.alb_title);
        }

        @Override
        public void onClick(View view)
        {
            // Reads from the adapter's current list, not from a value saved at bind time.
            listener.onSongClick(songs.get(l()));
        }

    }

    public interface SongClickListener
    {
        public void onSongClick(Album song);
    }

    @Override
    public int getItemCount()
    {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SongViewHolder holderRef = (SongViewHolder)holder;
        Album song = songs.get(position);
        c.b.a.k request = c.b.a.b_2.b(context);
        // Unlike the album row, a null result from the lookup gets no fallback URL and is passed
        // on as it is.
        request.a((new DatabaseHelper(context)).getAlbumThumbUrl(song.rowSrno)).a(holderRef.thumbnail);
        holderRef.titleView.setText(song.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates from the parent's context, not the stored one, with a song-specific row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_song, parent, false);
        SongAdapter.SongViewHolder holder = new SongAdapter.SongViewHolder(view, listener);
        return holder;
    }

    public SongAdapter(Context theContext, List<Album> songs, SongClickListener theListener)
    {
        this.songs=songs;
        this.context=theContext;
        this.listener=theListener;
    }
}
