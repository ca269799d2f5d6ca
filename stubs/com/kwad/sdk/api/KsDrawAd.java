/*
 * Stand-in for the ks ad SDK (an ad service, not served): a draw ad. It makes its draw view once,
 * from the first Context it is asked with, and keeps the listener it is handed so that a host can
 * fire the platform's events through it.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    public View drawView;
    public AdInteractionListener interactionListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();

        void onVideoPlayEnd();
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
