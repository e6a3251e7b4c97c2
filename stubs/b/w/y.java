// Stand-in for the Play services preconditions and ads logging helper (b.w.y): checks that throw, and logs.
package b.w;

import android.util.Log;

public final class y {
    private static final String TAG = "Ads";

    private y() {
    }

    /**
     * Play services' checkNotNull returns the checked reference; this stub returns nothing.
     */
    public static void a(Object ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
    }

    public static void a(Object ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void c(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
