/* Stand-in for the ad service (see README, stubs/): it shows no ad and reports that none was shown. */
package com.selvobex.turntabledecision.AD;

import android.app.Activity;

public class ADSDK {

    public interface OnADFinishListener {
        void result(boolean flag);
    }

    /** The app's name in the address of its documents. */
    public static String appFlag = "turntabledecision";
    /** Whether the build is placed through the GDT ad network; this stand-in's build is not. */
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "1.0";

    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Activity activity, boolean flag, OnADFinishListener listener) {
        listener.result(false);
    }
}
