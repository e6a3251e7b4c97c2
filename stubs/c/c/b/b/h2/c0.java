// Stand-in for ExoPlayer's Util (c.c.b.b.h2.c0).
package c.c.b.b.h2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

public final class c0 {
    public static final int a = Build.VERSION.SDK_INT;

    private c0() {
    }

    public static boolean a(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    /** The stream type for an audio usage. */
    public static int c(int usage) {
        switch (usage) {
            case 2:
                return AudioManager.STREAM_VOICE_CALL;
            case 3:
                return AudioManager.STREAM_DTMF;
            case 4:
                return AudioManager.STREAM_ALARM;
            case 5: case 7: case 8: case 9: case 10:
                return AudioManager.STREAM_NOTIFICATION;
            case 6:
                return AudioManager.STREAM_RING;
            case 13:
                return AudioManager.STREAM_SYSTEM;
            default:
                return AudioManager.STREAM_MUSIC;
        }
    }

    public static ComponentName a(Context context, Intent intent) {
        return a >= 26 ? context.startForegroundService(intent) : context.startService(intent);
    }
}
