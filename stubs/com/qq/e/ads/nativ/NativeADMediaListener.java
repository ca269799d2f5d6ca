/*
 * Stand-in for the gdt ad SDK (an ad service, not served): the video events of a bound media view.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoError(AdError error);

    void onVideoLoading();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoClicked();

    void onVideoStop();

    void onVideoReady();
}
