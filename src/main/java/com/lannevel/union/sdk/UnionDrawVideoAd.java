package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.drawvideo.AdInfo;

/**
 * One draw-video ad, whatever platform it comes from: set the listeners, let it build its view,
 * render it, read its details and release it.
 */
public interface UnionDrawVideoAd {

    /**
     * Stores the listener and builds the ad's view, which comes back through onRenderSuccess.
     */
    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void render();

    String getCpm();

    int getProType();

    /**
     * In seconds.
     */
    double getVideoDuration();

    String getTitle();

    String getId();

    View getDrawView();

    void destroy();

    void resume();

    boolean isValid();

    /**
     * The ad's age in whole seconds.
     */
    String getCacheTime();

    String getWfSort();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    /**
     * The platform tag: "tt", "ks", "gdt" or "adx".
     */
    String getSource();

    /**
     * The source recorded in the ad's AdInfo.
     */
    String source();

    void release();

    interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClick(View view, int type);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    /**
     * Choices on an app ad's title bar and its download confirmation.
     */
    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int type);
    }
}
