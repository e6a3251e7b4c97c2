// Stand-in for ExoPlayer's PlayerNotificationManager (c.c.b.b.f2.k): posts one ongoing playback
// notification while a player is set.
package c.c.b.b.f2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import c.c.b.b.c1;
import c.c.b.b.h2.c0;

public class k {

    public interface c_2 {
        PendingIntent a(c1 player);

        CharSequence a();
    }

    public interface e {
        void a();

        void a(int notificationId, boolean dismissedByUser);

        void b();
    }

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final c_2 adapter;
    private final e listener;
    private final NotificationManager manager;
    private c1 player;

    public k(Context context, String channelId, int notificationId, c_2 adapter, e listener) {
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.adapter = adapter;
        this.listener = listener;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** setPlayer: a player posts the notification, null cancels it. */
    public void a(c1 player) {
        this.player = player;
        if (player == null) {
            manager.cancel(notificationId);
            listener.a(notificationId, false);
            return;
        }
        CharSequence title = adapter.a();
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        }
        Notification.Builder builder = c0.a >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentIntent(adapter.a(player))
                .setOngoing(true);
        // Posted once, with no play, pause or skip actions, where ExoPlayer's manager rebuilds the
        // notification on every player event.
        manager.notify(notificationId, builder.build());
    }
}
