/*
 * Binds, by id, the views of the tt draw layout into final fields, so each inflated item is
 * searched once. GDTDrawVideoAdViewHolder extends it to reuse these bindings, adding its detail
 * card.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_tt_ad_draw_video: the video with its cover, and the info panel with the
 * title bar, description, countdown and action button.
 */
public class TTDrawVideoAdViewHolder {
    public final ViewGroup layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    /**
     * Panel holding the title bar, description, countdown and action; some scenes keep it gone and
     * slide it in later.
     */
    public final RelativeLayout adInfoContainer;
    /**
     * Declared as plain View, so the title bar can be any kind of view; the code only needs its
     * clicks.
     */
    public final View layoutTitle;
    public final TextView ad_title;
    /**
     * Countdown label, shown in whole seconds such as "10s".
     */
    public final TextView ad_video_time;
    public final TextView tv_ad_desc;
    public final View layoutAction;
    public final TextView ad_action;

    /**
     * A null field here means the passed view lacks that id.
     */
    public TTDrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        ad_title = view.findViewById(R.id.ad_title);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        layoutAction = view.findViewById(R.id.layoutAction);
        ad_action = view.findViewById(R.id.ad_action);
    }
}
