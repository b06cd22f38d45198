package com.torraria.video.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draw.guess.R;
import com.lannevel.box.message.BarrageMessageEvent;
import com.torraria.video.home.answer.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageLoader;

/**
 * The home screen's question header: the question text, its cover image in a frame (lay_img,
 * img_4), a line of scrolling messages over the image and the level progress
 * (layout_progress_answer).
 */
public class EmojiHeaderView extends LinearLayout {

    private static final long BARRAGE_INTERVAL = 3000;

    private TextView questionText;
    private RelativeLayout imageLayout;
    private ImageView coverImage;
    private TextView barrageText;
    private ProgressBar levelBar;
    private TextView levelText;

    private Activity activity;
    private List<QuestionEntity.DataBean.ScrollMsgListBean> scrollMessages = new ArrayList<>();
    private int barrageIndex;
    private boolean barrageRunning;

    private final Runnable barrageTick = new Runnable() {
        @Override
        public void run() {
            if (activity == null || activity.isFinishing() || scrollMessages.isEmpty()) {
                pauseBarrage();
                return;
            }
            QuestionEntity.DataBean.ScrollMsgListBean message = scrollMessages.get(barrageIndex % scrollMessages.size());
            barrageIndex++;
            showBarrageText(getResources().getString(R.string.home_barrage_scroll, message.getHead(), message.getMsg()));
            postDelayed(this, BARRAGE_INTERVAL);
        }
    };

    private final Runnable barrageHide = new Runnable() {
        @Override
        public void run() {
            barrageText.setVisibility(GONE);
        }
    };

    public EmojiHeaderView(Context context) {
        this(context, null);
    }

    public EmojiHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.home_emoji_header, this, true);
        questionText = findViewById(R.id.home_tv_question);
        imageLayout = findViewById(R.id.lay_img);
        coverImage = findViewById(R.id.img_4);
        barrageText = findViewById(R.id.home_tv_barrage);
        levelBar = findViewById(R.id.home_pb_level);
        levelText = findViewById(R.id.home_tv_level);
    }

    /**
     * Binds the header to the page's activity and takes the question's scrolling messages; a
     * running barrage goes on with them.
     */
    public void setup(Activity activity, QuestionEntity question) {
        this.activity = activity;
        List<QuestionEntity.DataBean.ScrollMsgListBean> messages = question.getData().getScroll_msg_list();
        scrollMessages = messages == null ? new ArrayList<QuestionEntity.DataBean.ScrollMsgListBean>() : messages;
        barrageIndex = 0;
    }

    /**
     * Shows the question: its text, its cover image in a fresh frame and the level progress.
     */
    public void setQuestion(QuestionEntity question) {
        QuestionEntity.DataBean data = question.getData();
        QuestionEntity.DataBean.SubjectInfoBean subject = data.getSubject_info();

        questionText.setText(subject.getQuestion());
        questionText.setVisibility(TextUtils.isEmpty(subject.getQuestion()) ? GONE : VISIBLE);

        imageLayout.setVisibility(VISIBLE);
        imageLayout.setBackgroundResource(R.drawable.emoji_question_bg);
        if (TextUtils.isEmpty(subject.getCover_url())) {
            coverImage.setImageDrawable(null);
        } else {
            ImageLoader.load(coverImage, subject.getCover_url());
        }

        int level = data.getGame_level();
        int target = data.getNext_luck_level();
        if (target > 0) {
            levelBar.setVisibility(VISIBLE);
            levelBar.setMax(target);
            levelBar.setProgress(Math.min(level, target));
            levelText.setText(getResources().getString(R.string.home_level_progress, level, target));
        } else {
            levelBar.setVisibility(GONE);
            levelText.setText(getResources().getString(R.string.home_level, level));
        }
    }

    /**
     * Shows the question's scrolling messages one after another, from the first, every few
     * seconds; nothing when the question has none.
     */
    public void startBarrage() {
        removeCallbacks(barrageTick);
        removeCallbacks(barrageHide);
        barrageRunning = true;
        barrageIndex = 0;
        barrageTick.run();
    }

    /**
     * Stops the scrolling messages and hides the current one.
     */
    public void pauseBarrage() {
        removeCallbacks(barrageTick);
        removeCallbacks(barrageHide);
        barrageRunning = false;
        barrageText.setVisibility(GONE);
    }

    /**
     * Shows one withdrawal message for an interval; a running barrage then goes on.
     */
    public void showBarrage(BarrageMessageEvent event) {
        showBarrageText(getResources().getString(R.string.home_barrage_withdraw, event.nickName, event.amount));
        if (barrageRunning) {
            removeCallbacks(barrageTick);
            postDelayed(barrageTick, BARRAGE_INTERVAL);
        } else {
            removeCallbacks(barrageHide);
            postDelayed(barrageHide, BARRAGE_INTERVAL);
        }
    }

    /**
     * The question bank is used up: no question, no image and no messages.
     */
    public void showEndState() {
        pauseBarrage();
        questionText.setVisibility(GONE);
        imageLayout.setVisibility(GONE);
    }

    /**
     * Brings the question frame in with a short grow-and-fade animation.
     */
    public void playHeaderIntro() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageLayout, "alpha", 0F, 1F);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageLayout, "scaleX", 0.6F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageLayout, "scaleY", 0.6F, 1F);
        AnimatorSet intro = new AnimatorSet();
        intro.setDuration(500);
        intro.setInterpolator(new DecelerateInterpolator());
        intro.playTogether(alpha, scaleX, scaleY);
        intro.start();
    }

    private void showBarrageText(String text) {
        barrageText.setText(text);
        barrageText.setVisibility(VISIBLE);
    }
}
