/*
 * Keeps the app's catalog in one local SQLite file of nine tables: app settings, albums, servers,
 * album-to-server folder mappings, music links, videos, slider images, aartis and rows. onCreate
 * creates them all, and onUpgrade drops and rebuilds them. Each insert method opens the database,
 * writes one row from its arguments and closes it again, so calls need no setup and no particular
 * order. The readers return the ad flags as a cursor, the stored update version, or an album's
 * thumbnail address built by joining servers to album mappings. Several tables share column names
 * such as alb_srno, serv_srno and row_srno, and the join depends on that.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

  static final String DB_NAME = "APP_DB.db";
  static final String APP_TABLE_NAME = "app";
  /**
   * The readers below use only the first row of the app table, so one row per database is
   * expected.
   */
  static final String APP_SRNO = "app_srno";
  static final String APP_TITLE = "title";
  /**
   * db_update_ver holds what getDbUpdateVersion returns; the two ad columns hold flags that
   * VideoFragment treats as on only when equal to 1.
   */
  static final String APP_DBV = "db_update_ver";
  static final String SHOW_ADMOB_AD = "show_ad";
  static final String SHOW_FB_AD = "show_ad2";
  static final String ALBUM_TABLE_NAME = "album";
  /**
   * alb_srno is also the column name in album_serv_map and music_links, so an unqualified alb_srno
   * filter matches whichever joined table has it.
   */
  static final String ALBUM_SRNO = "alb_srno";
  static final String ALBUM_TITLE = "title";
  static final String ALB_LOGO_LINK = "alb_logo_link";
  static final String ALB_ROW_SRNO = "row_srno";
  static final String ALB_GENRE = "genre";
  static final String SERVERS_TABLE_NAME = "servers";
  /**
   * serv_srno appears in both servers and album_serv_map, which is why getAlbumThumbUrl qualifies
   * it with the table name in its join condition.
   */
  static final String SRC_SRNO = "serv_srno";
  static final String SRC_NAME = "serv_add";
  static final String ALB_SRC_MAP_TABLE_NAME = "album_serv_map";
  static final String ALB_SRC_MAP_SRNO = "map_srno";
  static final String ALB_SRC_MAP_ALBUM = "alb_srno";
  static final String ALB_SRC_MAP_SRC = "serv_srno";
  static final String ALB_SRC_MAP_SRC_FOLDER = "fold_path";
  static final String MUSIC_LINK_TABLE_NAME = "music_links";
  static final String LINK_SRNO = "lnk_srno";
  static final String LINK_DESC = "display_name";
  static final String LINK_NAME = "file_name";
  static final String MUSIC_LINK_ALBUM = "alb_srno";
  static final String MUSIC_LINK_ROW = "row_srno";
  static final String VIDEO_TABLE_NAME = "vids";
  static final String VID_SRNO = "vid_srno";
  static final String VID_DESC = "vid_descr";
  static final String VID_LINK = "vid_link";
  static final String VID_THUMBNAIL = "vid_thumb";
  static final String VID_ROW_SRNO = "row_srno";
  static final String VID_GENRE = "genre";
  static final String IMAGE_SLIDER_TABLE_NAME = "image_slider";
  static final String IMAGE_NAME = "image_link";
  static final String IMAGE_SRNO = "image_srno";
  static final String IMAGE_ORDER = "image_seq";
  static final String IMAGE_ACTION = "image_action";
  static final String IMAGE_ACTION_TYPE = "action_type";
  static final String AARTI_TABLE_NAME = "aarti";
  static final String AARTI_LINK_SRNO = "aarti_srno";
  static final String AARTI_TITLE = "aarti_title";
  static final String AARTI_TEXT_LINK = "aarti_text_link";
  static final String AARTI_LINK = "aarti_link";
  static final String AARTI_THUMB_LINK = "aarti_thumb_link";
  static final String AARTI_ROW_SRNO = "row_srno";
  static final String AARTI_GENRE = "genre";
  static final String ROWS_TABLE_NAME = "rows";
  static final String ROW_SRNO = "row_srno";
  static final String ROW_TYPE = "row_type";
  static final String ROW_TITLE = "row_title";

  public DatabaseHelper(Context context) {
    super(context, DB_NAME, null, 1);
  }

  /**
   * A version above the one stored in the file makes SQLiteOpenHelper call onUpgrade on first
   * open, which discards every row; a lower version calls onDowngrade instead.
   */
  public DatabaseHelper(Context context, int version) {
    super(context, DB_NAME, null, version);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

    // Every serial number column is INTEGER PRIMARY KEY, so it aliases SQLite's rowid and must be
    // unique within its table.
    db.execSQL("CREATE TABLE " + APP_TABLE_NAME + "(" + APP_SRNO + " INTEGER PRIMARY KEY, "
        + APP_TITLE + " TEXT, " + APP_DBV + " INTEGER, " + SHOW_ADMOB_AD + " INTEGER, "
        + SHOW_FB_AD + " INTEGER)");

    db.execSQL("CREATE TABLE " + ALBUM_TABLE_NAME + "(" + ALBUM_SRNO + " INTEGER PRIMARY KEY, "
        + ALBUM_TITLE + " TEXT, " + ALB_LOGO_LINK + " TEXT, " + ALB_ROW_SRNO + " INTEGER, "
        + ALB_GENRE + " Text)");

    db.execSQL(
        "CREATE TABLE " + SERVERS_TABLE_NAME + "(" + SRC_SRNO + " INTEGER PRIMARY KEY, " + SRC_NAME
            + " TEXT)");

    // Each mapping ties an album to a server and a folder path on it; getAlbumThumbUrl
    // concatenates the server address with this path.
    db.execSQL("CREATE TABLE " + ALB_SRC_MAP_TABLE_NAME + "(" + ALB_SRC_MAP_SRNO
        + " INTEGER PRIMARY KEY, " + ALB_SRC_MAP_ALBUM + " INTEGER, " + ALB_SRC_MAP_SRC
        + " INTEGER, " + ALB_SRC_MAP_SRC_FOLDER + " TEXT)");
    db.execSQL("CREATE TABLE " + MUSIC_LINK_TABLE_NAME + "(" + LINK_SRNO + " INTEGER PRIMARY KEY, "
        + LINK_DESC + " TEXT, " + LINK_NAME + " TEXT, " + MUSIC_LINK_ALBUM + " INTEGER, "
        + MUSIC_LINK_ROW + " INTEGER)");
    db.execSQL("CREATE TABLE " + VIDEO_TABLE_NAME + "(" + VID_SRNO + " INTEGER PRIMARY KEY, "
        + VID_LINK + " TEXT, " + VID_DESC + " TEXT, " + VID_THUMBNAIL + " TEXT, " + VID_ROW_SRNO
        + " INTEGER, " + VID_GENRE + " Text)");
    db.execSQL("CREATE TABLE " + IMAGE_SLIDER_TABLE_NAME + "(" + IMAGE_SRNO
        + " INTEGER PRIMARY KEY, " + IMAGE_NAME + " TEXT, " + IMAGE_ORDER + " INTEGER, "
        + IMAGE_ACTION + " TEXT, " + IMAGE_ACTION_TYPE + " INTEGER)");
    db.execSQL("CREATE TABLE " + AARTI_TABLE_NAME + "(" + AARTI_LINK_SRNO + " INTEGER PRIMARY KEY, "
        + AARTI_TITLE + " TEXT, " + AARTI_TEXT_LINK + " TEXT," + AARTI_LINK + " TEXT, "
        + AARTI_THUMB_LINK + " TEXT, " + AARTI_ROW_SRNO + " INTEGER, " + AARTI_GENRE + " Text)");
    db.execSQL("CREATE TABLE " + ROWS_TABLE_NAME + "(" + ROW_SRNO + " INTEGER PRIMARY KEY, "
        + ROW_TYPE + " INTEGER, " + ROW_TITLE + " TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // All nine tables are dropped whatever oldVersion and newVersion are, so an upgrade is a full
    // reset and the data must be inserted again.
    db.execSQL("DROP TABLE IF EXISTS " + APP_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + ALBUM_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + SERVERS_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + ALB_SRC_MAP_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + MUSIC_LINK_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + VIDEO_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + IMAGE_SLIDER_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + AARTI_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + ROWS_TABLE_NAME);
    onCreate(db);
  }

  /**
   * Left empty so a downgrade does not throw as SQLiteOpenHelper's default does; the tables and
   * rows stay as they are while the stored version is lowered.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * The parameter names shadow the column constants, which is why every key below is qualified
   * with DatabaseHelper.
   */
  public void insertApp(int APP_SRNO, String APP_TITLE, int APP_DBV, int SHOW_ADMOB_AD,
      int SHOW_FB_AD) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.APP_SRNO, APP_SRNO);
    values.put(DatabaseHelper.APP_TITLE, APP_TITLE);
    values.put(DatabaseHelper.APP_DBV, APP_DBV);
    values.put(DatabaseHelper.SHOW_ADMOB_AD, SHOW_ADMOB_AD);
    values.put(DatabaseHelper.SHOW_FB_AD, SHOW_FB_AD);
    // insert does not throw on a failure such as a duplicate app_srno; it only reports it through
    // its return value, and the existing row stays.
    db.insert(APP_TABLE_NAME, null, values);
    db.close();
  }

  /**
   * imageOrder fills image_seq and actionType fills action_type, stored exactly as given with no
   * ordering or checks.
   */
  public void insertImageSlide(int imageSrno, String imageLink, int imageOrder, String imageAction,
      int actionType) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.IMAGE_SRNO, imageSrno);
    values.put(DatabaseHelper.IMAGE_NAME, imageLink);
    values.put(DatabaseHelper.IMAGE_ORDER, imageOrder);
    values.put(DatabaseHelper.IMAGE_ACTION, imageAction);
    values.put(DatabaseHelper.IMAGE_ACTION_TYPE, actionType);
    db.insert(IMAGE_SLIDER_TABLE_NAME, null, values);
    db.close();
  }

  /**
   * Returns a cursor over show_ad then show_ad2 for all app rows, or null when the table is empty;
   * the caller reads columns 0 and 1 in that order and closes the cursor.
   */
  public Cursor queryAdFlags() {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] colNames =
        {DatabaseHelper.APP_TABLE_NAME + "." + DatabaseHelper.SHOW_ADMOB_AD,
            DatabaseHelper.APP_TABLE_NAME + "." + DatabaseHelper.SHOW_FB_AD};
    Cursor c = db.query(APP_TABLE_NAME, colNames, null, null, null, null, null);
    // An empty cursor is closed here rather than returned, so null is the only signal for no rows.
    if (c != null && c.getCount() > 0) {
      db.close();
      return c;
    } else {
      db.close();
      if (c != null) {
        c.close();
      }
      return null;
    }
  }

  /**
   * Returns db_update_ver from the first app row, or 0 when there is none; after insertApp(1,
   * title, 5, 1, 0) it returns 5.
   */
  public int getDbUpdateVersion() {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] colNames = {DatabaseHelper.APP_DBV};
    Cursor c = db.query(APP_TABLE_NAME, colNames, null, null, null, null, null);
    if (c != null && c.getCount() > 0) {
      c.moveToFirst();
      int dbv = c.getInt(0);
      c.close();
      db.close();
      return dbv;
    } else {
      db.close();
      if (c != null) {
        c.close();
      }
      return 0;
    }
  }

  public void insertAlbum(int ALBUM_SRNO, String ALBUM_TITLE, String ALB_LOGO_LINK,
      int ALB_ROW_SRNO, String ALB_GENRE) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.ALBUM_SRNO, ALBUM_SRNO);
    values.put(DatabaseHelper.ALBUM_TITLE, ALBUM_TITLE);
    values.put(DatabaseHelper.ALB_LOGO_LINK, ALB_LOGO_LINK);
    values.put(DatabaseHelper.ALB_ROW_SRNO, ALB_ROW_SRNO);
    values.put(DatabaseHelper.ALB_GENRE, ALB_GENRE);
    db.insert(ALBUM_TABLE_NAME, null, values);
    db.close();
  }

  /**
   * Joins servers to album_serv_map on serv_srno and keeps the mappings whose alb_srno equals the
   * argument; the filter resolves to the map table because servers has no alb_srno column.
   */
  public String getAlbumThumbUrl(int ALBUM_SRNO) {
    String[] colNames =
        {SERVERS_TABLE_NAME + "." + SRC_NAME, ALB_SRC_MAP_TABLE_NAME + "." + ALB_SRC_MAP_SRC_FOLDER};
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor c = db.query(SERVERS_TABLE_NAME
            + " JOIN " + ALB_SRC_MAP_TABLE_NAME
            + " ON " + SERVERS_TABLE_NAME + "." + SRC_SRNO
            + " = " + ALB_SRC_MAP_TABLE_NAME + "." + ALB_SRC_MAP_SRC,
        colNames, DatabaseHelper.ALBUM_SRNO + " = ?", new String[]{Integer.toString(ALBUM_SRNO)}, null, null,
        null);
    if (c != null && c.getCount() > 0) {
      // With several mappings for the album only the first row is used, and without ORDER BY
      // SQLite decides which one comes first.
      c.moveToFirst();
      // The parts are joined with no separator, so the address and folder must carry their own
      // slashes: address srv/ and folder a7/ give srv/a7/thumb.jpg. A null column becomes the text
      // null.
      String srcAdd = c.getString(0) + c.getString(1) + "thumb" + ".jpg";
      c.close();
      db.close();
      return srcAdd;
    } else {
      db.close();
      if (c != null) {
        c.close();
      }
      // null means no server mapping joins for this album number.
      return null;
    }
  }

  public void insertVideo(int VID_SRNO, String VID_LINK, String VID_DESC, String VID_THUMBNAIL,
      int VID_ROW_SRNO, String VID_GENRE) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.VID_SRNO, VID_SRNO);
    values.put(DatabaseHelper.VID_LINK, VID_LINK);
    values.put(DatabaseHelper.VID_DESC, VID_DESC);
    values.put(DatabaseHelper.VID_THUMBNAIL, VID_THUMBNAIL);
    values.put(DatabaseHelper.VID_ROW_SRNO, VID_ROW_SRNO);
    values.put(DatabaseHelper.VID_GENRE, VID_GENRE);
    db.insert(VIDEO_TABLE_NAME, null, values);
    db.close();
  }

  /**
   * The schema declares no foreign keys, so a mapping may name an album or server not inserted
   * yet; getAlbumThumbUrl then finds no join row until the server exists.
   */
  public void insertAlbumSrcMap(int ALB_SRC_MAP_SRNO, int ALB_SRC_MAP_ALBUM, int ALB_SRC_MAP_SRC,
      String ALB_SRC_MAP_SRC_FOLDER) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.ALB_SRC_MAP_SRNO, ALB_SRC_MAP_SRNO);
    values.put(DatabaseHelper.ALB_SRC_MAP_ALBUM, ALB_SRC_MAP_ALBUM);
    values.put(DatabaseHelper.ALB_SRC_MAP_SRC, ALB_SRC_MAP_SRC);
    values.put(DatabaseHelper.ALB_SRC_MAP_SRC_FOLDER, ALB_SRC_MAP_SRC_FOLDER);
    db.insert(ALB_SRC_MAP_TABLE_NAME, null, values);
    db.close();
  }

  public void insertAarti(int AARTI_LINK_SRNO, String AARTI_TITLE, String AARTI_TEXT_LINK, String AARTI_LINK,
      String AARTI_THUMB_LINK, int AARTI_ROW_SRNO, String GENRE) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.AARTI_LINK_SRNO, AARTI_LINK_SRNO);
    values.put(DatabaseHelper.AARTI_TITLE, AARTI_TITLE);
    values.put(DatabaseHelper.AARTI_TEXT_LINK, AARTI_TEXT_LINK);
    values.put(DatabaseHelper.AARTI_LINK, AARTI_LINK);
    values.put(DatabaseHelper.AARTI_THUMB_LINK, AARTI_THUMB_LINK);
    values.put(DatabaseHelper.AARTI_ROW_SRNO, AARTI_ROW_SRNO);
    values.put(DatabaseHelper.AARTI_GENRE, GENRE);
    db.insert(AARTI_TABLE_NAME, null, values);
    db.close();
  }

  /**
   * The album and row serial numbers link to album.alb_srno and rows.row_srno by value only.
   */
  public void insertMusicLink(int LINK_SRNO, String LINK_DESC, String LINK_NAME,
      int MUSIC_LINK_ALBUM, int MUSIC_LINK_ROW) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.LINK_SRNO, LINK_SRNO);
    values.put(DatabaseHelper.LINK_DESC, LINK_DESC);
    values.put(DatabaseHelper.LINK_NAME, LINK_NAME);
    values.put(DatabaseHelper.MUSIC_LINK_ALBUM, MUSIC_LINK_ALBUM);
    values.put(DatabaseHelper.MUSIC_LINK_ROW, MUSIC_LINK_ROW);
    db.insert(MUSIC_LINK_TABLE_NAME, null, values);
    db.close();
  }
}
