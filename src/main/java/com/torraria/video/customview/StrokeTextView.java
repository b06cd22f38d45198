/*
 * Draws outlined text by keeping a second, unattached TextView in step with this one. On each
 * measure the copy takes this view's text, gravity and measure specs, and on each layout it takes
 * the same bounds. It is drawn with a stroke-style paint just before this view draws its own fill
 * on top.
 */
package com.torraria.video.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A TextView with an outline. The outline is the public {@link #strokeText}: a second TextView
 * with the same text, painted with a stroke and drawn under this one. Callers colour and size it
 * through that field.
 */
public class StrokeTextView extends TextView {

    private static final float STROKE_WIDTH_DP = 2f;

    public TextView strokeText;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attributes, so the copy starts with this view's text size, typeface
        // and padding.
        strokeText = new TextView(context, attrs, defStyleAttr);
        TextPaint paint = strokeText.getPaint();
        // The stroke width is in pixels: 2dp at density 3 is 6px. A stroke is centred on the glyph
        // edge, so half of it falls outside.
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(Color.BLACK);
        strokeText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // called by the TextView constructor too, before strokeText exists
        if (strokeText != null) {
            // Triggers onMeasure, which is where the copy picks up the new text.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        if (!TextUtils.equals(text, strokeText.getText())) {
            strokeText.setText(text);
        }
        strokeText.setGravity(getGravity());
        // The copy gets the same specs as this view, so both lay the text out in the same width
        // and line breaks.
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first and the fill over it, so only the stroke's outer half shows
        // around each glyph.
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }
}
