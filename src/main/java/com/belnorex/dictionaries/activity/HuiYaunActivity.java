/*
 * Shows a membership purchase page and runs the payment. initView reads the price and original
 * price from BFYConfig, with fallbacks 6 and 18, and sizes a spacer to the status bar. Both pay
 * taps lead to startPayment, which drops repeat taps, calls PayUtil.pay and, on success, stores
 * the VIP flag before routing to a word's details or to MainActivity. The intent extras type,
 * report, is_word_detail and word decide which closeAd calls, analytics events and destination
 * apply.
 */
package com.belnorex.dictionaries.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.LayoutInflaterCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.dictionary.app.main.R;

import app.layout.inflate.factory.ViewFactory;
import app.layout.inflate.mode.ThemeMode;
import app.base.SwipeBackActivity;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.LoginPrefs;

import java.util.Objects;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class HuiYaunActivity extends SwipeBackActivity {

    @BindView(R.id.tab)
    public TextView tab;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_yuanjia)
    public TextView tv_yuanjia;
    /**
     * Holds the time in ms of the last accepted payment tap; it starts at 0, which lets the first
     * tap through.
     */
    public long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hui_yaun;
    }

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
    public void onPrepareCreate() {
        // A Factory2 only affects views inflated after it is set, so this hook has to run before
        // the layout is inflated.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewFactory(ThemeMode.NONE));
    }

    @Override
    public void initView() {
        super.initView();
        // A type of detail, setting or main triggers closeAd, while null or any other value skips
        // it.
        String type = getIntent().getStringExtra("type");
        if(type != null){
            switch (type){
                case "detail":
                case "setting":
                case "main":
                    AppUtils.closeAd(this);
                    break;
                default:
                    break;

            }
        }
        // Both values are shown as text without parsing.
        String price = BFYConfig.getOtherParamsForKey("money", "6");
        String yuanJiaPrice = BFYConfig.getOtherParamsForKey("original_price", "18");
        tv_price.setText(new StringBuilder("限时购 ¥").append(price).toString());
        tv_yuanjia.setText(new StringBuilder("¥").append(yuanJiaPrice).toString());
        tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The tab view serves as a spacer whose height becomes the status-bar height.
        ViewGroup.LayoutParams lp = tab.getLayoutParams();
        lp.height = (getStatusBarHeight(this));
        tab.setLayoutParams(lp);
    }


    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()){
            case R.id.tv_huifu:
                startPayment();
                break;
            case R.id.fl_pay:
                String type = getIntent().getStringExtra("type");
                // String.valueOf turns a missing type into "null", so the switch never gets null
                // and simply logs no event.
                switch (String.valueOf(type)) {
                    case "main":
                        AppUtils.onEvent(this, "009_2.0.0_paid1");
                        break;
                    case "setting":
                        AppUtils.onEvent(this, "012_2.0.0_paid3");
                        break;
                }
                new Properties().setProperty("name", "OK ");
                // A report extra equal to noCount adds a closeAd call, and Objects.equals handles
                // a missing extra without failing.
                if (Objects.equals(getIntent().getStringExtra("report"), "noCount")) {
                    AppUtils.closeAd(this);
                }
                startPayment();
                break;
            case R.id.iv_cloce:
                finish();
                break;
        }
    }

    public final void startPayment() {
        //双击事件
        if ((System.currentTimeMillis() - lastClickTime) < 700L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        //支付
        String type = getIntent().getStringExtra("type");
        if(type != null){
            switch (type){
                case "detail":
                case "setting":
                case "main":
                    AppUtils.closeAd(this);
                    break;
                default:
                    break;

            }
        }
        String price = BFYConfig.getOtherParamsForKey("money", "6");
        // The lambda runs after a successful payment and writes the VIP flag with apply, which
        // saves asynchronously.
        PayUtil.pay(this, price, ()-> {
            LoginPrefs loginPrefs = LoginPrefs.getInstance();
            loginPrefs.prefs.edit().putBoolean(loginPrefs.vipKey, true).apply();
            String type1 = getIntent().getStringExtra("type");
            if(type1 != null){
                switch (type1){
                    case "detail":
                    case "setting":
                    case "main":
                        AppUtils.closeAd(this);
                        break;
                    default:
                        break;

                }
            }
            if (Objects.equals(getIntent().getStringExtra("report"), "noCount")) {
                AppUtils.closeAd(this);
            }
            if (getIntent().getBooleanExtra("is_word_detail", false)) {
                DetailsActivity.openWord(this, getIntent().getStringExtra("word"));
                // DetailsActivity starts at once, and the ArgsHolder(4, word) event follows 500 ms
                // later.
                new Handler().postDelayed(() -> EventBus.getDefault().post(new ArgsHolder(4, getIntent().getStringExtra("word"))), 500);
            } else {
                EventBus.getDefault().post(new ArgsHolder(1));
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
    }
}
