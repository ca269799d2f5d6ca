package com.lannevel.union.sdk.drawvideo;

/**
 * What is known of one ad: where it comes from, what it shows and what it is worth.
 */
public class AdInfo {
    public String slotId;
    public String source;
    public String adId;
    public String title;
    public String appName;
    public String iconUrl;
    public String downloadUrl;
    public String cpm;
    public String wfSort;
    public int proType;
    /** In milliseconds. */
    public int videoDuration;
    /** How long the ad stays valid, in milliseconds. */
    public long validDuration;
}
