package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for LabelView's LabelTextView (com.lid.lib; no registry serves it): a TextView that,
 * when its label is on, draws a band with a short text across its top-right corner.
 */
public class LabelTextView extends TextView {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private final float distance;
    private final float height;
    private boolean labelEnable;
    private String labelText = "";

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Label attributes set in a layout are ignored here: the band size, colour and text size are
     * fixed and the band sits only at the top-right corner, while the library's LabelTextView
     * reads these from its label_ attributes and can put the band at other corners.
     */
    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        distance = 14 * density;
        height = 14 * density;
        bandPaint.setColor(0xFF9FA8DA);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    public boolean isLabelEnable() {
        return labelEnable;
    }

    public void setLabelEnable(boolean enable) {
        labelEnable = enable;
        invalidate();
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String text) {
        labelText = text == null ? "" : text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelEnable) return;
        float w = getWidth();
        band.reset();
        band.moveTo(w - distance - height, 0);
        band.lineTo(w - distance, 0);
        band.lineTo(w, distance);
        band.lineTo(w, distance + height);
        band.close();
        canvas.drawPath(band, bandPaint);
        float middle = (distance + height / 2) / 2;
        canvas.save();
        canvas.translate(w - middle, middle);
        canvas.rotate(45);
        canvas.drawText(labelText, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
