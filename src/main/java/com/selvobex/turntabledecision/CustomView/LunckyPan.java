package com.selvobex.turntabledecision.CustomView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/**
 * The decision wheel: one sector an option, its angle in proportion to the option's weight, and a
 * pointer at the top. A spin turns the wheel several times, slows to a stop and reports the option
 * under the pointer.
 */
public class LunckyPan extends View {

    public interface onResultListner {
        void result(int index, String name);
    }

    /** The pointer's direction, in the canvas's degrees (clockwise from three o'clock). */
    private static final float POINTER = 270;
    private static final int TURNS = 6;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private String[] names = new String[0];
    private int[] weights = new int[0];
    private int textSize = 12;
    private int textColor = Color.WHITE;
    private int[] colours = {Color.DKGRAY, Color.GRAY};
    /** Where the first sector starts, in the canvas's degrees. */
    private float angle;
    private ValueAnimator animator;

    public LunckyPan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGiftNames(String[] names, int[] weights) {
        this.names = names;
        this.weights = weights;
        invalidate();
    }

    /** The names' text size in sp, their colour, and the colours that the sectors take in turn. */
    public void setStyle(int textSize, int textColor, int[] colours) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.colours = colours;
        invalidate();
    }

    /** Each sector's degrees. */
    private float[] sweeps() {
        int total = 0;
        for (int weight : weights) total += weight;
        float[] sweeps = new float[weights.length];
        for (int i = 0; i < weights.length; i++) {
            sweeps[i] = 360f * weights[i] / total;
        }
        return sweeps;
    }

    private static float mod360(float degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /** The option under the pointer when the first sector starts at the given angle. */
    private int indexAt(float angle) {
        float point = mod360(POINTER - angle);
        float[] sweeps = sweeps();
        float end = 0;
        for (int i = 0; i < sweeps.length; i++) {
            end += sweeps[i];
            if (point < end) return i;
        }
        return sweeps.length - 1;
    }

    /**
     * Spins and stops with the pointer on a random point of the wheel when index is -1, so each
     * option wins in proportion to its weight, or on the middle of that option otherwise.
     */
    public void luckyStart(int index, final onResultListner listener) {
        float[] sweeps = sweeps();
        float point;
        if (index < 0) {
            point = random.nextFloat() * 360;
        } else {
            point = sweeps[index] / 2;
            for (int i = 0; i < index; i++) point += sweeps[i];
        }
        stop();
        float from = mod360(angle);
        animator = ValueAnimator.ofFloat(from, from + TURNS * 360 + mod360(POINTER - point - from));
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                int result = indexAt(angle);
                listener.result(result, names[result]);
            }
        });
        animator.start();
    }

    /** Stops any spin, without a result, and turns the wheel back to its start. */
    public void luckyEnd() {
        stop();
        angle = 0;
        invalidate();
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float margin = 12 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - margin;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        float[] sweeps = sweeps();
        float start = angle;
        for (int i = 0; i < sweeps.length; i++) {
            paint.setColor(colours[i % colours.length]);
            canvas.drawArc(oval, start, sweeps[i], true, paint);
            // The name is written upright at the sector's middle, turned to face outwards.
            canvas.save();
            canvas.rotate(start + sweeps[i] / 2 - POINTER, cx, cy);
            paint.setColor(textColor);
            canvas.drawText(names[i], cx, cy - radius * 0.65f, paint);
            canvas.restore();
            start += sweeps[i];
        }
        Path pointer = new Path();
        pointer.moveTo(cx - margin, cy - radius - margin);
        pointer.lineTo(cx + margin, cy - radius - margin);
        pointer.lineTo(cx, cy - radius + margin);
        pointer.close();
        paint.setColor(0xFF333333);
        canvas.drawPath(pointer, paint);
    }
}
