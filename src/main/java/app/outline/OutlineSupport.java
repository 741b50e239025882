package app.outline;

import android.util.Log;

/**
 * The app's small string-and-log helpers.
 */
public final class OutlineSupport {

    public static void logException(String prefix, Exception e, String tag) {
        Log.i(tag, prefix + e);
    }
}
