/*
 * Looks up the views of the draw-video ad layout once and keeps them in public final fields for
 * the code that fills and animates them. Each field is bound by id in the constructor. An id that
 * is absent from the passed view leaves its field null, because findViewById returns null when it
 * finds nothing.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_ad_draw_video: the video with its cover and progress, the compact detail
 * row and the app's detail card that replaces it.
 */
public class DrawVideoAdViewHolder {
    /**
     * Root container of the ad item.
     */
    public final ViewGroup layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    /**
     * Playback progress of the video; its maximum is set in milliseconds, so 15.5 s of video gives
     * 15500.
     */
    public final ProgressBar pb_ad;
    /**
     * Compact detail row shown first; it slides out to the left when the detail card comes in.
     */
    public final LinearLayout ll_ad_detail;
    public final ImageView iv_head_icon;
    public final TextView user_nick_name;
    public final TextView tv_desc;
    /**
     * Action button of the compact row; the card has its own button, tv_video_ad_action.
     */
    public final TextView btn_video_ad_action;
    /**
     * The app's detail card; it starts hidden off to the left, and iv_close sends it back there.
     */
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    public final TextView tv_video_ad_action;
    public final ImageView iv_close;

    /**
     * view must be the inflated layout root or one of its ancestors, because findViewById only
     * searches the view and its descendants.
     */
    public DrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        pb_ad = view.findViewById(R.id.pb_ad);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        iv_close = view.findViewById(R.id.iv_close);
    }
}
