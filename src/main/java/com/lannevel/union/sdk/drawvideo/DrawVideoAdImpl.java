/*
 * Wraps one draw-video ad from any of several platforms, tagged "tt", "ks", "adx" or "gdt", behind
 * the UnionDrawVideoAd interface, so callers render, show and track it the same way whatever the
 * platform. A constructor stores the platform ad and its AdInfo. setInteractionListener then
 * builds or requests the ad view and hands it back through onRenderSuccess, and render starts adx
 * playback or the detail-card entry animation. Platform callbacks are relayed to the caller's
 * interaction and video listeners, while AdEventReporter records show, exposure, click, play
 * duration, completion, errors and downloads. In scene 1 the tt draw-feed, ks and gdt paths also
 * drive a countdown label through one static CountDownTimer, which release cancels.
 */
package com.lannevel.union.sdk.drawvideo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadReporter;
import com.lannevel.union.sdk.preload.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constructor sets only one of the five platform ad fields, and every method picks its branch
 * from the source tag together with which of those fields is non-null, so the two must agree.
 */
public final class DrawVideoAdImpl implements UnionDrawVideoAd {

    /**
     * Static, so a single countdown is shared by every instance of this class. Starting a
     * countdown in any ad cancels one that another ad may still be running, and release on any
     * instance cancels it as well.
     */
    static CountDownTimer adCountdownTimer;
    private LiquidDrawVideoAd adxDrawAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;

    private NativeUnifiedADData gdtAdData;

    /**
     * Per-ad metadata passed to every report call. Its videoDuration and validDuration are read as
     * milliseconds, and several getters fall back to defaults when it is null.
     */
    AdInfo adInfo;

    /**
     * Platform tag fixed by the constructor. It is compared case-insensitively, and no method here
     * reassigns it.
     */
    private String source;

    /**
     * Set by the first setInteractionListener call. Later calls are ignored while it is non-null,
     * and release sets it back to null.
     */
    InteractionListener interactionListener;
    /**
     * Layout inflated in setInteractionListener for the tt draw-feed and gdt paths and returned by
     * getDrawView for them, so it stays null until that call has run.
     */
    private View adView;
    /**
     * May be set at any time. Every platform video callback checks it for null before forwarding,
     * so callbacks that arrive before setVideoListener are still reported but not forwarded.
     */
    VideoListener videoListener;

    /**
     * Receives title taps and download-dialog choices from the type-4 tt path and the gdt app-ad
     * path. It may stay null, because each use checks it.
     */
    CustomItemClickListener customItemClickListener;

    UnionAdSlot adSlot;
    /**
     * Layout variant. Scenes 1, 2 and 3 use the tt-specific holder: 1 adds the reward countdown,
     * and 3 hides the info panel and slides it in after show. Any other value, including the
     * default 0 left by the express and adx constructors, uses the detail-card layout.
     */
    int scene;
    /**
     * Holder for the detail-card layout used by tt draw-feed ads outside scenes 1 to 3. render
     * dereferences it on that path, so setInteractionListener must run first.
     */
    DrawVideoAdViewHolder drawViewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;

    /**
     * Entry animation for the detail row. Each render call and release cancel and replace it, so a
     * replay never overlaps the previous run.
     */
    private Animator slideAnimator;
    /**
     * Runs the entry animation's delayed button steps, so release can remove them.
     */
    private final Handler slideHandler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock start of the current playback segment. Each start or resume callback sets it, and each
     * pause resets it to 0 after reporting the elapsed time.
     */
    long videoPlayStartTime = 0;
    /**
     * Milliseconds left on the scene-1 countdown. Each tick subtracts 1000, so a resume can build
     * a fresh timer for what is left. For example, a 15000 ms duration leaves 10000 after five
     * ticks, and the resumed timer then counts 10 seconds.
     */
    long remainingTime;

    /**
     * Construction time, used by isValid and getCacheTime to age the cached ad.
     */
    private long createTime = 0;

    /**
     * tt draw-feed ad. Unlike the express and adx constructors, this one takes scene from the
     * slot, and scene decides which layout setInteractionListener inflates.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ad, AdInfo info, UnionAdSlot adSlot) {
        this.ttDrawFeedAd = ad;
        this.source = "tt";
        adInfo = info;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        scene = adSlot.getScene();
    }

    /**
     * tt express ad, which the platform renders itself; scene keeps its default of 0.
     */
    public DrawVideoAdImpl(TTNativeExpressAd ad, AdInfo info, UnionAdSlot adSlot) {
        this.ttExpressAd = ad;
        this.source = "tt";
        adInfo = info;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * ks draw ad with an explicit scene. The ks SDK supplies the view, and scene only controls the
     * countdown.
     */
    public DrawVideoAdImpl(KsDrawAd ad, AdInfo info, int scene, UnionAdSlot adSlot) {
        this.ksDrawAd = ad;
        this.source = "ks";
        this.adInfo = info;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * adx ad. The adx SDK renders and plays it, and scene keeps its default of 0.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo info, UnionAdSlot adSlot) {
        this.adxDrawAd = ad;
        this.source = "adx";
        this.adInfo = info;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * gdt unified native ad with an explicit scene. Its view is built later by buildGdtView from
     * this scene.
     */
    public DrawVideoAdImpl(NativeUnifiedADData ad, AdInfo info, int scene, UnionAdSlot adSlot) {
        this.gdtAdData = ad;
        this.source = "gdt";
        this.adInfo = info;
        this.scene = scene;
        this.adSlot = adSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * Stores the listener and also builds the ad. The first call wires the platform callbacks,
     * builds or requests the view and reports it through onRenderSuccess. Any later call returns
     * at once, so the view is built only once per instance. For the tt draw-feed, gdt and ks
     * paths, render success is reported inside this call. For adx and tt express it arrives later
     * through the platform's own render callback.
     */
    @Override
    public void setInteractionListener(InteractionListener listener) {
        if (interactionListener != null) {
            return;
        }
        interactionListener = listener;
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // Only render success is forwarded for adx. Show, click and render failure are left
            // empty here, so this class neither forwards nor reports those adx events.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String desc, int code) {

                }
            });
            // Starts adx rendering, which ends in the onRenderSuccess relay above when the adx SDK
            // reports success.
            adxDrawAd.render();
        } else if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // Scenes 1 to 3 share the tt-specific layout with a title bar and an action button.
            // Every other scene falls through to the detail-card layout in the else branch.
            if (scene == 1 || scene == 2 || scene == 3) {
                Context context = AdUnionTool.getAdTool().getContext();
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Inflated without a parent, so the caller decides where to attach it; this
                // becomes the view getDrawView returns.
                adView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                ttViewHolder = new TTDrawVideoAdViewHolder(adView);
                // Scene 3 starts with the info panel hidden, and checkSlideIn reveals it once the
                // ad has been shown.
                if (scene == 3) {
                    ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                } else {
                    ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                }
                ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                // The platform's own video view. It is added to video_layout at the very end,
                // after every listener is registered.
                View view = ttDrawFeedAd.getAdView();
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                }
                ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                // Interaction type 4 gets the download label, and further down it also gets the
                // confirmation dialog and the download listener. Every other type gets the landing
                // label.
                ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ?
                        R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // In the reward scene the countdown label is shown only when there is a positive
                // duration to count down, and the description is a fixed reward text. Other scenes
                // hide the label and repeat the ad title as the description.
                if (scene == 1) { //激励视频
                    if (adInfo == null || adInfo.videoDuration <= 0) {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.tv_ad_desc.setText(
                            context.getResources().getString(R.string.ad_draw_reward_desc));
                } else {
                    ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                }

                // Views handed to the platform as click targets. The creative list stays empty,
                // yet clicks are reported from the creative-click callback, while onAdClicked is
                // left empty.
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(ttViewHolder.layout_container_ad);
                ArrayList<View> creativeViewList = new ArrayList<>();

                // For types other than 4, the title bar is a direct click target. For type 4 it
                // instead opens a confirmation dialog, so a download is never triggered straight
                // from the title.
                if (ttDrawFeedAd.getInteractionType() != 4) {
                    clickViewList.add(ttViewHolder.layoutTitle);
                } else {
                    final TTDrawFeedAd drawFeedAd = ttDrawFeedAd;
                    ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                            final Dialog downloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    // Confirming replays a tap on the registered action button,
                                    // which lets the platform start the download through its
                                    // normal click handling.
                                    ttViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);

                            if (customItemClickListener != null) {
                                // Passes the ad's interaction type, which is always 4 on this
                                // branch.
                                customItemClickListener.onTitleClick(drawFeedAd.getInteractionType());
                            }

                            // Shows the dialog only while the current activity exists and is
                            // neither finishing nor destroyed, so no window is attached to a dying
                            // activity. The title-click callback above fires either way.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                downloadSureDialog.show();
                            }
                        }
                    });
                }
                clickViewList.add(ttViewHolder.layoutAction);

                // Registers the container and click views with the tt SDK, and these callbacks
                // become the source of click and show reporting for this layout.
                ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList,
                        creativeViewList, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {

                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                // Records the click before forwarding it. The view passed on is
                                // the one the platform reports, and the type is always 0.
                                AdEventReporter.reportClick(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdEventReporter.reportShow(adInfo);
                                AdEventReporter.reportExposure(adInfo);
                                DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);

                                checkSlideIn(ttViewHolder != null ? ttViewHolder.adInfoContainer : null);
                            }
                        });
                ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        if (videoListener != null) {
                            videoListener.onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (videoListener != null) {
                            videoListener.onVideoError(errorCode, extraCode);
                        }
                        // Errors are reported under code 60009 with the two platform codes joined
                        // as "errorCode:extraCode", so codes -1 and 2 become "-1:2". adInfo is
                        // dereferenced here without a null check.
                        AdEventReporter.reportError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);

                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        videoPlayStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdStartPlay();
                        }
                        // Reward scene only. It restarts the countdown from the full duration and
                        // cancels any timer still running from this or another instance, because
                        // the timer field is static.
                        if (scene == 1) {//激励
                            if (adInfo == null || adInfo.videoDuration <= 0) {
                                return;
                            }
                            if (adCountdownTimer != null) {
                                adCountdownTimer.cancel();
                                adCountdownTimer = null;
                            }
                            remainingTime = adInfo.videoDuration;
                            startTtCountdown();
                        }
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        // Reports how long this segment played: started at 1000 and paused at 6000
                        // gives 5000 ms. It then clears the start time. The countdown is
                        // cancelled, but remainingTime keeps the unused part.
                        AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoPlayStartTime);
                        videoPlayStartTime = 0;
                        if (videoListener != null) {
                            videoListener.onVideoAdPaused();
                        }
                        if (adCountdownTimer != null) {
                            adCountdownTimer.cancel();
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        videoPlayStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdContinuePlay();
                        }
                        // Reward scene only: counts on from what the pause left, as ks and gdt do.
                        if (scene == 1 && adInfo != null && remainingTime > 0) {
                            if (adCountdownTimer != null) {
                                adCountdownTimer.cancel();
                            }
                            startTtCountdown();
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        if (videoListener != null) {
                            videoListener.onProgressUpdate(current, duration);
                        }
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        // Completion is reported before the caller's listener is told.
                        AdEventReporter.reportVideoComplete(adInfo);
                        if (videoListener != null) {
                            videoListener.onVideoAdComplete();
                        }
                    }
                });

                // Download tracking is attached only to type-4 ads, the same type that received
                // the download label.
                if (ttDrawFeedAd.getInteractionType() == 4) {
                    ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {

                        // Each flag belongs to this listener instance, so download start and
                        // finish are each reported once, however often the platform repeats these
                        // callbacks as progress changes.
                        private boolean downloadFinished;
                        private boolean downloadActive;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                AdEventReporter.reportDownloadStart(adInfo);
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!downloadFinished) {
                                AdEventReporter.reportDownloadFinish(adInfo);
                                if (adInfo != null) {
                                    // On the first finish it also hands adInfo's download URL to
                                    // AdDownloadReporter, skipped when adInfo is null.
                                    AdDownloadReporter.report(adInfo.downloadUrl, adInfo);
                                }
                                downloadFinished = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
                // Removes any earlier child first, so video_layout holds exactly one video view.
                ttViewHolder.video_layout.removeAllViews();
                ttViewHolder.video_layout.addView(view);
            } else if (ttDrawFeedAd != null) {
                Context context = AdUnionTool.getAdTool().getContext();
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                drawViewHolder = new DrawVideoAdViewHolder(adView);
                drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                View view = ttDrawFeedAd.getAdView();
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Uses the icon URL for both the header avatar and the app icon when it is
                // present. Otherwise both show the platform's ad-logo bitmap.
                if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                } else {
                    drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                }

                if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                }
                drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                // The inline logo is sized to 28 by 16 dp. Through dpToPx at density 2.0 that is
                // 56 by 32 px.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                int width = dpToPx(context, 28);
                int height = dpToPx(context, 16);
                drawable.setBounds(0, 0, width, height);//设置显示区域（x, y, width, height）

                ImageSpan span = new ImageSpan(drawable);//创建ImageSpan
                SpannableString builder = new SpannableString(" ad");//创建SpannableString对象
                // Span indices 1 to 3 cover the letters "ad", so both are drawn as the logo image
                // and the leading space stays as a gap after the description text.
                builder.setSpan(span, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//向SpannableString对象中添加ImageSpan对象
                drawViewHolder.tv_desc.append(builder);

                drawViewHolder.video_layout.removeAllViews();
                drawViewHolder.video_layout.addView(view);
                // Progress maximum in milliseconds: a platform duration of 15.5 becomes 15500
                // after multiplying by 1000 and truncating.
                int videoDuration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                drawViewHolder.pb_ad.setMax(videoDuration);
                // Closing slides the detail card 1000 px to the left over 300 ms. The compact
                // detail row slides back to 0 only if the card actually reached -1000, so an
                // interrupted slide leaves the row where it is.
                drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawViewHolder.rl_ad_detail_card.animate()
                                .translationX(-1000)
                                .setDuration(300)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                            drawViewHolder.ll_ad_detail.animate()
                                                    .translationX(0).setDuration(300).start();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).start();

                    }
                });

                drawViewHolder.tv_video_ad_action.setSelected(true);
                // When the platform's button text equals the view_detail string, both action
                // labels get a trailing " >". Any other text is copied as is.
                if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                    drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                } else {
                    drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                }
                // Click targets are the whole container and both action labels. The creative list
                // again stays empty, and clicks are reported from onAdCreativeClick.
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(drawViewHolder.layout_container_ad);
                ArrayList<View> creativeViewList = new ArrayList<>();
                clickViewList.add(drawViewHolder.btn_video_ad_action);
                clickViewList.add(drawViewHolder.tv_video_ad_action);
                ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList,
                        creativeViewList, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {

                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                AdEventReporter.reportClick(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdEventReporter.reportShow(adInfo);
                                AdEventReporter.reportExposure(adInfo);
                                DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                            }
                        });
                // Same video relay as the scene 1-3 path, but without the countdown.
                ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        if (videoListener != null) {
                            videoListener.onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (videoListener != null) {
                            videoListener.onVideoError(errorCode, extraCode);
                        }
                        AdEventReporter.reportError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);

                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        videoPlayStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoPlayStartTime);
                        videoPlayStartTime = 0;
                        if (videoListener != null) {
                            videoListener.onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        videoPlayStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        if (videoListener != null) {
                            videoListener.onProgressUpdate(current, duration);
                        }
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        AdEventReporter.reportVideoComplete(adInfo);
                        if (videoListener != null) {
                            videoListener.onVideoAdComplete();
                        }
                    }
                });

                // Same once-only download reporting as the scene 1-3 path, attached only for type
                // 4.
                if (ttDrawFeedAd.getInteractionType() == 4) {
                    ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {

                        private boolean downloadFinished;
                        private boolean downloadActive;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                AdEventReporter.reportDownloadStart(adInfo);
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!downloadFinished) {
                                AdEventReporter.reportDownloadFinish(adInfo);
                                if (adInfo != null) {
                                    AdDownloadReporter.report(adInfo.downloadUrl, adInfo);
                                }
                                downloadFinished = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
            // Both tt draw-feed layouts are reported here with zero size, after all their
            // listeners are registered. It uses the stored field, which the guard above has just
            // set.
            interactionListener.onRenderSuccess(adView, 0, 0);
        } else if ("gdt".equalsIgnoreCase(source) && gdtAdData != null) {
            // gdt builds its view inside this call, so render success is reported at once, with
            // zero size.
            adView = buildGdtView(gdtAdData);
            listener.onRenderSuccess(adView, 0, 0);
        } else if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            // Express ads render themselves. Callbacks are relayed and events reported, and the
            // view comes back through onRenderSuccess after render() at the end of this branch.
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Unlike the draw-feed paths, express clicks forward the platform's own view
                    // and type.
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdEventReporter.reportClick(adInfo);
                }

                // Forwards the platform's view and type, then records show and exposure and
                // preloads the next draw ad for the slot.
                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                // Render failure is forwarded only; nothing is reported for it here.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onClickRetry() {

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    // Uses the same "errorCode:extraCode" error report as the draw-feed path.
                    AdEventReporter.reportError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);

                }

                @Override
                public void onVideoAdStartPlay() {
                    videoPlayStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoPlayStartTime);
                    videoPlayStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    videoPlayStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }
            });

            // Once-only download reporting, again limited to interaction type 4.
            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {

                    private boolean downloadFinished;
                    private boolean downloadActive;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            AdEventReporter.reportDownloadStart(adInfo);
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinished) {
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                AdDownloadReporter.report(adInfo.downloadUrl, adInfo);
                            }
                            downloadFinished = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
            // Called last, so every listener is in place before the platform starts rendering.
            ttExpressAd.render();

        } else if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            // ks hands back its draw view straight away, measured from the current activity with
            // getScreenWidthDp and getHeight. This happens before the interaction listener below
            // is attached.
            if (listener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        // The ks callbacks carry no view or type, so null and 0 are forwarded.
                        interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.reportClick(adInfo);
                }

                // Same show bookkeeping as the other paths: forward, record show and exposure, and
                // preload the next draw ad for the slot.
                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    videoPlayStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    // Reward scene only. It restarts the countdown from the full duration and
                    // cancels any timer running in any instance first.
                    if (scene == 1) {//激励
                        if (adInfo == null || adInfo.videoDuration <= 0) {
                            return;
                        }
                        if (adCountdownTimer != null) {
                            adCountdownTimer.cancel();
                            adCountdownTimer = null;
                        }
                        remainingTime = adInfo.videoDuration;
                        adCountdownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        // Writes to ksViewHolder; any exception from that write is
                                        // swallowed, so the tick still logs.
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        adCountdownTimer.start();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // Reports the played segment and clears its start time. The countdown is
                    // cancelled, but remainingTime is kept for the resume below.
                    AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoPlayStartTime);
                    videoPlayStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (adCountdownTimer != null) {
                        adCountdownTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    videoPlayStartTime = System.currentTimeMillis();
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Rebuilds the countdown from remainingTime rather than the full duration, so
                    // pausing at 10000 ms left resumes a 10-second count. Nothing restarts once
                    // the time left reaches 0.
                    if (scene == 1) {//激励
                        if (adInfo == null || remainingTime <= 0) {
                            return;
                        }
                        if (adCountdownTimer != null) {
                            adCountdownTimer.cancel();
                            adCountdownTimer = null;
                        }
                        adCountdownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        adCountdownTimer.start();
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        // The ks error callback carries no code, so 403 is passed as both codes
                        // and reported as "403:403".
                        videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(adInfo.slotId, "ks", 60009, 403 + ":" + 403);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }
            });

        }
    }

    /**
     * Inflates the gdt layout, fills it for the current scene, and binds it to the ad's click
     * handling. For pattern type 2 it also binds a media view; then it attaches the ad event
     * listener. It returns null only for a null ad. Exceptions while filling or binding are
     * caught, and the inflated view is still returned.
     */
    private View buildGdtView(NativeUnifiedADData ad) {
        if (ad == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(adView);
        try {
            // Scene 3 hides the info panel until checkSlideIn reveals it, and scene 1 forces it
            // visible. Scene 0 hides it again further down in favour of the detail card.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) { //激励视频
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo == null || adInfo.videoDuration <= 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                }
                gdtViewHolder.tv_ad_desc.setText(
                        context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(ad.getTitle());
            }

            List<View> clickableViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();

            // Scene 0 uses the detail card. The app name comes from getAppMiitInfo when that is
            // non-empty, then from adInfo.appName, and is otherwise empty.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                final String appName;
                if (ad.getAppMiitInfo() != null) {
                    appName = ad.getAppMiitInfo().getAppName();
                } else {
                    appName = "";
                }
                // With appName "X" the text is "X" whatever adInfo holds. With an empty appName
                // and a null adInfo the text is "".
                gdtViewHolder.tv_app_name.setText(TextUtils.isEmpty(appName) ? adInfo != null ? adInfo.appName : "" : appName);
                gdtViewHolder.tv_app_desc.setText(ad.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(ad.isAppAd() ?
                        R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // The icon is registered as a creative view and the action label as a clickable
                // view. The close button only hides the card locally.
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickableViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(ad.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(ad.getTitle());
                gdtViewHolder.ad_action.setText(ad.isAppAd() ?
                        R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // Writes the icon URL into the shared adInfo, which the download dialog below
                // receives. If adInfo is null this throws, the outer catch takes over, and
                // bindAdToView is skipped.
                adInfo.iconUrl = ad.getIconUrl();
                // For non-app ads the title bar is a creative view. For app ads it opens the
                // confirmation dialog, as on the tt type-4 path.
                if (!ad.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog downloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);

                            if (customItemClickListener != null) {
                                // Passes the gdt pattern type where the tt path passes its
                                // interaction type.
                                customItemClickListener.onTitleClick(ad.getAdPatternType());
                            }

                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                downloadSureDialog.show();
                            }
                        }
                    });
                }
                // The action button is always a clickable view here, which the dialog's confirm
                // handler relies on when it replays a tap.
                clickableViews.add(gdtViewHolder.layoutAction);
            }

            // Binding happens last, after all text and views are set. Only the listed views are
            // handed to the SDK.
            ad.bindAdToView(context, gdtViewHolder.layout_container_ad, null,
                    clickableViews, creativeViews);
        } catch (Exception e) {
        }

        // A media view, configured with the options below, is bound only for pattern type 2; other
        // pattern types get no video binding from this method.
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
            //配置视频参数
            videoOptionBuilder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);//设置视频自动播放的策略，在wifi、N网或任何网络环境下自动播放。
            videoOptionBuilder.setAutoPlayMuted(false);//设置自动播放时是否静音，true为静音，false为非静音
            videoOptionBuilder.setDetailPageMuted(true);//设置从视频详情页返回后是否静音
            videoOptionBuilder.setNeedProgressBar(false);//竖版视频时，是否需要显示底部进度条
            ad.bindMediaView(gdtViewHolder.video_layout, videoOptionBuilder.build(), new NativeADMediaListener() {

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoError(AdError error) {
                    if (videoListener != null) {
                        // gdt errors carry a single code, so it is passed as both codes. The
                        // report joins it with the message as "code:message".
                        videoListener.onVideoError(error.getErrorCode(), error.getErrorCode());
                    }
                    AdEventReporter.reportError(adInfo.slotId, "gdt", 60009, error.getErrorCode() + ":" + error.getErrorMsg());
                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    videoPlayStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Reward scene only. It restarts the countdown from the full duration,
                    // cancelling any timer running in any instance first.
                    if (scene == 1) {//激励
                        if (adInfo == null || adInfo.videoDuration <= 0) {
                            return;
                        }
                        if (adCountdownTimer != null) {
                            adCountdownTimer.cancel();
                            adCountdownTimer = null;
                        }
                        remainingTime = adInfo.videoDuration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        adCountdownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        adCountdownTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports the played segment, clears its start time and cancels the countdown,
                    // leaving remainingTime for the resume.
                    AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoPlayStartTime);
                    videoPlayStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (adCountdownTimer != null) {
                        adCountdownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    videoPlayStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    // There is no scene check here. remainingTime is assigned only by scene-1
                    // starts, so in other scenes it stays 0 and no timer is created.
                    if (adCountdownTimer != null) {
                        adCountdownTimer.cancel();
                        adCountdownTimer = null;
                    }
                    if (remainingTime > 0) {
                        adCountdownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        adCountdownTimer.start();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // On completion the label is forced to "0s", whatever the last tick wrote.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoReady() {

                }
            });
        }
        // Exposure drives show reporting, preloading and the scene-3 slide-in. Errors are
        // forwarded as render failures with no view.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportExposure(adInfo);
                DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);

                checkSlideIn(gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null);
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError error) {
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
                }
            }

            // Refreshes both action labels from the app status. Status 0 or 32 shows the download
            // label, 4 the progress percentage, 8 an install text, 16 a retry-download text and 1
            // the open label; any other status gets the landing label. Non-app ads set only
            // ad_action. Exceptions, such as a holder cleared by release, are swallowed.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!ad.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    } else {
                        int status = ad.getAppStatus();
                        if (status == 0 || status == 32) {
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                        } else if (status == 4) {
                            // Progress 42 shows "下载42%".
                            gdtViewHolder.ad_action.setText("下载" + ad.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + ad.getProgress() + "%");
                        } else if (status == 8) {
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                        } else if (status == 16) {
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                        } else if (status == 1) {
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);

                        } else {
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return adView;
    }

    /** Runs the tt reward countdown from remainingTime; a start and a resume both call it. */
    private void startTtCountdown() {
        // Ticks every 1000 ms over what is left; onFinish does nothing,
        // and the label keeps whatever the last tick wrote.
        adCountdownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long downTime) {
                try {
                    // Keeps remainingTime in step with the ticks so that a
                    // later resume can start from what is left.
                    remainingTime = remainingTime - 1000;
                    // downTime is the timer's time left in milliseconds, and
                    // the integer division drops the fraction, so 14999 shows
                    // "14s". Any exception while writing the label is
                    // swallowed, so the log line still runs.
                    if (downTime < 0) {
                        ttViewHolder.ad_video_time.setText("0s");
                    } else {
                        ttViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                    }
                } catch (Exception e) {
                }
                BLogger.d("UAD_LOG", "downTime=" + downTime);
            }

            @Override
            public void onFinish() {

            }
        };
        adCountdownTimer.start();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at density
     * 2.75 gives 44.5, which becomes 44, and 28 dp at density 1.5 gives 42.5, which becomes 42.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Only scene 3 hides the panel, so only scene 3 schedules the reveal. SlideInRunnable runs
     * 3000 ms after show and waits another 500 ms, so the slide starts about 3.5 s after show. A
     * null container, as when no holder was built, is skipped.
     */
    private void checkSlideIn(RelativeLayout adInfoContainer) {
        if (scene == 3 && adInfoContainer != null) {
            try {
                adInfoContainer.postDelayed(new SlideInRunnable(this, adInfoContainer), 3000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts the adx video on the main thread. For tt draw-feed ads outside scenes 1 to 3 it
     * resets the detail card and replays the entry animation; other sources and scenes do nothing
     * here. The tt branch needs the drawViewHolder built by setInteractionListener.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
        } else if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // Scenes 1 to 3 have no detail card, so only the detail-card layout is animated.
            if (scene != 1 && scene != 2 && scene != 3) {
                //重置详情卡片并播放入场动画
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                    slideAnimator = null;
                }
                // Puts everything back to its starting state: the action button hidden and
                // unselected, the card hidden and parked 1000 px to the left, the compact row at
                // 0. Each render therefore replays the same sequence.
                drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawViewHolder.rl_ad_detail_card.clearAnimation();

                drawViewHolder.ll_ad_detail.setTranslationX(0);
                drawViewHolder.ll_ad_detail.clearAnimation();
                drawViewHolder.btn_video_ad_action.setSelected(false);
                // The timing and motion come from the animator resource; the animation targets the
                // compact detail row.
                slideAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                slideAnimator.setTarget(drawViewHolder.ll_ad_detail);
                slideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Timed from the moment the animation starts: the action button appears
                        // after 3 s and becomes selected after 5 s. These posts are separate from
                        // slideAnimator, so cancel() does not remove them; release does.
                        slideHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                        slideHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawViewHolder.btn_video_ad_action.setSelected(true);
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the row's animation ends, the card is shown and slides from -1000
                        // to 0 over 300 ms.
                        drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        drawViewHolder.rl_ad_detail_card.animate().translationX(0)
                                .setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                slideAnimator.start();
            }
        }
    }

    /**
     * Returns adInfo's cpm string, or "0" when there is no adInfo.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }

    /**
     * Returns -1 when there is no adInfo.
     */
    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        }
        return adInfo.proType;
    }

    /**
     * adx asks its SDK. Every other source converts adInfo.videoDuration from milliseconds to
     * seconds, so 15000 becomes 15.0. It returns 0 when adInfo is null or the tag is unknown.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        } else if ("tt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.videoDuration / 1000.0;
            }
        } else if ("ks".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.videoDuration / 1000.0;
            }
        } else if ("gdt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.videoDuration / 1000.0;
            }
        }
        return 0;
    }

    /**
     * adx reads the title from its SDK, while the other tags read adInfo.title. It returns "" when
     * adInfo is null or the tag is unknown.
     */
    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        } else if ("tt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.title;
            }
        } else if ("ks".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.title;
            }
        } else if ("gdt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.title;
            }
        }
        return "";
    }

    /**
     * Follows the same rule as getTitle, using adInfo.adId for non-adx tags and "" as the
     * fallback.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getId();
        } else if ("tt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.adId;
            }
        } else if ("ks".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.adId;
            }
        } else if ("gdt".equalsIgnoreCase(source)) {
            if (adInfo != null) {
                return adInfo.adId;
            }
        }
        return "";
    }

    /**
     * Returns the view each path owns. tt draw-feed and gdt give the inflated layout, which is
     * null before setInteractionListener. tt express gives its express view. adx and ks fetch a
     * view from their SDKs, ks using the current activity.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getView();
        } else if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return adView;
        } else if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        } else if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        } else if ("gdt".equalsIgnoreCase(source) && gdtAdData != null) {
            return adView;
        }
        return null;
    }

    /**
     * Destroys only the gdt and tt draw-feed platform ads. Listeners, views and the countdown are
     * left for release.
     */
    @Override
    public void destroy() {
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * Only the gdt ad has a resume hook here; the other sources ignore this call.
     */
    @Override
    public void resume() {
        if (gdtAdData != null) {
            gdtAdData.resume();
        }
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * The ad stays valid while it is younger than adInfo.validDuration milliseconds. When that
     * value is missing or not positive, the limit is 20 minutes, 1,200,000 ms: an ad created 19
     * minutes ago is still valid, one created 21 minutes ago is not.
     */
    @Override
    public boolean isValid() {
        long cacheDuration = 60 * 20 * 1000;
        if (adInfo != null && adInfo.validDuration > 0) {
            cacheDuration = adInfo.validDuration;
        }
        return System.currentTimeMillis() - createTime < cacheDuration;
    }

    /**
     * Age in whole seconds as a string, so 90500 ms gives "90".
     */
    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Callbacks already registered read this field when they fire, so events after this call are
     * reported with the new object.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Unlike getSource, this returns the source recorded in adInfo, or null when there is none,
     * rather than the constructor's tag.
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    /**
     * Destroys the adx, tt express and gdt ads and only drops the tt draw-feed and ks references. It
     * cancels the animator and its delayed steps, then clears two holders, the view and all three
     * listeners. Cancelling the static countdown stops it even if another instance started it.
     */
    @Override
    public void release() {
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        slideHandler.removeCallbacksAndMessages(null);
        drawViewHolder = null;
        gdtViewHolder = null;
        adView = null;
        if (adCountdownTimer != null) {
            adCountdownTimer.cancel();
            adCountdownTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }
}
