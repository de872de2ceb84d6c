/*
 * Runs a lucky draw screen. On setup it reads prize amounts and percentage odds from the remote
 * "ad_config" JSON, draws a result, fills a three-column grid and may open a sign-in success
 * dialog. Tapping start clears the grid selection, draws again and starts a spin timer, which is
 * kept in countDownTimer and cancelled in onDestroy. drawPrize writes prize and prizeType.
 * parseJson pulls single string values out of the config, and showPrizeDialog and onWatchAdClick
 * pass a prize amount on to their listeners.
 */
package com.belnorex.dictionaries.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.kb81e.bo5cm.g268.R;

import com.blankj.utilcode.util.SPUtils;
import app.layout.inflate.factory.ViewFactory;
import app.layout.inflate.mode.ThemeMode;
import app.listeners.LuckyDrawSpinTimer;
import app.listeners.LuckyDrawRewardCallback;
import app.listeners.LuckyDrawContinueBinder;
import app.listeners.LuckyDrawTipAnimator;
import app.listeners.SignInDialogBinder;
import app.listeners.LuckyDrawAnimProvider;
import app.adapter.LuckyDrawAdapter;
import app.base.SwipeBackActivity;
import app.reward.RewardVideoLoader;

import java.util.Random;

import widgets.layer.core.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDrawActivity extends SwipeBackActivity {

    @BindView(R.id.rv_draw)
    public RecyclerView rv_draw;
    public LuckyDrawAdapter adapter;
    /**
     * Set by drawPrize to the truncated tier amount, or to -1 for the type 0 band; prizeType holds
     * the band index, 0 to 4.
     */
    public int prize;
    public int prizeType;
    /**
     * Static, so values loaded from ad_config in initView replace these for every later instance
     * in the process, while the probability fields below are per instance and start from their
     * defaults each time.
     */
    public static double firstPrize = 88;//一等奖
    public static double secondPrize = 50;//二等奖
    public static double thirdPrize = 10;//三等奖
    public static double fourthPrize = 5;
    /**
     * Probabilities are percentages of the 10000 values drawPrize picks from: 0.01 covers one
     * value and 30 covers 3000; whatever the first four bands leave goes to the fourth tier.
     */
    public double vipProbability = 0.01;
    public double firstPrizeProbability = 0.1;
    public double secondPrizeProbability = 9.89;
    public double thirdPrizeProbability = 30;

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    @Override
    public boolean geiInitTabBg() {
        return false;
    }

    /**
     * 弹出中奖结果的dialog
     */
    public static void showPrizeDialog(LuckyDrawActivity activity, int prize) {
        // Takes the activity explicitly because it is static. Its continue button finishes the
        // activity, unlike showSuccessDialog, whose continue button only dismisses the dialog.
        DialogBuilder prizeDialog = new DialogBuilder(activity);
        prizeDialog.setContentLayout(R.layout.dialog_lucky_draw_success);
        prizeDialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.b_20));
        prizeDialog.setCancelableOutside(false);
        prizeDialog.setAnimListener(new LuckyDrawTipAnimator(activity));
        prizeDialog.setShowListener(new LuckyDrawContinueBinder(activity, prize));
        prizeDialog.setOnClickToDismiss(R.id.tv_continue, (dialog, view) -> activity.finish());
        prizeDialog.show();
    }

    @Override
    public void initView() {
        super.initView();
        // A missing or non-numeric key makes parseJson return "" and Double.parseDouble throw;
        // the values read before it stay and the rest keep their defaults.
        String ad_config = BFYConfig.getOtherParamsForKey("ad_config", "");
        if (!ad_config.isEmpty()) {
            try {
                vipProbability = Double.parseDouble(parseJson("vip_probability", ad_config));
                firstPrize = Double.parseDouble(parseJson("first_prize", ad_config));
                firstPrizeProbability = Double.parseDouble(parseJson("first_prize_probability", ad_config));
                secondPrize = Double.parseDouble(parseJson("second_prize", ad_config));
                secondPrizeProbability = Double.parseDouble(parseJson("second_prize_probability", ad_config));
                thirdPrize = Double.parseDouble(parseJson("third_prize", ad_config));
                thirdPrizeProbability = Double.parseDouble(parseJson("third_prize_probability", ad_config));
                fourthPrize= Double.parseDouble(parseJson("four_prize", ad_config));
                double fourthPrizeProbability= Double.parseDouble(parseJson("four_prize_probability", ad_config));
            } catch (NumberFormatException ignored) {
            }
        }
        // Draws once up front, so prize and prizeType already hold a result before the first tap
        // on start.
        drawPrize();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new LuckyDrawAdapter(this);
        rv_draw.setLayoutManager(layoutManager);
        rv_draw.setAdapter(adapter);
        // getInt returns the -1 default when the key is absent, so the success dialog shows only
        // when a value other than -1 is stored under this key.
        if (SPUtils.getInstance().getInt("isShowSignInSuccessAnyLayer", -1) != -1) {
            showSuccessDialog();
        }
    }

    /**
     * 弹出成功的dialog
     */
    private void showSuccessDialog() {
        // Uses the same layout as showPrizeDialog but with sign-in listeners, and tv_continue only
        // dismisses, leaving the activity open.
        DialogBuilder signIdialogBuilder = new DialogBuilder(this);
        signIdialogBuilder.setContentLayout(R.layout.dialog_lucky_draw_success);
        signIdialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));
        signIdialogBuilder.setCancelableOutside(false);
        signIdialogBuilder.setAnimListener(new LuckyDrawAnimProvider(this));
        signIdialogBuilder.setShowListener(new SignInDialogBinder(this));
        signIdialogBuilder.dismissOnClick(R.id.tv_continue);
        signIdialogBuilder.show();
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_start:
                // A spin starts only while countDownTimer is null, so taps on start are ignored
                // while a timer is held.
                if (countDownTimer == null) {
                    // Setting selectedPosition to -1 and refreshing the grid removes the previous
                    // highlight before the new result is drawn.
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                    drawPrize();
                    // 2700 ms in total with 100 ms ticks gives the timer about 27 ticks.
                    countDownTimer = new LuckyDrawSpinTimer(LuckyDrawActivity.this, 2700, 100);
                    countDownTimer.start();
                }

                break;
        }
    }

    /**
     * Holds the spin timer: onNoDoubleClick checks it for null and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from reaching a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPrepareCreate() {
        // A LayoutInflater accepts only one Factory2 and throws if one is already set, so this
        // must run before any other factory is installed; views inflated afterwards are created
        // through ViewFactory.
        LayoutInflaterCompat.setFactory2(
                getLayoutInflater(),
                new ViewFactory(ThemeMode.NONE));
    }

    /**
     * Returns the value for key as a string, or "" when the key or JSON is empty, the JSON is
     * invalid, the key is missing or the value is empty. getString converts numbers, so
     * {"first_prize":66} yields "66".
     */
    public static String parseJson(String key, String jsonString) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(jsonString)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String strValue = jsonObject.getString(key);
            return TextUtils.isEmpty(strValue) ? "" : strValue;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void onWatchAdClick(int prize, DialogBuilder dialogBuilder, View view) {
        // The reward callback receives the prize amount and the dialog that triggered the video.
        RewardVideoLoader.showRewardVideo(this, new LuckyDrawRewardCallback(this, prize, dialogBuilder), dialogBuilder);
    }

    public void onCloseDialogClick(DialogBuilder dialogBuilder, View view) {
        finish();
    }

    /**
     * 摇奖
     */
    public final void drawPrize() {
        // nextInt(10000) gives 0 to 9999, so each percentage point of probability covers 100
        // values.
        int randomValue = new Random().nextInt(10000); // 0-9999的随机数

        // Bands are cumulative. With the defaults, 0 falls in band 0, 1 to 10 in band 1, values up
        // to about 999 in band 2, up to 3999 in band 3, and the rest in band 4. A draw of 2500
        // gives prize 10 and prizeType 3.
        if (randomValue < vipProbability * 100) {
            this.prize = -1;
            this.prizeType = 0;
        } else if (randomValue >= vipProbability * 100 && randomValue < (vipProbability + firstPrizeProbability) * 100) {
            // The cast truncates, so a configured prize of 7.9 pays 7.
            this.prize = (int) firstPrize;
            this.prizeType = 1;
        } else if (randomValue >= (vipProbability + firstPrizeProbability) * 100 && randomValue < (vipProbability + firstPrizeProbability + secondPrizeProbability) * 100) {
            this.prize = (int) secondPrize;
            this.prizeType = 2;
        } else if (randomValue >= (vipProbability + firstPrizeProbability + secondPrizeProbability) * 100 && randomValue < (vipProbability + firstPrizeProbability + secondPrizeProbability + thirdPrizeProbability) * 100) {
            this.prize = (int) thirdPrize;
            this.prizeType = 3;
        } else {
            this.prize = (int) fourthPrize;
            this.prizeType = 4;
        }
        Log.i("weibo", "getPrize: " + prizeType + "sss" + randomValue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }
}
