/*
 * Checks what the home screen does with the catalogue sync: what ends up in the SQLite tables,
 * which rows show and in what order, how the slider pages act, and where each row tile leads.
 * Tests start their own server, often on a copied catalogue whose data/7.json was edited, then
 * read the database with query and the view tree with collect. collect is the shared walker that
 * gathers views with a given id, and their texts when they are TextViews; rowTitles and tiles
 * build on it.
 */
package com.elvania.veena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.data.DatabaseHelper;

import catalogue.CatalogueServer;

import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen: the sync rules, the slider and the rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Set per test; stopServer skips it when it is null, which covers tests that never started a
     * server or set it to null themselves.
     */
    CatalogueServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    MainActivity start(File root) {
        server = AppRun.startServer(root);
        AppRun.registerService();
        return AppRun.launch();
    }

    /** A copy of the catalogue whose data file went through the edit. */
    File catalogue(UnaryOperator<String> edit) throws Exception {
        File root = temp.newFolder();
        File source = new File("stubs/catalogue");
        // Files.walk visits a directory before its contents, so each folder exists before any file
        // is copied into it.
        for (File file : Files.walk(source.toPath()).map(p -> p.toFile()).toArray(File[]::new)) {
            // Each path is taken relative to the source, so the copy under root mirrors the source
            // tree.
            File copy = new File(root, source.toPath().relativize(file.toPath()).toString());
            if (file.isDirectory()) {
                copy.mkdirs();
            } else {
                Files.copy(file.toPath(), copy.toPath());
            }
        }
        File data = new File(root, "data/7.json");
        // The whole file is read as UTF-8, edited and written back, and Files.writeString also
        // writes UTF-8. A replace that finds no match leaves the data as it was.
        Files.writeString(data.toPath(), edit.apply(Files.readString(data.toPath(), StandardCharsets.UTF_8)));
        return root;
    }

    static String query(MainActivity activity, String sql) {
        // Goes through DatabaseHelper, so it reads the same database the app wrote during sync.
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        // The first column of every row is read as text and joined with commas, so a COUNT gives a
        // single value such as "7" and a column over three rows gives "1,2,3".
        try (Cursor cursor = db.rawQuery(sql, null)) {
            List<String> values = new ArrayList<>();
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
            return String.join(",", values);
        }
    }

    static List<String> rowTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // The second list, which holds the title views, is thrown away; only the texts are needed
        // here.
        collect(activity.findViewById(R.id.rvRow), R.id.tvRowTitle, titles, new ArrayList<>());
        return titles;
    }

    /** The tiles (thumbnails) of the home row with this title. */
    static List<View> tiles(MainActivity activity, String rowTitle) {
        List<String> titles = new ArrayList<>();
        List<View> rows = new ArrayList<>();
        collect(activity.findViewById(R.id.rvRow), R.id.tvRowTitle, titles, rows);
        // A row is the parent of its title view. An unknown title makes indexOf return -1, and
        // rows.get(-1) then throws.
        View row = (View) rows.get(titles.indexOf(rowTitle)).getParent();
        List<View> tiles = new ArrayList<>();
        // Only thumb_horizontal views inside that row are kept, in view-tree order, and that order
        // is what the tile indexes in the tests count.
        collect(row.findViewById(R.id.rvAlbum), R.id.thumb_horizontal, new ArrayList<>(), tiles);
        return tiles;
    }

    static void collect(View view, int id, List<String> texts, List<View> views) {
        // A matching view is recorded and its children are still searched, so views nested inside
        // it with the same id are found too.
        if (view.getId() == id) {
            views.add(view);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts, views);
            }
        }
    }

    static Fragment shown(MainActivity activity, String tag) {
        // Polls because the fragment change lands on a later looper turn; the fragment is found by
        // its tag, not by its container.
        AppRun.waitFor(() -> activity.h().a(tag) != null && activity.h().a(tag).x());
        return activity.h().a(tag);
    }

    static void backHome(MainActivity activity) {
        // One back pops the opened screen, and waiting for hFrag makes sure home is shown before
        // the next tile is tapped.
        activity.onBackPressed();
        shown(activity, "hFrag");
    }

    @Test
    public void syncStoresCatalogueAndShowsRowsInRowOrder() {
        MainActivity activity = start(new File("stubs/catalogue"));
        // The catalogue in stubs/catalogue declares version 3, with three albums, seven music
        // links and three aarti.
        assertEquals("3", query(activity, "SELECT db_update_ver FROM app"));
        assertEquals("1,2,3", query(activity, "SELECT alb_srno FROM album ORDER BY alb_srno"));
        assertEquals("7", query(activity, "SELECT COUNT(*) FROM music_links"));
        assertEquals("3", query(activity, "SELECT COUNT(*) FROM aarti"));
        // Four content rows and then two ad rows, in the catalogue's row order.
        assertEquals(Arrays.asList("Albums", "Videos", "Aarti", "Songs", "Sponsored", "Sponsored"), rowTitles(activity));
        // Once the sync is done the load screen is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.loadScreen.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.lockMode);
    }

    @Test
    public void newerVersionReplacesContentAndSameVersionOnlyRewritesAppRow() throws Exception {
        MainActivity first = start(new File("stubs/catalogue"));
        SQLiteDatabase db = new DatabaseHelper(first).getWritableDatabase();
        // A row the server does not know, used to tell a same-version sync, which keeps it, from a
        // full replace, which drops it.
        db.execSQL("INSERT INTO vids(vid_srno, vid_link, row_srno) VALUES (99, 'local', 2)");
        db.close();
        // Stopped before the next server starts, since both use the same port.
        server.stop();

        // Same version: the app row takes the server's title, the local video stays.
        server = AppRun.startServer(catalogue(json -> json.replace("\"title\": \"Veena Devotional\"", "\"title\": \"Renamed\"")));
        // This launch reuses the database left by the first one, so the sync compares the server's
        // version against the stored 3.
        MainActivity second = AppRun.launch();
        assertEquals("Renamed", query(second, "SELECT title FROM app"));
        assertEquals("1", query(second, "SELECT COUNT(*) FROM vids WHERE vid_srno = 99"));
        server.stop();

        // Newer version: every content table is replaced by the server's.
        server = AppRun.startServer(catalogue(json -> json.replace("\"db_update_ver\": 3", "\"db_update_ver\": 4")
                .replace("Temple Bells", "Temple Bells Renewed")));
        MainActivity third = AppRun.launch();
        assertEquals("4", query(third, "SELECT db_update_ver FROM app"));
        assertEquals("0", query(third, "SELECT COUNT(*) FROM vids WHERE vid_srno = 99"));
        assertEquals("Temple Bells Renewed", query(third, "SELECT title FROM album WHERE alb_srno = 2"));
        // Three videos again: the server's own set, with local row 99 gone.
        assertEquals("3", query(third, "SELECT COUNT(*) FROM vids"));
    }

    @Test
    public void serverDownStillShowsWhatWasStored() {
        // Never synced: the load screen still hides and the drawer unlocks, on an empty home.
        AppRun.registerService();
        // No server is running yet, so the sync cannot fetch anything.
        MainActivity empty = AppRun.launch();
        assertTrue(rowTitles(empty).isEmpty());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, empty.drawerLayout.lockMode);

        // One sync stores the catalogue. The server is then stopped and set to null, so stopServer
        // skips it.
        start(new File("stubs/catalogue"));
        server.stop();
        server = null;
        // This launch finds no server, yet it shows the same rows from what the earlier sync
        // stored.
        MainActivity offline = AppRun.launch();
        assertEquals(Arrays.asList("Albums", "Videos", "Aarti", "Songs", "Sponsored", "Sponsored"), rowTitles(offline));
        assertEquals(View.INVISIBLE, offline.loadScreen.getVisibility());
    }

    @Test
    public void sliderPagesFollowImageSeqCycleAndAct() {
        MainActivity activity = start(new File("stubs/catalogue"));
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // The slider opens on position 0.
        assertEquals(0, slider.getCurrentPagePosition());

        // Page 1 (image_seq 1) opens its address.
        slider.findViewById(R.id.slide_image).performClick();
        // Robolectric records the started intent instead of opening it, so the test takes it from
        // the queue and checks it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:18231/pages/about.html", view.getDataString());

        // After 7 s page 2 (image_seq 2) shows: it opens the song list of album 2.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, slider.getCurrentPagePosition());
        slider.findViewById(R.id.slide_image).performClick();
        View songList = shown(activity, "songlistFrag").getView();
        assertEquals("Temple Bells", ((TextView) songList.findViewById(R.id.album_title)).getText().toString());
        backHome(activity);

        // Page 3 (image_seq 3) opens the audio player for song 12.
        AppRun.waitFor(() -> slider.getCurrentPagePosition() == 2);
        slider.findViewById(R.id.slide_image).performClick();
        View player = shown(activity, "audioPlayerFrag").getView();
        assertEquals("Song of the Rising Sun", ((TextView) player.findViewById(R.id.music_title)).getText().toString());
    }

    @Test
    public void rowTilesOpenTheirScreens() {
        MainActivity activity = start(new File("stubs/catalogue"));

        // Index 1 of the Albums row is the second album tile, which must open Temple Bells.
        tiles(activity, "Albums").get(1).performClick();
        View songList = shown(activity, "songlistFrag").getView();
        assertEquals("Temple Bells", ((TextView) songList.findViewById(R.id.album_title)).getText().toString());
        backHome(activity);

        // The first video tile must open the video player with that video's full media address as
        // its item.
        tiles(activity, "Videos").get(0).performClick();
        assertEquals("http://localhost:18231/media/videos/1.mp4",
                ((app.fragments.VideoFragment) shown(activity, "videoPlayerFrag")).item.videoLink);
        backHome(activity);

        // The third aarti tile must open the lyrics player for that aarti.
        tiles(activity, "Aarti").get(2).performClick();
        assertEquals("Aarti of the Quiet Night", ((app.fragments.AudioFragment) shown(activity, "textPlayerFrag")).item.name);
        backHome(activity);

        // The third song tile must open the audio player with that song's title.
        tiles(activity, "Songs").get(2).performClick();
        View player = shown(activity, "audioPlayerFrag").getView();
        assertEquals("Bells of the Courtyard", ((TextView) player.findViewById(R.id.music_title)).getText().toString());
        backHome(activity);

        // Rows 5 and 6 hold the ad stand-ins' placeholders: two AdMob slots and one Facebook slot.
        List<View> ads = new ArrayList<>();
        // Two ids are searched, one per ad layout, and both searches add to the same list.
        collect(activity.findViewById(R.id.rvRow), R.id.my_template, new ArrayList<>(), ads);
        collect(activity.findViewById(R.id.rvRow), R.id.native_ad_container, new ArrayList<>(), ads);
        assertEquals(3, ads.size());
        for (View ad : ads) {
            assertNotNull(ad);
            List<String> texts = new ArrayList<>();
            collectTexts(ad, texts);
            // Each slot must hold exactly one text, reading Ad.
            assertEquals(Arrays.asList("Ad"), texts);
        }
    }

    /**
     * Like collect but without an id filter: it gathers the text of every TextView, depth-first.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
