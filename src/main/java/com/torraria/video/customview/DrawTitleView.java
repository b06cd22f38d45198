package com.torraria.video.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draw.guess.R;

import java.util.Locale;

import app.dialog.DensityUtils;
import app.dialog.UserInfoManager;

/**
 * The title bar's figures: the user's gold balance and cash from UserInfoManager. While the
 * figures may not change (an answer is being judged), refresh() holds the new ones back until
 * setCanUpdateCoin(true).
 */
public class DrawTitleView extends LinearLayout {

    private final TextView goldText;
    private final TextView cashText;
    private boolean canUpdateCoin = true;
    private boolean updateHeld;

    public DrawTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        goldText = addFigure(R.id.title_gold);
        cashText = addFigure(R.id.title_cash);
        showFigures();
    }

    /** Shows the account's figures now, or as soon as they may change. */
    public void refresh() {
        if (canUpdateCoin) {
            showFigures();
        } else {
            updateHeld = true;
        }
    }

    public void setCanUpdateCoin(boolean canUpdateCoin) {
        this.canUpdateCoin = canUpdateCoin;
        if (canUpdateCoin && updateHeld) {
            showFigures();
        }
    }

    /** Shows the account's figures with a pulse of the gold balance. */
    public void startAnim() {
        showFigures();
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(ObjectAnimator.ofFloat(goldText, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(goldText, View.SCALE_Y, 1f, 1.3f, 1f));
        pulse.setDuration(600);
        pulse.start();
    }

    private void showFigures() {
        updateHeld = false;
        UserInfoManager account = UserInfoManager.getInstance();
        goldText.setText(String.valueOf(account.getGoldBalance()));
        cashText.setText(String.format(Locale.US, "%.2f", account.getCash()));
    }

    private TextView addFigure(int id) {
        TextView text = new TextView(getContext());
        text.setId(id);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtils.dp2px(getContext(), 12));
        addView(text, params);
        return text;
    }
}
