/*
 * Stand-in for the gdt ad SDK (an ad service, not served): a unified native ad. It holds the
 * values it is given, keeps the views, options and listeners it is handed so that a host can fire
 * the platform's events through them, and turns taps on bound views into ad clicks.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class NativeUnifiedADData {
    public String title;
    public String iconUrl;
    public boolean appAd;
    public int adPatternType;
    public int appStatus;
    public int progress;
    public AppMiitInfo appMiitInfo;
    public boolean destroyed;
    public int resumeCount;
    public ViewGroup mediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public NativeADEventListener eventListener;

    /** The registered app's details. */
    public static class AppMiitInfo {
        private final String appName;

        public AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews, List<View> creativeViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
    }

    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaView = mediaView;
        videoOption = option;
        mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void resume() {
        resumeCount++;
    }

    public void destroy() {
        destroyed = true;
    }
}
