/*
 * Drives one draw-video ad from each of the tt (draw feed and express), ks, gdt and adx sources
 * through DrawVideoAdImpl in a single Robolectric test that prints rather than asserts. For each
 * ad, show attaches one CallbackLog as all three listeners, makes the ad's view the activity's
 * content and renders it. The test then calls the listeners the platform object kept, advancing
 * the main looper where time matters. Finally, finish prints the getters and the UnionAd log lines
 * before it destroys and releases the ad. The SDK is initialised and the activity built before the
 * first show, since show and the button text read the activity field.
 */
package com.lannevel.union.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.drawvideo.AdInfo;
import com.lannevel.union.sdk.drawvideo.DrawVideoAdImpl;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The example: a host app under Robolectric that shows one draw-video ad from each platform through
 * the stand-ins in stubs/, fires the platform's events and prints what reaches its listeners.
 * Run with {@code mvn -q -B test -Dtest=DrawVideoExample}; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawVideoExample {
    /**
     * Set once at the start of run; show puts every ad's view into this activity.
     */
    private Activity activity;

    @Test
    public void run() {
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The same kind of tt ad passes through scenes 1, 3 and 0, so the three printed runs can
        // be compared.
        for (int scene : new int[] {1, 3, 0}) {
            TTDrawFeedAd tt = new TTDrawFeedAd();
            tt.title = "Summer sale";
            tt.description = "Fresh fruit every day";
            // Reads the library's own string resource, which needs the activity built just above.
            tt.buttonText = activity.getString(R.string.view_detail);
            tt.interactionType = 4;
            tt.videoDuration = 15;
            tt.adView = new FrameLayout(activity);
            DrawVideoAdImpl ad = show("tt draw-feed scene " + scene,
                    new DrawVideoAdImpl(tt, info("tt"), new UnionAdSlot("tt-draw", scene)));
            // Each call plays one platform event into the listener the ad object kept, in the
            // order a playback would give.
            tt.videoAdListener.onVideoLoad(tt);
            tt.videoAdListener.onVideoAdStartPlay(tt);
            // Advances the looper clock so that anything the ad posted with a delay can run before
            // the pause.
            idle(3000);
            tt.videoAdListener.onVideoAdPaused(tt);
            // The label is read after 3000 ms of play and again after 2000 ms more, to show how it
            // moved across the pause and resume.
            printLabel(ad);
            tt.videoAdListener.onVideoAdContinuePlay(tt);
            idle(2000);
            printLabel(ad);
            tt.interactionListener.onAdShow(tt);
            // The clicked view passed is the ad's own draw view.
            tt.interactionListener.onAdCreativeClick(ad.getDrawView(), tt);
            tt.videoAdListener.onVideoError(3, 4);
            tt.videoAdListener.onVideoAdComplete(tt);
            // Every download callback fires once, with 100 total and 40 current bytes where it
            // takes sizes, so the log shows which of them reach the listeners.
            tt.downloadListener.onIdle();
            tt.downloadListener.onDownloadActive(100, 40, "sale.apk", "Fruit shop");
            tt.downloadListener.onDownloadPaused(100, 40, "sale.apk", "Fruit shop");
            tt.downloadListener.onDownloadFailed(100, 40, "sale.apk", "Fruit shop");
            tt.downloadListener.onDownloadFinished(100, "sale.apk", "Fruit shop");
            tt.downloadListener.onInstalled("sale.apk", "Fruit shop");
            finish(ad);
        }

        TTNativeExpressAd express = new TTNativeExpressAd();
        express.expressAdView = new FrameLayout(activity);
        DrawVideoAdImpl ad = show("tt express", new DrawVideoAdImpl(express, info("tt"), new UnionAdSlot("tt-express", 0)));
        express.interactionListener.onAdShow(express.expressAdView, 1);
        express.interactionListener.onAdClicked(express.expressAdView, 1);
        express.videoAdListener.onVideoAdStartPlay();
        express.videoAdListener.onVideoAdPaused();
        express.videoAdListener.onVideoAdContinuePlay();
        express.videoAdListener.onVideoError(5, 6);
        express.videoAdListener.onVideoAdComplete();
        finish(ad);

        KsDrawAd ks = new KsDrawAd();
        // This constructor takes the scene as a separate int as well as in the slot; both are 1
        // here.
        ad = show("ks scene 1", new DrawVideoAdImpl(ks, info("ks"), 1, new UnionAdSlot("ks-draw", 1)));
        ks.interactionListener.onAdShow();
        ks.interactionListener.onAdClicked();
        ks.interactionListener.onVideoPlayStart();
        ks.interactionListener.onVideoPlayPause();
        ks.interactionListener.onVideoPlayResume();
        // The ks error callback carries no codes, unlike the tt and gdt ones.
        ks.interactionListener.onVideoPlayError();
        ks.interactionListener.onVideoPlayEnd();
        finish(ad);

        for (int scene : new int[] {0, 1, 3}) {
            NativeUnifiedADData gdt = new NativeUnifiedADData();
            gdt.title = "City bikes";
            // Only scene 1 is an app ad, so only that pass runs the status block below.
            gdt.appAd = scene == 1;
            gdt.adPatternType = 2;
            ad = show("gdt scene " + scene, new DrawVideoAdImpl(gdt, info("gdt"), scene, new UnionAdSlot("gdt-draw", scene)));
            gdt.eventListener.onADExposed();
            gdt.eventListener.onADClicked();
            // mediaListener is filled only by bindMediaView, so the video events fire just for
            // scenes where DrawVideoAdImpl bound a media view; elsewhere the null check skips
            // them.
            if (gdt.mediaListener != null) {
                gdt.mediaListener.onVideoLoaded(15);
                gdt.mediaListener.onVideoStart();
                idle(3000);
                gdt.mediaListener.onVideoPause();
                printLabel(ad);
                gdt.mediaListener.onVideoResume();
                idle(2000);
                printLabel(ad);
                gdt.mediaListener.onVideoError(new AdError(7, "decoder"));
                gdt.mediaListener.onVideoCompleted();
            }
            if (gdt.appAd) {
                // Status and progress are set before onADStatusChanged, so anything reading them
                // during that call sees 4 and 60.
                gdt.appStatus = 4;
                gdt.progress = 60;
                gdt.eventListener.onADStatusChanged();
                printAction(ad);
                ad.getDrawView().findViewById(R.id.layoutTitle).performClick();
                // Relies on the title click having shown a dialog; if none was shown,
                // getLatestDialog gives null and this line throws.
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
                gdt.appStatus = 1;
                gdt.eventListener.onADStatusChanged();
                printAction(ad);
            }
            finish(ad);
        }

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd();
        adx.view = new FrameLayout(activity);
        adx.title = "Night market";
        adx.id = "adx-42";
        adx.duration = 20;
        ad = show("adx", new DrawVideoAdImpl(adx, info("adx"), new UnionAdSlot("adx-draw", 0)));
        adx.interactionListener.onAdShow(adx.view, 1);
        adx.interactionListener.onAdClicked(adx.view, 1);
        // playing becomes true only through startVideo, and it is read before finish calls
        // destroy, which clears it.
        System.out.println("  adx video playing: " + adx.playing);
        finish(ad);
    }

    /**
     * Listeners are set before the view is attached and render runs, so callbacks fired during
     * render already reach the printer. idle(0) then runs only the main-looper messages already
     * due, without moving the clock.
     */
    private DrawVideoAdImpl show(String name, DrawVideoAdImpl ad) {
        System.out.println("== " + name);
        CallbackLog printer = new CallbackLog(line -> System.out.println("  callback " + line));
        ad.setInteractionListener(printer);
        ad.setVideoListener(printer);
        ad.setCustomItemClickListener(printer);
        activity.setContentView(ad.getDrawView());
        ad.render();
        idle(0);
        return ad;
    }

    private void finish(DrawVideoAdImpl ad) {
        System.out.println("  getTitle=" + ad.getTitle() + " getCpm=" + ad.getCpm()
                + " getVideoDuration=" + ad.getVideoDuration() + " getId=" + ad.getId()
                + " isValid=" + ad.isValid() + " getCacheTime=" + ad.getCacheTime()
                + " getSource=" + ad.getSource() + " getWfSort=" + ad.getWfSort()
                + " getDrawView=" + ad.getDrawView().getClass().getSimpleName());
        // Only entries whose tag starts with UnionAd print; clearing afterwards keeps each ad's
        // output to its own entries. destroy then runs before release.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("UnionAd")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
        ad.destroy();
        ad.release();
    }

    /**
     * Every source gets the same values apart from slotId, source and adId, for example tt-draw,
     * tt and tt-1001. validDuration is 30 * 60 * 1000 = 1800000.
     */
    private static AdInfo info(String source) {
        AdInfo info = new AdInfo();
        info.slotId = source + "-draw";
        info.source = source;
        info.adId = source + "-1001";
        info.title = "Summer sale";
        info.appName = "Fruit shop";
        info.cpm = "18.6";
        info.wfSort = "1";
        info.downloadUrl = "https://example.invalid/sale.apk";
        info.videoDuration = 15000;
        info.validDuration = 30 * 60 * 1000;
        return info;
    }

    private static void printLabel(DrawVideoAdImpl ad) {
        TextView time = ad.getDrawView().findViewById(R.id.ad_video_time);
        // Prints none when the drawn layout has no view with this id.
        System.out.println("  countdown label: " + (time == null ? "none" : time.getText()));
    }

    private static void printAction(DrawVideoAdImpl ad) {
        TextView action = ad.getDrawView().findViewById(R.id.ad_action);
        // Without a null check, this throws if the layout lacks ad_action; it is called only for
        // gdt app ads.
        System.out.println("  action label: " + action.getText());
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
