/*
 * Shows one album's tracks from the local music_links table in a vertical list with dividers, and
 * sends track clicks to the listener passed to the constructor. onCreateView sets the toolbar
 * title, builds an empty list and passes it to TrackListAdapter. It then fills that list from a
 * query on alb_srno that uses the album's rowSrno, and calls songAdapter.a.a() afterwards. The
 * remaining overrides only call their super methods or set G.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.home.adapters.TrackListAdapter;
import app.model.Album;
import app.model.RowItem;

import com.elvania.veena.R;

import java.util.ArrayList;
import java.util.List;

public class SongListFragment extends Fragment {

    public TrackListAdapter songAdapter;
    public RecyclerView recyclerView;
    public List<Album> songs;
    public View rootView;
    public RowItem album;
    public TrackListAdapter.TrackClickListener listener;
    public Toolbar toolbar;

    /**
     * The dbHelper argument is not stored; onCreateView opens its own DatabaseHelper. album must
     * be non-null, because its rowTitle and rowSrno are read when the view is created.
     */
    public SongListFragment(TrackListAdapter.TrackClickListener trackListener,
                            DatabaseHelper dbHelper, RowItem album) {
        this.album = album;
        listener = trackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_song_list, container, false);

        // Set the title in action bar
        toolbar = g().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nav_1);

        TextView albumTitle = rootView.findViewById(R.id.album_title);
        albumTitle.setText(album.rowTitle);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The list is created empty and given to the adapter before any rows are added to it.
        songs = new ArrayList<>();
        songAdapter = new TrackListAdapter(k(),
                album, songs, listener);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(k());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.a(new DividerItemDecoration(k(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(songAdapter);

        //  Get local data
        Cursor mCursor;
        SQLiteOpenHelper dbHelper = new DatabaseHelper(k());
        // The album number is passed as a string query argument, e.g. rowSrno 7 becomes "7" in the
        // alb_srno = ? filter.
        String albumSrno = Integer.toString(album.rowSrno);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        mCursor = db.query("music_links", new String[] {
                        "music_links.lnk_srno",
                        "music_links.display_name",
                        "music_links.file_name"
                },
                "music_links.alb_srno = ?",
                new String[]{
                        albumSrno
                }, null, null, null);
        // An empty result is handled like a null cursor, so the list stays empty and no row is
        // read. Otherwise the database stays open until every row is read.
        if ((mCursor == null) || (mCursor.getCount() <= 0)) {
            db.close();
            if (mCursor != null) {
                mCursor.close();
            }
            mCursor = null;
        }
        //  If present, set local items
        if (mCursor != null) {
            // The count is read once, and the loop reads exactly that many rows, moving to the
            // next row after each one.
            int count = mCursor.getCount();
            mCursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                Album trackItem = new Album();
                // Columns are read by their position in the projection: 0 is lnk_srno, 1 is
                // display_name, 2 is file_name. lnk_srno is stored in albumSrno, file_name in
                // fileLink, and the album's rowSrno goes into rowSrno on every track.
                trackItem.albumSrno = mCursor.getInt(0);
                trackItem.title = mCursor.getString(1);
                trackItem.fileLink = mCursor.getString(2);
                trackItem.rowSrno = album.rowSrno;
                songs.add(trackItem);
                mCursor.moveToNext();
            }
            mCursor.close();
            db.close();
        }
        // Called after the list is filled, and also when no rows were found and the list is still
        // empty.
        songAdapter.a.a();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public void D() {
        G = true;
    }
}
