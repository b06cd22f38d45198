/*
 * Runs a quiz page. It fetches a question, turns the wrong answers plus the correct subject into a
 * shuffled list of answer modules, and shows them in one of two ways: a two-column grid, or, when
 * the question carries drag info, two draggable images to drop on the header picture. A choice
 * made by a grid tap, a tap on an answer background, or a drop ends in submitAnswer, which posts
 * the answer and passes the result to a dialog. The dialog reports back through
 * WeakFragmentCallback, which loads the next question. Background music follows the question type
 * and page visibility. Event-bus messages trigger reloads, barrage display and the lucky-day list.
 * The current question, the answer modules and the submitting flag are fields shared by the
 * network callbacks, click handlers and touch handlers.
 */
package com.torraria.video.home.emoji;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.draw.guess.R;
import com.google.gson.Gson;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.message.AnswerRefreshMessageEvent;
import com.lannevel.box.message.BarrageMessageEvent;
import com.lannevel.box.message.HomeNavigationMessageEvent;
import com.lannevel.box.message.PersonRefreshMessageEvent;
import com.torraria.video.customview.DrawTitleView;
import com.torraria.video.customview.EmojiHeaderView;
import com.torraria.video.home.answer.adapter.AnswerListAdapter;
import com.torraria.video.home.answer.entity.AnswerEntity;
import com.torraria.video.home.answer.entity.AnswerModule;
import com.torraria.video.home.answer.entity.LuckListEntry;
import com.torraria.video.home.answer.entity.QuestionEntity;
import com.torraria.video.home.video.AnswerVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.ClickThrottle;
import app.dialog.MessageBus;
import app.dialog.FastClickGuard;
import app.dialog.ImageLoader;
import app.dialog.ImmersionHelper;
import app.dialog.LuckDayCallback;
import app.dialog.Logger;
import app.dialog.NetworkUtils;
import app.dialog.SoundPlayer;
import app.dialog.SpUtils;
import app.dialog.StatisticsHelper;
import app.dialog.EventSubscribe;
import app.dialog.UserInfoManager;
import app.dialog.AppConfig;
import app.dialog.DialogHelper;
import app.dialog.VideoPreloader;
import app.dialog.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two answer backgrounds and the touch listener for the two
 * draggable answer images. As a UserInfoManager listener, an account switch reloads the question
 * and an account-info update refreshes the title.
 */
public class EmojiFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, UserInfoManager.Listener {

    private View rootView;

    private EmojiHeaderView headerView;
    private DrawTitleView titleView;
    private LinearLayout emptyNetLayout;
    private RelativeLayout contentLayout;
    private RecyclerView questionRecycler;
    private View answerHeadView;

    /**
     * Answer options for the current question in display order, rebuilt on every successful load.
     * Grid positions and drag indices both index into this list; in drag mode only entries 0 and 1
     * are shown, as image one and image two.
     */
    private List<AnswerModule> answerModules;
    private AnswerListAdapter answerAdapter;
    /**
     * Last parsed question, null until the first successful load; several methods return early
     * while it is null.
     */
    private QuestionEntity question;
    private int retryCount = 0;

    private TextView endText;
    private View lotteryLayout;
    private TextView lotteryText;
    private LottieAnimationView lotteryAnimView;
    private View guideItemView;
    private ImageView lotteryImageFour;
    private RelativeLayout containerLayout;
    private TextView coinText;
    /**
     * Set just before the submit request is sent and cleared in both its success and error paths,
     * so a second answer cannot be posted while one is in flight.
     */
    protected AtomicBoolean submitting = new AtomicBoolean(false);   //提交答案按钮状态
    /**
     * Both URL fields are assigned only for video questions; other question types leave the
     * previous values in place.
     */
    private String playUrl;
    private String currentPlayUrl;
    /**
     * Wall-clock milliseconds when the current question was parsed, passed to the answer-result
     * dialog along with the server's answer data.
     */
    private long questionStartTime; //答案显示时间

    /**
     * Its background switches between question, right and wrong drawables, and its on-screen
     * bounds form the drop target tested in isInsideHeader.
     */
    private RelativeLayout headerImageLayout; //主图
    /**
     * Screen position used as the destination both for the tap animation and for snapping a
     * dropped image.
     */
    private ImageView headerImageFour; //主图
    private RelativeLayout questionContainer;
    /**
     * Guide pointer shown to first-time drag players; it is positioned over the correct answer's
     * location view.
     */
    private ImageView dragGuideImage;
    /**
     * Draggable images for answer modules 0 and 1; their layout margins are rewritten while
     * dragging.
     */
    private ImageView answerImageOne;
    private ImageView answerImageTwo;
    /**
     * Anchors under the two answer slots; their screen positions decide where the drag guide is
     * placed.
     */
    private View locationViewOne;
    private View locationViewTwo;
    /**
     * Tappable backgrounds for the two answers. Each one's tag holds the answer id that
     * checkAnswer compares with the question's music id.
     */
    private ImageView answerBgOne;
    private ImageView answerBgTwo;

    /**
     * True only after loading a non-video question; the lifecycle and visibility handlers consult
     * it before starting or pausing the background track.
     */
    private boolean bgMusicEnabled = false;
    /**
     * True while the first-entry guide dialog is on screen; set and cleared only by that dialog's
     * show and dismiss steps.
     */
    private boolean dialogShowing = false;

    /**
     * Called by the pager when this page is shown or hidden. AnswerVideoPlayer.visibleToUser
     * mirrors the flag so that player can tell whether the page is on screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("GuessVideoFragment", "setUserVisibleHint isVisible " + isVisibleToUser);
        AnswerVideoPlayer.visibleToUser = isVisibleToUser;

        // While the inherited dataLoaded flag is false, becoming visible refreshes the status bar
        // style and the title bar.
        if (isVisibleToUser && !dataLoaded) {
            updateStatusBar();
            refreshTitle();
        }

        // Music plays only when the page is visible and the question is not a video; any other
        // combination pauses it, so hiding the page pauses the track.
        if (isVisibleToUser && bgMusicEnabled) {
            SoundPlayer.getInstance().playBackground(getContext(), R.raw.home_bg);
        } else {
            SoundPlayer.getInstance().pauseBackground();
        }


        // First visibility with no question and no loaded data starts a fresh fetch with relive
        // flag "0" and question id "0".
        if (question == null && isVisibleToUser) {
            if (!dataLoaded) {
                if (question == null) {
                    loadQuestion("0", "0");
                }
            }
        }
    }


    /**
     * Switches between the question content and the empty/no-network layout. In empty mode the
     * bottom drag area is hidden too, and tapping the empty layout retries loadQuestion with an
     * empty relive flag and an empty question id.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.GONE);
            questionContainer.setVisibility(View.GONE); //底部答案影藏
            emptyNetLayout.setVisibility(View.VISIBLE);
            emptyNetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadQuestion("", "");
                }
            });
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            questionContainer.setVisibility(View.VISIBLE); //底部答案显示
            emptyNetLayout.setVisibility(View.GONE);
        }
    }


    private void refreshTitle() {
        if (titleView != null) {
            titleView.refresh();
        }
    }


    /**
     * Views are bound before loadQuestion runs because its callback writes into them. The callback
     * is rebuilt here because onDestroyView clears it, and submitAnswer hands that field to the
     * result dialogs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_emoji_video, container, false);
        callback = new WeakFragmentCallback(this);

        initViews();
        // The initial fetch sends relive "0" with an empty question id, unlike the "0","0" pair
        // used by later reloads.
        loadQuestion("0", "");
        // Removed again in onDestroyView; it is also added after every successful question load.
        UserInfoManager.getInstance().addListener(this);
        showFirstEnterDialog();
        // Registration lets the three EventSubscribe handlers receive barrage, person-refresh and
        // answer-refresh events; it is undone in onDestroy, not onDestroyView.
        MessageBus.getInstance().register(this);
        Logger.debug("setUserVisibleHint", ">>onCreateView ");
        return rootView;
    }

    /**
     * The stored flag defaults to true. It is cleared before the guide is posted, so the guide
     * appears at most once per stored user data. When homeLayoutType is 1 the whole step is
     * skipped and the flag stays true.
     */
    private void showFirstEnterDialog() {
        boolean isFirstIn = SpUtils.getBoolean("file_user_data", "is_first_enter_home", true);
        //判断是否是第一次进入界面
        if (isFirstIn) {
            if (AppConfig.homeLayoutType != 1) {
                SpUtils.putBoolean("file_user_data", "is_first_enter_home", false);
                // Posting to the decor view runs the dialog from the main-thread queue after the
                // current work, once the activity window is in place.
                getActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        dialogShowing = true;
                        DialogHelper.showNewUserGuideDialog(getActivity(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogShowing = false;
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Binds every view the page uses, then sets up the answer grid, the click and touch listeners
     * for the drag answers, and the lottery entry.
     */
    private void initViews() {
        headerView = (EmojiHeaderView) rootView.findViewById(R.id.video_header_view);
        answerHeadView = rootView.findViewById(R.id.layout_answer_head);

        emptyNetLayout = (LinearLayout) rootView.findViewById(R.id.layout_net_empty);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
        endText = (TextView) rootView.findViewById(R.id.tv_end_text);
        questionRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_question);
        coinText = (TextView) rootView.findViewById(R.id.coin_tv_et);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_container);
        titleView = (DrawTitleView) rootView.findViewById(R.id.title_view);
        answerModules = new ArrayList<>();
        answerAdapter = new AnswerListAdapter(getActivity());
        // Two columns, so answer modules fill the grid in pairs, row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        questionRecycler.setLayoutManager(gridLayoutManager);
        questionRecycler.setAdapter(answerAdapter);
        lotteryLayout = rootView.findViewById(R.id.lay_lottery2);
        lotteryText = rootView.findViewById(R.id.tv_lottery);
        lotteryAnimView = rootView.findViewById(R.id.img_lottery3);
        lotteryImageFour = rootView.findViewById(R.id.img_lottery4);
        guideItemView = rootView.findViewById(R.id.img_guide_item);

        questionContainer = rootView.findViewById(R.id.img_question);
        answerImageOne = rootView.findViewById(R.id.img_answer_1);
        answerImageTwo = rootView.findViewById(R.id.img_answer_2);
        locationViewOne = rootView.findViewById(R.id.img_location_1);
        locationViewTwo = rootView.findViewById(R.id.img_location_2);

        answerBgOne = rootView.findViewById(R.id.answer_bg1);
        answerBgTwo = rootView.findViewById(R.id.answer_bg2);
        dragGuideImage = rootView.findViewById(R.id.img_drag_guide);
        // Backgrounds take taps that fly the image to the header, while the images themselves take
        // raw touch events for dragging.
        answerBgOne.setOnClickListener(this);
        answerBgTwo.setOnClickListener(this);
        answerImageOne.setOnTouchListener(this);
        answerImageTwo.setOnTouchListener(this);

        // These two are looked up inside headerView, so they belong to the header's own layout
        // rather than the page root.
        headerImageLayout = headerView.findViewById(R.id.lay_img);
        headerImageFour = headerView.findViewById(R.id.img_4);

        // Also called after each successful question load, so the header intro and progress hiding
        // are reapplied whenever layout type 1 is configured.
        hideProgressIfNeeded();
        initLotteryView();
    }

    /**
     * A rewardIconVisible of 0 hides the lottery entry; any other value shows it. The click
     * listener is attached in both cases.
     */
    private void initLotteryView() {
        if (AppConfig.rewardIconVisible == 0) {
            lotteryLayout.setVisibility(View.GONE);
        } else {
            lotteryLayout.setVisibility(View.VISIBLE);
        }

        lotteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickGuard is keyed by the view id, so rapid repeat taps on this entry are
                // dropped.
                if (FastClickGuard.isFastClick(v.getId())) {
                    return;
                }
                // The first tap on the entry also dismisses the pulsing guide hint if it is still
                // visible.
                if (guideItemView != null && guideItemView.getVisibility() == View.VISIBLE) {
                    guideItemView.setVisibility(View.GONE);
                }
                StatisticsHelper.trackEvent("u_click_reward_icon", null);
                loadLuckyDayInfo();
            }
        });
    }

    /**
     * The controller is set before notifyDataSetChanged so the next layout pass of the grid plays
     * the slide-in-from-right animation for every item.
     */
    private void playLayoutAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * Fetches a question. A reliveFlag of "1" with the current question id is sent from the result
     * callback when a question exists; other callers send "0" or empty values. With no network it
     * shows the empty state and sends nothing.
     */
    private void loadQuestion(String reliveFlag, String question_id) {
        Logger.debug("setUserVisibleHint", ">>loadData ");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showEmptyState(true);
            return;
        }
        RetrofitHttpManager.post("http://quiz.example/game/get_question")
                .params("is_relive", reliveFlag)
                .params("question_id", question_id)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String response = (String) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.error(e);
                        Logger.debug("GuessVideoFragment", "onError question=e " + e);
                        showEmptyState(true);
                    }

                    public void handleResponse(String response) {
                        Logger.debug("GuessVideoFragment", "question=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Code 1 builds the page from the response, code -404 switches to the
                            // end-of-content flow, and any other code only shows a toast. A parse
                            // or runtime exception anywhere in this block lands in the empty
                            // state.
                            if (code == 1) {
                                showEmptyState(false);

                                // The whole response body is mapped onto QuestionEntity, so later
                                // reads go through getData().
                                question = GsonUtils.getGson().fromJson(response, QuestionEntity.class);

                                questionStartTime = System.currentTimeMillis();
                                HashMap<String, String> params = new HashMap<>();
                                params.put("musicId", question.getData().getMusic_id());
                                List<String> drag_info = question.getData().getDrag_info();
                                // isDrag is "1" only when drag_info is non-empty and there is at
                                // least one error answer. For example, two drag entries with one
                                // error answer report "1"; an empty drag list reports "0" whatever
                                // the answer count.
                                String dragStr = "0";
                                if ((drag_info != null && drag_info.size() > 0) && question.getData().getSubject_info().getError_answer().size() > 0)
                                    dragStr = "1";
                                params.put("isDrag", dragStr);
                                StatisticsHelper.trackEvent("b_answer_show", params);
                                String play_url = "";
                                String next_url = "";
                                //是视频 背景音不播放
                                if (question.getData().getSubject_info().getContent_type().equals("vcr")) {
                                    // Video questions keep the background track off, take the play
                                    // URL from the current subject, and preload the next subject's
                                    // URL so the following question starts faster.
                                    bgMusicEnabled = false;

                                    if (question.getData() != null && question.getData().getSubject_info() != null) {
                                        play_url = question.getData().getSubject_info().getPlay_url();
                                    }
                                    if (question.getData() != null && question.getData().getNext_subject_info() != null) {
                                        next_url = question.getData().getNext_subject_info().getPlay_url();
                                    }
                                    VideoPreloader.getInstance().preload(next_url); //下一个视频预加载
                                    playUrl = play_url;
                                    currentPlayUrl = play_url;
                                } else {
                                    // Non-video questions enable background music and start it
                                    // here only if the player is not already playing.
                                    bgMusicEnabled = true;
                                    if (!SoundPlayer.getInstance().mediaPlayer.isPlaying()) {
                                        SoundPlayer.getInstance().playBackground(getContext(), R.raw.home_bg);
                                    }
                                }
                                // Cleared before rebuilding so answers from the previous question
                                // never mix with the new ones.
                                if (answerModules.size() > 0)
                                    answerModules.clear();

                                // Each error answer becomes a module with wrong_status 1 and keeps
                                // its server wrong_mask, which later greys out that option in drag
                                // mode.
                                for (int i = 0; i < question.getData().getSubject_info().getError_answer().size(); i++) {
                                    AnswerModule answerModule = new AnswerModule();
                                    answerModule.setAnswer_id(question.getData().getSubject_info().getError_answer().get(i).getAnswer_id());
                                    answerModule.setAnswer_name(question.getData().getSubject_info().getError_answer().get(i).getAnswer_name());
                                    answerModule.setWrong_status(1);
                                    answerModule.setWrong_mask(question.getData().getSubject_info().getError_answer().get(i).getWrong_mask());
                                    if (question.getData().isIs_doutu()) {
                                        answerModule.setIs_question(1);
                                    } else {
                                        answerModule.setIs_question(0);
                                    }
                                    answerModules.add(answerModule);
                                }
                                // The correct subject is appended last, with wrong_status set from
                                // if_hard and wrong_mask forced to 0 so it can never start
                                // disabled.
                                AnswerModule answerModule = new AnswerModule();
                                answerModule.setAnswer_id(question.getData().getSubject_info().get_id());
                                answerModule.setAnswer_name(question.getData().getSubject_info().getSubject_name());
                                if (question.getData().getIf_hard()) {
                                    answerModule.setWrong_status(1);
                                } else {
                                    answerModule.setWrong_status(0);
                                }
                                answerModule.setWrong_mask(0);
                                if (question.getData().isIs_doutu()) {
                                    answerModule.setIs_question(1);
                                } else {
                                    answerModule.setIs_question(0);
                                }
                                answerModules.add(answerModule);
                                // Shuffling randomises where the correct answer sits. With two
                                // error answers plus the subject, the three modules land in any
                                // order, and drag mode shows whichever two end up at indices 0 and
                                // 1.
                                Collections.shuffle(answerModules);
                                headerView.setVisibility(View.VISIBLE);
                                headerView.setup(getActivity(), question);
                                headerView.setQuestion(question);
                                answerAdapter.setData(answerModules);
                                // Doutu-mode first-timers get the new-play dialog; showDragGuide
                                // below can show it again for drag novices.
                                if (question.getData().isDoutu_novice()) {
                                    DialogHelper.showNewPlayDialog(getActivity());
                                }

                                // Doutu questions use a 15dp top margin for the grid and all
                                // others use 30dp, converted to pixels for the current screen.
                                if (question.getData().isIs_doutu()) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionRecycler.getLayoutParams();
                                    layoutParams.topMargin = ScreenUtils.dpToPx(getActivity(), 15.0F);
                                    questionRecycler.setLayoutParams(layoutParams);
                                } else {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionRecycler.getLayoutParams();
                                    layoutParams.topMargin = ScreenUtils.dpToPx(getActivity(), 30.0F);
                                    questionRecycler.setLayoutParams(layoutParams);
                                }
                                // refreshContent runs before updateDragLayout, so the grid or drag
                                // container visibility chosen for this question is the last one
                                // applied.
                                refreshContent();
                                // Re-added on each successful load; the same listener is removed
                                // in onDestroyView.
                                UserInfoManager.getInstance().addListener(EmojiFragment.this);
                                showNoviceDialog();
                                hideProgressIfNeeded();
                                handleNoviceExtract(question);

                                // Any guide left from the previous question is hidden before
                                // showDragGuide decides whether this one needs it.
                                if (dragGuideImage.getVisibility() == View.VISIBLE) {
                                    dragGuideImage.setVisibility(View.GONE);
                                }
                                updateDragLayout(question);
                                showDragGuide(question);
                            } else if (jsonObject.optInt("code") == -404) {
                                headerView.setVisibility(View.GONE);
                                loadBehaviorConfig();
                            } else {
                                // Shows the server message, or a fixed retry prompt when the
                                // message is empty.
                                Toast.makeText(BaseApplication.getContext(), TextUtils.isEmpty(jsonObject.optString("message")) ? "请重试" : jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Logger.error("GuessVideoFragment", e);
                            Logger.debug("GuessVideoFragment", "onError =e " + e);
                            showEmptyState(true);
                        }
                    }
                });
    }

    /**
     * Drag mode needs a non-empty drag_info and at least two answer modules; otherwise the grid is
     * shown and the drag container hidden. Only modules 0 and 1 are loaded into the two image
     * slots.
     */
    private void updateDragLayout(QuestionEntity question) {
        List<String> drag_info = question.getData().getDrag_info();
        if ((drag_info != null && drag_info.size() > 0) && answerModules.size() > 1) {
            headerImageLayout.setBackgroundResource(R.drawable.emoji_question_bg);
            questionRecycler.setVisibility(View.GONE);
            questionContainer.setVisibility(View.VISIBLE);

            ImageLoader.load(answerImageOne, answerModules.get(0).getAnswer_name());
            ImageLoader.load(answerImageTwo, answerModules.get(1).getAnswer_name());
            // Tags carry the answer ids, so checkAnswer can compare the tapped or dropped answer
            // with the question's music id.
            answerBgOne.setTag(answerModules.get(0).getAnswer_id());
            answerBgTwo.setTag(answerModules.get(1).getAnswer_id());

            // A wrong_mask of 1 disables the background, which stops its click from firing, and
            // marks it with the wrong-answer drawable.
            if (answerModules.get(0).getWrong_mask() == 1) {
                answerBgOne.setEnabled(false);
                answerBgOne.setBackgroundResource(R.drawable.img_wrong_answer_bg);
            } else {
                answerBgOne.setEnabled(true);
                answerBgOne.setBackgroundResource(R.drawable.img_answer_bg);
            }
            if (answerModules.get(1).getWrong_mask() == 1) {
                answerBgTwo.setEnabled(false);
                answerBgTwo.setBackgroundResource(R.drawable.img_wrong_answer_bg);
            } else {
                answerBgTwo.setEnabled(true);
                answerBgTwo.setBackgroundResource(R.drawable.img_answer_bg);
            }

            // Clears any translation left by a previous tap animation so both images start from
            // their laid-out slots.
            resetAnimation(answerImageOne);
            resetAnimation(answerImageTwo);
        } else {
            questionRecycler.setVisibility(View.VISIBLE);
            questionContainer.setVisibility(View.GONE);
        }
    }

    private void showDragGuide(final QuestionEntity question) {
        boolean newNovice = question.getData().isDrag_novice();
        // Local flag defaults to true and is cleared after the first showing, so the guide needs
        // both the server's drag_novice flag and a fresh local flag.
        boolean isNovicePlay = SpUtils.getBoolean("file_answer_data", "key_newplay_flag", true);
        if (newNovice && isNovicePlay) {
            DialogHelper.showNewPlayDialog(getActivity());
            dragGuideImage.setVisibility(View.VISIBLE);
            // Posted so the location views have been laid out and return real screen positions.
            dragGuideImage.post(new Runnable() { // once the drag area is laid out
                @Override
                public void run() {
                    // The guide targets slot two when module 1's id equals the music id, and slot
                    // one in every other case, including when there is only one module.
                    View locationView = answerModules.size() > 1 && answerModules.get(1).getAnswer_id().equals(question.getData().getMusic_id()) ? locationViewTwo : locationViewOne;
                    int[] location = locationOf(locationView);
                    int x = location[0];
                    int y = location[1];
                    // moveImage with zero offsets only clamps, so the guide sits 30px below and
                    // 50px right of the slot's screen corner. For example, a slot at (200, 900)
                    // gives top 930 and left 250.
                    moveImage(0, 0, dragGuideImage, y + 30, x + 50);
                }
            });
            playDragGuideAnimation();
            // Cleared after the dialog and animation start, so a later question with drag_novice
            // set does not show the guide again.
            SpUtils.putBoolean("file_answer_data", "key_newplay_flag", false);
        }
    }

    /**
     * The inner checks post HomeNavigationMessageEvent(0) when the extract threshold is nonzero,
     * the game level has reached it and the extract status is still 0. With threshold 5, level 6
     * and status 0 the event is posted; status 1 or threshold 0 posts nothing.
     */
    private void handleNoviceExtract(QuestionEntity question) {
        if (Objects.equals("com.draw.guess", "com.funny.emoji") && AppConfig.channelName.equals("s2")) {
            int pass_num = question.getData().getGame_level();
            int extract_status = question.getData().getNovice_extract();
            int extract_pass_num = question.getData().getNovice_extract_num();
            if (extract_pass_num != 0) {
                if (pass_num >= extract_pass_num) {
                    if (extract_status == 0) {
                        MessageBus.getInstance().post(new HomeNavigationMessageEvent(0));
                    }
                }
            }
        }
    }

    /**
     * Fetches the behaviour config used once questions run out. Every failure path, whether
     * request error, non-1 code or exception, shows the empty state.
     */
    private void loadBehaviorConfig() {
        RetrofitHttpManager.post("http://quiz.example/behaviors/config")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String response = (String) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showEmptyState(true);
                    }

                    public void handleResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing data object throws inside the try and also lands in the
                            // empty state.
                            if (code == 1) {
                                // Stored globally, so later refreshContent calls keep showing the
                                // end text while it is non-empty.
                                AppConfig.endText = data.optString("end_text");
                                refreshContent();
                            } else {
                                showEmptyState(true);
                            }
                        } catch (Exception e) {
                            showEmptyState(true);
                        }
                    }
                });
    }

    /**
     * Shows the withdraw guide only when the page is visible, a question is loaded and
     * show_novice_extract is 1.
     */
    private void showNoviceDialog() {
        //屏幕不可见时不弹窗
        if (!getUserVisibleHint()) {
            return;
        }
        if (question == null) return;

        //新手引导弹窗
        if (question.getData().getShow_novice_extract() == 1) {
            DialogHelper.showNewWithdrawGuideDialog(getActivity());
        }
    }


    /**
     * The track is paused only for non-video questions, and the header barrage is paused whenever
     * the header exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("GuessVideoFragment", "onPause ");

        // Guarded by bgMusicEnabled because video questions never start the background track.
        if (bgMusicEnabled) {
            SoundPlayer.getInstance().pauseBackground();
        }

        if (headerView != null) {
            headerView.pauseBarrage();
        }
    }

    /**
     * Resumes the background track only when music is enabled, the page is visible and the track
     * is not playing; every other case calls pause.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("GuessVideoFragment", "onStart isVisible() " + isVisible() + " getUserVisibleHint " + getUserVisibleHint());
        if (bgMusicEnabled && getUserVisibleHint() && !SoundPlayer.getInstance().backgroundPlayer.isPlaying()) {
            SoundPlayer.getInstance().playBackground(getContext(), R.raw.home_bg);
        } else {
            SoundPlayer.getInstance().pauseBackground();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("GuessVideoFragment", "onDestroy ");
        // Releases the shared sound player as well as unregistering from the message bus.
        SoundPlayer.getInstance().release();
        MessageBus.getInstance().unregister(this);
    }


    /**
     * Non-empty end text takes priority: it is shown as HTML, both answer layouts and the progress
     * bar are hidden, the header switches to its end state, and the method returns before any
     * question UI is built.
     */
    private void refreshContent() {
        showEmptyState(false);
        if (!TextUtils.isEmpty(AppConfig.endText)) {
            endText.setVisibility(View.VISIBLE);
            endText.setText(Html.fromHtml(AppConfig.endText));
            questionRecycler.setVisibility(View.GONE);
            questionContainer.setVisibility(View.GONE);
            headerView.showEndState();
            View progressLayout = headerView.findViewById(R.id.layout_progress_answer);
            progressLayout.setVisibility(View.GONE);
            return;
        }
        // Without a question there is nothing more to populate, so the end-text branch above is
        // the only work done.
        if (question == null) return;

        // Replays the grid's entry animation and pushes the subject name to the adapter on every
        // refresh.
        playLayoutAnimation(questionRecycler);
        updateSubjectName();

        // The listener is replaced on each refresh; the position it receives indexes answerModules
        // directly.
        answerAdapter.setOnItemClickListener(new AnswerListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // ClickThrottle guards this tap path as well as the two drag-background taps.
                if (ClickThrottle.isThrottled()) {
                    return;
                }
                // Logged-out users get the login dialog instead of a submission.
                if (!UserInfoManager.getInstance().isLogin()) {
                    DialogHelper.showWxLoginDialog(getActivity());
                    return;
                }
                submitAnswer(position);
            }
        });


        answerHeadView.setVisibility(View.VISIBLE);
        // A missing day_icon leaves the lottery views as they were.
        if (question.getData().getDay_icon() != null) {
            lotteryText.setText(question.getData().getDay_icon().getBottom_desc());
            // Status 0 shows the static image and stops the looping animation; any other status
            // shows the animation.
            if (question.getData().getDay_icon().getIcon_status() == 0) {
                lotteryAnimView.setVisibility(View.INVISIBLE);
                lotteryAnimView.cancelAnimation();
                lotteryImageFour.setVisibility(View.VISIBLE);
            } else {
                boolean isShow = SpUtils.getBoolean("file_answer_data", "key_show_lottie_guide", true);
                if (isShow) {
                    guideItemView.setVisibility(View.VISIBLE);
                    // The hint pulses from scale 1 to 1.15 and back over 500ms on both axes,
                    // repeating indefinitely. The stored flag is cleared so it appears only once.
                    AnimatorSet animation = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(guideItemView, "scaleX", 1F, 1.15F, 1F);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(guideItemView, "scaleY", 1F, 1.15F, 1F);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    animation.setDuration(500);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.play(scaleX).with(scaleY);
                    animation.start();
                    SpUtils.putBoolean("file_answer_data", "key_show_lottie_guide", false);
                }
                lotteryAnimView.setVisibility(View.VISIBLE);
                lotteryImageFour.setVisibility(View.GONE);
                lotteryAnimView.setImageAssetsFolder("images_day_reward");
                lotteryAnimView.setAnimation("data_day_reward.json");
                // A repeat count of -1 loops the animation indefinitely, matching
                // ValueAnimator.INFINITE.
                lotteryAnimView.setRepeatCount(-1);
                lotteryAnimView.playAnimation();
            }
        }
    }


    /**
     * Passes the current subject name to the adapter whenever both the adapter and a question
     * exist.
     */
    private void updateSubjectName() {
        if (answerAdapter != null && question != null) {
            answerAdapter.setSubjectName(question.getData().getSubject_info().getSubject_name());
        }
    }

    /**
     * An account switch discards the current question and fetches a new one with "0","0".
     */
    @Override
    public void accountStateChange() {
        Logger.debug("GuessVideoFragment", "accountStateChange");
        //当帐号切换之后 重新加载题
        loadQuestion("0", "0");
    }


    /**
     * Account info changes only refresh the title bar; the question is kept.
     */
    @Override
    public void updateAccountInfo() {
        Logger.debug("GuessVideoFragment", "updateAccountInfo");

        refreshTitle();
    }


    /**
     * Tapping an answer background flies the matching image to the header; the index passed along
     * (0 or 1) matches its module position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_bg1:
                if (!ClickThrottle.isThrottled()) {
                    animateAnswerToTarget(answerImageOne, answerBgOne, 0);
                }
                break;
            case R.id.answer_bg2:
                if (!ClickThrottle.isThrottled()) {
                    animateAnswerToTarget(answerImageTwo, answerBgTwo, 1);
                }
                break;



            default:
                break;
        }

    }

    /**
     * Moves the answer image by the difference between its screen position and the header target
     * over 600ms, then checks the answer. For example, an answer at (100, 1500) and a header at
     * (300, 400) give dx 200 and dy -1100.
     */
    private void animateAnswerToTarget(View answerView, View answerBgView, int answerIndex) {
        int[] answerLocation = locationOf(answerView);
        int[] headerLocation = locationOf(headerImageFour);
        int dx = headerLocation[0] - answerLocation[0];
        int dy = headerLocation[1] - answerLocation[1];

        ObjectAnimator translationX = ObjectAnimator.ofFloat(answerView, "translationX", 0f, dx);
        translationX.setDuration(600);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(answerView, "translationY", 0f, dy);
        translationY.setDuration(600);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY);
        set.start();

        // The listener is attached right after start(); start() only schedules frames, so it still
        // receives the end callback.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tag read at the end identifies the answer even though the image has moved.
                checkAnswer(answerBgView.getTag(), answerIndex);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Zero-duration animators from 0 to 0 reset translationX and translationY to 0 through the
     * same property path the tap animation used.
     */
    private void resetAnimation(View answerImageView) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(answerImageView, "translationX", 0f, 0f);
        translationX.setDuration(0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(answerImageView, "translationY", 0f, 0f);
        translationY.setDuration(0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY);
        set.start();
    }

    /**
     * Same 1 to 1.15 pulse as the lottery hint. bringToFront lifts the guide above the answer
     * images it points at.
     */
    private void playDragGuideAnimation() {
        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(dragGuideImage, "scaleX", 1F, 1.15F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(dragGuideImage, "scaleY", 1F, 1.15F, 1F);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.play(scaleX).with(scaleY);
        dragGuideImage.bringToFront();
        animation.start();
    }

    /**
     * The header background reflects right or wrong at once by comparing the answer id with the
     * music id. Submission waits 300ms so the user sees that feedback.
     */
    private void checkAnswer(Object answerId, int index) {
        if (answerId.equals(question.getData().getMusic_id())) {
            headerImageLayout.setBackgroundResource(R.drawable.emoji_question_right_bg);
        } else {
            headerImageLayout.setBackgroundResource(R.drawable.emoji_question_error_bg);
        }
        // Only onFinish matters: interval and total are both 300ms, and onTick does nothing.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Login is checked when the timer fires, not at the drop, so a logged-out user
                // sees the feedback and then the login dialog.
                if (!UserInfoManager.getInstance().isLogin()) {
                    DialogHelper.showWxLoginDialog(getActivity());
                    return;
                }
                submitAnswer(index);
            }

        }.start();

        // The drag guide is hidden as soon as any answer has been chosen.
        if (dragGuideImage.getVisibility() == View.VISIBLE) {
            dragGuideImage.clearAnimation();
            dragGuideImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the view's top-left corner in screen pixels, the same coordinate space as raw touch
     * positions.
     */
    private int[] locationOf(View view) {
        // 获取控件在屏幕中的左上角坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Tests a raw touch point against the header's on-screen rectangle, edges inclusive. A header
     * at (40, 200) sized 600x400 accepts x from 40 to 640 and y from 200 to 600.
     */
    private boolean isInsideHeader(MotionEvent event) {
        int[] location = new int[2];
        headerImageLayout.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];
        if (event.getRawX() < startX ||
                event.getRawX() > (startX + headerImageLayout.getWidth()) ||
                event.getRawY() < startY ||
                event.getRawY() > (startY + headerImageLayout.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * Positions the image by setting its layout margins to the start position plus the offset,
     * clamped so the image stays inside the screen.
     */
    private void moveImage(int offsetX, int offsetY, ImageView imageView, int top, int left) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int newTop = top + offsetY;
        int newLeft = left + offsetX;
        // The upper bounds use the screen size minus the image's measured size. For example, a
        // 1080px-wide screen and a 200px-wide image give maxLeft 880, so a left of 950 becomes 880
        // and -20 becomes 0.
        int maxLeft = screenWidth() - imageView.getMeasuredWidth();
        int maxTop = screenHeight() - imageView.getMeasuredHeight();
        newLeft = newLeft < 0 ? 0 : newLeft > maxLeft ? maxLeft : newLeft;
        newTop = newTop < 0 ? 0 : newTop > maxTop ? maxTop : newTop;
        layoutParams.topMargin = newTop;
        layoutParams.leftMargin = newLeft;
        imageView.setLayoutParams(layoutParams);
    }

    private int screenWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    private int screenHeight() {
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Posts the answer at the given module index. The question must be loaded, and the index must
     * be valid for answerModules. It returns without sending during a fast click or while a
     * submission is already in flight.
     */
    private void submitAnswer(final int index) {
        if (question == null) return;
        if (FastClickGuard.isFastClick()) return;

        //提交答案的时候 检测是否在提交
        if (submitting.get()) {
            // The in-flight flag is cleared only in the request callbacks, so this stays blocked
            // until the server answers or errors.
            return;
        }
        // Both timestamps come from shared preferences in milliseconds, and both stay 0 when
        // local_used_time is unset.
        SharedPreferencesHelper sHelper = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext());
        long local_used_time = sHelper.getLong("local_used_time", 0L);
        long usedTime = 0;
        long agreementTime = 0;
        // usedTime is now minus local_used_time, and agreementTime is the agreement stamp minus
        // local_used_time. With local_used_time 1,000,000, now 1,065,500 and agreement 1,012,000,
        // the request sends 65 and 12 seconds after integer division.
        if (local_used_time > 0) {
            long agreement = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("agreement_time", 0);
            usedTime = (System.currentTimeMillis() - local_used_time);
            if (agreement > 0)
                agreementTime = agreement - local_used_time;
        }
        long time = usedTime / 1000;
        Logger.debug("GuessVideoFragment", "loadData  local_used_time>>" + time);
        long aTime = agreementTime / 1000;
        Logger.debug("GuessVideoFragment", "loadData  agreement_time>>" + aTime);
        Map<String, String> params = new HashMap<>();
        params.put("question_id", "" + question.getData().getQuestion_id());
        params.put("answer_id", "" + answerModules.get(index).getAnswer_id());
        params.put("local_used_time", "" + time);
        params.put("agreement_time", "" + aTime);
        Logger.debug("GuessVideoFragment", "question_id=" + question.getData().getQuestion_id() + "video=" + answerModules.get(index).getAnswer_id());
        // Set just before the request so the guard above covers the whole round trip.
        submitting.set(true);
        // Coin updates stay off until a WeakFragmentCallback method re-enables them after the
        // result dialog.
        titleView.setCanUpdateCoin(false);
        if (bgMusicEnabled) {
            SoundPlayer.getInstance().pauseBackground();
        }
        RetrofitHttpManager.post("http://quiz.example/game/submit_answer")
                .params(params)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String response = (String) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A transport error frees the guard and shows a network-error dialog that
                        // carries the same callback.
                        submitting.set(false);
                        DialogHelper.showExceptionDialog(getActivity(), "网络异常", callback);
                    }

                    public void handleResponse(String response) {
                        Logger.debug("GuessVideoFragment", "submitAnswer=" + response);
                        // Cleared before parsing so every response branch leaves submission
                        // unblocked.
                        submitting.set(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Code 1 maps the data object to AnswerEntity and shows the result
                            // dialog; any other code shows the server message in an error dialog.
                            if (code == 1) {
                                Gson gson = new Gson();
                                AnswerEntity answerEntity = gson.fromJson(jsonObject.optJSONObject("data").toString(), AnswerEntity.class);
                                DialogHelper.showAnswerResult(getActivity(), answerEntity, questionStartTime, callback, 0);
                            } else {
                                DialogHelper.showExceptionDialog(getActivity(), jsonObject.optString("message"), callback);
                            }
                        } catch (Exception e) {
                            // A parse failure shows an error dialog with a fixed data-error text.
                            Logger.debug("GuessVideoFragment", "submitAnswer error:" + e.getMessage());
                            DialogHelper.showExceptionDialog(getActivity(), "数据异常", callback);
                        }
                    }
                });
    }

    /**
     * On each resume the status bar and title are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        refreshTitle();
        // The barrage restarts only when the header exists, a question is loaded and the stored
        // barrage switch, default true, is on.
        boolean isShow = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
        if (headerView != null && question != null && isShow) {
            headerView.startBarrage();
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BarrageMessageEvent event) {
        // Only code 1 barrage events are shown; other codes are ignored.
        if (event.code == 1) {
            headerView.showBarrage(event);
        }
    }


    /**
     * Applies the light status-bar style only while this page is the visible one.
     */
    @Override
    public void updateStatusBar() {
        if (getUserVisibleHint()) {
            ImmersionHelper.with(this).setLightStatusBar(true).apply();
        }
    }

    /**
     * Result-dialog callback holding only a weak reference, so a dialog keeping the callback does
     * not keep the fragment reachable. Every method does nothing once the fragment has been
     * collected; otherwise it reloads and re-enables coin updates.
     */
    static class WeakFragmentCallback implements DialogHelper.AnswerCallback {
        WeakReference<EmojiFragment> fragmentRef;

        public WeakFragmentCallback(EmojiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onComplete() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.debug("GuessVideoFragment", "onWatchAd");
                // With a current question the reload sends relive "1" and that question's id;
                // without one it fetches from scratch with "0","0".
                if (fragmentRef.get().question == null)
                    fragmentRef.get().loadQuestion("0", "0");
                else
                    fragmentRef.get().loadQuestion("1", "" + fragmentRef.get().question.getData().getQuestion_id());
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().refreshTitle();
            }
        }

        /**
         * Fetches a fresh question and plays the coin sound before coin updates resume.
         */
        @Override
        public void onRevive() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.debug("GuessVideoFragment", "onReward");
                fragmentRef.get().loadQuestion("0", "0");
                SoundPlayer.getEffectInstance().playEffect(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                fragmentRef.get().titleView.setCanUpdateCoin(true);
            }
        }

        /**
         * Same as onRevive, but coin updates are re-enabled before the sound starts.
         */
        @Override
        public void onNext() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.debug("GuessVideoFragment", "onRewardDouble");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                SoundPlayer.getEffectInstance().playEffect(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
            }
        }

        /**
         * Fetches a fresh question and refreshes the title, with no sound.
         */
        @Override
        public void onDismissed() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.debug("GuessVideoFragment", "onJump");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().refreshTitle();
            }
        }
    }

    /**
     * Created with the fragment, replaced in onCreateView and set to null in onDestroyView.
     */
    private WeakFragmentCallback callback = new WeakFragmentCallback(this);


    /**
     * Clears the callback and stops account notifications when the view goes away; message-bus
     * registration stays until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
        //fragment视图销毁时移除数据监听
        UserInfoManager.getInstance().removeListener(this);
    }

    /**
     * Code 9 always opens the lucky-day list. Code 8 reloads it only while the list dialog is
     * already showing; other codes are ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonRefreshMessageEvent event) {
        switch (event.code) {
            case 9:
                loadLuckyDayInfo();
                break;
            case 8:
                //幸运日弹框打开时重新加载
                if (DialogHelper.luckListDialog.isShowing()) {
                    loadLuckyDayInfo();
                }
                break;

        }
    }


    /**
     * Code 1 reloads the question from scratch, and code 2 swaps the lottery animation for the
     * static image.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnswerRefreshMessageEvent event) {
        if (event.code == 1) {
            loadQuestion("0", "0");
        } else if (event.code == 2) {
            switchLotteryAnim();
        }
    }

    /**
     * Acts only while the lottery entry is visible; it hides the animation view and shows the
     * static image.
     */
    public void switchLotteryAnim() {
        if (lotteryLayout != null) {
            if (lotteryLayout.getVisibility() == View.VISIBLE) {
                lotteryAnimView.setVisibility(View.INVISIBLE);
                lotteryImageFour.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * For layout type 1 the header plays its intro and the answer progress bar is hidden; other
     * types leave both alone.
     */
    private void hideProgressIfNeeded() {
        if (AppConfig.homeLayoutType == 1) {
            headerView.playHeaderIntro();
            rootView.findViewById(R.id.layout_progress_answer).setVisibility(View.GONE);
        }
    }


    /**
     * Fetches lucky-day data and shows it in the list dialog. Request errors are passed to
     * LuckDayCallback's own handling.
     */
    public void loadLuckyDayInfo() {
        RetrofitHttpManager.post("http://quiz.example/reward/lucky_day_info")
                .execute(new LuckDayCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        handleResponse(s);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    public void handleResponse(String response) {
                        // The superclass success handler runs first, before this parsing and
                        // dialog.
                        super.onSuccess(response);
                        Logger.debug("getLuckData", response);
                        try {
                            Gson gson = new Gson();
                            // A malformed response throws here; the exception is only logged and
                            // no dialog appears.
                            LuckListEntry entry = gson.fromJson(response, LuckListEntry.class);
                            DialogHelper.showLuckListDialog(getContext(), entry);

                        } catch (Exception e) {
                            Logger.debug("getLuckData", e.getMessage());
                        }
                    }
                });
    }

    @Override
    public String getPageName() {
        return "p_answer";
    }


    /**
     * Drag start state per image: the view's top and left at ACTION_DOWN and the raw touch point.
     * Each move adds the raw finger delta to that start position.
     */
    private int answerOneTop = 0;
    private int answerOneLeft = 0;
    private int touchOneX = 0;
    private int touchOneY = 0;
    private int answerTwoTop = 0;
    private int answerTwoLeft = 0;
    private int touchTwoX = 0;
    private int touchTwoY = 0;

    /**
     * Drives dragging of the two answer images. For example, a press at raw (300, 1400) on an
     * image with top 1200 and left 100, followed by a move to (350, 1300), gives disX 50 and disY
     * -100, so the image is placed at top 1100 and left 150 before clamping.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.img_answer_1:
                switch (event.getAction()) {
                    // Records the finger and view positions that later moves are measured from.
                    case MotionEvent.ACTION_DOWN: {
                        touchOneX = (int) event.getRawX();
                        touchOneY = (int) event.getRawY();
                        answerOneTop = answerImageOne.getTop();
                        answerOneLeft = answerImageOne.getLeft();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int endX = (int) event.getRawX();
                        int endY = (int) event.getRawY();

                        //超边界限制
                        int disX = endX - touchOneX;
                        // Deltas come from raw screen coordinates, so they stay correct while the
                        // view moves under the finger.
                        int disY = endY - touchOneY;
                        moveImage(disX, disY, answerImageOne, answerOneTop, answerOneLeft);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A release inside the header checks answer 0 and snaps the image to the
                        // header's screen position; anywhere else it returns to where the drag
                        // began.
                        if (isInsideHeader(event)) {
                            int[] location = locationOf(headerImageFour);
                            int x = location[0];
                            int y = location[1];
                            checkAnswer(answerBgOne.getTag(), 0);
                            moveImage(0, 0, answerImageOne, y, x);
                        } else {
                            moveImage(0, 0, answerImageOne, answerOneTop, answerOneLeft);
                        }
                        // The start state is re-read after the release so a later drag starts from
                        // the image's current position.
                        touchOneX = (int) event.getRawX();
                        touchOneY = (int) event.getRawY();
                        answerOneTop = answerImageOne.getTop();
                        answerOneLeft = answerImageOne.getLeft();
                        break;
                    }
                }
                break;
            // Mirrors the first image's handling, using answerBgTwo's tag and answer index 1.
            case R.id.img_answer_2:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchTwoX = (int) event.getRawX();
                        touchTwoY = (int) event.getRawY();
                        answerTwoTop = answerImageTwo.getTop();
                        answerTwoLeft = answerImageTwo.getLeft();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int endX = (int) event.getRawX();
                        int endY = (int) event.getRawY();

                        //超边界限制
                        int disX = endX - touchTwoX;
                        int disY = endY - touchTwoY;
                        moveImage(disX, disY, answerImageTwo, answerTwoTop, answerTwoLeft);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (isInsideHeader(event)) {
                            int[] location = locationOf(headerImageFour);
                            int x = location[0];
                            int y = location[1];
                            checkAnswer(answerBgTwo.getTag(), 1);
                            moveImage(0, 0, answerImageTwo, y, x);
                        } else {
                            moveImage(0, 0, answerImageTwo, answerTwoTop, answerTwoLeft);
                        }
                        touchTwoX = (int) event.getRawX();
                        touchTwoY = (int) event.getRawY();
                        answerTwoTop = answerImageTwo.getTop();
                        answerTwoLeft = answerImageTwo.getLeft();
                        break;
                    }
                }
                break;
        }
        // Returning true consumes every event, which keeps the move and up events coming to these
        // images during a drag.
        return true;
    }
}
