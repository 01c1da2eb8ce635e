/* Stand-in for the dialog library's OnCancelListener (see README, stubs/). */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {

    void onCancel();
}
