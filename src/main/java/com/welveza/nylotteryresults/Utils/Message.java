/*
 * Shows SweetAlert dialogs of four kinds through static methods; each stores the newest dialog in
 * one shared field, and closeDialog dismisses that one. Because every call overwrites the field,
 * closeDialog reaches only the most recent dialog.
 */
package com.welveza.nylotteryresults.Utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Message {

    public static SweetAlertDialog sweetAlertDialog;

    public static void showSuccessDialog(String msg, Context context) {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Information");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.show();
    }

    public static void showWarningDialog(String msg, Context context) {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Attention");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.show();
    }

    public static void showErrorDialog(String msg, Context context) {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("Error");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.show();
    }

    public static void showLoadingDialog(String msg, Context context) {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText("Loading");
        sweetAlertDialog.setContentText(msg);
        // Can't be cancelled, so the user can't dismiss it; it stays up until closeDialog runs,
        // for example when a WebView page finishes.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    public static void closeDialog() {
        // Does nothing if no dialog was ever created or the latest one is already hidden.
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismiss();
            }
        }
    }
}
