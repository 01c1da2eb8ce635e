/* Stand-in for the list library's MySwitchView (see README, stubs/): a switch that reports the user's toggles. */
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MySwitchView extends Switch {

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked_status);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setOnClickListener(v -> {
            listener.onItemClick(v);
            listener.onChecked(isChecked());
        });
    }
}
