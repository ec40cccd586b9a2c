/*
 * animateProgress cancels any earlier run and sets progress to the target, then the animator
 * writes progress on each frame, ending at the target. onDraw clamps progress to 0..1, draws a
 * faint track, fills that share of the width and writes the rounded percentage one bar radius in
 * from the left.
 */
package com.rtugeek.percentprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PercentProgressBar's bar (com.rtugeek.percentprogressbar; no registry serves it): a
 * horizontal bar filled to a share from 0 to 1, with the percentage written on it. animateProgress
 * moves the fill from one share to another.
 */
public class PercentProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int progressColor;
    private double progress;
    private ValueAnimator animator;

    public PercentProgressBar(Context context) {
        this(context, null);
    }

    public PercentProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        progressColor = a.getColor(0, 0xFF3F51B5);
        a.recycle();
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The share shown, from 0 to 1. */
    public double getProgress() {
        return progress;
    }

    /** Moves the fill from the share {@code from} to {@code to} (each from 0 to 1). */
    public void animateProgress(double from, double to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat((float) from, (float) to);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        progress = to;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        double share = Math.max(0, Math.min(1, progress));
        paint.setColor(0x33000000);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(progressColor);
        rect.set(left, top, (float) (left + (right - left) * share), bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        String text = Math.round(share * 100) + "%";
        canvas.drawText(text, left + radius, (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
