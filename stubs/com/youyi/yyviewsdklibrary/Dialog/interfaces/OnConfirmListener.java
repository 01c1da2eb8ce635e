/* Stand-in for the dialog library's OnConfirmListener (see README, stubs/). */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {

    void onConfirm();
}
