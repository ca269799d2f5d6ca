package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The library's entry point. init keeps the application context, starts tracking the current
 * activity and initialises the adx SDK.
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private Context context;

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        AdTool.getAdTool().init(this.context);
    }

    public Context getContext() {
        return context;
    }
}
