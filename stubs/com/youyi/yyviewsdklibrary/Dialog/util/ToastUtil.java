/* Stand-in for the dialog library's ToastUtil (see README, stubs/): shows the text as a Toast, from any thread. */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void success(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    public static void info(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    private static void show(String text) {
        Runnable toast = () -> Toast.makeText(application(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    /** The app hands the library no context, so it takes the running application's. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
