/*
 * Refreshes the local catalog database from a server and then builds the home screen from it.
 * doInBackground posts the app serial and the local database version and keeps the first line of
 * the reply. onPostExecute parses that line as JSON. It either writes every server table through a
 * helper created with the newer version, or only rewrites the app table. Whatever happened with
 * the network or parsing, it then hides the progress view, fills the image slider and reads each
 * section from the database by row type into a SectionAdapter. The fields are shared between these
 * callbacks and are set once by the constructor.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.home.adapters.AlbumAdapter2;
import app.home.adapters.SectionAdapter;
import app.home.adapters.SliderAdapter;
import app.home.adapters.SongAdapter;
import app.home.adapters.VideoAdapter;
import app.home.adapters.VideoListeners;
import app.model.Album;
import app.model.Catalog;
import app.model.ImageItem;
import app.model.Link;
import app.model.PlaceholderItem;
import app.model.RowItem;
import app.model.ServerInfo;

import c.e.a.a_2;
import c.e.a.g;

import com.elvania.veena.R;
import com.smarteist.autoimageslider.SliderView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Raw AsyncTask, so parameters, progress values and the result are plain Objects; callers must
 * pass a String app serial as the first argument to execute, and the result is always a String.
 */
public class DataSyncTask extends AsyncTask {
    /**
     * Starts as the helper given to the constructor; onPostExecute replaces it when the server
     * reports a higher database version, and every later write in that pass goes through the
     * replacement.
     */
    public DatabaseHelper db;
    public Context context;
    /**
     * Holds the loadText label and is hidden once onPostExecute has run; contentView is shown at
     * the same time.
     */
    public View progressView;
    public View contentView;
    public DrawerLayout drawerLayout;

    public TextView loadText;
    public RecyclerView rowList;
    /**
     * Sections built in onPostExecute and handed to rowAdapter; replaced as a whole on each run.
     */
    public ArrayList<Catalog> rows;
    public SectionAdapter rowAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Searched for the slider and the section list, so both must exist inside it.
     */
    public View rootView;
    /**
     * Slider entries read from image_slider, ordered by image_seq, and given to the slider
     * adapter.
     */
    public List<ServerInfo> sliderItems;

    /**
     * The click listeners are only passed on: the slider listener to SliderAdapter, the other four
     * to SectionAdapter.
     */
    public AlbumAdapter2.AlbumClickListener albumListener;
    public VideoAdapter.VideoClickListener videoListener;
    public VideoListeners.FeatureListener featuredListener;
    public SongAdapter.SongClickListener songListener;
    public SliderAdapter.EventListener sliderListener;

    /**
     * Runs on the UI thread before the request; progressView must contain a view with id loadText
     * or the setText call fails.
     */
    @Override
    public void onPreExecute(){
        this.loadText = this.progressView.findViewById(R.id.loadText);
        this.loadText.setText("Refreshing...");
    }

    /**
     * Runs off the UI thread. Any failure, including a bad first argument, is turned into a string
     * starting with "Exception: ", so onPostExecute always receives text and decides by parsing
     * it.
     */
    @Override
    public Object doInBackground(Object[] params) {
        // The raw AsyncTask hands the arguments over as an Object[], so the first one is cast on
        // its own.
        String result = "Exception: ";
        try{
            // Throws when params is empty or its first element is not a String; the catch below
            // turns that into the error string.
            String appSrno = (String)params[0];

            // The endpoint is read from a string resource.
            String link = context.getResources().getString(R.string.dblnk);
            // Form-encoded body; for example serial "12" with local version 3 becomes
            // app_srno=12&localDBver=3, so the server can tell whether the stored catalog is
            // current.
            String data  = URLEncoder.encode("app_srno", "UTF-8") + "=" + URLEncoder.encode(appSrno, "UTF-8");
            data += "&" + URLEncoder.encode("localDBver", "UTF-8") + "=" + URLEncoder.encode(Integer.toString(db.getDbUpdateVersion()), "UTF-8");
            URL url = new URL(link);
            URLConnection conn = url.openConnection();
            // Setting doOutput makes an HTTP connection send the body as a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

            wr.write( data );
            wr.flush();
            // The body is flushed and closed before getInputStream, which sends the request and
            // waits for the reply.
            wr.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            // Sent after the reply stream has opened; the value 1 is the only one onProgressUpdate
            // reacts to.
            publishProgress(new Integer[]{1});

            // Read Server Response (first line only)
            while((line = reader.readLine()) != null)
            {
                // Append server response in string
                sb.append(line);
                // Only the first line is kept, so the server must put the whole JSON document on
                // one line; anything after the first line break is ignored.
                break;
            }
            reader.close();
            result = sb.toString();

        }
        catch (Exception e) {
            // An exception with no message gives "Exception: null", which is still not JSON and so
            // takes the parse-failure path.
            return result + e.getMessage();
        }
        return result;
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        // The cast works because publishProgress was given an Integer[], which arrives here as
        // that array.
        if(((Integer[])values)[0] == 1){
            // The label set in onPreExecute changes once the server has answered.
            loadText.setText("Loading...");
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Holds either the reply's first line or an "Exception: ..." message from doInBackground.
        String jsonStr = (String)result;

        if(jsonStr != null) {
            try {
                // An error message or empty reply makes this throw; the catch below only logs it,
                // and the screen is still built from whatever the database already holds.
                JSONObject jsonObj = new JSONObject(jsonStr);

                JSONArray app = jsonObj.getJSONArray("app");
                JSONObject appItem = app.getJSONObject(0);
                // The full import runs only when the server version is strictly higher; for
                // example server 5 against local 4 imports everything, while 5 against 5 takes the
                // else branch and rewrites only the app row.
                if(appItem.getInt("db_update_ver") > db.getDbUpdateVersion()) {
                    // The new helper is built with the server's version number; each insert below
                    // uses it.
                    db = new DatabaseHelper(context, appItem.getInt("db_update_ver"));
                    db.insertApp(appItem.getInt("app_srno"), appItem.getString("title"), appItem.getInt("db_update_ver"), appItem.getInt("show_ad"), appItem.getInt("show_ad2"));

                    // Each getJSONArray and get* call throws when a key is missing or of the wrong
                    // type, which stops the import at that point and sends control to the catch
                    // below.
                    JSONArray albums = jsonObj.getJSONArray("album");
                    for (int j = 0; j < albums.length(); j++) {
                        JSONObject album = albums.getJSONObject(j);
                        // Albums carry row_srno, which ties them to a section read back in case 1
                        // of the section switch.
                        db.insertAlbum(album.getInt("alb_srno"), album.getString("title"), album.getString("alb_logo_link"), album.getInt("row_srno"), album.getString("genre"));
                    }

                    JSONArray servers = jsonObj.getJSONArray("servers");
                    for (int k = 0; k < servers.length(); k++) {
                        JSONObject server = servers.getJSONObject(k);
                        int servSrno = server.getInt("serv_srno");
                        String serverAdd = server.getString("server_add");
                        // The database is opened and closed for each server; SQLiteDatabase.insert
                        // returns -1 instead of throwing when a row is rejected, so one bad row
                        // does not end the loop.
                        SQLiteDatabase serverdb = db.getWritableDatabase();
                        ContentValues serverValues = new ContentValues();
                        // Only serv_srno and serv_add are written; the address comes from the JSON
                        // key server_add.
                        serverValues.put("serv_srno", servSrno);
                        serverValues.put("serv_add", serverAdd);
                        serverdb.insert("servers", null, serverValues);
                        serverdb.close();
                    }

                    JSONArray mapping = jsonObj.getJSONArray("album_serv_map");
                    for (int l = 0; l < mapping.length(); l++) {
                        JSONObject map = mapping.getJSONObject(l);
                        // This mapping is written here but not read by the section switch below.
                        db.insertAlbumSrcMap(map.getInt("map_srno"), map.getInt("alb_srno"), map.getInt("serv_srno"), map.getString("fold_path"));
                    }

                    JSONArray musicLinks = jsonObj.getJSONArray("music_links");
                    for (int m = 0; m < musicLinks.length(); m++) {
                        JSONObject ml = musicLinks.getJSONObject(m);
                        // row_srno here is what case 4 selects on, and alb_srno is what case 1
                        // joins on.
                        db.insertMusicLink(ml.getInt("lnk_srno"), ml.getString("display_name"), ml.getString("file_name"), ml.getInt("alb_srno"), ml.getInt("row_srno"));
                    }

                    JSONArray imageSlider = jsonObj.getJSONArray("image_slider");
                    for (int is = 0; is < imageSlider.length(); is++) {
                        JSONObject slide = imageSlider.getJSONObject(is);
                        // image_action and action_type are later copied into each ServerInfo for
                        // the slider.
                        db.insertImageSlide(slide.getInt("image_srno"), slide.getString("image_link"), slide.getInt("image_seq"), slide.getString("image_action"), slide.getInt("action_type"));
                    }

                    JSONArray vids = jsonObj.getJSONArray("vids");
                    for (int v = 0; v < vids.length(); v++) {
                        JSONObject vidItem = vids.getJSONObject(v);
                        // Only vid_link, vid_descr and vid_thumb are read back in case 2; genre is
                        // stored but not queried below.
                        db.insertVideo(vidItem.getInt("vid_srno"), vidItem.getString("vid_link"), vidItem.getString("vid_descr"), vidItem.getString("vid_thumb"), vidItem.getInt("row_srno"), vidItem.getString("genre"));
                    }

                    JSONArray aarti = jsonObj.getJSONArray("aarti");
                    for (int a = 0; a < aarti.length(); a++) {
                        JSONObject aartiItem = aarti.getJSONObject(a);
                        // Case 3 reads title, text link, audio link and thumbnail back by
                        // row_srno.
                        db.insertAarti(aartiItem.getInt("aarti_srno"), aartiItem.getString("aarti_title"), aartiItem.getString("aarti_text_link"), aartiItem.getString("aarti_link"), aartiItem.getString("aarti_thumb_link"), aartiItem.getInt("row_srno"), aartiItem.getString("genre"));
                    }

                    // This local array shadows the rows field until the method finishes; the field
                    // is filled later from the database, not from this JSON.
                    JSONArray rows = jsonObj.getJSONArray("rows");
                    for (int r = 0; r < rows.length(); r++) {
                        JSONObject rowItem = rows.getJSONObject(r);
                        int rowItemSrno = rowItem.getInt("row_srno");
                        int rowItemType = rowItem.getInt("row_type");
                        String rowItemTitle = rowItem.getString("row_title");
                        // Same per-row open, insert and close as the servers loop, writing the
                        // section list that drives the switch further down.
                        SQLiteDatabase rowItemdb = db.getWritableDatabase();
                        ContentValues rowValues = new ContentValues();
                        rowValues.put("row_srno", rowItemSrno);
                        rowValues.put("row_type", rowItemType);
                        rowValues.put("row_title", rowItemTitle);
                        rowItemdb.insert("rows", null, rowValues);
                        rowItemdb.close();
                    }


                } else {

                    // When the server version is not newer, only the app table is dropped,
                    // recreated and refilled, so title and ad flags follow the server while every
                    // other table is left as it was.
                    SQLiteDatabase dropdb = db.getWritableDatabase();
                    dropdb.execSQL("DROP TABLE IF EXISTS app");
                    dropdb.close();

                    // The columns are the five values passed to insertApp below.
                    String appModel =
                        "CREATE TABLE app(" +
                            "app_srno INTEGER PRIMARY KEY" +
                            ", title TEXT" +
                            ", db_update_ver INTEGER" +
                            ", show_ad INTEGER" +
                            ", show_ad2 INTEGER" +
                            ")";

                    SQLiteDatabase createdb = db.getWritableDatabase();
                    createdb.execSQL(appModel);
                    createdb.close();

                    db.insertApp(appItem.getInt("app_srno"), appItem.getString("title"), appItem.getInt("db_update_ver"), appItem.getInt("show_ad"), appItem.getInt("show_ad2"));
                }
            } catch (Exception e) {
                // Parse and import errors end here; execution falls through to the screen setup
                // below.
                Log.e("ERROR JSON PARSING:", e.toString());
            }
        }
        // Runs whether or not the sync succeeded, so a network failure still shows the content
        // from the local database.
        progressView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        SliderView sliderView = rootView.findViewById(R.id.imageSlider);
        // The adapter is attached empty and receives its items once the query below has run.
        SliderAdapter adapter = new SliderAdapter(this.context, this.sliderListener);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(a_2.WORM);
        sliderView.setSliderTransformAnimation(g.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(7); //set scroll delay in seconds :
        sliderView.l();

        ArrayList<ServerInfo> sliderRs = new ArrayList<ServerInfo>();
        // A separate one-argument helper is opened for every read below; it is independent of the
        // db field.
        SQLiteDatabase sliderdb = new DatabaseHelper(this.context).getReadableDatabase();

        String[] sliderColumns = {
                "image_slider.image_srno",
                "image_slider.image_link",
                "image_slider.image_seq",
                "image_slider.image_action",
                "image_slider.action_type"
        };
        String sliderOrderBy = "image_slider.image_seq ASC";
        Cursor sliderCursor = sliderdb.query(
                "image_slider",
                sliderColumns, // The array of columns to return (pass null to get all)
                null, // The columns for the WHERE clause
                null, // The values for the WHERE clause
                null, // don't group the rows
                null, // don't filter by row groups
                sliderOrderBy // The sort order
        );

        // The database is closed at once while the cursor stays open and is read afterwards; an
        // empty result closes the cursor too and sets it to null so the reading block is skipped.
        // Each query below repeats this pattern.
        if(sliderCursor != null && sliderCursor.getCount() > 0) {
            sliderdb.close();
        } else {
            sliderdb.close();
            if (sliderCursor != null) {
                sliderCursor.close();
            }
            sliderCursor = null;
        }

        if(sliderCursor != null) {
            int sliderItemCount = sliderCursor.getCount();
            sliderCursor.moveToFirst();
            for(int i = 0; i < sliderItemCount; i++) {
                ServerInfo row = new ServerInfo();
                // image_srno and image_seq are read and not stored; the order from image_seq is
                // already fixed by the query.
                sliderCursor.getInt(0);
                row.imageLink = sliderCursor.getString(1);
                sliderCursor.getInt(2);
                row.action = sliderCursor.getString(3);
                row.actionType = sliderCursor.getInt(4);

                sliderRs.add(row);
                sliderCursor.moveToNext();
            }
            sliderCursor.close();
        }
        // The adapter's list is replaced before refresh is called, so the slider shows exactly the
        // rows just read, or none when the table is empty.
        sliderItems = sliderRs;
        adapter.items = sliderItems;
        adapter.refresh();

        // The drawer is unlocked only after content is visible.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // rowList must be found here before it is given the layout manager and adapter at the end.
        this.rowList = rootView.findViewById(R.id.rvRow);
        ArrayList<Catalog> rowRs = new ArrayList<Catalog>();
        SQLiteDatabase rowdb = new DatabaseHelper(this.context).getReadableDatabase();

        String[] rowColumns = {
                "rows.row_srno",
                "rows.row_type",
                "rows.row_title"
        };
        // Sections appear in row_srno order. row.layout holds row_type, which picks the case below.
        String rowOrderBy = "rows.row_srno";
        Cursor rowCursor = rowdb.query(
                "rows",
                rowColumns, // The array of columns to return (pass null to get all)
                null, // The columns for the WHERE clause
                null, // The values for the WHERE clause
                null, // don't group the rows
                null, // don't filter by row groups
                rowOrderBy // The sort order
        );

        if(rowCursor != null && rowCursor.getCount() > 0) {
            rowdb.close();
        } else {
            rowdb.close();
            if (rowCursor != null) {
                rowCursor.close();
            }
            rowCursor = null;
        }

        if(rowCursor != null) {
            int rowItemCount = rowCursor.getCount();
            rowCursor.moveToFirst();
            for(int i = 0; i < rowItemCount; i++) {
                Catalog row = new Catalog();
                row.rowSrno = rowCursor.getInt(0);
                row.layout = rowCursor.getInt(1);
                row.title = rowCursor.getString(2);

                // row_type picks which list on the Catalog is filled: 1 album rows, 2 videos, 3
                // aarti links, 4 tracks, 5 and 6 placeholders. Any other value adds the section
                // with none of these lists set.
                switch(row.layout) {
                    case 1:
                        ArrayList<RowItem> rowsRs = new ArrayList<RowItem>();
                        SQLiteDatabase albumdb = new DatabaseHelper(this.context).getReadableDatabase();

                        String albumTable = "album";
                        String musicLinksTable = "music_links";

                        String[] albumColumns = {
                                albumTable + ".alb_srno",
                                albumTable + ".title",
                                albumTable + ".alb_logo_link",
                                "COUNT(" + musicLinksTable + ".lnk_srno)"
                        };
                        // The inner join drops albums that have no music_links rows, and grouping
                        // by alb_srno makes COUNT give links per album. Example: album 7 in
                        // section 2 with three links yields one RowItem with rowSrno 7 and
                        // songCount 3.
                        String albumSelection =
                                albumTable + ".row_srno = ?";
                        String albumTables = albumTable + " INNER JOIN " + musicLinksTable + " ON " + musicLinksTable + ".alb_srno = " + albumTable + ".alb_srno";

                        // No order is given, so albums come back in whatever order SQLite produces
                        // for the grouping.
                        Cursor albumCursor = albumdb.query(
                                albumTables,
                                albumColumns, // The array of columns to return (pass null to get all)
                                albumSelection,     // The columns for the WHERE clause
                                new String[]{Integer.toString(row.rowSrno)},     // The values for the WHERE clause
                                albumTable + ".alb_srno",     // group the rows by album
                                null,     // don't filter by row groups
                                null // The sort order
                        );

                        if (albumCursor != null && albumCursor.getCount() > 0) {
                            albumdb.close();
                        } else {
                            albumdb.close();
                            if (albumCursor != null) {
                                albumCursor.close();
                            }
                            albumCursor = null;
                        }

                        // The loop runs getCount times with one moveToNext each, so every grouped
                        // album is read once.
                        if (albumCursor != null) {
                            int albumItemCount = albumCursor.getCount();
                            albumCursor.moveToFirst();
                            for (int j = 0; j < albumItemCount; j++) {
                                RowItem item = new RowItem();
                                // rowSrno holds alb_srno and songCount the link count. alb_logo_link
                                // (column 2) is selected but not read.
                                item.rowSrno = albumCursor.getInt(0);
                                item.rowTitle = albumCursor.getString(1);
                                item.songCount = albumCursor.getInt(3);

                                rowsRs.add(item);
                                albumCursor.moveToNext();
                            }
                            albumCursor.close();
                        }
                        row.rows = rowsRs;
                        break;

                    case 2:
                        ArrayList<ImageItem> videoRs = new ArrayList<ImageItem>();
                        SQLiteDatabase videodb = new DatabaseHelper(this.context).getReadableDatabase();

                        String videosTable = "vids";
                        String[] videosColumns = {
                                videosTable + ".vid_srno",
                                videosTable + ".vid_link",
                                videosTable + ".vid_descr",
                                videosTable + ".vid_thumb"
                        };
                        String videosSelection = videosTable + ".row_srno = ?";
                        // Only videos whose row_srno equals this section's number are returned.
                        Cursor videosCursor = videodb.query(
                                videosTable,
                                videosColumns, // The array of columns to return (pass null to get all)
                                videosSelection, // The columns for the WHERE clause
                                new String[]{Integer.toString(row.rowSrno)},     // The values for the WHERE clause
                                null,     // don't group the rows
                                null,     // don't filter by row groups
                                null // The sort order
                        );

                        if(videosCursor != null && videosCursor.getCount() > 0) {
                            videodb.close();
                        } else {
                            videodb.close();
                            if (videosCursor != null) {
                                videosCursor.close();
                            }
                            videosCursor = null;
                        }

                        if(videosCursor != null) {
                            int imageItemCount = videosCursor.getCount();
                            videosCursor.moveToFirst();
                            for(int k = 0; k < imageItemCount; k++) {
                                ImageItem image = new ImageItem();
                                videosCursor.getInt(0);
                                // vid_srno is discarded.
                                image.videoLink = videosCursor.getString(1);
                                image.description = videosCursor.getString(2);
                                image.thumbLink = videosCursor.getString(3);

                                videoRs.add(image);
                                videosCursor.moveToNext();
                            }
                            videosCursor.close();
                        }
                        // An empty list, not null, is stored when the section has no videos; the
                        // same holds for cases 1, 3 and 4.
                        row.imageItems = videoRs;
                        break;

                    case 3:
                        ArrayList<Link> linkRs = new ArrayList<Link>();
                        SQLiteDatabase linkdb = new DatabaseHelper(this.context).getReadableDatabase();

                        String linksTable = "aarti";
                        String[] linkColumns = {
                                linksTable + ".aarti_srno",
                                linksTable + ".aarti_title",
                                linksTable + ".aarti_text_link",
                                linksTable + ".aarti_link",
                                linksTable + ".aarti_thumb_link"
                        };
                        String linksSelection = linksTable + ".row_srno = ?";
                        // Selects the aarti entries whose row_srno matches this section.
                        Cursor linksCursor = linkdb.query(
                                linksTable,
                                linkColumns, // The array of columns to return (pass null to get all)
                                linksSelection, // The columns for the WHERE clause
                                new String[]{Integer.toString(row.rowSrno)},     // The values for the WHERE clause
                                null,     // don't group the rows
                                null,     // don't filter by row groups
                                null // The sort order
                        );

                        if(linksCursor != null && linksCursor.getCount() > 0) {
                            linkdb.close();
                        } else {
                            linkdb.close();
                            if (linksCursor != null) {
                                linksCursor.close();
                            }
                            linksCursor = null;
                        }

                        if(linksCursor != null) {
                            int linkItemCount = linksCursor.getCount();
                            linksCursor.moveToFirst();
                            for(int l = 0; l < linkItemCount; l++) {
                                Link rowLink = new Link();
                                // aarti_srno is read and dropped.
                                linksCursor.getInt(0);
                                // aarti_text_link goes to url and aarti_link to audioUrl.
                                rowLink.name = linksCursor.getString(1);
                                rowLink.url = linksCursor.getString(2);
                                rowLink.audioUrl = linksCursor.getString(3);
                                rowLink.thumbUrl = linksCursor.getString(4);

                                linkRs.add(rowLink);
                                linksCursor.moveToNext();
                            }
                            linksCursor.close();
                        }
                        row.links = linkRs;
                        break;

                    case 4:
                        ArrayList<Album> trackRs = new ArrayList<Album>();
                        SQLiteDatabase trackdb = new DatabaseHelper(this.context).getReadableDatabase();


                        String tracksTable = "music_links";
                        String[] trackColumns = {
                                tracksTable + ".lnk_srno",
                                tracksTable + ".display_name",
                                tracksTable + ".file_name",
                                tracksTable + ".alb_srno"
                        };
                        String trackSelection = tracksTable + ".row_srno = ?";

                        // Tracks are taken straight from music_links by row_srno, without the
                        // album join of case 1.
                        Cursor trackCursor = trackdb.query(
                                tracksTable,
                                trackColumns, // The array of columns to return (pass null to get all)
                                trackSelection,     // The columns for the WHERE clause
                                new String[]{Integer.toString(row.rowSrno)},     // The values for the WHERE clause
                                null,     // don't group the rows
                                null,     // don't filter by row groups
                                null // The sort order
                        );

                        if (trackCursor != null && trackCursor.getCount() > 0) {
                            trackdb.close();
                        } else {
                            trackdb.close();
                            if (trackCursor != null) {
                                trackCursor.close();
                            }
                            trackCursor = null;
                        }

                        if (trackCursor != null) {
                            int trackItemCount = trackCursor.getCount();
                            trackCursor.moveToFirst();
                            for (int h = 0; h < trackItemCount; h++) {
                                Album track = new Album();
                                // The mapping is lnk_srno to albumSrno, display_name to title,
                                // file_name to fileLink and alb_srno to rowSrno.
                                track.albumSrno = trackCursor.getInt(0);
                                track.title = trackCursor.getString(1);
                                track.fileLink = trackCursor.getString(2);
                                track.rowSrno = trackCursor.getInt(3);

                                trackRs.add(track);
                                trackCursor.moveToNext();
                            }
                            trackCursor.close();
                        }
                        row.albums = trackRs;
                        break;

                    case 5:
                        // Sections of type 5 and 6 read nothing from the database: they get two
                        // and one empty PlaceholderItem respectively, both stored in row.songs.
                        int songCount = 2;
                        ArrayList<PlaceholderItem> songRsList = new ArrayList<PlaceholderItem>();
                        for(int m = 0; m < songCount; m++) {
                            PlaceholderItem songItem = new PlaceholderItem();
                            songRsList.add(songItem);
                        }
                        row.songs = songRsList;
                        break;

                    case 6:
                        int featureCount = 1;
                        ArrayList<PlaceholderItem> featureRsList = new ArrayList<PlaceholderItem>();
                        for(int q = 0; q < featureCount; q++) {
                            PlaceholderItem featureItem = new PlaceholderItem();
                            featureRsList.add(featureItem);
                        }
                        row.songs = featureRsList;
                        break;

                    default:
                        break;
                }

                rowRs.add(row);
                rowCursor.moveToNext();
            }
            rowCursor.close();
        }
        // The rows field is replaced only now, after all sections are built; the adapter receives
        // this list.
        rows = rowRs;

        // A new adapter and layout manager are created on every run.
        rowAdapter = new SectionAdapter(rows, this.context, this.albumListener, this.videoListener, this.featuredListener, this.songListener);

        layoutManager = new LinearLayoutManager(this.context);
        rowList.setLayoutManager(layoutManager);
        rowList.setAdapter(rowAdapter);
    }

    /**
     * Only stores its arguments; no view lookup or network work happens until execute.
     */
    public DataSyncTask(AlbumAdapter2.AlbumClickListener listener, VideoAdapter.VideoClickListener videoItemListener, VideoListeners.FeatureListener featuredItemListener, SongAdapter.SongClickListener songItemListener, SliderAdapter.EventListener imageItemListener, View root, Context appContext, DatabaseHelper maindb, View loadView, View contentMainView, DrawerLayout drawerLayout) {
        this.context = appContext;
        this.db = maindb;
        this.progressView = loadView;
        this.contentView = contentMainView;
        this.drawerLayout = drawerLayout;
        this.rootView = root;
        this.albumListener = listener;
        this.videoListener = videoItemListener;
        this.featuredListener = featuredItemListener;
        this.songListener = songItemListener;
        this.sliderListener = imageItemListener;
    }

}
