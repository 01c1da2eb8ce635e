/* Stand-in for the dialog library's OnViewBack (see README, stubs/). */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;


public interface OnViewBack {

    void result(XDialog xDialog, View view);
}
