package app.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.DatabaseHelper;
import app.model.Link;
import app.sync.HtmlLoadTask;

import c.c.b.b.h2.c0;
import c.c.b.b.n1;

import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.elvania.veena.R;
import com.elvania.veena.utilities.MusicService;

/**
 * Audio/Text tracks previewing Fragment
 */

public class AudioFragment extends Fragment {

    public View rootView;
    public PlayerControlView playerView;
    public TextView customTextView;
    public ImageView backgroundImage;
    public ProgressBar progressBar;
    public n1 player;
    public MusicService musicService;
    public boolean isBound = false;
    public PlayerEventListener playerListener;
    public Link item;
    /**
     * Only the no-argument constructor sets this to true. It decides whether the track comes from
     * the service or from item.
     */
    public Boolean isLocal = false;
    public Intent notifyIntent;
    /**
     * Once the service connects, the controls are wired to its player. In local mode the service's
     * current track is shown; otherwise the given item is started.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder baseBinder) {
            MusicService.LocalBinder binder = (MusicService.LocalBinder) baseBinder;
            musicService = binder.getService();
            player = musicService.getPlayer();

            // Use this listener to check for player state changes
            playerListener = new PlayerEventListener(AudioFragment.this);
            player.c_4.a(playerListener);

            // Bind the ui to the player
            playerView.setPlayer(player);

            // Play single track
            if (isLocal) {
                // In local mode item is replaced by the service's track, so the background and
                // text load here instead of in onCreateView.
                item = musicService.getAlbumTrack();
                c.b.a.b_2.b(k())
                        .a(item.thumbUrl)
                        .a(backgroundImage);
                // An alpha of 50 out of 255 is about 20% opacity, the same as in remote mode.
                backgroundImage.setImageAlpha(50);

                //  Set html contents
                HtmlLoadTask loadHtml = new HtmlLoadTask(item.url, customTextView);
                // Passes the textView reference to AsyncTask and executes
                loadHtml.execute();
            } else {
                // The remote track is given to the service before the network check. Playback
                // resumes only if a network is found.
                musicService.playAlbumTrack(item);

                //  Get network status before resuming
                boolean isNetworkAvlbl = false;
                ConnectivityManager connMgr =
                        (ConnectivityManager) k().getSystemService(Context.CONNECTIVITY_SERVICE);

                // From API 23 (M), the transports of the active network are checked. Older
                // versions check the NetworkInfo type instead. Only Wi-Fi or cellular count, so
                // other transports leave the flag false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (connMgr != null) {
                        NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(
                                connMgr.getActiveNetwork());
                        isNetworkAvlbl = capabilities != null &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                    }
                }
                else {
                    if (connMgr != null) {
                        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                        isNetworkAvlbl = networkInfo != null &&
                                (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                        networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                    }
                }

                // If network is available the start playing
                if (isNetworkAvlbl) {
                    musicService.resumePlayback();
                } else { // Inform User
                    // Without a network the user sees net_err and the service is not asked to
                    // resume.
                    Toast.makeText(g(), R.string.net_err,
                            Toast.LENGTH_SHORT).show();
                }
            }
            // isBound turns true only at the end of setup and false again on disconnect or destroy.
            // D() binds only while it is false.
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isBound = false;
        }
    };
    public c.c.b.c.a.k adMobInterstitial;
    public InterstitialAd facebookInterstitial;
    /**
     * The same tag is used by AdEventListener for every interstitial log line.
     */
    public String logTag = "FBADVT";

    /**
     * Empty constructor for local(downloaded)
     * playback.
     */
    public AudioFragment() {
        // Local mode leaves item null until the service connects and supplies the track.
        isLocal = true;
    }

    /**
     * Overloaded constructor for remote
     * playback.
     */
    public AudioFragment(Link link) {
        // Remote mode needs a non-null link, because onCreateView reads its thumbUrl and url
        // right away.
        item = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_textaud, container, false);

        playerView = rootView.findViewById(R.id.player_view);
        progressBar = rootView.findViewById(R.id.exo_buffering);
        backgroundImage = rootView.findViewById(R.id.bkgrnd);
        customTextView = rootView.findViewById(R.id.cust_text);

        // Remote mode loads the background and text at once. Local mode waits for the service
        // connection.
        if (!isLocal) {
            // Set the background image
            c.b.a.b_2.b(k())
                    .a(item.thumbUrl)
                    .a(backgroundImage);
            backgroundImage.setImageAlpha(50);

            //  Set html contents
            HtmlLoadTask loadHtml = new HtmlLoadTask(item.url, customTextView);
            // Passes the textView reference to AsyncTask and executes
            loadHtml.execute();
        }

        return rootView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        //  We need to check which ads should be displayed first
        Cursor ads = new DatabaseHelper(k())
                .queryAdFlags();
        // Column 0 of the first row is the AdMob flag and column 1 the Facebook flag.
        ads.moveToFirst();
        adMobFlag = ads.getInt(0);
        facebookFlag = ads.getInt(1);
        ads.close();
        // When both flags are 1, AdMob wins. When neither is 1, no interstitial is created.
        if (adMobFlag == 1) {
            adMobInterstitial = new c.c.b.c.a.k(k());
            adMobInterstitial.a(a(R.string.admb_iters_id));
            // Request for a new interstitial
            c.c.b.c.a.e adRequest = new c.c.b.c.a.e.a_2().a();
            adMobInterstitial.a.a(adRequest.a);
        } else if (facebookFlag == 1) {
            this.facebookInterstitial = new InterstitialAd(k(),
                    a(R.string.fb_iters_id));
            AdEventListener interstitialAdListener = new AdEventListener(this);
            // load the ad
            this.facebookInterstitial.loadAd(
                    facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }

        //  Start audio service
        if (MusicService.player == null) {
            // The service is started only while the static MusicService.player is null.
            notifyIntent = new Intent(g(), MusicService.class);
            c0.a(k(), notifyIntent);
        }
    }

    @Override
    public void B() {
        G = true;
    }

    @Override
    public void D() {
        G = true;

        if (!isBound) {
            notifyIntent = new Intent(g(), MusicService.class);
            // Binding creates the service if it is not running.
            g().bindService(notifyIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void C() {
        G = true;
    }

    @Override
    public void E() {
        G = true;
    }

    @Override
    public void y() {
        G = true;
        // The shared player outlives this screen, so its listeners and the binding go with it
        if (isBound) {
            player.b(playerListener);
            playerView.setPlayer(null);
            g().unbindService(serviceConnection);
            isBound = false;
        }
        // Shows the interstitial of the network chosen at creation, and only once it has loaded.
        // Otherwise it only logs.
        if (adMobFlag == 1) {
            if (adMobInterstitial.a()) {
                adMobInterstitial.a.c();
            } else {
                Log.d("ADMOB", "The interstitial wasn't loaded yet.");
            }
        } else if (facebookFlag == 1) {
            // Check if interstitialAd has been loaded successfully
            if (facebookInterstitial.isAdLoaded()) {
                // Show the ad
                facebookInterstitial.show();
            } else {
                Log.d(logTag, "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Both flags stay null until the ad flags row is read. A value of 1 turns that network's
     * interstitial on.
     */
    public Integer adMobFlag;
    public Integer facebookFlag;
}
