/*
 * Stores a loaded image, cast to a Bitmap, as the large icon of the notification adapter passed
 * in; the other callback, c, does nothing.
 */
package app.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.elvania.veena.utilities.MusicService;

public class ArtworkTarget extends c.b.a.s.j.c_2 {
    public final MusicService.NotificationDescriptionAdapter holder;

    public ArtworkTarget(MusicService.NotificationDescriptionAdapter holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void c(Drawable placeholder) { }

    @Override
    public void a(Object resource, c.b.a.s.k.b_2 glideAnimation) {
        // The cast throws ClassCastException if the delivered resource is not a Bitmap.
        this.holder.largeIcon=((Bitmap)resource);
    }
}
