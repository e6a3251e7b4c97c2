/*
 * Hosts one screen container and swaps full-screen fragments into it in response to clicks from
 * adapters, fragments, the navigation drawer and the toolbar menu. Most show and click methods
 * repeat one pattern: build a fragment, pass it to fragmentTransaction with R.id.container, a
 * string tag and the flag 1, set f_3 to TRANSIT_FRAGMENT_OPEN and finish with a(). The tags
 * audioPlayerFrag, videoPlayerFrag and textPlayerFrag are the ones onOptionsItemSelected later
 * looks up, and drawer lock state is kept in drawerLocked and drawerToggle.i by setDrawerLocked.
 * handleAction turns a server action into either a URL view or a database lookup followed by the
 * album or song screen. Playback lives in MusicService: the toolbar player item binds to it on
 * demand, serviceConnection opens the matching player once bound, and onDestroy undoes the binding
 * and releases mediaPlayer.
 */
package com.elvania.veena;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import b.b.k.c_2;
import b.b.k.n;
import b.m.a.i;
import b.m.a.j;
import b.m.a.q;

import app.home.adapters.AartiAdapter;
import app.home.adapters.AlbumAdapter;
import app.home.adapters.AlbumAdapter2;
import app.home.adapters.SliderAdapter;
import app.home.adapters.SongAdapter;
import app.home.adapters.TrackListAdapter;
import app.home.adapters.VideoAdapter;
import app.home.adapters.VideoCardAdapter;
import app.home.adapters.VideoListeners;
import app.fragments.AartiFragment;
import app.fragments.AlbumsFragment;
import app.fragments.AudioFragment;
import app.fragments.AudioPlayerFragment;
import app.fragments.FileListFragment;
import app.fragments.HomeFragment;
import app.fragments.SongListFragment;
import app.fragments.TextFragment;
import app.fragments.VideoFragment;
import app.fragments.VideoListFragment;
import app.model.Album;
import app.model.ImageItem;
import app.model.Link;
import app.model.RowItem;
import app.model.ServerInfo;
import app.model.Settings;
import app.data.DatabaseHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.elvania.veena.utilities.MusicService;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the listener for every interface below, so adapters and fragments reach
 * navigation only through these callbacks; showHomeFragment hands this same reference to
 * HomeFragment five times.
 */
public class MainActivity extends n
	implements NavigationView.b_2,
	AlbumAdapter.AlbumListener,
	VideoCardAdapter.VideoCardClickListener,
	AartiAdapter.ItemListener,
	TrackListAdapter.TrackClickListener,
	FileListFragment.OnFileSelectedListener,
	AlbumAdapter2.AlbumClickListener,
	VideoAdapter.VideoClickListener,
	VideoListeners.FeatureListener,
	SongAdapter.SongClickListener,
	SliderAdapter.EventListener
{

	//UI related instance variables
	public Toolbar toolbar;
	/**
	 * Set in onCreate before any call to setDrawerLocked, which dereferences it along with
	 * drawerToggle.
	 */
	public DrawerLayout drawerLayout;
	public c_2 drawerToggle;
	/**
	 * Set true by the first back press at the root and cleared by a Handler after 2000 ms; while
	 * true, a further back press goes to FileListFragment.handleBack instead of showing the toast
	 * again.
	 */
	public boolean exitPending = false;//For exit confirmation of the app
	/**
	 * Only released and nulled in onDestroy; nothing in this class assigns a player to it.
	 */
	public MediaPlayer mediaPlayer = null;
	//Helpers
	public DatabaseHelper dbHelper;
	/**
	 * Created in onCreate; only onFileSelected reads from it, taking the columns value.
	 */
	public Settings settings;
	/**
	 * onCreate shows loadScreen and hides mainContent, then hands both views to HomeFragment;
	 * nothing in this class switches them back.
	 */
	public View loadScreen;
	public View mainContent;
	/**
	 * Guards setDrawerLocked so the back listener on drawerToggle.i is installed once per locked
	 * period; onCreate locks the drawer directly without setting this, so it starts false.
	 */
	public boolean drawerLocked = false;
	/**
	 * Assigned only in onServiceConnected and read in onOptionsItemSelected only when serviceBound
	 * is true.
	 */
	public MusicService musicService;

	/**
	 * True between onServiceConnected and either onServiceDisconnected or onDestroy; onDestroy
	 * uses it to decide whether unbindService is needed.
	 */
	public boolean serviceBound=false;

	/**
	 * Shows the video player fragment
	 */
	public void showVideoPlayer(){
		i fragmentManager;
		q fragmentTransaction;
		// Uses the no-argument VideoFragment under the tag videoPlayerFrag, the tag
		// onOptionsItemSelected looks up; it is opened when the bound MusicService reports source
		// type 2.
		VideoFragment videoPlayerFragment =new VideoFragment();
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		// The same five steps, in this order, recur in each show and click method below, differing
		// only in the fragment built and its tag.
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , videoPlayerFragment,"videoPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	/**
	 * Video screens lock the drawer; the home screen unlocks it again.
	 */
	public void setVideoMode(boolean videoMode){
		// setVideoMode and setListFragmentActive both forward unchanged, so locking from one and
		// unlocking from the other still toggles the same state.
		setDrawerLocked(videoMode);
	}

	/**
	 * List screens (albums, aarti) lock the drawer while they show.
	 */
	public void setListFragmentActive(boolean listActive){
		setDrawerLocked(listActive);
	}

	/**
	 * This will lock and unlock the navigation drawer based on the condition of visible fragment
	 * condition = true will lock nav drawer else will be unlocked
	 * @param condition
	 */
	public void setDrawerLocked(boolean condition){
		if (condition) {
			// The two calls after the lock mode take false and true here, and are reversed in the
			// unlock branch.
			drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );
			drawerToggle.a( false );
			this.m().c( true );
			// Only the first call with true in a row installs the listener; repeated locks keep
			// the existing one rather than replacing it.
			if(!drawerLocked) {
				drawerToggle.i = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The toolbar click is routed through onBackPressed, so it follows the
						// same fallback order as the system back key.
						MainActivity.this.onBackPressed();
					}
				};
				drawerLocked = true;
			}
		}
		else{
			drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED );
			this.m().c( false );
			drawerToggle.a( true );
			// Clearing the listener and drawerLocked together means the next lock installs a fresh
			// one.
			drawerToggle.i = null;
			drawerLocked = false;
		}
	}

	/**
	 * Show Text Based Lyrics Viewer for the given link
	 * @param lnk
	 */
	@Override
	public void showTextPlayer(Link lnk){
		i fragmentManager;
		q fragmentTransaction;
		// Identical to openTextPlayer: both build AudioFragment from the Link and tag it
		// textPlayerFrag, the tag showLyricsPlayer and the player menu item also use.
		AudioFragment txtPlayerFragment= new AudioFragment(lnk);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , txtPlayerFragment,"textPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	@Override
	public void onBackPressed() {
		// When h().b() is above zero, h().e() handles the press and the drawer and exit logic
		// below are skipped.
		if (h().b() > 0) {
			h().e();
		} else {
			final DrawerLayout drawer = findViewById( R.id.drawer_layout );
			// An open drawer is closed before any exit prompt is shown.
			if (drawer.e( GravityCompat.START )) {
				drawer.a( GravityCompat.START );
			} else if(h().b() == 0 && !exitPending) {
				Toast.makeText( this, R.string.msg_confirm_exit, Toast.LENGTH_SHORT ).show();
				exitPending = true;
				// new Handler() binds to the calling thread's looper, here the main thread, so the
				// reset runs on the UI thread.
				new Handler().postDelayed( new Runnable() {

					@Override
					public void run() {
						exitPending = false;
					}
				}, 2000 );
			}
			else
			{
				// This branch does not finish the activity itself; what happens depends entirely
				// on FileListFragment.handleBack.
				FileListFragment.handleBack();
			}

		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_main );

		// findViewById only finds views after setContentView, so every lookup in this method
		// relies on that call coming first.
		toolbar = findViewById(R.id.toolbar);
		a(toolbar);

		AudienceNetworkAds.initialize(this);

		// Navigation drawer
		drawerLayout = findViewById(R.id.drawer_layout);
		// The toggle is built from this activity, drawerLayout, the toolbar and the open and close
		// string ids, then passed to drawerLayout.a.
		drawerToggle = new c_2(this, drawerLayout, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.a( drawerToggle);
		// Sync the drawer indicator with the current drawer state
		drawerToggle.a( drawerToggle.b_4.e( GravityCompat.START ) ? 1.0F : 0.0F );
		// This step only runs when drawerToggle.f is true, choosing h or g from the same
		// drawer-state check as the line above.
		if (drawerToggle.f) {
			drawerToggle.a( drawerToggle.c, drawerToggle.b_4.e( GravityCompat.START ) ? drawerToggle.h : drawerToggle.g );
		}
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener( this );

			// Load settings
			settings = new Settings();

			//init helpers
			dbHelper = new DatabaseHelper(this);

			//show loader screen
			loadScreen = findViewById(R.id.load_screen);
			mainContent = findViewById(R.id.main_content);
			// INVISIBLE, unlike GONE, keeps mainContent's layout space while the loader is up.
			loadScreen.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.INVISIBLE);
			//lock navigation drawer for first fragment
			drawerLayout.setDrawerLockMode( DrawerLayout.LOCK_MODE_LOCKED_CLOSED );

		// Runs last because HomeFragment's constructor receives dbHelper, loadScreen, mainContent
		// and drawerLayout, which would still be null if it ran earlier.
		showHomeFragment();
	}
	public void showHomeFragment(){
		// Unlike the other show methods, this one does not pass the current fragment or a null
		// name before finishing, and uses flag 2 with tag hFrag.
		HomeFragment homeFragment = new HomeFragment(this,this,this,this,this,dbHelper,loadScreen,mainContent,drawerLayout);
		i fragmentManager = h();
		q fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a( R.id.container, homeFragment, "hFrag", 2);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}
	public void showAudioPlayer(){
		i fragmentManager;
		q fragmentTransaction;
		// No-argument AudioPlayerFragment tagged audioPlayerFrag; opened from
		// onOptionsItemSelected or serviceConnection when MusicService reports source type 1.
		AudioPlayerFragment audioPlayerFragment= new AudioPlayerFragment();
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , audioPlayerFragment,"audioPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	/**
	 * Show Text Based Lyrics Viewer If type is Text
	 */
	public void showLyricsPlayer(){
		i fragmentManager;
		q fragmentTransaction;
		// Same as showTextPlayer but with the no-argument AudioFragment; opened for source type 3.
		AudioFragment txtPlayerFragment= new AudioFragment();
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , txtPlayerFragment,"textPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	/**
	 * Every id, including ones not listed, ends by calling drawer.a(GravityCompat.START) and
	 * returning true.
	 */
	@Override
	public boolean a(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		i fragmentManager = h();
		q fragmentTransaction = fragmentManager.a();
		// The branches below call getClass() on this fragment, so they depend on one being in
		// R.id.container; onCreate puts HomeFragment there.
		Fragment fragment = fragmentManager.a( R.id.container );//Check visible fragment
		switch(id)
		{
			case R.id.nav_1:
				AlbumsFragment albumsFragment = new AlbumsFragment(this);
				// Class names are compared, so tapping the item for the screen already shown
				// leaves it in place and the AlbumsFragment built above is discarded.
				if(!fragment.getClass().getName().equalsIgnoreCase(AlbumsFragment.class.getName())) {
					fragmentTransaction.a( fragmentManager.a( R.id.container ));//remove existing fragment from stack
					fragmentTransaction.a(R.id.container, albumsFragment, "albumFrag", 1);
					fragmentTransaction.a((String)null);
					fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
					fragmentTransaction.a();
				}
				break;
			case R.id.nav_2:
				VideoListFragment videoListFrag = new VideoListFragment(this);
				if(!fragment.getClass().getName().equalsIgnoreCase(VideoListFragment.class.getName())) {
					fragmentTransaction.a( fragmentManager.a( R.id.container ));//remove existing fragment from stack
					fragmentTransaction.a(R.id.container, videoListFrag, "vFrag", 1);
					fragmentTransaction.a((String)null);
					fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
					fragmentTransaction.a();
				}
				break;
			case R.id.nav_3:
				AartiFragment aartiFragment = new AartiFragment(this);
				if(!fragment.getClass().getName().equalsIgnoreCase(AartiFragment.class.getName())) {
					fragmentTransaction.a( fragmentManager.a( R.id.container ) );//remove existing fragment from stack
					fragmentTransaction.a( R.id.container , aartiFragment ,"aartiFrag",1);
					fragmentTransaction.a((String)null);
					fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
					fragmentTransaction.a();
				}
				break;
			case R.id.nav_4:
				//Navigation menu to show file list / browse files
				fragmentManager.d();
				fragmentManager.d();
				Fragment flFrag= new FileListFragment();
				q transaction=new b.m.a.a_2((j) fragmentManager);
				transaction.a( R.id.container,flFrag);
				transaction.a();
				break;

			case R.id.nav_priv:
				Fragment privFragment = new TextFragment(getString(R.string.privacy));
				// Help also shows a TextFragment, so while help is in the container the privacy
				// item leaves it there.
				if(!fragment.getClass().getName().equalsIgnoreCase(TextFragment.class.getName())) {
					fragmentTransaction.a( fragmentManager.a( R.id.container ));//remove existing fragment from stack
					fragmentTransaction.a(R.id.container, privFragment, "privFrag", 1);
					fragmentTransaction.a((String)null);
					fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
					fragmentTransaction.a();
				}
				break;
			case R.id.nav_feedback:
				// Only starts the mail chooser; the drawer is still closed after the switch.
				sendFeedbackEmail();
				break;
			case R.id.nav_help:
				//Navigation menu to show the help text
				fragmentManager.d();
				fragmentManager.d();
				Fragment helpFrag= new TextFragment(getString(R.string.help));
				q helpTrans=new b.m.a.a_2((j) fragmentManager);
				helpTrans.a( R.id.container,helpFrag);
				helpTrans.a();
				break;
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.a(GravityCompat.START);
		return true;
	}

	/**
	 * Opens the songs list of the chosen album
	 * @param rowItem
	 */
	@Override
	public void showSongList(RowItem rowItem) {
		i fragmentManager;
		q fragmentTransaction;
		// Identical to onAlbumClick: both build SongListFragment from this activity, dbHelper and
		// the row, tagged songlistFrag.
		SongListFragment songListFragment= new SongListFragment(this,dbHelper,rowItem);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container ,songListFragment,"songlistFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	/**
	 * Opens the video player for the chosen item
	 * @param imageItem
	 */
	@Override
	public void onVideoCardClick(ImageItem imageItem) {
		i fragmentManager;
		q fragmentTransaction;
		// Same as onVideoClick; the ImageItem form of VideoFragment shares the videoPlayerFrag tag
		// with the no-argument one.
		VideoFragment videoPlayerFragment= new VideoFragment(imageItem);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , videoPlayerFragment,"videoPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	@Override
	public void openTextPlayer(Link lnk) {
		i fragmentManager;
		q fragmentTransaction;
		AudioFragment txtPlayerFragment= new AudioFragment(lnk);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , txtPlayerFragment,"textPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	@Override
	public void onAlbumClick(RowItem rowItem) {
		i fragmentManager;
		q fragmentTransaction;
		// handleAction case 3 also lands here, possibly with a RowItem whose fields were never
		// set.
		SongListFragment songListFragment= new SongListFragment(this,dbHelper,rowItem);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , songListFragment,"songlistFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	@Override
	public void onSongClick(Album album) {
		i fragmentManager;
		q fragmentTransaction;
		// Built from a single Album; handleAction case 2 passes one filled from music_links, or
		// left empty when no row matched.
		AudioPlayerFragment audioplayerFragment= new AudioPlayerFragment(album);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , audioplayerFragment,"audioPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();

	}

	@Override
	public void onVideoClick(ImageItem imageItem) {
		i fragmentManager;
		q fragmentTransaction;
		VideoFragment videoPlayerFragment= new VideoFragment(imageItem);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , videoPlayerFragment,"videoPlayerFrag",1);
		fragmentTransaction.a((String)null);

		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	/**
	 * Only action types 1, 2 and 3 act, and any other value does nothing. For 2 and 3, si.action
	 * must be a decimal int.
	 */
	@Override
	public void handleAction(ServerInfo si) {
		//1 -> Handle URL
		//2 -> Play a song
		//3 -> Open the songs list of an album
		switch(si.actionType) {
			case 1://1 -> Handle URL
				// Uri.parse does not check the string, and startActivity throws
				// ActivityNotFoundException if no installed app handles the resulting URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(si.action)));
				break;
			case 3://3 -> Open the songs list of an album
				//do a search by id and open songlist fragment
				RowItem album= new RowItem();
				// Integer.parseInt throws NumberFormatException on a non-numeric action: "12"
				// gives 12, but "12a" throws.
				int albumSrno = Integer.parseInt(si.action);//Here action is sno of album
				// A readable database is opened for this lookup alone and closed on both branches
				// below.
				SQLiteDatabase albumDb = dbHelper.getReadableDatabase();
				// COUNT is an aggregate with no GROUP BY, so SQLite returns exactly one row even
				// when no album matches; then the count is 0 and the two album columns are NULL.
				Cursor cursor = albumDb.query("album INNER JOIN music_links ON music_links.alb_srno = album.alb_srno",
						new String[]{"album.alb_srno", "album.title", "COUNT(music_links.lnk_srno)"},
						"album.alb_srno = ?", new String[]{Integer.toString(albumSrno)}, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					albumDb.close();
				} else {
					albumDb.close();
					if (cursor != null) {
						cursor.close();
					}
					cursor = null;
				}
				// When the cursor is kept, its first row fills album by position: 0 id, 1 title, 2
				// link count; otherwise album goes on with RowItem's defaults.
				if(cursor!=null) {
					cursor.moveToFirst();
					album.rowSrno = cursor.getInt(0);//alb_srno
					album.rowTitle = cursor.getString(1);//title
					album.songCount = cursor.getInt(2);//number of links
					cursor.close();
				}
				//Now With valid values open the music list screen
				onAlbumClick(album);
				break;
			case 2://2 -> Play a song
				//do a search by id and open audio player fragment
				Album song= new Album();
				// Same parsing rule as case 3: "7" gives 7, a non-numeric action throws
				// NumberFormatException.
				int songSrno = Integer.parseInt(si.action);//Here action is sno of song
				SQLiteDatabase songDb = dbHelper.getReadableDatabase();
				// A plain filter with no aggregate, so an unknown lnk_srno gives zero rows and
				// takes the else branch below.
				Cursor c = songDb.query("music_links",
						new String[]{"music_links.lnk_srno", "music_links.display_name", "music_links.file_name",
						"music_links.alb_srno"}, "music_links.lnk_srno = ?",
						new String[]{Integer.toString(songSrno)}, null, null, null);
				if (c != null && c.getCount() > 0) {
					songDb.close();
				} else {
					songDb.close();
					if (c != null) {
						c.close();
					}
					c = null;
				}
				if(c!=null) {
					c.moveToFirst();
					// Column order fixes the mapping: albumSrno receives lnk_srno and rowSrno
					// receives alb_srno, so any change to the column list has to keep these
					// indices in step.
					song.albumSrno = c.getInt(0);//lnk_srno
					song.title = c.getString(1);//display name
					song.fileLink = c.getString(2);//file name
					song.rowSrno = c.getInt(3);//alb_srno of mega list containing this item
					c.close();
				}
				//Now With valid values open the audio player screen
				onSongClick(song);
				break;
		}
	}

	/**
	 * When an audio item is clicked from song list,then play it
	 * @param ri
	 * @param mediaList
	 * @param currentSelection
	 */
	@Override
	public void onTrackClick(RowItem ri, List<Album> mediaList, int currentSelection) {
		i fragmentManager;
		q fragmentTransaction;
		// The whole list and the clicked index go to AudioPlayerFragment, for example index 2 of a
		// five-song list; the index is not checked here.
		AudioPlayerFragment audioplayerFragment= new AudioPlayerFragment(ri, mediaList, currentSelection);
		fragmentManager = h();
		fragmentTransaction = fragmentManager.a();
		fragmentTransaction.a(fragmentManager.a( R.id.container ));
		fragmentTransaction.a( R.id.container , audioplayerFragment,"audioPlayerFrag",1);
		fragmentTransaction.a((String)null);
		fragmentTransaction.f_3 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
		fragmentTransaction.a();
	}

	@Override
	public void onFileSelected(ArrayList<String> fileNames, int position) {
		// Only the exact suffixes listed match, so a mixed-case name such as "a.Mp3" falls through
		// both branches. position must be a valid index into fileNames.
		if(fileNames.get(position).endsWith(".mp3") || fileNames.get(position).endsWith(".MP3")) {
			int numpics = settings.columns;
		}
		else if(fileNames.get(position).endsWith(".jpeg") || fileNames.get(position).endsWith(".jpg") || fileNames.get(position).endsWith(".JPEG") || fileNames.get(position).endsWith(".JPG")) {
			// nothing is done for image files
		}
	}

	//Options menu for the custom toolbar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate( R.menu.main, menu );

		// Returning true lets the inflated menu show; false would keep it hidden.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player menu's binding is released with the activity
		if (serviceBound) {
			// Guarded by serviceBound because unbinding a connection that was never bound throws
			// IllegalArgumentException.
			unbindService(serviceConnection);
			serviceBound = false;
		}
		try {
			// release() frees the player's native resources; nulling the field afterwards means a
			// later check sees no player.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		catch(Exception e)
		{
			// The log tag is the dir_name string resource.
			Log.e(getString(R.string.dir_name),"Error accessing media player instance in MainActivity onDestroy:"+e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment audioPlayerFrag;
		Fragment videoPlayerFrag;
		Fragment textPlayerFrag;
		switch(item.getItemId()) {
			case  R.id.player:
				// Each of these tags is only ever added with one fragment class in this activity,
				// so these casts match what the lookup returns.
				audioPlayerFrag = (AudioPlayerFragment) h().a("audioPlayerFrag");
				videoPlayerFrag = (VideoFragment) h().a("videoPlayerFrag");
				textPlayerFrag = (AudioFragment) h().a("textPlayerFrag");
				// If any of the three is present and its x() is true, the press is consumed with
				// nothing else done.
				if (audioPlayerFrag != null && audioPlayerFrag.x()){
					return true;}
				else if (videoPlayerFrag != null && videoPlayerFrag.x()){
					return true;}
				else if (textPlayerFrag != null && textPlayerFrag.x()){
					return true;}
				// MusicService.player is a static field checked before binding, so with no player
				// the item does nothing but still returns true.
				if(MusicService.player!=null) {

					// The first press binds with BIND_AUTO_CREATE and shows nothing yet, leaving
					// serviceConnection to open the player; later presses use the source type
					// directly, and values other than 1, 2 and 3 open nothing.
					if (!serviceBound) {
						Intent playIntent = new Intent(this, MusicService.class);
						bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
					} else {
						switch (musicService.getSourceType()) {
							case 1:
								showAudioPlayer();
								break;
							case 2:
								showVideoPlayer();
								break;
							case 3:
								showLyricsPlayer();
								break;
						}
					}
				}
				return true;
			case R.id.rate_us:
				showRateDialog();
				return true;
			case R.id.share_app:
				shareApp();
				return true;
			case R.id.more_apps:
				showMoreAppsDialog();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void showRateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Yes opens the store page through openRatePage; the empty No listener relies on the
		// dialog dismissing itself when a button is pressed.
		builder.setMessage( R.string.dialog_rate)
				.setPositiveButton( R.string.choice_yes, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						openRatePage();
					}
				})
				.setNegativeButton( R.string.choice_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				}).setTitle( R.string.dialog_title );

		// Create the AlertDialog object and show it
		AlertDialog dialog = builder.create();
		dialog.show();

	}
	public void showMoreAppsDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Same shape as showRateDialog, calling openDeveloperPage on yes.
		builder.setMessage( R.string.dialog_more)
				.setPositiveButton( R.string.choice_yes, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						openDeveloperPage();
					}
				})
				.setNegativeButton( R.string.choice_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				}).setTitle( R.string.more_apps );

		// Create the AlertDialog object and show it
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Opens the developer's page in Google Play
	 */
	public void  openDeveloperPage(){
		// The dev_name string is appended as-is to the store developer address before Uri.parse.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.dev_name))));
	}
	public void  openRatePage(){
		// The package_id string forms the details page address; shareApp builds the same address
		// for its share text.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getResources().getString(R.string.package_id))));
	}
	public void sendFeedbackEmail(){
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		// EXTRA_EMAIL takes a String array, here with the contact_mail string as its one element.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.contact_mail)});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "User feedback:"+getResources().getString(R.string.app_name));

		// ACTION_SEND needs a MIME type for apps in the chooser to match it.
		emailIntent.setType("text/html");
		startActivity(Intent.createChooser(emailIntent, "Send mail"));
	}
	public void shareApp() {
		// Any exception while building or starting the chooser is caught and dropped, so a failure
		// shows nothing to the user.
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType( "text/plain" );
			shareIntent.putExtra( Intent.EXTRA_SUBJECT, getResources().getString( R.string.app_name ) );
			shareIntent.putExtra( Intent.EXTRA_TEXT, "\nLet me recommend you this application:\n\n" + "https://play.google.com/store/apps/details?id=" + getResources().getString( R.string.package_id ) + " \n\n" );
			startActivity( Intent.createChooser( shareIntent, "choose one" ) );
		} catch (Exception e) {
		}
	}
	/**
	 * The same instance is passed to bindService in onOptionsItemSelected and unbindService in
	 * onDestroy, so it is created once with the activity.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection(){

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			//we have bound
			MusicService.LocalBinder binder = (MusicService.LocalBinder)service;
			// The cast holds for the binder returned by the MusicService that the intent in
			// onOptionsItemSelected targets.
			musicService = binder.getService();
			serviceBound = true;
			// Three separate checks on getSourceType: 1 audio, 2 video, 3 lyrics; any other value
			// leaves the service bound with no player opened.
			if(musicService.getSourceType()==1)//Add More conditions here
				showAudioPlayer();
			if(musicService.getSourceType()==2)//Add More conditions here
				showVideoPlayer();
			if(musicService.getSourceType()==3)//Add More conditions here
				showLyricsPlayer();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the flag is cleared; musicService keeps its last reference, but
			// onOptionsItemSelected checks serviceBound first and rebinds.
			serviceBound = false;
		}
	};

}
