/*
 * Drives MainActivity through its navigation drawer under Robolectric, against the catalogue in
 * stubs/catalogue. Before each test, start brings up a fresh server, the service binding and the
 * activity. The helpers find things by what is on screen: shown returns the Fragment that
 * activity.h().a gives for R.id.container, withText searches the view tree for exact text, item
 * climbs from that text to its list row, and choose opens the drawer by its toolbar button and
 * taps a title. Most steps then wait through AppRun.waitFor, because screen changes and loads
 * finish on later looper turns.
 */
package com.elvania.veena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.AartiFragment;
import app.fragments.AlbumsFragment;
import app.fragments.AudioFragment;
import app.fragments.FileListFragment;
import app.fragments.HomeFragment;
import app.fragments.SongListFragment;
import app.fragments.TextFragment;
import app.fragments.VideoListFragment;

import catalogue.CatalogueServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The drawer, the screens it opens, the locked drawer's up arrow, and back and exit. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private CatalogueServer server;
    private MainActivity activity;

    @Before
    public void start() {
        server = AppRun.startServer(new File("stubs/catalogue"));
        AppRun.registerService();
        activity = AppRun.launch();
    }

    @After
    public void stop() {
        // The server must stop because the next test starts a new one on the same fixed port.
        server.stop();
    }

    private Fragment shown() {
        return activity.h().a(R.id.container);
    }

    private boolean drawerOpen() {
        return activity.drawerLayout.e(GravityCompat.START);
    }

    private View navButton() {
        // The navigation button is found by type, as the first ImageButton child of the toolbar;
        // the tests click this one button both to open the drawer and as the up arrow.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                return activity.toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the argument exactly,
     * or null; callers that use the result directly throw NullPointerException when the text is
     * missing.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown list's item view that holds the text. */
    private View item(String text) {
        RecyclerView list = shown().getView().findViewById(R.id.recycler_view);
        View view = withText(list, text);
        // Climbs parent by parent from the matched TextView until list.e stops giving a negative
        // value; the view reached is the row the tests click and search for count and overflow.
        while (list.e(view) < 0) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the drawer from the navigation button and taps the item, which closes it. */
    private void choose(String title) {
        navButton().performClick();
        // Asserting the drawer state before and after the tap checks that tapping the item itself
        // closes the drawer, not some later wait.
        assertTrue(drawerOpen());
        // The search is limited to nav_view, so a title that also appears on the home screen, such
        // as Albums as a row title, is not matched there first.
        withText(activity.findViewById(R.id.nav_view), title).performClick();
        assertFalse(drawerOpen());
    }

    @Test
    public void albumsOpenSongListAndPlayer() {
        choose("Albums");
        AppRun.waitFor(() -> shown() instanceof AlbumsFragment);
        // The card found by title must show "3 songs", the plural form AlbumAdapter picks for
        // songCount 3.
        View card = item("Morning Prayers");
        assertEquals("3 songs", ((TextView) card.findViewById(R.id.count)).getText().toString());
        // The thumbnail may arrive after the card is shown, so the test polls for a drawable
        // instead of asserting one right away.
        AppRun.waitFor(() -> ((ImageView) card.findViewById(R.id.thumbnail)).getDrawable() != null);
        card.performClick();
        AppRun.waitFor(() -> shown() instanceof SongListFragment);
        // Finding songs 1 and 3 without clicking them checks that the list holds all of the
        // album's numbered songs, not only the one that is played.
        item("1. Dawn Invocation");
        item("3. Flowers at the Threshold");
        item("2. Song of the Rising Sun").performClick();
        // The player is matched by its tag, and its view must exist before music_title can be
        // read.
        AppRun.waitFor(() -> shown() == activity.h().a("audioPlayerFrag") && shown().getView() != null);
        assertEquals("Song of the Rising Sun",
                ((TextView) shown().getView().findViewById(R.id.music_title)).getText().toString());
    }

    @Test
    public void videosOpenPlayerAndCardMenu() {
        choose("Videos");
        AppRun.waitFor(() -> shown() instanceof VideoListFragment);
        View card = item("A river prayer at sunset");
        // The overflow button opens a PopupMenu. The test takes the latest one from Robolectric
        // and calls its click listener directly with each menu item, instead of tapping rows that
        // are drawn on screen.
        card.findViewById(R.id.overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        // Each menu action must report it was handled, returning true, and show a toast with its
        // own label.
        assertTrue(menu.onMenuItemClick(popup.getMenu().findItem(R.id.action_add_favourite)));
        assertEquals("Add to favourite", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.onMenuItemClick(popup.getMenu().findItem(R.id.action_play_next)));
        assertEquals("Play next", ShadowToast.getTextOfLatestToast());
        card.performClick();
        AppRun.waitFor(() -> shown() == activity.h().a("videoPlayerFrag"));
    }

    @Test
    public void aartiOpensLyricsWithAudio() {
        choose("Aarti");
        AppRun.waitFor(() -> shown() instanceof AartiFragment);
        item("Aarti of the Golden Flame").performClick();
        // All three conditions must hold at once, because the fragment appearing, the service
        // binding and the lyrics text loading finish in no fixed order.
        AppRun.waitFor(() -> shown() == activity.h().a("textPlayerFrag") && ((AudioFragment) shown()).isBound
                && ((TextView) shown().getView().findViewById(R.id.cust_text)).getText().length() > 0);
        AudioFragment lyrics = (AudioFragment) shown();
        assertEquals("Aarti of the Golden Flame", lyrics.item.name);
        // assertSame checks that the service holds the very Link object the fragment shows, not an
        // equal copy.
        assertSame(lyrics.item, lyrics.musicService.getAlbumTrack());
    }

    @Test
    public void downloadsListFilesOrSayNone() throws Exception {
        // The downloads folder is named by the dir_name string and sits under the app's external
        // files directory.
        File dir = new File(activity.getExternalFilesDir(null), activity.getString(R.string.dir_name));
        // The three passes cover a missing folder, an empty folder and a folder with two files.
        // Passes 0 and 1 must both read "No downloads yet", and only pass 2 shows the folder
        // heading.
        for (int pass = 0; pass < 3; pass++) {
            if (pass == 1) {
                assertTrue(dir.mkdirs());
            } else if (pass == 2) {
                assertTrue(new File(dir, "a.mp3").createNewFile());
                assertTrue(new File(dir, "b.jpg").createNewFile());
            }
            choose("Downloads");
            AppRun.waitFor(() -> shown() instanceof FileListFragment);
            TextView path = shown().getView().findViewById(R.id.tv_path);
            assertEquals(pass < 2 ? "No downloads yet" : "VeenaDownloads :", path.getText().toString());
        }
        FileListFragment files = (FileListFragment) shown();
        ListView list = files.getView().findViewById(R.id.list);
        // Compared as sets, because the order in which a directory lists its files is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("a.mp3", "b.jpg")),
                new HashSet<>(Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1))));
        // By default the fragment reports taps to the activity.
        assertSame(activity, files.listener);
        List<Object> got = new ArrayList<>();
        // Swapping in a recording listener shows exactly what a tap passes on: the fragment's own
        // fileNames list and the tapped position.
        files.listener = (names, position) -> got.addAll(Arrays.asList(names, position));
        // Position 1 may hold either file, depending on listing order; the test checks only that
        // the index is passed through unchanged.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(files.fileNames, 1), got);
    }

    @Test
    public void privacyAndHelpShowTheirPages() {
        choose("Privacy policy");
        AppRun.waitFor(() -> shown() instanceof TextFragment);
        Fragment privacy = shown();
        TextView text = privacy.getView().findViewById(R.id.file_text);
        // The page text loads after the fragment appears, so the test polls for a phrase from the
        // policy.
        AppRun.waitFor(() -> text.getText().toString().contains("listening history on this device"));
        choose("Privacy policy");
        // Choosing the screen that is already shown must keep the same fragment and leave
        // activity.h().b() at 1 instead of stacking a second copy.
        assertSame(privacy, shown());
        assertEquals(1, activity.h().b());
        choose("Help");
        AppRun.waitFor(() -> shown() instanceof TextFragment && shown() != privacy);
        TextView help = shown().getView().findViewById(R.id.file_text);
        AppRun.waitFor(() -> help.getText().toString().contains("tap a song to play it"));
    }

    @Test
    public void feedbackOpensEmailChooser() {
        choose("Feedback");
        // Feedback opens no fragment. It starts a chooser that wraps a send intent with exactly
        // one recipient.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void listScreensLockDrawerAndGoBackByUpArrow() {
        // Each list screen is entered from home. The up arrow must bring home back before the next
        // title is chosen, because choose needs the drawer to open.
        for (String title : new String[]{"Albums", "Videos", "Aarti"}) {
            choose(title);
            AppRun.waitFor(() -> !(shown() instanceof HomeFragment) && shown().getView() != null);
            // While a list screen is shown, the drawer is locked closed and the toolbar shows a
            // different icon, so the same button acts as up instead of opening the drawer.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.lockMode);
            assertNotSame(activity.drawerToggle.c, activity.toolbar.getNavigationIcon());
            navButton().performClick();
            AppRun.waitFor(() -> shown() instanceof HomeFragment);
            // Back on home, the title returns to app_name, the drawer unlocks and the toggle's
            // icon comes back.
            assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle().toString());
            assertFalse(drawerOpen());
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.lockMode);
            assertSame(activity.drawerToggle.c, activity.toolbar.getNavigationIcon());
        }
    }

    @Test
    public void screensSurviveTheSystemRecreatingTheActivity() {
        for (int item : new int[]{R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_priv}) {
            // activity.a is called directly with fake menu items, so four screens are opened one
            // after another without going through home and the drawer in between.
            activity.a(new RoboMenuItem(item));
            AppRun.waitFor(() -> !(shown() instanceof HomeFragment) && shown().getView() != null);
        }
        Bundle state = new Bundle();
        // Saves state as the system would before discarding the activity; a new activity is then
        // built from that Bundle.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        // After recreation the activity must come up on home with the drawer unlocked, even though
        // screens were open when the state was saved.
        AppRun.waitFor(() -> activity.mainContent.getVisibility() == View.VISIBLE && shown() instanceof HomeFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.lockMode);
        // Backs out of whatever entries the restored state left, one at a time, until
        // activity.h().b() reaches 0; home must then be the screen shown.
        while (activity.h().b() > 0) {
            activity.onBackPressed();
            // A condition that is always true still idles the looper once, so each back finishes
            // before the count is read again.
            AppRun.waitFor(() -> true);
        }
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backPopsClosesDrawerThenConfirmsExit() {
        choose("Albums");
        AppRun.waitFor(() -> shown() instanceof AlbumsFragment);
        item("Temple Bells").performClick();
        AppRun.waitFor(() -> shown() instanceof SongListFragment);
        // The first back leaves the song list for the albums screen, and the second returns home.
        activity.onBackPressed();
        AppRun.waitFor(() -> shown() instanceof AlbumsFragment);
        activity.onBackPressed();
        AppRun.waitFor(() -> shown() instanceof HomeFragment);

        navButton().performClick();
        assertTrue(drawerOpen());
        // With the drawer open, back only closes it and shows no toast.
        activity.onBackPressed();
        assertFalse(drawerOpen());
        assertEquals(0, ShadowToast.shownToastCount());

        // The first back on home only shows a warning toast.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms lets the exit window lapse, so the next back warns again instead of
        // exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second back straight after a warning kills the process.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
