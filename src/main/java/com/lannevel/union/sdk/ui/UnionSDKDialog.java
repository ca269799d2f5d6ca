/*
 * Builds the confirmation dialog that comes before an ad's app is downloaded, and routes its two
 * buttons to a listener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.drawvideo.AdInfo;

public final class UnionSDKDialog {
    private UnionSDKDialog() {
    }

    /**
     * Receives the choice made in the dialog. It is called once per button press, after the dialog
     * has been dismissed.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * Builds, without showing it, the dialog that asks to download the ad's app. Either button
     * closes it and tells the listener.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        // Showing a dialog needs a window token, so the context should be an activity rather than
        // the application.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_download_sure);
        ((TextView) dialog.findViewById(R.id.tv_app_name)).setText(adInfo != null ? adInfo.appName : "");
        dialog.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already closing when the listener runs.
                dialog.dismiss();
                listener.onDownload();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the dialog in the same order as download, so both paths
                // leave no dialog on screen.
                dialog.dismiss();
                listener.onCancel();
            }
        });
        return dialog;
    }
}
