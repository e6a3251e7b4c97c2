/*
 * Runs as a bound, sticky Android service that owns one static player and loads either a single
 * track or a playlist into it for clients holding the LocalBinder. playAlbumTrack, playLocalTrack
 * and playExternalTrack each record the kind of source in sourceType and clear the fields of the
 * other kinds, so the getters reflect the latest choice. Addresses for database-backed tracks come
 * from getTrackUrl, which joins server, folder and file-name rows. onCreate must run before any
 * play or getter call, since it builds the player, the notification channel and the media session
 * that onDestroy later releases.
 */
package com.elvania.veena.utilities;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import b.w.y;

import c.c.b.b.c1;
import c.c.b.b.f2.k;
import c.c.b.b.f2.l;
import c.c.b.b.f2.m;
import c.c.b.b.h2.c0;
import c.c.b.b.n1;
import c.c.b.b.r0;
import app.data.DatabaseHelper;
import app.model.Album;
import app.model.ImageItem;
import app.model.Link;
import app.model.RowItem;

import com.elvania.veena.MainActivity;
import com.elvania.veena.R;

import java.util.Iterator;
import java.util.List;

public class MusicService extends Service {

    /**
     * Static, so every bound client and getPlayer see the same instance; it is null before
     * onCreate and again after onDestroy.
     */
    public static n1 player;
    public k notificationManager;
    public MediaSessionCompat mediaSession;
    // Notification channel ID to use
    public String channelId = "VEENA";
    // Notification ID to use
    public int notificationId = 1234;
    public final IBinder binder = new LocalBinder();
    public int sourceType = 0; // 0 = none, 1 = track or playlist, 2 = external track, 3 = album track
    public Album currentTrack;
    public ImageItem externalTrack;
    public Link albumTrack;
    public boolean isLocalPlayback = false;
    /**
     * Set only by playPlaylist and read by getCurrentTrackName with the index
     * getCurrentWindowIndex reports, so its order must match the order the items were added.
     */
    public List<Album> playlist;
    public RowItem localSource;
    /**
     * Written by setSeekWindowIndex and read by seekToWindowAndPlay; it starts at 0 and is not
     * checked against the number of loaded items.
     */
    public int seekWindowIndex;

    /**
     * Concatenates the server address, folder path and file name of the first joined row whose
     * music_links.lnk_srno equals trackId; with serv_add "s/", fold_path "a/" and file_name
     * "x.mp3" the result is "s/a/x.mp3". Null is returned when no row matches.
     */
    public String getTrackUrl(int trackId) {
        SQLiteDatabase db = new DatabaseHelper(getApplicationContext()).getReadableDatabase();
        String tablesToQuery = "album_serv_map LEFT JOIN servers ON servers.serv_srno = album_serv_map.serv_srno JOIN music_links ON album_serv_map.alb_srno = music_links.alb_srno";
        String[] columnsToReturn = {"servers.serv_add", "album_serv_map.fold_path", "music_links.file_name"};
        String filter = "music_links.lnk_srno = ?";
        String[] filterParams = {Integer.toString(trackId)};
        // The joins travel in the table argument so one query returns all three parts, and the id
        // is bound as a parameter instead of being written into the SQL.
        Cursor cursor = db.query(tablesToQuery, columnsToReturn, filter, filterParams, null, null, null);
        String url = null;
        // Both branches close the database and the cursor, so each call opens and releases its own
        // handles.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            db.close();
            url = cursor.getString(0) + cursor.getString(1) + cursor.getString(2);
            cursor.close();
        } else {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return url;
    }

    public void resumePlayback() {
        player.F();
        player.a(true);
    }

    public void startPlayback() {
        player.F();
        player.a(true);
    }

    /**
     * Reads seekWindowIndex, so setSeekWindowIndex must be called first for any window other than
     * 0.
     */
    public void seekToWindowAndPlay() {
        player.F();
        player.a(seekWindowIndex, -9223372036854775807L);
        player.a(true);
    }

    public void replayPlayback() {
        player.F();
        player.a(true);
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Returned from onBind so clients in the same process can call the service's methods directly.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        n1.b_2 builder = new n1.b_2(this);
        y.c(!builder.t);
        builder.t = true;
        MusicService.player = new n1(builder);
        // On cancellation the listener logs whether the user dismissed the notification and calls
        // stopForeground(true), which leaves the foreground state and removes the notification.
        k.e notificationListener = new k.e() {
            @Override
            @Deprecated
            public void a() {
                m.b(this);
            }

            public void a(int notificationId, boolean dismissedByUser) {
                System.out.println("onNotificationCancelled dismissedByUser " + dismissedByUser);
                stopForeground(true);
            }

            @Override
            @Deprecated
            public void b() {
                m.a(this);
            }
        };
        Context context = getApplicationContext();
        NotificationDescriptionAdapter descriptionAdapter = new NotificationDescriptionAdapter();
        // The channel is created only when the checked version is at least O, with low importance,
        // before the notification manager that posts to it is built.
        if (c0.a >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            y.a(notificationManager);
            android.app.NotificationChannel channel = new android.app.NotificationChannel(channelId, context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(context.getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }
        // Uses the same channelId and notificationId fields as the channel above, so changing
        // channelId requires the channel to match.
        notificationManager = new k(context, channelId, notificationId, descriptionAdapter, notificationListener);
        notificationManager.a(player);
        mediaSession = new MediaSessionCompat(this, getPackageName());
        c.c.b.b.x1.a.a_2 mediaSessionConnector = new c.c.b.b.x1.a.a_2(mediaSession);
        y.a(player == null || player.c_4.o == mediaSessionConnector.b_4);
        if (mediaSessionConnector.j != null) {
            mediaSessionConnector.j.b(mediaSessionConnector.c_4);
        }
        mediaSessionConnector.j = player;
        if (player != null) {
            player.a(mediaSessionConnector.c_4);
        }
        mediaSessionConnector.b();
        mediaSessionConnector.a();
        mediaSession.a_5.a(true);
        for (MediaSessionCompat.h listener : mediaSession.c_4) {
            listener.a();
        }
        // Describes music content with media usage; the block below applies these attributes to
        // the player only when they differ from the current ones.
        c.c.b.b.t1.m audioAttributes = new c.c.b.b.t1.m(AudioAttributes.CONTENT_TYPE_MUSIC, 0,
                AudioAttributes.USAGE_MEDIA, AudioAttributes.ALLOW_CAPTURE_BY_ALL, null);
        player.H();
        if (!player.M) {
            if (!c0.a(player.D, audioAttributes)) {
                player.D = audioAttributes;
                player.a(1, 3, audioAttributes);
                player.o.a(c0.c(audioAttributes.c_4));
                Iterator<c.c.b.b.s1.a_2> it = player.f.iterator();
                while (it.hasNext()) {
                    c.c.b.b.s1.a_2 next = it.next();
                    next.d();
                    for (c.c.b.b.s1.b_2 audioListener : next.c_4) {
                        audioListener.G();
                    }
                }
            }
            player.n.a(audioAttributes);
            boolean playWhenReady = player.h();
            int focusResult = player.n.a(playWhenReady, player.m());
            player.a(playWhenReady, focusResult, n1.a(playWhenReady, focusResult));
        }
        player.H();
        if (!player.M) {
            player.m_2.a(true);
        }
    }

    public class NotificationDescriptionAdapter implements k.c_2 {

        public Bitmap largeIcon;

        /**
         * Tapping the notification opens MainActivity; with request code 0 and
         * FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and update it.
         */
        public PendingIntent a(c1 player) {
            Intent intent = new Intent(MusicService.this, MainActivity.class);
            return PendingIntent.getActivity(MusicService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        @Override
        public CharSequence a() {
            return l.a(this);
        }

    }

    public Link getAlbumTrack() {
        return this.albumTrack;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // carries no work here, since playback is driven through the binder.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Loads the track's audioUrl as the only source kind left set; a null audioUrl makes Uri.parse
     * throw.
     */
    public void playAlbumTrack(Link track) {
        sourceType = 3;
        isLocalPlayback = false;
        currentTrack = null;
        localSource = null;
        // Set other resource types to null
        externalTrack = null;
        this.player.c(true);
        this.albumTrack = track;
        r0 mediaItem = r0.a(Uri.parse(track.audioUrl));
        this.player.a(mediaItem);
    }

    /**
     * Stores the row and clears the other source fields but leaves sourceType and the player
     * unchanged.
     */
    public void playLocalSource(RowItem source) {
        localSource = source;
        isLocalPlayback = false;
        currentTrack = null;
        externalTrack = null;
        albumTrack = null;
    }

    /**
     * Setting isLocalPlayback makes getCurrentTrackName read currentTrack instead of the playlist;
     * the address is looked up by the track's albumSrno.
     */
    public void playLocalTrack(Album track) {
        sourceType = 1;
        isLocalPlayback = true;
        localSource = null;
        // Set other resource types to null
        externalTrack = null;
        albumTrack = null;
        currentTrack = track;
        this.player.c(true);
        String url = getTrackUrl(track.albumSrno);
        // A track with no link row gets an empty address, which fails to load instead of crashing
        r0 mediaItem = r0.a(url == null ? Uri.EMPTY : Uri.parse(url));
        this.player.a(mediaItem);
    }

    /**
     * Loads the item's videoLink as the media address; a null link makes Uri.parse throw.
     */
    public void playExternalTrack(ImageItem track) {
        sourceType = 2;
        isLocalPlayback = false;
        currentTrack = null;
        localSource = null;
        // Set other resource types to null
        albumTrack = null;
        player.c(true);
        externalTrack = track;
        r0 mediaItem = r0.a(Uri.parse(track.videoLink));
        player.a(mediaItem);
    }

    /**
     * Each entry's fileLink is overwritten with its resolved track URL. An empty list adds no
     * items.
     */
    public void playPlaylist(List<Album> playlist) {
        sourceType = 1;
        this.playlist = playlist;
        this.player.c(true);
        // The size is read once and entries are resolved and added in list order, so each item's
        // position equals its playlist index.
        for (int i = 0, l = playlist.size(); i < l; i++) {
            this.playlist.get(i).fileLink = getTrackUrl(playlist.get(i).albumSrno);
            // An entry with no link row keeps its place with an empty address
            String url = this.playlist.get(i).fileLink;
            r0 mediaItem = r0.a(url == null ? Uri.EMPTY : Uri.parse(url));
            player.a(mediaItem);
        }
    }

    public RowItem getLocalSource() {
        return localSource;
    }

    public void setSeekWindowIndex(int windowIndex) {
        this.seekWindowIndex = windowIndex;
    }

    public int getCurrentWindowIndex() {
        return player.i();
    }

    public Album getCurrentTrack() {
        return currentTrack;
    }

    public boolean isLocalPlayback() {
        return isLocalPlayback;
    }

    public String getCurrentTrackName() {
        // With isLocalPlayback true currentTrack must be non-null; otherwise playlist must be set
        // and the current index within it. For example, after playPlaylist with three entries and
        // index 1, the second entry's title is returned.
        String trackTitle = isLocalPlayback ? currentTrack.title : playlist.get(player.i()).title;
        return trackTitle;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    @Override
    public void onDestroy() {
        // stopForeground(false) keeps the notification shown, and the player given to the
        // notification manager in onCreate is replaced by null before the player itself is
        // released.
        stopForeground(false);
        notificationManager.a(null);
        // The session and the static player are released, so the next onCreate builds the only
        // player and the fragments start the service again.
        mediaSession.a_5.b();
        player.I();
        player = null;
    }

    public n1 getPlayer() {
        return this.player;
    }
}
