/* Stand-in for the dialog library's OnSelectListener (see README, stubs/). */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
