/*
 * Stand-in for the tt ad SDK (an ad service, not served): a native ad. It holds the values it is
 * given, keeps the listeners it is handed so that a host can fire the platform's events through
 * them, and turns taps on registered views into click callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    public String title;
    public String description;
    public String buttonText;
    public TTImage icon;
    public Bitmap adLogo;
    public int interactionType;
    public boolean destroyed;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * A tap on a click view is an ad click, a tap on a creative view a creative click.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
