package com.lannevel.union.sdk.preload;

import android.util.Log;

import com.lannevel.union.sdk.UnionAdSlot;

/**
 * Asks for the next draw ad of a slot once one of its ads is shown. No platform loader is part of
 * this library, so each request is recorded on the log.
 */
public final class DrawAdPreloader {
    static final String TAG = "UnionAdPreload";
    private static final DrawAdPreloader INSTANCE = new DrawAdPreloader();

    public static DrawAdPreloader getInstance() {
        return INSTANCE;
    }

    public void preloadDrawAdWf(UnionAdSlot adSlot) {
        Log.i(TAG, "preload next draw ad slotId=" + adSlot.getSlotId() + " scene=" + adSlot.getScene());
    }
}
