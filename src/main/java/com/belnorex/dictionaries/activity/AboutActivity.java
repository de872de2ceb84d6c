/*
 * Shows the about screen with a version line, the app name, an update marker and a disclaimer, and
 * handles taps on the privacy, terms and update rows. initView fills the views once. onViewClicked
 * handles the three bound rows behind a one-second guard. onResume re-applies the privacy red
 * point each time the screen comes back. The hidden version line is revealed by tap counting,
 * whose state lives in tapCount and lastTapTime on the activity and is read and written by the
 * static isFiveQuickTaps.
 */
package com.belnorex.dictionaries.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.constants.GradleDependencies;
import app.base.SwipeBackActivity;
import app.ads.core.helper.AdHelper;
import app.common.util.text.StringHelper;

public class AboutActivity extends SwipeBackActivity {

    @BindView(R.id.app_name)
    public MyTextViewBold app_name;
    @BindView(R.id.tv_version)
    public TextView version;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.ll_about)
    public LinearLayout ll_about;
    @BindView(R.id.tv_banben)
    public MyTextViewBold tvBanben;
    @BindView(R.id.red_point_view)
    public View mRedPointView;
    @BindView(R.id.tv_email)
    public TextView tv_email;

    /**
     * Time of the last accepted row click; onViewClicked drops any click less than 1000 ms after
     * it.
     */
    public long lastClickTime;
    /**
     * Length of the current run of quick taps on ll_about, and the time of the previous tap;
     * isFiveQuickTaps updates both on every tap.
     */
    public int tapCount = 0;
    public long lastTapTime = 0;

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        super.initView();
        // Produces text of the form "Version <app version>/<dependency version>", where the second
        // part is what BFYMethod derives from GradleDependencies.dependencyLines.
        version.setText(StringHelper.newBuilder("Version ").append(BFYConfig.getAppVersion()).append("/").append(BFYMethod.getRelyVersion(GradleDependencies.dependencyLines)).toString());
        app_name.setText(AdHelper.getAppName());
        // The update marker is set to INVISIBLE rather than GONE, so the layout keeps its space in
        // both cases.
        if (MyApplication.updateAvailable) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }

        //版本号默认隐藏，5次点击显示
        version.setVisibility(View.INVISIBLE);
        ll_about.setOnClickListener(v -> {
            if (isFiveQuickTaps(AboutActivity.this)) version.setVisibility(View.VISIBLE);
        });

        tv_email.setText("免责声明：软件内容来源【新华字典】【在线汉语字典】【百度汉语】 ，如果涉及问题，请通过邮箱：" + "feedback@mail.example" + " 告知我们。");
    }

    /**
     * A tap within 400 ms of the previous one adds 1 to the count, and a slower tap resets it to
     * 0. Because lastTapTime starts at 0, the first tap is always a reset. Trace: taps at 0, 300,
     * 600, 900, 1200 and 1500 ms give counts 0, 1, 2, 3, 4 and 5, so it returns true on the sixth
     * tap and resets to 0 for the next run.
     */
    public static boolean isFiveQuickTaps(AboutActivity activity) {
        long currentTime = System.currentTimeMillis();
        // Math.abs means a clock that moved backwards counts the same as one that moved forwards
        // by the same amount.
        long timeDifference = Math.abs(currentTime - activity.lastTapTime);

        if (timeDifference < 400) {
            activity.tapCount++;
        } else {
            activity.tapCount = 0;
        }

        activity.lastTapTime = currentTime;

        if (activity.tapCount >= 5) {
            activity.tapCount = 0;
            return true;
        }

        return false;
    }

    @OnClick({R.id.push_privacy, R.id.push_termsofuse, R.id.ll_update})
    public void onViewClicked(View view) {
        // Clicks within 1000 ms of the last accepted one are ignored, and lastClickTime is updated
        // only for accepted clicks.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {

            case R.id.push_privacy: //隐私政策
            {
                // The stored policy version only ever rises. When the remote "PrivacyPolicy"
                // parameter (default "0", parsed as an int) is higher, it is saved and the red
                // point is refreshed. The policy page opens in every case.
                int localPolicyVersion =  PreferenceUtil.getInt("localPrivacyPolicy",0);
                int remotePolicyVersion = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                if (localPolicyVersion < remotePolicyVersion) {
                    PreferenceUtil.put("localPrivacyPolicy", remotePolicyVersion);
                    MyApplication.applyPrivacyVisibility(mRedPointView);
                }
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
            }
            break;
            case R.id.ll_update://版本更新
                // The callback shows a toast when the result is ShowUpdateTypeNone and starts
                // updateApk for any other type.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType type) {
                        if (type == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                            ToastUtils.showShort("已经是最新版本");
                        } else {
                            BFYMethod.updateApk(AboutActivity.this);
                        }
                    }
                });

                break;
            case R.id.push_termsofuse:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getThisTitle() {
        return "";
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every return lets a stored policy version that changed while this screen
        // was hidden show up in the red point.
        MyApplication.applyPrivacyVisibility(mRedPointView);
    }
}
