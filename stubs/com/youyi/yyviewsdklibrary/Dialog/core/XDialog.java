/* Stand-in for the dialog library's XDialog (see README, stubs/): a plain dialog holding the view it is given. */
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context);
    }
}
