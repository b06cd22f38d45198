package com.torraria.video.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The outlined text of the lucky-reward dialog: a {@link StrokeTextView} under its own name. */
public class StrokeTextView1 extends StrokeTextView {

    public StrokeTextView1(Context context) {
        super(context);
    }

    public StrokeTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
