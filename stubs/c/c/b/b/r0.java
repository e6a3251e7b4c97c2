// Stand-in for ExoPlayer's MediaItem (c.c.b.b.r0): holds the media uri.
package c.c.b.b;

import android.net.Uri;

public class r0 {
    public final Uri a;

    private r0(Uri uri) {
        a = uri;
    }

    public static r0 a(Uri uri) {
        return new r0(uri);
    }
}
