/*
 * All position changes pass through setPosition, which clamps the colour bar to 0..maxPosition and
 * the alpha bar to 0..255, redraws and calls the listener, so plain setters, drags and setColor
 * all notify. colorAt blends the two seeds around a position linearly: with ten seeds and
 * maxPosition 100, position 50 gives segment 4.5, halfway between seeds 4 and 5. setColor tries
 * every position from 0 to maxPosition and keeps the one whose RGB is nearest by squared distance.
 * A touch picks its row on ACTION_DOWN and keeps that row in dragging until up or cancel. Each x
 * is mapped onto the span that lies inside the thumb radius at both ends. The shown bars stack in
 * rows one thumb diameter high, with gap between them.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.example.countdown.R;

/**
 * Stand-in for ColorSeekBar (com.rtugeek.android.colorseekbar; no registry serves it). A colour bar
 * runs through the seed colours from position 0 to maxPosition; an optional alpha bar below it runs
 * from opaque (position 0) to clear (255). Dragging either bar, or setting a position, moves its
 * thumb and tells the listener the two positions and the colour they make. setColor goes the other
 * way: it moves the bars to the position nearest that colour.
 */
public class ColorSeekBar extends View {
    private static final int[] DEFAULT_SEEDS = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF};

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] colorSeeds = DEFAULT_SEEDS;
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showColorBar = true;
    private boolean showAlphaBar;
    private OnColorChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float thumbRadius;
    private final float barHeight;
    private final float gap;
    /** 1 while the colour bar is dragged, 2 while the alpha bar is, else 0. */
    private int dragging;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 6 * density;
        gap = 12 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar, defStyleAttr, 0);
        int seedsId = a.getResourceId(R.styleable.ColorSeekBar_colorSeeds, 0);
        if (seedsId != 0) colorSeeds = getResources().getIntArray(seedsId);
        maxPosition = a.getInteger(R.styleable.ColorSeekBar_maxPosition, maxPosition);
        colorBarPosition = a.getInteger(R.styleable.ColorSeekBar_colorBarPosition, 0);
        alphaBarPosition = a.getInteger(R.styleable.ColorSeekBar_alphaBarPosition, 0);
        showColorBar = a.getBoolean(R.styleable.ColorSeekBar_showColorBar, true);
        showAlphaBar = a.getBoolean(R.styleable.ColorSeekBar_showAlphaBar, false);
        a.recycle();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColorSeeds(int[] colorSeeds) {
        this.colorSeeds = colorSeeds.length == 0 ? DEFAULT_SEEDS : colorSeeds;
        invalidate();
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    /** The colour bar's range; its position is kept within it. */
    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(0, maxPosition);
        colorBarPosition = Math.min(colorBarPosition, this.maxPosition);
        invalidate();
    }

    public int getMaxValue() {
        return maxPosition;
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    /** The colour bar's position as a number to store; setColorBarPosition takes it back. */
    public float getColorBarValue() {
        return colorBarPosition;
    }

    public void setColorBarPosition(int position) {
        setPosition(position, alphaBarPosition);
    }

    public int getAlphaBarPosition() {
        return alphaBarPosition;
    }

    /** The alpha the alpha bar gives: 255 at position 0, 0 at 255. */
    public int getAlphaValue() {
        return 255 - alphaBarPosition;
    }

    public void setAlphaBarPosition(int position) {
        setPosition(colorBarPosition, position);
    }

    public void setPosition(int colorBarPosition, int alphaBarPosition) {
        this.colorBarPosition = clamp(colorBarPosition, maxPosition);
        this.alphaBarPosition = clamp(alphaBarPosition, 255);
        invalidate();
        notifyListener();
    }

    public void setShowColorBar(boolean show) {
        showColorBar = show;
        requestLayout();
        invalidate();
    }

    /** The colour of the bars' positions, with the alpha bar's alpha. */
    public int getColor() {
        return getColor(true);
    }

    public int getColor(boolean withAlpha) {
        int color = colorAt(colorBarPosition);
        return withAlpha ? ColorUtils.setAlphaComponent(color, getAlphaValue()) : color;
    }

    /** Moves the colour bar to the position whose colour is nearest, and the alpha bar to its alpha. */
    public void setColor(int color) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int position = 0; position <= maxPosition; position++) {
            int c = colorAt(position);
            long dr = Color.red(c) - Color.red(color);
            long dg = Color.green(c) - Color.green(color);
            long db = Color.blue(c) - Color.blue(color);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        setPosition(best, 255 - Color.alpha(color));
    }

    private int colorAt(int position) {
        if (colorSeeds.length == 1 || maxPosition == 0) return colorSeeds[0];
        float segment = (float) position / maxPosition * (colorSeeds.length - 1);
        int index = Math.min((int) segment, colorSeeds.length - 2);
        return ColorUtils.blendARGB(colorSeeds[index], colorSeeds[index + 1], segment - index);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private void notifyListener() {
        if (listener != null) listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
    }

    private int rows() {
        return (showColorBar ? 1 : 0) + (showAlphaBar ? 1 : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, rows());
        int height = (int) (getPaddingTop() + getPaddingBottom() + rows * 2 * thumbRadius + (rows - 1) * gap);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float rowCenter(int row) {
        return getPaddingTop() + thumbRadius + row * (2 * thumbRadius + gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = left();
        float right = right();
        if (right <= left) return;
        int row = 0;
        if (showColorBar) {
            float cy = rowCenter(row++);
            bar.set(left, cy - barHeight / 2, right, cy + barHeight / 2);
            paint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, paint);
            drawThumb(canvas, left + (right - left) * (maxPosition == 0 ? 0 : (float) colorBarPosition / maxPosition), cy, getColor(false));
        }
        if (showAlphaBar) {
            float cy = rowCenter(row);
            int color = getColor(false);
            bar.set(left, cy - barHeight / 2, right, cy + barHeight / 2);
            paint.setShader(new LinearGradient(left, 0, right, 0, color, ColorUtils.setAlphaComponent(color, 0), Shader.TileMode.CLAMP));
            canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, paint);
            drawThumb(canvas, left + (right - left) * alphaBarPosition / 255f, cy, getColor());
        }
    }

    private void drawThumb(Canvas canvas, float x, float y, int color) {
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius, paint);
        paint.setColor(color);
        canvas.drawCircle(x, y, thumbRadius * 0.7f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || rows() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean alphaRow = showAlphaBar && (!showColorBar || event.getY() > rowCenter(0) + thumbRadius + gap / 2);
                dragging = alphaRow ? 2 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = right() - left();
        if (width <= 0 || dragging == 0) return;
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        if (dragging == 1) setColorBarPosition(Math.round(fraction * maxPosition));
        else setAlphaBarPosition(Math.round(fraction * 255));
    }
}
