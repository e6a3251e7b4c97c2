/*
 * Drives the launched MainActivity under Robolectric to check the toolbar's rate, more-apps and
 * share items, and where ads appear. Each test starts a CatalogueServer through start() and keeps
 * it in a field, so tearDown stops it even when the test fails. Dialogs and started intents are
 * read through Robolectric shadows. views() walks the view tree, showsAd() spots an ad by a
 * TextView reading "Ad", and openAndClose() opens each player from the home and sees whether a new
 * dialog appears on the way back. The flags test rewrites a copied catalogue file between launches
 * and reads the FBADVT log tag to tell which network showed.
 */
package com.elvania.veena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragments.AudioFragment;
import app.fragments.AudioPlayerFragment;
import app.fragments.HomeFragment;
import app.fragments.VideoFragment;
import app.home.adapters.FacebookNativeAdapter;
import app.model.PlaceholderItem;

import catalogue.CatalogueServer;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The toolbar menu (rate, more apps, share) and the ads by the app's flags. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndAdsTest {
    /**
     * The rate, more-apps and share tests append details?id= or developer?id= and a string
     * resource to this prefix.
     */
    private static final String STORE = "https://play.google.com/store/apps/";
    /** The home row to tap and the player screen it opens. */
    private static final String[] ROWS = {"Songs", "Aarti", "Videos"};
    /**
     * Index i pairs with ROWS[i]: it is the fragment class that must fill the container after that
     * row's thumb is tapped, so the two arrays must keep the same order and length.
     */
    private static final Class<?>[] PLAYERS = {AudioPlayerFragment.class, AudioFragment.class, VideoFragment.class};

    /**
     * A fresh folder for each test, deleted afterwards; only the flags test uses it, to hold a
     * catalogue copy it can edit.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by start() or by the flags test; it stays null when a test fails before any server
     * starts.
     */
    private CatalogueServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The server starts and the service is registered before the activity launches; the returned
     * activity is the one the test drives, and the server stays in the field for tearDown.
     */
    private MainActivity start(File catalogue) {
        server = AppRun.startServer(catalogue);
        AppRun.registerService();
        return AppRun.launch();
    }

    @Test
    public void rateUsOpensTheStorePageOnYesAndClosesOnNo() {
        MainActivity activity = start(new File("stubs/catalogue"));
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.dialog_rate), shadowOf(dialog).getMessage().toString());
        // press idles the main looper after the click, so work posted by the button handler has
        // run before the started intent is read.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "details?id=" + activity.getString(R.string.package_id), store.getDataString());

        // getNextStartedActivity already removed the first intent, so a null on the second round
        // means the negative button started nothing new.
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOnYes() {
        MainActivity activity = start(new File("stubs/catalogue"));
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.more_apps), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.dialog_more), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(STORE + "developer?id=" + activity.getString(R.string.dev_name), page.getDataString());
    }

    @Test
    public void shareAppOffersAChooserWithTheStorePage() {
        MainActivity activity = start(new File("stubs/catalogue"));
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. The text check uses contains, so
        // wording around the store link is allowed.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains(STORE + "details?id=" + activity.getString(R.string.package_id)));
    }

    @Test
    public void homeAdRowsShowThePlaceholderAds() {
        MainActivity activity = start(new File("stubs/catalogue"));
        View root = activity.mainContent;
        // With the stub catalogue the home must hold exactly two AdMob template slots and one
        // Facebook native slot, and each must show an "Ad" label.
        List<View> admob = views(root, TemplateView.class);
        List<View> facebook = views(root, NativeAdLayout.class);
        assertEquals(2, admob.size());
        assertEquals(1, facebook.size());
        admob.addAll(facebook);
        for (View slot : admob) {
            assertTrue(showsAd(slot));
        }

        // A recycled slot that is bound again shows only its new ad.
        FacebookNativeAdapter ads = new FacebookNativeAdapter(activity, new ArrayList<>(List.of(new PlaceholderItem())));
        FacebookNativeAdapter.FacebookViewHolder holder =
                (FacebookNativeAdapter.FacebookViewHolder) ads.onCreateViewHolder((ViewGroup) root, 0);
        // Two binds on one holder at position 0: if binding appended without clearing the
        // container, the child count would be 2 instead of 1.
        ads.onBindViewHolder(holder, 0);
        ads.onBindViewHolder(holder, 0);
        assertEquals(1, holder.adContainer.getChildCount());
    }

    @Test
    public void eachPlayerScreenShowsItsInterstitialWhenItCloses() {
        MainActivity activity = start(new File("stubs/catalogue"));
        // The row title is the failure message, so a failing assertion names the row whose player
        // closed without a new dialog.
        for (int i = 0; i < ROWS.length; i++) {
            assertTrue(ROWS[i], openAndClose(activity, i));
        }
    }

    @Test
    public void interstitialNetworkFollowsTheAppFlags() throws Exception {
        // The whole stub catalogue is copied, so data/7.json can be rewritten without touching the
        // shared stub files.
        Path copy = tmp.newFolder("catalogue").toPath();
        Path source = new File("stubs/catalogue").toPath();
        // Files.walk lists each folder before its contents, so directories exist before files are
        // copied into them; the source root maps to the copy itself, which createDirectories
        // accepts as already present.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        // The original text is kept so every round edits the same starting file. The replace only
        // matches the exact spelling "show_ad": 1, "show_ad2": 0; any other spelling leaves the
        // flags unchanged.
        Path data = copy.resolve("data/7.json");
        String json = Files.readString(data);
        server = AppRun.startServer(copy.toFile());
        AppRun.registerService();
        // {show_ad, show_ad2}: Facebook alone, both (AdMob first), neither.
        int[][] flags = {{0, 1}, {1, 1}, {0, 0}};
        for (int[] f : flags) {
            // For {0, 1} the file then reads show_ad 0 and show_ad2 1, so every row must show an
            // interstitial, and it must be the Facebook one.
            Files.writeString(data, json.replace("\"show_ad\": 1, \"show_ad2\": 0",
                    "\"show_ad\": " + f[0] + ", \"show_ad2\": " + f[1]));
            // A new activity for each flag pair, launched after the file is rewritten, with the
            // server started once before the loop.
            MainActivity activity = AppRun.launch();
            for (int i = 0; i < ROWS.length; i++) {
                String what = ROWS[i] + " with flags " + f[0] + "," + f[1];
                // Logs are cleared per row so logged() sees only the Facebook messages of this
                // open-and-close.
                ShadowLog.clear();
                // An interstitial is expected when either flag is 1, but Facebook's log lines only
                // when show_ad is not 1 and show_ad2 is 1. So with {1, 1} an ad must show while
                // Facebook stays silent.
                assertEquals(what, f[0] == 1 || f[1] == 1, openAndClose(activity, i));
                boolean facebook = f[0] != 1 && f[1] == 1;
                assertEquals(what, facebook, logged("Interstitial ad is loaded and ready to be displayed!"));
                assertEquals(what, facebook, logged("Interstitial ad displayed."));
            }
        }
    }

    private static void press(AlertDialog dialog, int button) {
        // Clicks first, then runs whatever the click posted to the main looper, so callers can
        // check the results right away.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the player of row i from the home, checks no ad shows while it is open, goes back and
     * tells whether an interstitial with the placeholder ad showed (and dismisses it).
     */
    private static boolean openAndClose(MainActivity activity, int i) {
        // The thumb exists only once the home has laid out that row, so the tap waits for it.
        AppRun.waitFor(() -> thumb(activity, ROWS[i]) != null);
        // The newest dialog so far; any later dialog that is a different object counts as this
        // call's interstitial.
        Dialog before = ShadowDialog.getLatestDialog();
        thumb(activity, ROWS[i]).performClick();
        AppRun.waitFor(() -> PLAYERS[i].isInstance(activity.h().a(R.id.container)));
        assertSame(before, ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        AppRun.waitFor(() -> activity.h().a(R.id.container) instanceof HomeFragment);
        Dialog ad = ShadowDialog.getLatestDialog();
        // An unchanged latest dialog means nothing showed. A new one must be showing and must
        // carry the "Ad" label.
        if (ad == before) {
            return false;
        }
        assertTrue(ad.isShowing());
        assertTrue(showsAd(ad.getWindow().getDecorView()));
        // Dismissed so the next call starts with no ad open.
        ad.dismiss();
        return true;
    }

    private static View thumb(MainActivity activity, String rowTitle) {
        // Returns null until a row title with this text exists, which is what openAndClose waits
        // on. The thumb is the first thumb_horizontal under the title's parent.
        for (View title : views(activity.mainContent, TextView.class)) {
            if (title.getId() == R.id.tvRowTitle && rowTitle.equals(((TextView) title).getText().toString())) {
                return ((View) title.getParent()).findViewById(R.id.thumb_horizontal);
            }
        }
        return null;
    }

    private static boolean showsAd(View root) {
        for (View text : views(root, TextView.class)) {
            // contentEquals compares the CharSequence itself, so a styled text that reads exactly
            // "Ad" also counts.
            if ("Ad".contentEquals(((TextView) text).getText())) {
                return true;
            }
        }
        return false;
    }

    private static boolean logged(String message) {
        // Only the FBADVT tag is searched, and the whole message must match exactly.
        return ShadowLog.getLogsForTag("FBADVT").stream().anyMatch(l -> message.equals(l.msg));
    }

    /**
     * Depth-first, parent before children, so results follow layout order. The root counts too,
     * and the list is mutable, which the home ad test relies on when it adds the Facebook slots to
     * the AdMob list.
     */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
