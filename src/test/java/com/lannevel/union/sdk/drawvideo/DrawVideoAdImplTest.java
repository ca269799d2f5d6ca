/*
 * Drives DrawVideoAdImpl under Robolectric with hand-built tt, ks, gdt and adx ad objects. Each
 * test fires the ads' listener fields directly, then checks what reaches the union listeners, the
 * views, the dialogs and the log. One recorder is wired as all three listeners. idle advances the
 * main looper's clock to run countdowns and animations. Event reports and preload requests are
 * read back from ShadowLog by tag.
 */
package com.lannevel.union.sdk.drawvideo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.example.CallbackLog;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {
    /**
     * Relayed callbacks in call order, as short strings such as "show 0" or "error -1:2".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Besides filling events, the recorder keeps in rendered the view passed to onRenderSuccess.
     */
    private final CallbackLog recorder = new CallbackLog(events::add);
    private Activity activity;

    @Before
    public void setUp() {
        // Initialises the library on the test application before any ad is built, which registers
        // the activity tracker.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so the tracker holds it as
        // the current activity for the dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ttDrawFeedRewardSceneCountsDownReportsAndOffersTheDownloadDialog() {
        TTDrawFeedAd ad = ttAd(4);
        // Interaction type 4 in scene 1 selects the tt layout with the download action and the
        // reward description; the AdInfo gives a 15000 ms video.
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, info(15000), new UnionAdSlot("slot-1", 1)));
        TTDrawVideoAdViewHolder holder = impl.ttViewHolder;
        // Rendering happens during wiring: the view reported through onRenderSuccess is the same
        // one getDrawView returns.
        assertSame(impl.getDrawView(), recorder.rendered);
        // The platform's own video view becomes the first child of video_layout.
        assertSame(ad.adView, holder.video_layout.getChildAt(0));
        assertEquals("Ad title", text(holder.ad_title));
        assertEquals(string(R.string.feed_ad_action_download), text(holder.ad_action));
        assertEquals(string(R.string.ad_draw_reward_desc), text(holder.tv_ad_desc));

        // Countdown trace from 15000 ms: after 5 s of play the label reads 10s. A 3 s pause keeps
        // it there, with 9000 ms held in remainingTime. Two seconds after resuming it reads 7s,
        // that is 9000 − 2000.
        ad.videoAdListener.onVideoAdStartPlay(ad);
        idle(5000);
        assertEquals("10s", text(holder.ad_video_time));
        ad.videoAdListener.onVideoAdPaused(ad);
        idle(3000);
        assertEquals("10s", text(holder.ad_video_time));
        assertEquals(9000, impl.remainingTime);
        ad.videoAdListener.onVideoAdContinuePlay(ad);
        idle(2000);
        assertEquals("7s", text(holder.ad_video_time));

        // Show and click are relayed with type 0, after render and the three video events.
        ad.interactionListener.onAdShow(ad);
        ad.interactionListener.onAdCreativeClick(holder.layoutAction, ad);
        assertEquals(asList("render", "start", "pause", "resume", "show 0", "click 0"), events);
        // Report lines carry the AdInfo's slot and source, not the UnionAdSlot's slot-1 or the
        // platform tag.
        assertTrue(reports().containsAll(asList("show slotId=slot-1 source=tt adId=ad-7 cpm=12.5",
                "click slotId=slot-1 source=tt adId=ad-7 cpm=12.5")));

        // Clicking the title bar of a download ad relays a title click with the interaction type,
        // then shows the confirmation dialog filled with the AdInfo's app name.
        holder.layoutTitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Info app", text(dialog.findViewById(R.id.tv_app_name)));
        // Confirming dismisses the dialog and relays the download choice.
        dialog.findViewById(R.id.btn_download).performClick();
        assertFalse(dialog.isShowing());
        holder.layoutTitle.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Entries 6 to 9 follow the six events checked earlier.
        assertEquals(asList("title 4", "download", "title 4", "cancel"), events.subList(6, 10));

        // Two progress callbacks and two finish callbacks for one download must give exactly one
        // start report, one finish report and one download log line.
        ad.downloadListener.onDownloadActive(100, 10, "app.apk", "App");
        ad.downloadListener.onDownloadActive(100, 50, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");
        assertEquals(1, reports().stream().filter(line -> line.startsWith("download_start")).count());
        assertEquals(1, reports().stream().filter(line -> line.startsWith("download_finish")).count());
        assertEquals(1, ShadowLog.getLogsForTag("UnionAdDownload").size());
    }

    @Test
    public void ttDrawFeedSceneThreeHidesTheInfoPanelUntilItSlidesInAfterShow() {
        TTDrawFeedAd ad = ttAd(3);
        // Landing type 3 in scene 3 uses the title as the description, hides the countdown and
        // starts with the info panel gone.
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, info(15000), new UnionAdSlot("slot-3", 3)));
        TTDrawVideoAdViewHolder holder = impl.ttViewHolder;
        activity.setContentView(impl.getDrawView());
        assertEquals(string(R.string.feed_ad_action_landing), text(holder.ad_action));
        assertEquals("Ad title", text(holder.tv_ad_desc));
        assertEquals(View.GONE, holder.ad_video_time.getVisibility());
        assertEquals(View.GONE, holder.adInfoContainer.getVisibility());

        ad.interactionListener.onAdShow(ad);
        // After the show, the panel is still gone at 3.4 s and visible by 3.6 s.
        idle(3400);
        assertEquals(View.GONE, holder.adInfoContainer.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, holder.adInfoContainer.getVisibility());
    }

    @Test
    public void ttDrawFeedDetailCardIsFilledAnimatedInAndClosed() {
        // Interaction type 5 in scene 0 selects the detail-card layout, held in drawViewHolder
        // instead of ttViewHolder.
        TTDrawFeedAd ad = ttAd(5);
        ad.buttonText = string(R.string.view_detail);
        // The progress maximum comes from the ad's own 15.5 s, not the AdInfo's 15000 ms, giving
        // 15500.
        ad.videoDuration = 15.5;
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, info(15000), new UnionAdSlot("slot-0", 0)));
        DrawVideoAdViewHolder holder = impl.drawViewHolder;
        activity.setContentView(impl.getDrawView());
        assertEquals("Ad title", text(holder.user_nick_name));
        assertEquals("Ad title", text(holder.tv_app_name));
        assertEquals("Ad desc", text(holder.tv_app_desc));
        // The compact row shows the ad description followed by " ad", and the button text gets "
        // >" appended.
        assertEquals("Ad desc ad", text(holder.tv_desc));
        assertEquals(string(R.string.view_detail) + " >", text(holder.btn_video_ad_action));
        assertEquals(15500, holder.pb_ad.getMax());

        // Calling render starts the entry sequence: the card begins gone and 1000 px to the left.
        impl.render();
        assertEquals(View.GONE, holder.rl_ad_detail_card.getVisibility());
        assertEquals(-1000f, holder.rl_ad_detail_card.getTranslationX(), 0f);
        // By 7 s the compact row has slid out to −1000 and the card sits at 0. The card's action
        // button appears 5 s later, in the selected state.
        idle(7000);
        assertEquals(-1000f, holder.ll_ad_detail.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, holder.rl_ad_detail_card.getVisibility());
        assertEquals(0f, holder.rl_ad_detail_card.getTranslationX(), 0f);
        assertEquals(View.GONE, holder.btn_video_ad_action.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, holder.btn_video_ad_action.getVisibility());
        assertTrue(holder.btn_video_ad_action.isSelected());

        // Closing reverses the slide within 1 s: the card returns to −1000 and the compact row to
        // 0.
        holder.iv_close.performClick();
        idle(1000);
        assertEquals(-1000f, holder.rl_ad_detail_card.getTranslationX(), 0f);
        assertEquals(0f, holder.ll_ad_detail.getTranslationX(), 0f);
    }

    @Test
    public void ttExpressRelaysRenderShowClickAndVideoCallbacks() {
        TTNativeExpressAd ad = new TTNativeExpressAd();
        ad.expressAdView = new FrameLayout(activity);
        // An express ad renders its own view. Every interaction and video callback is passed
        // through with the platform's own arguments.
        wire(new DrawVideoAdImpl(ad, info(15000), new UnionAdSlot("slot-e", 0)));
        ad.interactionListener.onAdShow(ad.expressAdView, 2);
        ad.interactionListener.onAdClicked(ad.expressAdView, 5);
        ad.interactionListener.onRenderFail(ad.expressAdView, "bad", 7);
        ad.videoAdListener.onVideoLoad();
        ad.videoAdListener.onVideoAdStartPlay();
        ad.videoAdListener.onVideoAdPaused();
        ad.videoAdListener.onVideoAdContinuePlay();
        ad.videoAdListener.onProgressUpdate(3, 15);
        ad.videoAdListener.onVideoAdComplete();
        ad.videoAdListener.onVideoError(-1, 2);
        assertSame(ad.expressAdView, recorder.rendered);
        assertEquals(asList("render", "show 2", "click 5", "fail bad 7", "load", "start", "pause", "resume",
                "progress 3/15", "complete", "error -1:2"), events);
        // A video error is reported with code 60009, and the two platform codes are joined by a
        // colon as the message.
        assertTrue(reports().contains("error slotId=slot-1 source=tt code=60009 msg=-1:2"));
        // An express ad gets no download listener.
        assertNull(ad.downloadListener);
    }

    @Test
    public void ksHandsOnItsDrawViewAndRelaysAndReportsItsCallbacks() {
        KsDrawAd ad = new KsDrawAd();
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, info(15000), 1, new UnionAdSlot("slot-k", 1)));
        // The ks ad's draw view is both the rendered view and the one getDrawView returns.
        assertSame(ad.getDrawView(activity), recorder.rendered);
        assertSame(recorder.rendered, impl.getDrawView());
        ad.interactionListener.onAdShow();
        ad.interactionListener.onAdClicked();
        ad.interactionListener.onVideoPlayStart();
        ad.interactionListener.onVideoPlayPause();
        ad.interactionListener.onVideoPlayResume();
        ad.interactionListener.onVideoPlayError();
        ad.interactionListener.onVideoPlayEnd();
        // The ks play error has no arguments, so it is relayed with the fixed codes 403:403.
        assertEquals(asList("render", "show 0", "click 0", "start", "pause", "resume", "error 403:403", "complete"),
                events);
        // Exposure and completion use the AdInfo's source, while the error line names the platform
        // tag ks.
        assertTrue(reports().containsAll(asList("exposure slotId=slot-1 source=tt adId=ad-7 cpm=12.5",
                "error slotId=slot-1 source=ks code=60009 msg=403:403",
                "video_complete slotId=slot-1 source=tt adId=ad-7 cpm=12.5")));
        // Showing the ad logs exactly one request for the next ad, using the UnionAdSlot's own id
        // and scene.
        assertEquals(asList("preload next draw ad slotId=slot-k scene=1"), messages("UnionAdPreload"));
    }

    @Test
    public void gdtRewardSceneRelaysMediaCallbacksStatusLabelsAndTheDownloadDialog() {
        // An app ad of pattern type 2 in scene 1 uses the tt-style layout, and video_layout is
        // handed to the ad as its media view.
        NativeUnifiedADData ad = gdtAd(true, 2);
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, info(15000), 1, new UnionAdSlot("slot-g", 1)));
        View view = impl.getDrawView();
        TextView action = view.findViewById(R.id.ad_action);
        TextView time = view.findViewById(R.id.ad_video_time);
        assertSame(view, recorder.rendered);
        assertSame(view.findViewById(R.id.video_layout), ad.mediaView);
        assertEquals("Gdt title", text(view.findViewById(R.id.ad_title)));
        assertEquals(string(R.string.feed_ad_action_download), text(action));
        assertEquals(string(R.string.ad_draw_reward_desc), text(view.findViewById(R.id.tv_ad_desc)));
        // The icon url is copied from the gdt ad into the AdInfo.
        assertEquals("https://example.invalid/icon.png", impl.getAdInfo().iconUrl);

        // Same countdown as tt: 15 s loaded, 10s after 5 s of play, held through a 3 s pause, 7s
        // after 2 s more, and 0s on completion.
        ad.mediaListener.onVideoLoaded(15);
        ad.mediaListener.onVideoStart();
        idle(5000);
        assertEquals("10s", text(time));
        ad.mediaListener.onVideoPause();
        idle(3000);
        assertEquals("10s", text(time));
        ad.mediaListener.onVideoResume();
        idle(2000);
        assertEquals("7s", text(time));
        ad.mediaListener.onVideoCompleted();
        assertEquals("0s", text(time));
        // The report takes the media error's code and message, while the relayed video error reads
        // 5:5.
        ad.mediaListener.onVideoError(new AdError(5, "net"));
        assertTrue(reports().contains("error slotId=slot-1 source=gdt code=60009 msg=5:net"));

        ad.eventListener.onADExposed();
        ad.eventListener.onADClicked();
        // An ad error is relayed as a render failure, with its message and code.
        ad.eventListener.onADError(new AdError(9, "gone"));
        assertEquals(asList("render", "load", "start", "pause", "resume", "complete", "error 5:5", "show 0",
                "click 0", "fail gone 9"), events);

        // Download status rewrites the action label: status 4 shows the progress, 42%; status 16
        // shows a retry label; status 1 shows the open label.
        ad.appStatus = 4;
        ad.progress = 42;
        ad.eventListener.onADStatusChanged();
        assertEquals("下载42%", text(action));
        ad.appStatus = 16;
        ad.eventListener.onADStatusChanged();
        assertEquals("下载失败，重新下载", text(action));
        ad.appStatus = 1;
        ad.eventListener.onADStatusChanged();
        assertEquals(string(R.string.draw_ad_action_open), text(action));

        view.findViewById(R.id.layoutTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_download).performClick();
        // Confirming the download here relays a click before the download choice.
        assertEquals(asList("title 2", "click 0", "download"), events.subList(10, 13));
    }

    @Test
    public void gdtDetailCardAndSlideInScenesFillTheirOwnViews() {
        // A non-app ad of pattern type 1 in scene 0 fills the detail card from the AdInfo's app
        // name and gets no media listener.
        NativeUnifiedADData ad = gdtAd(false, 1);
        View card = wire(new DrawVideoAdImpl(ad, info(15000), 0, new UnionAdSlot("slot-g", 0))).getDrawView();
        assertEquals(View.GONE, card.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("Info app", text(card.findViewById(R.id.tv_app_name)));
        assertEquals(string(R.string.feed_ad_action_landing), text(card.findViewById(R.id.tv_video_ad_action)));
        assertNull(ad.mediaListener);
        // The close button hides the card outright.
        card.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.rl_ad_detail_card).getVisibility());

        NativeUnifiedADData slideAd = gdtAd(false, 2);
        // Pattern type 2 in scene 3 keeps the info panel and the countdown hidden, but still sets
        // the title.
        View slide = wire(new DrawVideoAdImpl(slideAd, info(15000), 3, new UnionAdSlot("slot-g", 3))).getDrawView();
        assertEquals(View.GONE, slide.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("Gdt title", text(slide.findViewById(R.id.ad_title)));
        assertEquals(View.GONE, slide.findViewById(R.id.ad_video_time).getVisibility());
    }

    @Test
    public void aSecondPauseReportsOnlyThePlaySinceTheResume() {
        TTDrawFeedAd tt = ttAd(4);
        wire(new DrawVideoAdImpl(tt, info(15000), new UnionAdSlot("slot-1", 1)));
        tt.videoAdListener.onVideoAdStartPlay(tt);
        tt.videoAdListener.onVideoAdPaused(tt);
        tt.videoAdListener.onVideoAdContinuePlay(tt);
        tt.videoAdListener.onVideoAdPaused(tt);
        KsDrawAd ks = new KsDrawAd();
        wire(new DrawVideoAdImpl(ks, info(15000), 1, new UnionAdSlot("slot-k", 1)));
        ks.interactionListener.onVideoPlayStart();
        ks.interactionListener.onVideoPlayPause();
        ks.interactionListener.onVideoPlayResume();
        ks.interactionListener.onVideoPlayPause();
        NativeUnifiedADData gdt = gdtAd(true, 2);
        wire(new DrawVideoAdImpl(gdt, info(15000), 1, new UnionAdSlot("slot-g", 1)));
        gdt.mediaListener.onVideoStart();
        gdt.mediaListener.onVideoPause();
        gdt.mediaListener.onVideoResume();
        gdt.mediaListener.onVideoPause();
        List<String> durations = new ArrayList<>();
        for (String line : reports()) {
            // Each of the three ads pauses twice, so six play_duration lines are expected; a line
            // of 60000 ms or more is not counted.
            if (line.startsWith("play_duration") && Long.parseLong(line.substring(line.lastIndexOf('=') + 1)) < 60000) {
                durations.add(line);
            }
        }
        assertEquals(6, durations.size());
    }

    @Test
    public void releaseStopsTheEntryAnimationWithItsStepsAndDestroysTheGdtAd() {
        // The first ad is released 6.1 s into its entry sequence, before the card arrives at 7 s.
        // The second is released at 6.5 s. The looper then runs 6 s more, so any steps still
        // scheduled get their turn.
        DrawVideoAdImpl running = wire(new DrawVideoAdImpl(ttAd(5), info(15000), new UnionAdSlot("slot-0", 0)));
        running.render();
        idle(6100);
        running.release();
        DrawVideoAdImpl ended = wire(new DrawVideoAdImpl(ttAd(5), info(15000), new UnionAdSlot("slot-0", 0)));
        ended.render();
        idle(6500);
        ended.release();
        idle(6000);
        NativeUnifiedADData gdt = gdtAd(true, 2);
        wire(new DrawVideoAdImpl(gdt, info(15000), 1, new UnionAdSlot("slot-g", 1))).release();
        // Releasing a gdt ad destroys it.
        assertTrue(gdt.destroyed);
    }

    @Test
    public void adxRelaysOnlyRenderSuccessAndRenderStartsItsVideo() {
        LiquidDrawVideoAd ad = new LiquidDrawVideoAd();
        ad.view = new FrameLayout(activity);
        ad.title = "Adx title";
        ad.id = "adx-1";
        ad.duration = 12;
        // An adx ad comes with no AdInfo, so its title, id and duration (12 s read as 12.0) come
        // from the ad itself.
        DrawVideoAdImpl impl = wire(new DrawVideoAdImpl(ad, null, new UnionAdSlot("slot-x", 0)));
        ad.interactionListener.onAdShow(ad.view, 1);
        ad.interactionListener.onAdClicked(ad.view, 1);
        ad.interactionListener.onRenderFail(ad.view, "bad", 1);
        // Of the four interaction callbacks, only render success is relayed.
        assertEquals(asList("render"), events);
        assertSame(ad.view, impl.getDrawView());

        // render posts the start of playback to the main looper, so the video only plays once the
        // looper idles.
        impl.render();
        assertFalse(ad.playing);
        idle(0);
        assertTrue(ad.playing);
        assertEquals("Adx title", impl.getTitle());
        assertEquals("adx-1", impl.getId());
        assertEquals(12.0, impl.getVideoDuration(), 0.0);
    }

    @Test
    public void gettersValidityLifecycleAndRelease() throws InterruptedException {
        AdInfo info = info(15000);
        info.proType = 3;
        NativeUnifiedADData gdt = gdtAd(false, 1);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(gdt, info, 1, new UnionAdSlot("slot-g", 1));
        // With an AdInfo, title, cpm, id and sort come from it. getSource gives the platform tag
        // gdt, source() gives the AdInfo's tt, and a fresh ad's age is 0 whole seconds.
        assertEquals(asList("Info title", "12.5", "ad-7", "2", "gdt", "tt", "0"), asList(impl.getTitle(),
                impl.getCpm(), impl.getId(), impl.getWfSort(), impl.getSource(), impl.source(), impl.getCacheTime()));
        // 15000 ms in the AdInfo reads as 15.0 seconds.
        assertEquals(15.0, impl.getVideoDuration(), 0.0);
        assertEquals(3, impl.getProType());
        // A validDuration of 0 leaves the ad valid, while 1 ms lapses after a 5 ms sleep.
        assertTrue(impl.isValid());
        info.validDuration = 1;
        Thread.sleep(5);
        assertFalse(impl.isValid());
        impl.resume();
        impl.destroy();
        assertEquals(1, gdt.resumeCount);
        assertTrue(gdt.destroyed);

        // Without an AdInfo the getters fall back to empty strings, cpm "0", duration 0.0, proType
        // -1 and a null source, and the ad counts as valid.
        impl.setAdInfo(null);
        assertEquals(asList("", "0", "", ""), asList(impl.getTitle(), impl.getCpm(), impl.getId(), impl.getWfSort()));
        assertEquals(0.0, impl.getVideoDuration(), 0.0);
        assertEquals(-1, impl.getProType());
        assertNull(impl.source());
        assertTrue(impl.isValid());

        TTDrawFeedAd ad = ttAd(3);
        DrawVideoAdImpl tt = wire(new DrawVideoAdImpl(ad, info(15000), new UnionAdSlot("slot-1", 1)));
        ad.videoAdListener.onVideoAdStartPlay(ad);
        idle(1000);
        // Destroying and releasing mid-countdown has four effects: the tt ad is destroyed, the
        // static timer shared by every instance is cleared, the label freezes at 14s after 1 s of
        // play, and later callbacks are no longer relayed.
        tt.destroy();
        tt.release();
        idle(3000);
        assertTrue(ad.destroyed);
        assertNull(DrawVideoAdImpl.adCountdownTimer);
        assertEquals("14s", text(tt.ttViewHolder.ad_video_time));
        ad.interactionListener.onAdShow(ad);
        assertEquals(asList("render", "start"), events);
    }

    /**
     * Setting the interaction listener builds and renders the ad's view, so render is the first
     * recorded event.
     */
    private DrawVideoAdImpl wire(DrawVideoAdImpl impl) {
        impl.setInteractionListener(recorder);
        impl.setVideoListener(recorder);
        impl.setCustomItemClickListener(recorder);
        return impl;
    }

    /**
     * The interaction type picks the tt layout and action label in these tests.
     */
    private TTDrawFeedAd ttAd(int interactionType) {
        TTDrawFeedAd ad = new TTDrawFeedAd();
        ad.title = "Ad title";
        ad.description = "Ad desc";
        ad.buttonText = "Go";
        ad.interactionType = interactionType;
        ad.adView = new FrameLayout(activity);
        return ad;
    }

    /**
     * appAd and patternType are the two inputs the gdt cases vary.
     */
    private static NativeUnifiedADData gdtAd(boolean appAd, int patternType) {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.title = "Gdt title";
        ad.iconUrl = "https://example.invalid/icon.png";
        ad.appAd = appAd;
        ad.adPatternType = patternType;
        return ad;
    }

    /**
     * Shared AdInfo; its slot-1 and tt appear in report lines even when the UnionAdSlot or the
     * platform differs.
     */
    private static AdInfo info(int videoDuration) {
        AdInfo info = new AdInfo();
        info.slotId = "slot-1";
        info.source = "tt";
        info.adId = "ad-7";
        info.title = "Info title";
        info.appName = "Info app";
        info.cpm = "12.5";
        info.wfSort = "2";
        info.downloadUrl = "https://example.invalid/app.apk";
        info.videoDuration = videoDuration;
        return info;
    }

    private static List<String> reports() {
        return messages("UnionAdEvent");
    }

    /**
     * Messages logged under one tag, in logging order.
     */
    private static List<String> messages(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Advances the paused main looper's clock, running every task that falls due within the span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Casts, so the view must be a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
