/*
 * Shows a ProgressDialog that cannot be cancelled and dismisses it later. The dialog is kept in a
 * field between the two calls.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog with a message, kept up while a screen loads.
 */
public class LiveryProgressBar {
    private ProgressDialog progressDialog;

    /**
     * Each call builds a new dialog and replaces the reference, so hideProgressDialog dismisses
     * only the latest one.
     */
    public void showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
