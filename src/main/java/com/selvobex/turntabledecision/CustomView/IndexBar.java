/*
 * Draws the section strings evenly spaced down a vertical column and, on a press or drag, maps the
 * touch's y to the section under it and passes the position, index and string to the registered
 * filter. setSections replaces the strings and redraws. Without a filter or sections, touches are
 * still consumed but reported to nobody.
 */
package com.selvobex.turntabledecision.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters. Touching or dragging over a letter hands it to the filter.
 */
public class IndexBar extends View {

    public interface IIndexBarFilter {
        void filterList(float touchYPosition, int touchYIndex, String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] sections = new String[0];
    private IIndexBarFilter filter;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSections(String[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setIndexBarFilter(IIndexBarFilter filter) {
        this.filter = filter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) sections.length;
        // Text is 80% of a cell, capped at 12sp; 27 letters on a 540px bar give 20px cells, so
        // 16px unless 12sp is smaller.
        paint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < sections.length; i++) {
            // The baseline sits a third of the text size below the cell's middle, so each glyph
            // looks roughly centred in its cell.
            canvas.drawText(sections[i], getWidth() / 2f, cell * (i + 0.5f) + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && sections.length > 0 && filter != null) {
            float y = event.getY();
            // For a 540px bar and 27 sections, y = 110 gives 110 / 540 * 27 = 5.5, truncated to
            // index 5; the clamp keeps drags above or below the bar on the first or last section.
            int index = Math.max(0, Math.min(sections.length - 1, (int) (y / getHeight() * sections.length)));
            filter.filterList(y, index, sections[index]);
        }
        // Every event is consumed, so the view keeps receiving the MOVE events that follow a DOWN.
        return true;
    }
}
