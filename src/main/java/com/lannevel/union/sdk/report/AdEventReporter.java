/*
 * Turns each ad event into one info log line under the UnionAdEvent tag. Every public report
 * method names its event and passes the AdInfo to report, which appends the ad's slot, source, id
 * and cpm, then any extra text. Errors take their fields as arguments instead, so they can be
 * logged without an AdInfo.
 */
package com.lannevel.union.sdk.report;

import android.util.Log;

import com.lannevel.union.sdk.drawvideo.AdInfo;

/**
 * Records each ad event, with the ad's slot, source, id and cpm, on the log under one tag.
 */
public final class AdEventReporter {
    static final String TAG = "UnionAdEvent";

    private AdEventReporter() {
    }

    public static void reportShow(AdInfo adInfo) {
        // An empty extra adds nothing, so the line ends with the cpm.
        report("show", adInfo, "");
    }

    public static void reportExposure(AdInfo adInfo) {
        report("exposure", adInfo, "");
    }

    public static void reportClick(AdInfo adInfo) {
        report("click", adInfo, "");
    }

    public static void reportPlayDuration(AdInfo adInfo, long duration) {
        // The extra starts with a space so it stays apart from the cpm: a duration of 3000 ends
        // the line with "cpm=12.5 duration=3000".
        report("play_duration", adInfo, " duration=" + duration);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        report("video_complete", adInfo, "");
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        report("download_start", adInfo, "");
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        report("download_finish", adInfo, "");
    }

    public static void reportError(String slotId, String source, int code, String msg) {
        Log.i(TAG, "error slotId=" + slotId + " source=" + source + " code=" + code + " msg=" + msg);
    }

    private static void report(String event, AdInfo adInfo, String extra) {
        // A null AdInfo still logs the event name and extra, so calling a report without ad
        // details does not fail.
        if (adInfo == null) {
            Log.i(TAG, event + " (no ad info)" + extra);
        } else {
            Log.i(TAG, event + " slotId=" + adInfo.slotId + " source=" + adInfo.source + " adId=" + adInfo.adId
                    + " cpm=" + adInfo.cpm + extra);
        }
    }
}
