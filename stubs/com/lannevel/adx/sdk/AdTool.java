/*
 * Stand-in for the adx ad SDK (an ad service, not served): its entry point, which keeps the
 * application context it is initialised with.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private Context context;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
