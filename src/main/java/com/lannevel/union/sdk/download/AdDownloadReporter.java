package com.lannevel.union.sdk.download;

import android.util.Log;

import com.lannevel.union.sdk.drawvideo.AdInfo;

/**
 * Records on the log each finished download of an ad's app.
 */
public final class AdDownloadReporter {
    static final String TAG = "UnionAdDownload";

    private AdDownloadReporter() {
    }

    public static void report(String url, AdInfo adInfo) {
        Log.i(TAG, "download finished url=" + url + " slotId=" + adInfo.slotId + " adId=" + adInfo.adId
                + " app=" + adInfo.appName);
    }
}
