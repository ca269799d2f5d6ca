/*
 * Stand-in for the adx ad SDK (an ad service, not served): a draw video ad that renders and plays
 * itself. It holds its view and values, keeps the listener it is handed so that a host can fire
 * the platform's events through it, render reports its view as rendered and startVideo marks the
 * video as playing.
 */
package com.lannevel.adx.sdk;

import android.view.View;

public class LiquidDrawVideoAd {
    public View view;
    public String title;
    public String id;
    /** In seconds. */
    public double duration;
    public boolean playing;
    public boolean destroyed;
    public InteractionListener interactionListener;

    public interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderFail(View view, String desc, int code);
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void startVideo() {
        playing = true;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public double getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public void destroy() {
        destroyed = true;
        playing = false;
    }
}
