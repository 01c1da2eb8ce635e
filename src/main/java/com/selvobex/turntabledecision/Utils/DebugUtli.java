/*
 * Reports whether the app is built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags; any exception counts as not debuggable.
 */
package com.selvobex.turntabledecision.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * 判断当前应用程序处于调试状态
     */
    public static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
