package com.torraria.video.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image button that shows its word: an ImageView that writes its content description over its
 * image, in black, so the word comes and goes with the button.
 */
public class WordImageView extends ImageView {

    private static final float WORD_SP = 12;

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, WORD_SP,
            getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            float baseline = (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f;
            canvas.drawText(word.toString(), getWidth() / 2f, baseline, wordPaint);
        }
    }
}
