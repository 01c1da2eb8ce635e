/* Stand-in for the view library's YYSDK (see README, stubs/): plain framework dialogs and toasts. */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {

    public enum YToastEnum {
        success, err
    }

    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void toast(YToastEnum type, String text) {
        if (type == YToastEnum.err) {
            ToastUtil.err(text);
        } else {
            ToastUtil.success(text);
        }
    }

    /** Shows the layout in a dialog and hands both to the caller; the first flag is not used here. */
    public void showDefine(Context context, boolean flag, boolean cancelable, int layoutId, OnViewBack onViewBack) {
        XDialog dialog = new XDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        onViewBack.result(dialog, view);
        dialog.show();
    }

    /** A confirm dialog; the first flag is not used here. */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean flag, boolean cancelable, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialog, which) -> onCancel.onCancel())
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.onConfirm())
                .show();
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener onSelect) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (dialog, which) -> onSelect.onSelect(which, items[which]))
                .show();
    }
}
