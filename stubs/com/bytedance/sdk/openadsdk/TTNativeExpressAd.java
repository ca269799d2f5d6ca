/*
 * Stand-in for the tt ad SDK (an ad service, not served): an express ad, which the platform renders
 * itself. It holds its view and values, keeps the listeners it is handed so that a host can fire
 * the platform's events through them, and render reports its view as rendered.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    public View expressAdView;
    public int interactionType;
    public boolean canInterruptVideoPlay;
    public boolean destroyed;
    public ExpressAdInteractionListener interactionListener;
    public ExpressVideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onClickRetry();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
