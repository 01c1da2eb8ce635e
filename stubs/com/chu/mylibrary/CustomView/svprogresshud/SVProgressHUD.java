/* Stand-in for the list library's SVProgressHUD (see README, stubs/): one progress dialog at a time, from any thread. */
package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SVProgressHUD {

    private static ProgressDialog dialog;

    public static void showWithStatus(Context context, String status) {
        onMain(() -> {
            hide();
            dialog = new ProgressDialog(context);
            dialog.setMessage(status);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    public static void dismiss() {
        onMain(SVProgressHUD::hide);
    }

    private static void hide() {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its activity has already gone
        }
        dialog = null;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
