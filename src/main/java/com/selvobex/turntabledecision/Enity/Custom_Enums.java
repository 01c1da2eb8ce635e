/*
 * Pairs each settings row with a drawable resource and the title it shows; the constants'
 * declaration order is the only ordering the rows get, so inserting or moving one shifts every
 * later row's position.
 */
package com.selvobex.turntabledecision.Enity;

import com.selvobex.turntabledecision.R;

public class Custom_Enums {

    /**
     * The rows of the settings tab, in the order of Set's click cases.
     */
    public enum Set_Enity {
        FEEDBACK(R.drawable.set_feedback, "意见反馈"),
        NEW_VERSION(R.drawable.set_update, "检查新版本"),
        PRIVACY(R.drawable.set_privacy, "隐私政策"),
        SERVICE(R.drawable.set_service, "服务协议"),
        TURNTABLE(R.drawable.set_sound, "转盘设置");

        private final int image;
        private final String title;

        Set_Enity(int image, String title) {
            this.image = image;
            this.title = title;
        }

        public int getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
