/* Stand-in for the list library's DefaultItemDecoration (see README, stubs/): coloured gaps right of and below each item. */
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int width;
    private final int height;
    private final int[] excludeViewTypes;

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewTypes) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
        this.excludeViewTypes = excludeViewTypes;
    }

    private boolean excluded(View view, RecyclerView parent) {
        int type = parent.getChildViewHolder(view).getItemViewType();
        for (int excluded : excludeViewTypes) {
            if (excluded == type) return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!excluded(view, parent)) outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(child, parent)) continue;
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + height, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
