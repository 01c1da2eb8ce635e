/*
 * Writes debug log lines only when the app is built debuggable, asking DebugUtli on every call
 * with the application context.
 */
package com.selvobex.turntabledecision.Utils;

import android.util.Log;

import com.selvobex.turntabledecision.TurntableDecisionApplication;

public final class LogUtil {

    public static void d(String tag, String msg) {
        if (DebugUtli.isDebugVersion(TurntableDecisionApplication.getContext())) {
            Log.d(tag, msg);
        }
    }
}
