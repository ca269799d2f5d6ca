/*
 * Stand-in for the adx ad SDK (an ad service, not served): its debug log, written to android.util.Log.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

public final class BLogger {
    private BLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
