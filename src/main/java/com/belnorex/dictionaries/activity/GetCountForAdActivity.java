/*
 * Runs a three-step task screen whose progress lives in the shared preference taskDoneNum, a
 * counter from 0 to 3 that nearly every method reads or writes. Taps arrive through
 * onNoDoubleClick. watchAdForTask admits the tasks only in order, plays a reward video and
 * advances the counter from the video callback. updateTaskViews then redraws icons, progress
 * images and buttons from the counter alone. Claiming with the counter at 3, either with the claim
 * button or by backing out, rolls a random bonus, adds it to the preference lookCount and calls
 * showRewardResult, which sets the counter back to 0.
 */
package com.belnorex.dictionaries.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.dictionary.app.main.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.base.SwipeBackActivity;
import app.listeners.GetCountDialogAnimator;
import app.reward.RewardCallback;
import app.reward.RewardVideoLoader;
import app.util.AppUtils;

import java.util.Random;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class GetCountForAdActivity extends SwipeBackActivity {

    /**
     * These views are bound by id in GetCountForAdActivity_ViewBinding, and only updateTaskViews
     * restyles the task icons, buttons and progress images.
     */
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_first_icon)
    public ImageView iv_first_icon;
    @BindView(R.id.tv_first_task)
    public MyTextViewBold tv_first_task;
    @BindView(R.id.iv_second_icon)
    public ImageView iv_second_icon;
    @BindView(R.id.tv_second_task)
    public MyTextViewBold tv_second_task;
    @BindView(R.id.iv_third_icon)
    public ImageView iv_third_icon;
    @BindView(R.id.tv_third_task)
    public MyTextViewBold tv_third_task;
    /**
     * The two progress images sit between the three task icons: the first shows done from counter
     * 1, the second from counter 2.
     */
    @BindView(R.id.iv_first_progress)
    public ImageView iv_first_progress;
    @BindView(R.id.iv_second_progress)
    public ImageView iv_second_progress;
    /**
     * This is the claim button, and its background turns red_cd only once the counter reaches 3.
     */
    @BindView(R.id.tv_sure)
    public MyTextViewBold tv_sure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_count_for_ad;
    }

    /**
     * Each of these base-class hooks returns false for this screen.
     */
    @Override
    public boolean geiInitTabBg() {
        return false;
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void initView() {
        // With the swipe-back gesture turned off, a swipe cannot close the screen without passing
        // through the counter checks.
        getSwipeBackLayout().setEnableGesture(false);
        // Progress restarts from zero each time the screen is created, discarding any tasks done
        // on an earlier visit.
        PreferenceUtil.put("taskDoneNum", 0);
        updateTaskViews();
    }

    /**
     * Ends a claim. The counter is zeroed before the dialog shows, so the same completed tasks
     * cannot be claimed twice. showWithTaskDone only picks the title wording, while rewardCount,
     * already added to lookCount by the caller, is shown in the title.
     */
    @SuppressLint("SetTextI18n")
    public final void showRewardResult(boolean showWithTaskDone, int rewardCount) {
        AppUtils.closeAd(this);
        PreferenceUtil.put("taskDoneNum", 0);
        updateTaskViews();

        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setContentLayout(R.layout.dialog_ad_give_done);
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));
        // The back key closes this dialog, but a tap outside it does not.
        dialogBuilder.setCancelableOnBack(true);
        dialogBuilder.setCancelableOutside(false);
        dialogBuilder.setAnimListener(new DialogListener.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AppUtils.createInAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AppUtils.createOutAnimator(view);
            }
        });
        // The title is built when the dialog shows: the completed-task wording or the thank-you
        // wording, each followed by rewardCount and the count unit.
        dialogBuilder.setShowListener((helper) -> ((MyTextViewBold) helper.findView(R.id.tv_title))
                .setText((showWithTaskDone ? "恭喜完成任务·领取" : "谢谢参与·赠送") + rewardCount + "次"));
        // Confirm leaves the screen. When the screen was started with the extra is_word_detail, it
        // first reopens DetailsActivity for the extra word.
        dialogBuilder.setOnClick(R.id.tv_enter, (builder, view) -> {
            if (getIntent().getBooleanExtra("is_word_detail", false)) {
                DetailsActivity.openWord(this, getIntent().getStringExtra("word"));
            }
            finish();
        });
        // Continue zeroes the counter again and redraws, so the screen is ready for another round
        // of tasks.
        dialogBuilder.setOnClick(R.id.tv_continue, (builder, view) -> {
            PreferenceUtil.put("taskDoneNum", 0);
            updateTaskViews();
        });
        dialogBuilder.show();
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // Task buttons pass their number to watchAdForTask, which enforces the order, and the
        // close icon shares the back-key path.
        switch (v.getId()) {
            case R.id.iv_close:
                handleBackPress();
                break;
            case R.id.tv_first_task:
                watchAdForTask(1);
                break;
            case R.id.tv_second_task:
                watchAdForTask(2);
                break;
            case R.id.tv_third_task:
                watchAdForTask(3);
                break;
            case R.id.tv_sure:
                // A claim needs all three tasks; below 3 only a toast is shown and nothing is
                // added.
                if (PreferenceUtil.getInt("taskDoneNum", 0) >= 3) {
                    Random random = new Random();
                    // randomDice is uniform over 1..1000 and picks the bonus band. A roll of 1–298
                    // gives 15–19, 299 gives 88, 300 gives 66, and 301–1000 gives 5–14. For
                    // example, a roll of 512 falls to the last branch, and nextInt(10) returning 3
                    // gives 5 + 3 = 8.
                    int randomDice = random.nextInt(1000) + 1;
                    int rewardCount;
                    if (randomDice <= 298) {
                        rewardCount = new Random().nextInt(5) + 15;
                    } else if (randomDice == 299) {
                        rewardCount = 88;
                    } else if (randomDice == 300) {
                        rewardCount = 66;
                    } else {
                        rewardCount = new Random().nextInt(10) + 5;
                    }
                    // The bonus is added to the stored lookCount, read as 0 when absent, before
                    // the dialog shows it.
                    PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + rewardCount);
                    showRewardResult(true, rewardCount);
                } else {
                    ToastUtils.showShort("三个任务都做完才能领取哦");
                }
                break;
        }
    }

    /**
     * Gates a task on the counter before any video loads. A task the counter already covers gets a
     * done toast, task 2 needs task 1 first, and task 3 needs tasks 1 and 2. A taskNum outside 1–3
     * passes with no check at all.
     */
    public final void watchAdForTask(int taskNum) {
        switch (taskNum) {
            case 1:
                if (PreferenceUtil.getInt("taskDoneNum", 0) >= 1) {
                    ToastUtils.showShort("已完成\"任务1\"");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getInt("taskDoneNum", 0) >= 2) {
                    ToastUtils.showShort("已完成\"任务2\"");
                    return;
                }
                if (PreferenceUtil.getInt("taskDoneNum", 0) == 0) {
                    ToastUtils.showShort("请先完成每日任务");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getInt("taskDoneNum", 0) >= 3) {
                    ToastUtils.showShort("已完成\"任务3\"");
                    return;
                }
                if (PreferenceUtil.getInt("taskDoneNum", 0) == 0) {
                    ToastUtils.showShort("请先完成每日任务");
                    return;
                }
                if (PreferenceUtil.getInt("taskDoneNum", 0) == 1) {
                    ToastUtils.showShort("请先看15秒小视频");
                    return;
                }
                break;
        }
        //加载广告
        int finalTaskNum = taskNum;
        // The counter advances only in onRetry; onRewardSuccessShow and onDismiss leave it
        // unchanged.
        RewardVideoLoader.showRewardVideo(this, new RewardCallback() {
            @Override
            public void onRetry() {
                // closeAd is called only for taskNum 1–3, but the increment below happens for any
                // taskNum.
                if (finalTaskNum == 1 || finalTaskNum == 2 || finalTaskNum == 3) {
                    AppUtils.closeAd(GetCountForAdActivity.this);
                }
                // The stored counter is read and then written back one higher. For example, 1
                // becomes 2, after which the redraw marks task 2 done and turns the task 3 button
                // red.
                PreferenceUtil.put("taskDoneNum", PreferenceUtil.getInt("taskDoneNum", 0) + 1);
                refreshActivity(GetCountForAdActivity.this);
            }

            @Override
            public void onRewardSuccessShow() {
            }

            @Override
            public void onDismiss() {
            }
        }, null);
    }

    /**
     * Decides what leaving means from the counter. At 0 the screen just closes. At 3 the bonus is
     * granted exactly as a claim would grant it. At 1 or 2 a dialog offers a fixed bonus of 2
     * instead.
     */
    public final void handleBackPress() {
        //没去完成任务
        if (PreferenceUtil.getInt("taskDoneNum", 0) <= 0) {
            finish();
            return;
        }
        //任务三已完成，提示广告次数
        if (PreferenceUtil.getInt("taskDoneNum", 0) >= 3) {
            // This uses the same roll and odds as the claim button in onNoDoubleClick, so a change
            // to the odds has to be made in both places.
            Random random = new Random();
            int randomDice = random.nextInt(1000) + 1;
            int countCount;
            if (randomDice <= 298) {
                countCount = new Random().nextInt(5) + 15;
            } else if (randomDice == 299) {
                countCount = 88;
            } else if (randomDice == 300) {
                countCount = 66;
            } else {
                countCount = new Random().nextInt(10) + 5;
            }
            PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + countCount);
            showRewardResult(true, countCount);
            return;
        }
        //没有去完成任务3，提示用户再加2次
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        // This dialog ignores the back key, and iv_close only dismisses it, leaving the screen and
        // the counter as they are.
        dialogBuilder.setContentLayout(R.layout.dialog_ad_back_sure);
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));
        dialogBuilder.setCancelableOnBack(false);
        dialogBuilder.setAnimListener(new GetCountDialogAnimator(this));
        dialogBuilder.dismissOnClick(R.id.iv_close);
        // Confirm calls closeAd and does not touch the counter or lookCount.
        dialogBuilder.setOnClick(R.id.tv_enter, (builder, view) -> {
            AppUtils.closeAd(this);
        });
        dialogBuilder.setOnClick(R.id.ll_look_ad, (builder, view) -> {
            //看视频，再加两次
            AppUtils.closeAd(this);
            // After 800 ms, 2 is added to lookCount and the result dialog shows the thank-you
            // wording; that dialog also zeroes the counter.
            new Handler().postDelayed(() -> {
                PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + 2);
                showRewardResult(false, 2);
            }, 800);
        });
        dialogBuilder.show();
    }

    /**
     * Redraws purely from the counter. Visibility is reset first, so each case only hides what it
     * needs. Each case then sets the icons, button styles and progress images for 0–3. Any other
     * value matches no case and keeps the previous images and texts.
     */
    public final void updateTaskViews() {
        iv_close.setVisibility(View.VISIBLE);
        tv_first_task.setVisibility(View.VISIBLE);
        tv_second_task.setVisibility(View.VISIBLE);
        tv_third_task.setVisibility(View.VISIBLE);
        switch (PreferenceUtil.getInt("taskDoneNum", 0)) {
            case 3:
                iv_first_icon.setImageResource(R.mipmap.icon_ad_done);
                iv_second_icon.setImageResource(R.mipmap.icon_ad_done);
                iv_third_icon.setImageResource(R.mipmap.icon_ad_done);
                tv_first_task.setVisibility(View.GONE);
                tv_second_task.setVisibility(View.GONE);
                tv_third_task.setVisibility(View.GONE);
                iv_first_progress.setImageResource(R.mipmap.icon_ad_progress_done);
                iv_second_progress.setImageResource(R.mipmap.icon_ad_progress_done);
                break;
            case 2:
                iv_first_icon.setImageResource(R.mipmap.icon_ad_done);
                iv_second_icon.setImageResource(R.mipmap.icon_ad_done);
                iv_third_icon.setImageResource(R.mipmap.icon_ad_not_done);
                tv_first_task.setVisibility(View.GONE);
                tv_second_task.setVisibility(View.GONE);
                // The next task's button is red with white text, and later tasks get grey text on
                // a grey shape.
                tv_third_task.setText("去完成");
                tv_third_task.setTextColor(getResources().getColor(com.bfy.adlibrary.R.color.white));
                tv_third_task.setBackgroundResource(R.color.red_cd);
                iv_first_progress.setImageResource(R.mipmap.icon_ad_progress_done);
                iv_second_progress.setImageResource(R.mipmap.icon_ad_progress_done);
                break;
            case 1:
                iv_first_icon.setImageResource(R.mipmap.icon_ad_done);
                iv_second_icon.setImageResource(R.mipmap.icon_ad_not_done);
                iv_third_icon.setImageResource(R.mipmap.icon_ad_not_done);
                tv_first_task.setVisibility(View.GONE);
                tv_second_task.setText("去完成");
                tv_second_task.setTextColor(getResources().getColor(com.bfy.adlibrary.R.color.white));
                tv_second_task.setBackgroundResource(R.color.red_cd);
                tv_third_task.setText("去完成");
                tv_third_task.setTextColor(getResources().getColor(R.color.color_999999_100));
                tv_third_task.setBackgroundResource(R.drawable.shape_gry_tucao);
                iv_first_progress.setImageResource(R.mipmap.icon_ad_progress_done);
                iv_second_progress.setImageResource(R.mipmap.icon_ad_progress_not_done);
                break;
            case 0:
                // At 0 the close icon is hidden, but the back key still reaches handleBackPress,
                // which simply closes the screen.
                iv_close.setVisibility(View.INVISIBLE);
                iv_first_icon.setImageResource(R.mipmap.icon_ad_not_done);
                iv_second_icon.setImageResource(R.mipmap.icon_ad_not_done);
                iv_third_icon.setImageResource(R.mipmap.icon_ad_not_done);
                tv_first_task.setText("去完成");
                tv_first_task.setTextColor(getResources().getColor(com.bfy.adlibrary.R.color.white));
                tv_first_task.setBackgroundResource(R.color.red_cd);
                tv_second_task.setText("去完成");
                tv_second_task.setTextColor(getResources().getColor(R.color.color_999999_100));
                tv_second_task.setBackgroundResource(R.drawable.shape_gry_tucao);
                tv_third_task.setText("去完成");
                tv_third_task.setTextColor(getResources().getColor(R.color.color_999999_100));
                tv_third_task.setBackgroundResource(R.drawable.shape_gry_tucao);
                iv_first_progress.setImageResource(R.mipmap.icon_ad_progress_not_done);
                iv_second_progress.setImageResource(R.mipmap.icon_ad_progress_not_done);
                break;
        }
        tv_sure.setText("立即领取");
        // The claim button follows the same counter and is red only at 3 or more.
        if (PreferenceUtil.getInt("taskDoneNum", 0) >= 3) {
            tv_sure.setBackgroundResource(R.color.red_cd);
        } else {
            tv_sure.setBackgroundResource(R.mipmap.bg_ad_sure_not);
        }
    }

    /**
     * This static wrapper lets the reward callback redraw a given instance.
     */
    public static void refreshActivity(GetCountForAdActivity activity) {
        activity.updateTaskViews();
    }

    /**
     * System back goes through the same counter checks as the close icon instead of closing
     * directly.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

}
