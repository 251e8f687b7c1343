/*
 * An AlertDialog with chained button setup. Each button click reaches the listener as this dialog
 * and the button id. The platform dismisses the dialog after any button press, including buttons
 * given a null listener.
 */
package com.evmevik.ifengwan.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class SweetAlertDialog extends AlertDialog {

    public interface OnDialogClickListener {
        void onClick(Dialog sweetAlertDialog, int which);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    /**
     * A null listener only dismisses.
     */
    public SweetAlertDialog setClickButton(int whichButton, CharSequence text, final OnDialogClickListener listener) {
        setButton(whichButton, text, listener == null ? null : new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(SweetAlertDialog.this, which);
            }
        });
        return this;
    }
}
