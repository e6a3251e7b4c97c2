/*
 * Plays an album playlist or a single track through the shared MusicService and shows its title,
 * art and controls. It preloads an interstitial ad on creation and shows it when the screen goes.
 * The constructor used decides the mode: album with tracks and an index, a single track, or
 * nothing, in which case the display is read back from the service. The Bundle callback reads the
 * ad flags and starts the service if no player exists, D() binds to it, and the connection
 * callback hands the player to the view and starts or seeks playback. Finally y() unbinds and
 * shows the ad.
 */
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

import c.b.a.b_2;
import c.c.b.b.h2.c0;
import c.c.b.b.n1;
import c.c.b.c.a.e;
import c.c.b.c.a.k;

import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.elvania.veena.R;
import com.elvania.veena.utilities.MusicService;

import app.data.DatabaseHelper;
import app.model.Album;
import app.model.RowItem;

import java.util.List;

public class AudioPlayerFragment extends Fragment
{
	public View rootView;
	public RowItem album;
	public List<Album> tracks;
	public int trackIndex;
	public PlayerControlView playerView;
	public n1 player;
	public Album track;
	public TextView titleView;
	public ImageView artView;
	public Intent intent;
	public boolean bound = false;
	public PlayerListener playerListener;
	public MusicService musicService;
	/**
	 * True only after the no-argument constructor, where track and album stay null and the display
	 * comes from the service once it is connected.
	 */
	public Boolean dataLoaded = false;
	/**
	 * Set by the single-track constructor; when dataLoaded is true it is overwritten from the
	 * service.
	 */
	public boolean isSingleTrack = false;
	public ProgressBar progressBar;
	
	@Override
	public void a(Bundle savedInstanceState) {
		
		super.a(savedInstanceState);
		
		// The first row supplies both flags: column 0 for AdMob and column 1 for Facebook, and a
		// value of 1 enables that network.
		Cursor cursor = new DatabaseHelper(k()).queryAdFlags();
		
		cursor.moveToFirst();
		
		admobEnabled = cursor.getInt(0);
		facebookEnabled = cursor.getInt(1);
		cursor.close();
		
		// AdMob wins when both flags are 1, so at most one interstitial is loaded; the same order
		// decides which one y() shows.
		if (admobEnabled == 1) {
			
			admobInterstitial = new k(k());
			admobInterstitial.a(a(R.string.admb_iters_id));
			e adRequest = new e.a_2().a();
			admobInterstitial.a.a(adRequest.a);
		}
		else if (facebookEnabled == 1) {
			
			facebookInterstitial = new InterstitialAd(k(), a(R.string.fb_iters_id));
			
			// The listener only logs the ad's events; y() checks isAdLoaded() itself before
			// showing.
			AdListener listener = new AdListener(this);
			
			facebookInterstitial.loadAd(
				facebookInterstitial.buildLoadAdConfig()
						.withAdListener(listener)
						.build()
			);
		}
		
		// Start the music service while no player exists yet
		if (MusicService.player == null) {
			intent = new Intent(g(), MusicService.class);
			c0.a(k(), intent);
		}
	}
	
	// Without arguments the shown track is taken from the running service
	public AudioPlayerFragment() {
		
		super();
		
		dataLoaded = true;
	}
	
	/**
	 * Album mode: trackIndex picks the starting entry of tracks, and album.rowSrno identifies the
	 * album to the service.
	 */
	public AudioPlayerFragment(RowItem album, List<Album> tracks, int trackIndex) {
		
		super();
				
		this.album = album;
		this.tracks = tracks;
		this.trackIndex = trackIndex;
	}

	public AudioPlayerFragment(Album track) {
		
		super();
		
		isSingleTrack = true;
		this.track = track;
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		rootView = inflater.inflate(R.layout.fragment_audplayer, container, false);
		
		playerView = rootView.findViewById(R.id.audio_view);
		
		titleView = rootView.findViewById(R.id.music_title);
		
		progressBar = rootView.findViewById(R.id.exo_buffering);
		progressBar.setVisibility(View.VISIBLE);
		
		artView = rootView.findViewById(R.id.bkgrnd);
		
		// Title and art can be set from constructor data right away; in the no-argument case they
		// wait for onServiceConnected. Example: album 5 with index 2 shows album 5's art and the
		// title of tracks.get(2).
		if (!dataLoaded) {
			if (isSingleTrack) {
				b_2.b(k()).a(getThumbUrl(track.rowSrno)).a(artView);
				titleView.setText(track.title);
			}
			else {
				b_2.b(k()).a(getThumbUrl(album.rowSrno)).a(artView);
				titleView.setText(tracks.get(trackIndex).title);
			}
		}
		return rootView;
	}
	
	@Override
	public void E() {
		// flags the lifecycle callback as handled
		G = true;
	}
	
	@Override
	public void B() {
		// flags the lifecycle callback as handled
		G = true;
	}
	
	@Override
	public void C() {
		// flags the lifecycle callback as handled
		G = true;
	}
	
	@Override
	public void D() {
		// flags the lifecycle callback as handled
		G = true;
				
		// bound turns true only when the connection callback runs and false again on disconnect or
		// destroy.
		if (bound == false) {
			intent = new Intent(g(), MusicService.class);
			g().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	
	/**
	 * Counts only Wi-Fi or cellular as available. On API 23 and later it checks the active
	 * network's transports, and on older versions the active NetworkInfo type, so a device on
	 * Ethernet alone gets false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)k().getSystemService(Context.CONNECTIVITY_SERVICE);	
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if (cm == null) {
				return false;
			}
			NetworkCapabilities actNw = cm.getNetworkCapabilities(cm.getActiveNetwork());
			return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
		}
		else {
			if (cm == null) {
				return false;
			}
			else {
				NetworkInfo nwInfo = cm.getActiveNetworkInfo();
				return nwInfo != null && (nwInfo.getType() == ConnectivityManager.TYPE_WIFI || nwInfo.getType() == ConnectivityManager.TYPE_MOBILE);
			}
		}
	}
	
	public ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
			
			musicService = binder.getService();				
			player = musicService.getPlayer();
			playerView.setPlayer(player);
			
			// Restore mode starts or changes nothing: the single/album flag, title and art are
			// read back from the service, and the spinner is hidden when player.h() returns true.
			if (dataLoaded) {
				isSingleTrack = musicService.isLocalPlayback();
				
				if (isSingleTrack) {
					track = musicService.getCurrentTrack();
					b_2.b(k()).a(getThumbUrl(track.rowSrno)).a(artView);
					titleView.setText(track.title);
				}
				else {
					RowItem localSource = musicService.getLocalSource();
					b_2.b(k()).a(getThumbUrl(localSource.rowSrno)).a(artView);
					titleView.setText(musicService.getCurrentTrackName());
				}
				
				progressBar.setVisibility(player.h() ? View.INVISIBLE : View.VISIBLE);
			}
			else if (!isSingleTrack) {
				// A missing or different album replaces the whole playlist; the same album with
				// another index only seeks; the same album at the same index leaves playback
				// alone. Example: album 5 playing at index 2 and opened with index 4 seeks to 4.
				if (musicService.getLocalSource() == null || (album.rowSrno != musicService.getLocalSource().rowSrno)) {
					
					musicService.playLocalSource(album);
					musicService.playPlaylist(tracks);
					musicService.setSeekWindowIndex(trackIndex);
					
					// Without a network the playlist and seek index are still set, but nothing
					// starts and a toast is shown instead.
					if (!isNetworkAvailable()) {
						Toast.makeText(g(), R.string.net_err, Toast.LENGTH_SHORT).show();
					}
					else {
						musicService.seekToWindowAndPlay();
					}
				}
				else if (trackIndex != musicService.getCurrentWindowIndex()) {
					musicService.setSeekWindowIndex(trackIndex);
					if (!isNetworkAvailable()) {
						Toast.makeText(g(), R.string.net_err, Toast.LENGTH_SHORT).show();
					}
					else {
						musicService.seekToWindowAndPlay();
					}
				}
			}
			else {
				// A single track is always loaded again, even if it is already playing, and
				// started only when a network is present.
				musicService.playLocalTrack(track);
					if (!isNetworkAvailable()) {
						Toast.makeText(g(), R.string.net_err, Toast.LENGTH_SHORT).show();
					}
					else {
						musicService.startPlayback();
					}
			}

			// A new listener is attached on every connection; playerListener keeps only the
			// latest, which is the one y() removes.
			playerListener = new PlayerListener(AudioPlayerFragment.this);
			player.c_4.a(playerListener);
				
			bound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bound = false;
		}
	};
	
	@Override
	public void y() {
		// flags the lifecycle callback as handled
		G = true;
		
		// The shared player outlives this screen, so its listeners and the binding go with it
		if (bound) {
			player.b(playerListener);
			playerView.setPlayer(null);
			g().unbindService(serviceConnection);
			bound = false;
		}
		
		// Shows the preloaded interstitial only if it finished loading, otherwise just logs; no
		// new ad is requested here.
		if (admobEnabled == 1) {
			if (admobInterstitial.a()) {
				admobInterstitial.a.c();
			}
			else {
				Log.d("ADMOB", "The interstitial wasn't loaded yet.");
			}
		}
		else if (facebookEnabled == 1) {			
			if (facebookInterstitial.isAdLoaded()) {
				facebookInterstitial.show();
			}
			else {
				Log.d(logTag, "The interstitial wasn't loaded yet.");
			}
		}
	}
	
	public Integer admobEnabled, facebookEnabled;
	public InterstitialAd facebookInterstitial;
	public k admobInterstitial;
	public String logTag = "FBADVT";
	
	/**
	 * Opens a new DatabaseHelper on each call and returns its thumbnail URL for the given id; it
	 * is called with both album and track rowSrno values.
	 */
	public String getThumbUrl(int albumId) {
		return new DatabaseHelper(k()).getAlbumThumbUrl(albumId);
	}
}
