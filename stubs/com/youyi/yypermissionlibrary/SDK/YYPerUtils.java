/* Stand-in for the permission library (see README, stubs/): only the device maker check that the app calls. */
package com.youyi.yypermissionlibrary.SDK;

import android.os.Build;

public class YYPerUtils {

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
