/*
 * Binds the gdt draw layout. The superclass constructor first binds the shared tt views from the
 * same root, and then the detail-card views are looked up by the same ids that
 * DrawVideoAdViewHolder uses.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_gdt_ad_draw_video: those of the tt layout, and the app's detail card.
 */
public class GDTDrawVideoAdViewHolder extends TTDrawVideoAdViewHolder {
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    public final TextView tv_video_ad_action;
    public final ImageView iv_close;

    public GDTDrawVideoAdViewHolder(View view) {
        // Must come first: Java requires the super call before the subclass assigns its own
        // fields.
        super(view);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        iv_close = view.findViewById(R.id.iv_close);
    }
}
