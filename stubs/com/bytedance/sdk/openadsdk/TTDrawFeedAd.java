/*
 * Stand-in for the tt ad SDK (an ad service, not served): a draw (full-screen video) feed ad.
 */
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends TTFeedAd {
    public boolean canInterruptVideoPlay;

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }
}
