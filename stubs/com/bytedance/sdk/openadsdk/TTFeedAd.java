/*
 * Stand-in for the tt ad SDK (an ad service, not served): a feed ad with a video, which keeps its
 * video listener so that a host can fire the video events through it.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    public View adView;
    public TTImage videoCoverImage;
    /** In seconds. */
    public double videoDuration;
    public VideoAdListener videoAdListener;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public View getAdView() {
        return adView;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }
}
