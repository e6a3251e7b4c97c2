/*
 * Shows the shared MusicService player in a video view, plays the fragment's ImageItem through it,
 * and offers an interstitial when the screen goes away. a(Bundle) reads the two ad flags through
 * DatabaseHelper, creates either admobInterstitial or fbInterstitial, never both, and passes a
 * service intent to c0.a when MusicService has no static player. D binds to MusicService; the
 * connection attaches the service's player to playerView and, unless musicReady is set, plays the
 * item, replaying it if Wi-Fi or cellular is up. y releases the view and binding, then shows a
 * loaded interstitial. The bound flag ties these steps together.
 */
package app.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.DatabaseHelper;
import app.model.ImageItem;

import b.b.k.n;

import c.c.b.b.h2.c0;
import c.c.b.b.n1;
import c.c.b.c.a.e;
import c.c.b.c.a.k;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.elvania.veena.R;
import com.elvania.veena.utilities.MusicService;

public class VideoFragment extends Fragment {


    public Intent serviceIntent;
    public MusicService musicService;
    public PlayerView playerView;
    public n1 player;
    /**
     * True from onServiceConnected until y unbinds or the service disconnects; D and y check it so
     * binding and unbinding happen once each.
     */
    public boolean bound = false;
    /**
     * The no-arg constructor sets this to true, and Android recreates fragments through that
     * constructor, so a recreated fragment, which has no item, attaches to the player without
     * starting a track.
     */
    public Boolean musicReady = false;
    public ImageItem item;
    public k admobInterstitial;
    public InterstitialAd fbInterstitial;
    /**
     * Boxed flags read in a(Bundle) and unboxed in y, so a(Bundle) must run before y; only the
     * value 1 enables a network.
     */
    public Integer admobEnabled, fbEnabled;
    public String logTag = "FBADVT";
    public View rootView;

    public VideoFragment() {
        super();
        musicReady=true;
    }

    public VideoFragment(ImageItem item) {
        super();
        this.item = item;
    }


    @Override
    public void B() {
        super.B();
    }


    @Override
    public void C() {
        super.C();
    }

    @Override
    public void D() {
        super.D();
        if (!bound){
            serviceIntent = new Intent(g(), MusicService.class);
            g().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    @Override
    public void E() {
        super.E();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        DatabaseHelper adHelper = new DatabaseHelper(k());
        Cursor adFlags = adHelper.queryAdFlags();
        // Column 0 is show_ad and column 1 is show_ad2; queryAdFlags returns null on an empty app
        // table, so an app row must exist before this runs.
        adFlags.moveToFirst();
        admobEnabled = adFlags.getInt(0);
        fbEnabled = adFlags.getInt(1);
        adFlags.close();
        // The first flag wins: with both set to 1 only admobInterstitial is created, and y tests
        // the flags in the same order so it never touches the null one.
        if (admobEnabled == 1){
            this.admobInterstitial = new k(k());
            this.admobInterstitial.a(getString(R.string.admb_iters_id));
            e adRequest = new e.a_2().a();
            this.admobInterstitial.a.a(adRequest.a);
        } else if (fbEnabled == 1){
            this.fbInterstitial = new InterstitialAd(k(), getString(R.string.fb_iters_id));
            InterstitialAdListener interstitialAdListener = new InterstitialAdLogger(this);
            this.fbInterstitial.loadAd(this.fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }

        // A new intent goes to c0.a only when no static player exists; otherwise the binding in D
        // reuses the existing player.
        if (MusicService.player == null) {
            serviceIntent = new Intent(g(), MusicService.class);
            c0.a(k(), serviceIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Window window = g().getWindow();
        View decorView = window.getDecorView();
        int uiOptions = 0;

        // Landscape applies immersive fullscreen flags that hide the status and navigation bars;
        // portrait sets 0, clearing every flag set earlier.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((n)g()).m().e();
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            ((n)g()).m().i();
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void y() {
        super.y();
        // The shared player outlives this screen, so the view's listener and the binding go with it
        if (bound) {
            playerView.setPlayer(null);
            g().unbindService(serviceConnection);
            bound = false;
        }
        String logMessage = "ADMOB";
        // Returning after a show skips the not-loaded log below.
        if (admobEnabled == 1){
            if (this.admobInterstitial.a()) {
                this.admobInterstitial.a.c();
                return;
            }
        } else if (fbEnabled == 1) {
                    logMessage = logTag;
                    if (fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        return;
                    }
        } else {
            return;
        }
        // Reached only when the enabled network's ad is not ready; the tag is ADMOB or logTag to
        // match.
        Log.d(logMessage, "The interstitial wasn't loaded yet.");
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_vidplayer, container, false);
        playerView = rootView.findViewById(R.id.video_view);

        return rootView;
    }

    /**
     * Held in a field so D and y pass the same object to bindService and unbindService, which
     * Android requires.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();

            player = musicService.getPlayer();
            playerView.setPlayer(player);

            // Runs only for fragments built with an item; playExternalTrack is called before the
            // network check, and replayPlayback only when connected.
            if (!musicReady) {
                musicService.playExternalTrack(item);

                boolean connected = false;
                ConnectivityManager cm = (ConnectivityManager) k()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // API 23 and later read the active network's capabilities, and older versions read
                // its NetworkInfo type; either way only Wi-Fi or cellular counts, so an
                // Ethernet-only device gets the net_err toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (cm != null) {
                        NetworkCapabilities nwc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                        if (nwc != null) {
                            if (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                connected = true;
                            }
                        }
                    }
                } else {
                    if (cm != null) {
                        NetworkInfo ni = cm.getActiveNetworkInfo();
                        if (ni != null) {
                            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                                connected = true;
                            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                                connected = true;
                            }
                        }
                    }
                }
                if (connected) {
                    musicService.replayPlayback();
                }
                else {
                    Toast.makeText(g(),R.string.net_err, Toast.LENGTH_SHORT).show();
                }
            }
            // Set last, after playerView has the player, so y only detaches a view that received
            // one.
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process dies, not on unbindService; clearing
            // bound lets the next D bind again.
            bound = false;
        }
    };
}
