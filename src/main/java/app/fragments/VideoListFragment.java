/*
 * Shows every row of the local vids table as cards in a two-column grid, and passes card clicks to
 * the listener from the constructor. onCreateView sets the toolbar title and gives an empty list
 * to VideoCardAdapter. It then copies each row's link, description and thumbnail into an ImageItem
 * in that list, and calls videoAdapter.a.a() afterwards. a(Bundle) switches MainActivity's video
 * mode on.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.data.GridSpacingDecoration;
import app.home.adapters.VideoCardAdapter;
import app.model.ImageItem;

import com.elvania.veena.MainActivity;
import com.elvania.veena.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment {

    public VideoCardAdapter videoAdapter;
    public RecyclerView recyclerView;
    public List<ImageItem> videos;
    public View rootView;
    public VideoCardAdapter.VideoCardClickListener listener;
    public Toolbar toolbar;

    /**
     * Leaves listener null, and the adapter then gets the null as is.
     */
    public VideoListFragment() {
    }

    public VideoListFragment(VideoCardAdapter.VideoCardClickListener cardListener) {
        listener = cardListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        // Set the title in action bar
        toolbar = g().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nav_2);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        videos = new ArrayList<>();
        videoAdapter = new VideoCardAdapter(k(),
                videos, listener);

        RecyclerView.LayoutManager mLayoutManager =
                new GridLayoutManager(k(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The first argument, 2, is the same column count given to the GridLayoutManager above.
        recyclerView.a(new GridSpacingDecoration(2, 10, true, k()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoAdapter);

        //  Get local data
        Cursor mCursor;
        DatabaseHelper dbHelper = new DatabaseHelper(k());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No selection and no ordering, so all rows come back in whatever order the query returns
        // them.
        mCursor = db.query("vids", new String[]{
                        "vids.vid_srno",
                        "vids.vid_link",
                        "vids.vid_descr",
                        "vids.vid_thumb"
                },
                null, null,
                null, null, null);

        // An empty table is handled like a null cursor, so the grid stays empty. Otherwise the
        // database stays open until every row is read.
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
                ImageItem imageItem = new ImageItem();
                mCursor.getInt(0);
                imageItem.videoLink = mCursor.getString(1);
                imageItem.description = mCursor.getString(2);
                imageItem.thumbLink = mCursor.getString(3);
                videos.add(imageItem);
                mCursor.moveToNext();
            }
            mCursor.close();
            db.close();
        }
        // Called after the list is filled, and also when the table was empty and the list stays
        // empty.
        videoAdapter.a.a();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Switches MainActivity's video mode on, where HomeFragment switches it off; throws
     * ClassCastException if g() returns any other type.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        ((MainActivity) g()).setVideoMode(true);
    }

    @Override
    public void D() {
        G = true;
    }

    @Override
    public void C() {
        G = true;
    }
}
