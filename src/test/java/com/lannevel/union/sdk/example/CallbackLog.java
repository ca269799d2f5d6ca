/*
 * Turns each draw-video ad callback into one short text line, such as "pause" or "error 3:4", and
 * passes it to the consumer given at construction, so one object can serve as all three listener
 * roles of an ad. Only onRenderSuccess keeps state: it records the rendered view in a public field
 * before it logs.
 */
package com.lannevel.union.sdk.example;

import android.view.View;

import com.lannevel.union.sdk.UnionDrawVideoAd;

import java.util.function.Consumer;

/** Host listeners that hand each callback that reaches them, as one short line, to a sink. */
public class CallbackLog implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
        UnionDrawVideoAd.CustomItemClickListener {
    private final Consumer<String> sink;
    /**
     * Null until the first onRenderSuccess; each later render replaces it.
     */
    public View rendered;

    public CallbackLog(Consumer<String> sink) {
        this.sink = sink;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        rendered = view;
        sink.accept("render");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // String concatenation writes a null message as the text null rather than failing.
        sink.accept("fail " + msg + " " + code);
    }

    @Override
    public void onAdShow(View view, int type) {
        sink.accept("show " + type);
    }

    @Override
    public void onAdClick(View view, int type) {
        sink.accept("click " + type);
    }

    @Override
    public void onVideoLoad() {
        sink.accept("load");
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        sink.accept("error " + errorCode + ":" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        sink.accept("start");
    }

    @Override
    public void onVideoAdPaused() {
        sink.accept("pause");
    }

    @Override
    public void onVideoAdContinuePlay() {
        sink.accept("resume");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Both positions print raw, current first, for example progress 40/100; no unit is
        // converted here.
        sink.accept("progress " + current + "/" + duration);
    }

    @Override
    public void onVideoAdComplete() {
        sink.accept("complete");
    }

    @Override
    public void onDownload() {
        sink.accept("download");
    }

    @Override
    public void onCancel() {
        sink.accept("cancel");
    }

    @Override
    public void onTitleClick(int type) {
        sink.accept("title " + type);
    }
}
