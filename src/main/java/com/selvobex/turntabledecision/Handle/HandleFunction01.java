package com.selvobex.turntabledecision.Handle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.selvobex.turntabledecision.Page.Set_Page.Set_web;
import com.selvobex.turntabledecision.Utils.PhoneUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class HandleFunction01 {

    public static void Jump_Common(Activity activity, Class<?> page) {
        activity.startActivity(new Intent(activity, page));
    }

    /** Opens a mail app with the feedback title and the phone's brand and system version. */
    public static void feedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, PhoneUtil.getFeedbackTitle());
        intent.putExtra(Intent.EXTRA_TEXT, "手机型号：" + PhoneUtil.getBrand() + "\n系统版本：" + PhoneUtil.getSystemVersion() + "\n");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.err("没有找到邮件应用");
        }
    }

    /** Opens the url in the app's own web page, under the given title. */
    public static void Jump_web(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, Set_web.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
