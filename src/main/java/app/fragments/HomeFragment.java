/*
 * Home screen that starts a DataSyncTask to fill its layout, passing it five click listeners, the
 * database helper, a progress view, a content view and the drawer. These values come from the long
 * constructor or, when dbHelper is still null at view creation, from the fields of the
 * MainActivity that g() returns. a(Bundle) switches video mode off. a(boolean) does the same for a
 * false flag and also resets the toolbar title.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.data.DatabaseHelper;
import app.home.adapters.AlbumAdapter2;
import app.home.adapters.SliderAdapter;
import app.home.adapters.SongAdapter;
import app.home.adapters.VideoAdapter;
import app.home.adapters.VideoListeners;
import app.sync.DataSyncTask;

import com.elvania.veena.MainActivity;
import com.elvania.veena.R;

public class HomeFragment extends Fragment {

    public View rootView;
    public View progressView, contentView;
    public DrawerLayout drawerLayout;
    public AlbumAdapter2.AlbumClickListener albumListener;
    public VideoAdapter.VideoClickListener videoListener;
    public VideoListeners.FeatureListener featuredListener;
    public SongAdapter.SongClickListener songListener;
    public SliderAdapter.EventListener sliderListener;
    public DatabaseHelper dbHelper;
    public Toolbar toolbar;

    /**
     * With this constructor dbHelper stays null, so onCreateView takes every listener and view
     * from MainActivity.
     */
    public HomeFragment() {
    }

    /**
     * Only stores references; nothing starts until onCreateView. A null dBase makes onCreateView
     * replace all nine values, including any passed here.
     */
    public HomeFragment(AlbumAdapter2.AlbumClickListener albumItemListener,
                        VideoAdapter.VideoClickListener videoItemListener,
                        VideoListeners.FeatureListener featuredItemListener,
                        SongAdapter.SongClickListener songItemListener,
                        SliderAdapter.EventListener sliderItemListener, DatabaseHelper dBase,
                        View pView, View cView, DrawerLayout dLayout) {
        dbHelper = dBase;
        progressView = pView;
        contentView = cView;
        drawerLayout = dLayout;
        albumListener = albumItemListener;
        videoListener = videoItemListener;
        featuredListener = featuredItemListener;
        songListener = songItemListener;
        sliderListener = sliderItemListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // A home screen the system recreates takes its listeners and views from the activity
        if (dbHelper == null) {
            // Throws ClassCastException if g() returns anything other than a MainActivity.
            MainActivity main = (MainActivity) g();
            albumListener = main;
            videoListener = main;
            featuredListener = main;
            songListener = main;
            sliderListener = main;
            dbHelper = main.dbHelper;
            progressView = main.loadScreen;
            contentView = main.mainContent;
            drawerLayout = main.drawerLayout;
        }

        //  Get remote data
        DataSyncTask task = new DataSyncTask(albumListener, videoListener,
                featuredListener, songListener, sliderListener, rootView, k(), dbHelper,
                progressView, contentView, drawerLayout);
        // A new sync starts on every view creation, so each rebuild of the view runs another
        // fetch; its argument is the app_srno string resource.
        task.execute(a(R.string.app_srno));

        return rootView;
    }

    @Override
    public void y() {
        G = true;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        ((MainActivity) g()).setVideoMode(false);
    }

    @Override
    public void a(boolean flag) {
        super.a(flag);

        // Only a false flag shows the bar, turns video mode off and restores the app_name title. A
        // true flag, or a home screen no longer in an activity, changes nothing here.
        if (!flag && g() != null) {
            ((b.b.k.n) g()).m().i();
            ((MainActivity) g()).setVideoMode(false);
            // The toolbar is looked up through g() on each call; the field is set only here.
            toolbar = g().findViewById(R.id.toolbar);
            toolbar.setTitle(R.string.app_name);
        }
    }
}
