/*
 * Stand-in for Lottie's com.airbnb.lottie.LottieAnimationView, a renderer of animations exported
 * as json (not in this repository). This plain stand-in renders none of the json: it is an
 * ImageView whose animation is a ValueAnimator running from 0 to 1 (repeated as set), which calls
 * the listeners the app adds, so the code that waits on the animation's progress or end runs.
 * Only the members the app calls.
 */
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private static final long DURATION_MS = 1000;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setDuration(DURATION_MS);
    }

    /** The json animation asked for: the stand-in draws none, so it is not kept. */
    public void setAnimation(String assetName) {
    }

    /** The image folder of the animation: not kept either. */
    public void setImageAssetsFolder(String folder) {
    }

    /** Times the animation plays again after the first; -1 repeats it until cancelled. */
    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}
