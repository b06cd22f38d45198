package com.torraria.video.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/** The title of a dialog, which pops in when the dialog opens. */
public class TitleView extends TextView {

    private static final long POP_IN_MS = 500;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Scales the title up from nothing to its size, overshooting a little. */
    public void startAnim() {
        ScaleAnimation popIn = new ScaleAnimation(0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popIn.setDuration(POP_IN_MS);
        popIn.setInterpolator(new OvershootInterpolator());
        startAnimation(popIn);
    }
}
