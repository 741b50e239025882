// Stand-in for the logging helper com.helper.log.util.LogHelper.
package com.helper.log.util;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logException(String message, Throwable throwable, String tag) {
        Log.e(tag, message + throwable, throwable);
    }
}
