package com.selvobex.turntabledecision.Utils;

import android.os.Build;

import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;

public class PhoneUtil {
    /**
     *
     * 功能: 获取问题反馈标题
     *
     * @return 返回 "问题反馈" 加上 R.string.bbh 的内容
     */
    public static String getFeedbackTitle() {
            // This needs the application context to be set.
            return  "问题反馈"+ getString(R.string.bbh);
    }

    private static String getString(int resId) {
        return TurntableDecisionApplication.getContext().getString(resId);
    }

    /**
     *
     * 功能: 获取用户手机品牌
     *
    * @return 返回手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     *
     * 功能: 获取用户安卓系统版本号
     *
     * @return 返回系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
