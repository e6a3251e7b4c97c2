/*
 * Checks the audio, lyrics and video players that MainActivity opens, the MusicService that owns
 * the shared player, and the toolbar's player item. Before every test, setUp starts a
 * CatalogueServer, registers the service and launches the activity; tearDown stops the server.
 * Tests reach a screen through handleAction with a ServerInfo from slide(), or by tapping text in
 * the shown fragment. They then poll with AppRun.waitFor until the container holds the expected
 * tag. Results come from the static MusicService.player: queue addresses through uris(), and other
 * state through its short-named methods.
 */
package com.elvania.veena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragments.AudioFragment;
import app.fragments.AudioPlayerFragment;
import app.fragments.VideoFragment;
import app.model.ServerInfo;

import c.c.b.b.n1;
import c.c.b.b.r0;

import catalogue.CatalogueServer;

import com.elvania.veena.utilities.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The players, the service behind them and the toolbar's player item, as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Every expected queue address starts with this prefix, followed by the path the stub
     * catalogue gives each item.
     */
    private static final String MEDIA = "http://localhost:18231/media/";
    private CatalogueServer server;
    /**
     * Kept so tests can call onDestroy on it directly and read its media session.
     */
    private MusicService service;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppRun.startServer(new File("stubs/catalogue"));
        service = AppRun.registerService();
        activity = AppRun.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void singleSongFromSliderPlaysItsUrlWithTitleArtAndSpinner() {
        // slide(2, "12") must open audioPlayerFrag with a single queue entry, track12.mp3 of album
        // 1.
        activity.handleAction(slide(2, "12"));
        AudioPlayerFragment f = shown("audioPlayerFrag");
        // The wait covers binding, the artwork load and m() reaching 3; checking the queue or
        // title before that could race the loading.
        AppRun.waitFor(() -> f.bound && f.artView.getDrawable() != null && player().m() == 3);
        assertEquals(List.of(MEDIA + "albums/1/track12.mp3"), uris());
        assertTrue(player().h());
        assertEquals("Song of the Rising Sun", f.titleView.getText().toString());
        assertEquals(View.INVISIBLE, f.progressBar.getVisibility());
        // c(false) then F() on the player must make the spinner visible, and it must then hide
        // again without further help from the test.
        player().c(false);
        player().F();
        assertEquals(View.VISIBLE, f.progressBar.getVisibility());
        AppRun.waitFor(() -> f.progressBar.getVisibility() == View.INVISIBLE);

        // A song that has no link row opens with an empty address.
        activity.onBackPressed();
        activity.handleAction(slide(2, "99"));
        bound(shown("audioPlayerFrag"));
        assertEquals(List.of(""), uris());
    }

    @Test
    public void leavingAPlayerUnbindsItAndDetachesItFromTheSharedPlayer() {
        activity.handleAction(slide(2, "12"));
        AudioPlayerFragment song = bound(shown("audioPlayerFrag"));
        activity.onBackPressed();
        tap(shown("hFrag"), "Aarti of the First Light");
        AudioFragment aarti = shown("textPlayerFrag");
        AppRun.waitFor(() -> aarti.isBound);
        activity.onBackPressed();
        tap(shown("hFrag"), "Lighting the morning lamp");
        VideoFragment video = shown("videoPlayerFrag");
        AppRun.waitFor(() -> video.bound);
        activity.onBackPressed();
        shown("hFrag");
        // Each player fragment's own serviceConnection must be among the connections unbound after
        // going back.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().containsAll(
                List.of(song.serviceConnection, aarti.serviceConnection, video.serviceConnection)));
        // Both spinners are forced hidden, then the player is driven as in the first test.
        // Unchanged spinners show that the left fragments no longer react to the shared player.
        song.progressBar.setVisibility(View.INVISIBLE);
        aarti.progressBar.setVisibility(View.INVISIBLE);
        player().c(false);
        player().F();
        assertEquals(View.INVISIBLE, song.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, aarti.progressBar.getVisibility());
    }

    @Test
    public void destroyingReleasesTheActivitysBindingAndTheServicesPlayer() {
        // The player item binds the activity itself, so serviceBound turns true before any song is
        // opened.
        shadowOf(activity).clickMenuItem(R.id.player);
        AppRun.waitFor(() -> activity.serviceBound);
        // Kept because onDestroy sets the static field to null.
        n1 old = player();
        activity.handleAction(slide(2, "12"));
        bound(shown("audioPlayerFrag"));
        // onDestroy is called directly. Afterwards the static player must be null, the old one
        // must report m() 1, and its queue must be empty.
        service.onDestroy();
        assertNull(MusicService.player);
        assertEquals(1, old.m());
        assertTrue(old.queue.isEmpty());

        // Destroying the activity must unbind the connection it holds itself.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
                .contains(activity.serviceConnection));
    }

    @Test
    public void songListQueuesTheAlbumSeeksWithinItAndReplacesItForAnother() {
        // slide(3, "1") opens the song list of album 1. Tapping its second entry queues all three
        // tracks, with i() at 1.
        activity.handleAction(slide(3, "1"));
        tap(shown("songlistFrag"), "2. Song of the Rising Sun");
        AudioPlayerFragment first = bound(shown("audioPlayerFrag"));
        String album1 = MEDIA + "albums/1/";
        assertEquals(List.of(album1 + "track11.mp3", album1 + "track12.mp3", album1 + "track13.mp3"), uris());
        assertEquals(1, player().i());
        assertTrue(player().h());
        assertEquals("Song of the Rising Sun", first.titleView.getText().toString());
        r0 head = player().queue.get(0);

        activity.onBackPressed();
        tap(shown("songlistFrag"), "3. Flowers at the Threshold");
        AudioPlayerFragment second = bound(shown("audioPlayerFrag"));
        // The same head object after picking another song of the same album shows the queue was
        // kept and only i() moved, to 2.
        assertSame(head, player().queue.get(0));
        assertEquals(3, player().queue.size());
        assertEquals(2, player().i());
        // a(0, 0L) must move the shown title to the first track's name.
        player().a(0, 0L);
        assertEquals("Dawn Invocation", second.titleView.getText().toString());

        // Two backs leave the player and the song list. Opening album 2 must then replace the
        // queue with its two tracks, with i() at 0 for the first entry.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.handleAction(slide(3, "2"));
        tap(shown("songlistFrag"), "1. Bells of the Courtyard");
        bound(shown("audioPlayerFrag"));
        assertEquals(List.of(MEDIA + "albums/2/track21.mp3", MEDIA + "albums/2/track22.mp3"), uris());
        assertEquals(0, player().i());
    }

    @Test
    public void aartiShowsLyricsImageAndPlaysItsAudioAndTheNoArgumentFormShowsTheSame() {
        tap(shown("hFrag"), "Aarti of the First Light");
        AudioFragment f = shown("textPlayerFrag");
        // Besides binding, the wait needs the background image and the lyrics text from the
        // catalogue before the queue is checked.
        AppRun.waitFor(() -> f.isBound && f.backgroundImage.getDrawable() != null
                && f.customTextView.getText().toString().contains("The sky turns gold"));
        assertEquals(List.of(MEDIA + "aarti/1.mp3"), uris());
        assertTrue(player().h());
        r0 playing = player().queue.get(0);

        // showLyricsPlayer must open a new textPlayerFrag with the same content. The same single
        // first queue item shows that the queue was not rebuilt.
        activity.showLyricsPlayer();
        AudioFragment local = shown("textPlayerFrag");
        AppRun.waitFor(() -> local != f && local.isBound && local.backgroundImage.getDrawable() != null
                && local.customTextView.getText().toString().contains("The sky turns gold"));
        assertSame(playing, player().queue.get(0));
        assertEquals(1, player().queue.size());
    }

    @Test
    public void videoPlaysAndGoesFullScreenInLandscapeOnly() {
        tap(shown("hFrag"), "Lighting the morning lamp");
        VideoFragment f = shown("videoPlayerFrag");
        AppRun.waitFor(() -> f.bound);
        assertEquals(List.of(MEDIA + "videos/1.mp4"), uris());
        assertTrue(player().h());
        View decor = activity.getWindow().getDecorView();

        // Landscape must hide the action bar and set SYSTEM_UI_FLAG_FULLSCREEN, and portrait must
        // bring back the bar and clear the flags to 0.
        rotate("+land");
        assertFalse(activity.getActionBar().isShowing());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        rotate("+port");
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(0, decor.getSystemUiVisibility());

        // Back in landscape: the home shows again, with its bar.
        rotate("+land");
        activity.onBackPressed();
        shown("hFrag");
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void withoutWifiOrCellularThePlayerWarnsAndDoesNotStart() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities on the active network mean neither wifi nor cellular. The fragment
        // still binds, but it must show net_err and leave h() false and m() at 1.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        activity.handleAction(slide(2, "12"));
        bound(shown("audioPlayerFrag"));
        assertEquals(activity.getString(R.string.net_err), ShadowToast.getTextOfLatestToast());
        assertFalse(player().h());
        assertEquals(1, player().m());
    }

    @Test
    public void playerItemReopensThePlayerOfTheSourceTypeOnlyWhenNotShowing() {
        tap(shown("hFrag"), "Lighting the morning lamp");
        AppRun.waitFor(() -> this.<VideoFragment>shown("videoPlayerFrag").bound);
        activity.onBackPressed();
        shown("hFrag");
        // Leaving the video also leaves the activity unbound, so the next click must bind again.
        assertFalse(activity.serviceBound);

        // The last source was a video, so the item must reopen videoPlayerFrag.
        shadowOf(activity).clickMenuItem(R.id.player);
        VideoFragment reopened = shown("videoPlayerFrag");
        AppRun.waitFor(() -> reopened.bound);
        assertTrue(activity.serviceBound && reopened.musicReady);
        // h().b() and the container's fragment must be unchanged after a second click while the
        // player is showing, so nothing new was added.
        int depth = activity.h().b();
        shadowOf(activity).clickMenuItem(R.id.player);
        AppRun.waitFor(() -> true);
        assertEquals(depth, activity.h().b());
        assertSame(reopened, activity.h().a(R.id.container));

        activity.onBackPressed();
        tap(shown("hFrag"), "Aarti of the First Light");
        AudioFragment aarti = shown("textPlayerFrag");
        AppRun.waitFor(() -> aarti.isBound);
        activity.onBackPressed();
        shown("hFrag");
        // After an aarti, the item must open a new textPlayerFrag with isLocal set, not the
        // earlier instance.
        shadowOf(activity).clickMenuItem(R.id.player);
        AudioFragment lyrics = shown("textPlayerFrag");
        assertTrue(lyrics != aarti && lyrics.isLocal);
    }

    @Test
    public void servicePostsItsNotificationThatOpensTheAppAndActivatesTheSession() throws Exception {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification must already exist after setUp, on channel VEENA, and that channel must
        // be registered.
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("VEENA", posted.get(0).getChannelId());
        assertNotNull(nm.getNotificationChannel("VEENA"));
        // Sending the content intent and idling the looper must start MainActivity, and the
        // session wrapped by a_5 must be active.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(service.mediaSession.a_5.session.isActive());
    }

    private static n1 player() {
        return MusicService.player;
    }

    private static List<String> uris() {
        // Reads item.a of each queue entry in queue order as a string, so tests can compare whole
        // queues with List.equals.
        List<String> uris = new ArrayList<>();
        for (r0 item : player().queue) {
            uris.add(item.a.toString());
        }
        return uris;
    }

    private static ServerInfo slide(int action, String address) {
        // Only actionType and action are set; this is all handleAction gets from these tests.
        ServerInfo si = new ServerInfo();
        si.actionType = action;
        si.action = address;
        return si;
    }

    /** Waits until the fragment with this tag fills the container and is visible. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(String tag) {
        // Polls until the container's fragment has this tag and is visible. The unchecked cast
        // trusts the caller's type for that tag.
        AppRun.waitFor(() -> {
            Fragment f = activity.h().a(R.id.container);
            return f != null && tag.equals(f.getTag()) && f.isVisible();
        });
        return (T) activity.h().a(R.id.container);
    }

    private static AudioPlayerFragment bound(AudioPlayerFragment f) {
        // Returns the same fragment so a call can wrap shown() directly.
        AppRun.waitFor(() -> f.bound);
        return f;
    }

    private void rotate(String qualifiers) {
        // After setQualifiers changes the resources' configuration, the activity is told by hand
        // through onConfigurationChanged.
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
    }

    /** Clicks the clickable view nearest to the text shown in the fragment (a row or a tile). */
    private static void tap(Fragment fragment, String text) {
        // The text must be on screen, since v starts at the first TextView whose text equals it.
        View v = find(fragment.getView(), x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
        // Climbs parents until some descendant has a click listener, then clicks the first such
        // descendant in depth-first order, which reaches the row or tile that holds the text.
        while (find(v, View::hasOnClickListeners) == null) {
            v = (View) v.getParent();
        }
        find(v, View::hasOnClickListeners).performClick();
    }

    /**
     * Depth-first, node before children; returns the first match, or null when no view in the
     * subtree passes.
     */
    private static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
