/*
 * Base for screens that can be closed with a swipe gesture, built on the same library activity as
 * the plain base. Setup opens a Realm, applies status-bar settings chosen by geiInitTabBg, binds
 * ButterKnife, wires the optional back button and title, then runs initView and initData in that
 * order. Clicks pass a 500 ms gate before reaching onNoDoubleClick. onDestroy dismisses the
 * loading dialog, closes the Realm and drops any EventBus registration.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.LayoutInflaterCompat;

import butterknife.ButterKnife;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.kb81e.bo5cm.g268.R;

import app.layout.inflate.factory.ViewFactory;

import io.realm.Realm;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import app.ads.core.helper.AdHelper;
import app.util.AppUtils;
import app.util.LogUtil;

public abstract class SwipeBackActivity extends BFYBaseActivity implements View.OnClickListener {
    /**
     * Half the click gap used by the plain base activity.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;
    public Realm realm;

    /**
     * The custom view factory must be on the inflater before any layout is inflated.
     */
    @Override
    public void onPrepareCreate() {
        //为布局加载设置自定义的控件工厂
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewFactory());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();

        ImmersionBar immersionBar;
        // When geiInitTabBg is true, the bar is white with dark text whatever isStatusBarColor
        // says. Otherwise no bar color is set, and isStatusBarColor picks the text shade.
        if (geiInitTabBg()) {
            immersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(fitsSystemWindows())//解决状态栏和布局重叠问题
                    .statusBarDarkFont(true)
                    .keyboardEnable(keyboardEnable())
                    .barColor(com.bfy.adlibrary.R.color.white); //状态栏颜色
        } else {
            immersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(fitsSystemWindows())
                    .statusBarDarkFont(isStatusBarColor())
                    .keyboardEnable(keyboardEnable());
        }
        // The builder is applied once after the branch, so both paths share the same init call.
        immersionBar.init();
        // Views are bound before initTitle and the hooks that may use them.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    public void initData() {
    }

    public void initView() {
    }

    public abstract int getLayoutId();

    public boolean geiInitTabBg() {
        return true;
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    public boolean isStatusBarColor() {
        return true;
    }

    public boolean keyboardEnable() {
        return false;
    }

    /**
     * The back button and title are optional; a missing id skips that step.
     */
    private void initTitle() {
        View backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener((view) -> {
                finish();
            });
        }
        TextView textView = findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getThisTitle());
        }
    }

    public String getThisTitle() {
        return getTitle().toString();
    }

    /**
     * Unlike the plain base, this uses startActivity, so no result comes back.
     */
    public void starActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }


    public void setOnClick(View v) {
        v.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        // Throws if the id is not in the current layout.
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Drops clicks within 500 ms of the last handled one and stores the time before
     * onNoDoubleClick runs. For example, after a click handled at 1000 ms, a click at 1400 is
     * dropped and one at 1600 is handled.
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }

    //关键代码弹出、隐藏输入框
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggling means a call made while the keyboard is already up hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Call only while some view has focus, because the focused view's window token is read
        // directly.
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Focuses the field now, then 500 ms later requests the keyboard and places the caret after
     * the existing text.
     */
    public void openKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            editText.setSelection(editText.getText().length());
        }, 500);
    }

    /**
     * Returns 0 when the platform has no status_bar_height resource.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe-to-close gesture on or off on the library's swipe-back layout.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is converted from translucent first, then the swipe layout scrolls the
        // activity away.
        AppUtils.convertActivityFromTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public void showTT(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same 500 ms gate as onClick, for callers that pass clicks here directly.
     */
    public void Click(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public void Log(String text) {
        if (TextUtils.isEmpty(text)) return;
        LogUtil.log(getClass().getSimpleName() + "----yzx----", text);
    }

    public void showDialog() {
        AdHelper.showLoading(this, "", false);
    }

    public void showDialog(String text) {
        AdHelper.showLoading(this, text, false);
    }

    public void showDialog(String text, boolean isTouchable) {
        AdHelper.showLoading(this, text, isTouchable);
    }

    public void dismissDialog() {
        // Posted through runOnUiThread, so callers on any thread can use it.
        runOnUiThread(() -> AdHelper.dismiss());
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first. After super, the Realm from initBaseView is closed, and
        // EventBus is unregistered only if this activity registered.
        dismissDialog();
        super.onDestroy();
        realm.close();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }
}
