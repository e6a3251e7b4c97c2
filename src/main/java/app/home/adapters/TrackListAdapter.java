/*
 * Lists an album's tracks as numbered titles. A tap anywhere on a row sends the album, the whole
 * track list and the holder's l() value to the listener given at construction.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvania.veena.R;

import app.model.Album;
import app.model.RowItem;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter
{
    public List<Album> tracks;
    public RowItem album;
    public TrackClickListener listener;

    public class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TrackClickListener listener;
        public TextView titleView;

        public TrackViewHolder(View view, TrackClickListener listener)
        {
            super(view);
            titleView = view.findViewById(R.id.title);
            this.listener = listener;
            // The whole row view is the click target, unlike the thumbnail-only rows in the other
            // adapters.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Passes the full list rather than a single track, so the receiver gets every track
            // along with l().
            listener.onTrackClick(album, tracks, l());
        }
    }

    public interface TrackClickListener
    {
        public void onTrackClick(RowItem album, List<Album> tracks, int position);
    }

    @Override
    public int getItemCount()
    {
        return tracks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TrackViewHolder holderRef = (TrackViewHolder)holder;
        Album track = tracks.get(position);
        // position + 1 is added as integers before the string join, so position 0 with the title
        // Intro gives "1. Intro".
        holderRef.titleView.setText(position+1+". "+track.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_row, parent, false);
        TrackListAdapter.TrackViewHolder holder=new TrackViewHolder(view, listener);
        return holder;
    }

    /**
     * The context parameter is not stored; only the album, the tracks and the listener are kept.
     */
    public TrackListAdapter(Context theContext, RowItem theAlbum, List<Album> albumTracks, TrackClickListener theListener)
    {
        this.tracks=albumTracks;
        this.listener=theListener;
        this.album=theAlbum;
    }

}
