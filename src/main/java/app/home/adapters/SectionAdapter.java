/*
 * Builds the home screen as a vertical list of titled sections, each holding its own horizontal
 * RecyclerView. On bind, the section's layout code picks which child adapter to create and which
 * of the section's lists feeds it. The click listeners passed to the constructor are handed down
 * to those child adapters.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Catalog;

import com.elvania.veena.R;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter
{
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Catalog> sections;
    /**
     * These child adapter fields are overwritten on every bind of the matching layout, so each
     * refers only to the most recently bound section of its kind.
     */
    public AdMobNativeAdapter adMobAdapter;
    public FacebookNativeAdapter facebookAdapter;
    public AlbumAdapter2 albumAdapter;
    public AlbumAdapter2.AlbumClickListener albumListener;
    public VideoAdapter videoAdapter;
    public VideoListeners featuredAdapter;
    public SongAdapter songAdapter;
    public VideoAdapter.VideoClickListener videoListener;
    public VideoListeners.FeatureListener featuredListener;
    public SongAdapter.SongClickListener songListener;

    public class SectionViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;
        public TextView titleView;

        public SectionViewHolder(View view)
        {
            super(view);
            recyclerView = view.findViewById(R.id.rvAlbum);
            titleView = view.findViewById(R.id.tvRowTitle);
        }
    }

    @Override
    public int getItemCount()
    {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SectionViewHolder holderRef = (SectionViewHolder)holder;
        // Each section type gets its own horizontal child adapter
        switch (sections.get(position).layout) {
          // Layout 1 shows album rows from the section's rows list. A layout value outside 1 to 6
          // matches no case, so no adapter is set and a recycled holder keeps the one it already
          // had.
          case 1:
              albumAdapter = new AlbumAdapter2(context, sections.get(position).rows, albumListener);
              holderRef.recyclerView.setAdapter(albumAdapter);
              break;
          // Layout 2 shows video thumbnails from imageItems.
          case 2:
              videoAdapter = new VideoAdapter(context, sections.get(position).imageItems, videoListener);
              holderRef.recyclerView.setAdapter(videoAdapter);
              break;
          // Layout 3 shows featured items from links, through VideoListeners.
          case 3:
              featuredAdapter = new VideoListeners(context, sections.get(position).links, featuredListener);
              holderRef.recyclerView.setAdapter(featuredAdapter);
              break;
          // Layout 4 shows songs from the albums list.
          case 4:
              songAdapter = new SongAdapter(context, sections.get(position).albums, songListener);
              holderRef.recyclerView.setAdapter(songAdapter);
              break;
          // Layouts 5 and 6 both take the songs list as ad placeholders; its size sets how many ad
          // slots the row gets, so three entries give three slots, each requesting its own ad.
          case 5:
              adMobAdapter = new AdMobNativeAdapter(context, sections.get(position).songs);
              holderRef.recyclerView.setAdapter(adMobAdapter);
              break;
          case 6:
              facebookAdapter = new FacebookNativeAdapter(context, sections.get(position).songs);
              holderRef.recyclerView.setAdapter(facebookAdapter);
              break;
        }
        // false keeps the order unreversed. A new layout manager is set on every bind.
        holderRef.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
        // Declares that child content changes don't alter the row's own size, which lets
        // RecyclerView skip full relayouts.
        holderRef.recyclerView.setHasFixedSize(true);
        holderRef.titleView.setText(sections.get(position).title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every section uses the same row layout; viewType is not consulted.
        View view = inflater.inflate(R.layout.row, parent, false);
        SectionViewHolder viewHolder = new SectionViewHolder(view);
        return viewHolder;
    }

    /**
     * The four listeners are stored here and passed into the child adapters created during
     * binding.
     */
    public SectionAdapter(ArrayList<Catalog> sections, Context theContext, AlbumAdapter2.AlbumClickListener albumItemListener, VideoAdapter.VideoClickListener videoItemListener, VideoListeners.FeatureListener featuredItemListener, SongAdapter.SongClickListener songItemListener)
    {
        this.sections=sections;
        this.context=theContext;
        this.inflater = LayoutInflater.from(theContext);
        this.albumListener = albumItemListener;
        this.videoListener = videoItemListener;
        this.featuredListener = featuredItemListener;
        this.songListener = songItemListener;
    }
}
