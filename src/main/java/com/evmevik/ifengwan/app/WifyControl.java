/*
 * Decides whether a download button click needs a mobile-data warning first. Clicks that are not
 * download or resume, and any click while Wi-Fi is connected, call the confirm listener at once.
 * Otherwise a dialog showing the file size routes the user's choice to the cancel or confirm
 * listener.
 */
package com.evmevik.ifengwan.app;

import android.app.Activity;
import android.content.DialogInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.ui.view.SweetAlertDialog;

/**
 * WiFi 检测
 */
public class WifyControl {

    private static WifyControl mInstance;

    public static WifyControl getInstance() {
        if (mInstance == null) {
            mInstance = new WifyControl();
        }
        return mInstance;
    }

    /**
     * A download or resume off Wi-Fi asks first; anything else goes straight on.
     */
    public void dialogIsContinueDownloadApk(CharSequence action, Activity activity, String fileSize, SweetAlertDialog.OnDialogClickListener cancelListener, SweetAlertDialog.OnDialogClickListener confirmListener) {
        if (!DownTasksManager.getImpl().isDownload(action, activity.getResources()) || NetworkUtils.isWifiConnected()) {
            // Called directly with a null dialog, so a confirm listener cannot rely on its dialog
            // argument; BUTTON_POSITIVE makes the call look like a confirm tap.
            confirmListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(activity)
                .setClickButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.text_cancel), cancelListener)
                .setClickButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.text_confirm), confirmListener);
        dialog.setMessage(activity.getString(R.string.text_not_wifi, fileSize));
        dialog.show();
    }
}
