/*
 * Reveals a hidden info panel. When run, it waits 500 ms, makes the layout visible and slides it
 * up over 400 ms from one full own height below its place. checkSlideIn posts it 3000 ms after the
 * ad is shown.
 */
package com.lannevel.union.sdk.drawvideo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class SlideInRunnable implements Runnable {

    final DrawVideoAdImpl adImpl;
    final RelativeLayout layout;

    SlideInRunnable(DrawVideoAdImpl adImpl, RelativeLayout layout) {
        this.adImpl = adImpl;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout != null) {
            final TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(400);
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(translateAnimation);
                }
            }, 500);
        }
    }
}
