/* Stand-in for the view library's TitleBarView (see README, stubs/): back, title and menu texts from the layout. */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }

    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        back = add(a.getString(R.styleable.TitleBarView_backText), 0);
        title = add(a.getString(R.styleable.TitleBarView_titleText), 1);
        menu = add(a.getString(R.styleable.TitleBarView_menuText), 0);
        a.recycle();
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        back.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick(v);
        });
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        menu.setOnClickListener(v -> {
            if (listener != null) listener.onMenuClick(v);
        });
    }

    /** A part with no text in the layout stays hidden. */
    private TextView add(String text, int weight) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setText(text);
        view.setVisibility(text == null ? INVISIBLE : VISIBLE);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void showBack(boolean show) {
        back.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
