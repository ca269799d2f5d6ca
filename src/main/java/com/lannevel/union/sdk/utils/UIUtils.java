/*
 * Reads screen sizes from an activity's display metrics.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {
    }

    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density give dp: 1080 px at density 2.75 is about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * The screen's height in pixels.
     */
    public static float getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
