/*
 * Base for the app's screens, overriding the library activity's setup hooks. Setup opens a Realm
 * instance for the activity's lifetime, tints the status bar, binds views with ButterKnife, wires
 * the optional back button and title, then calls initView and initData in that order. Subclasses
 * supply getLayoutId and override the boolean hooks to change window behavior. Clicks pass a 1000
 * ms gate before reaching onNoDoubleClick, and onDestroy closes the Realm and drops any EventBus
 * registration.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.LayoutInflaterCompat;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bfy.adlibrary.R;
import com.gyf.immersionbar.ImmersionBar;

import app.layout.inflate.factory.ViewFactory;

import io.realm.Realm;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import app.ads.core.helper.AdHelper;
import app.util.AppUtils;
import app.util.LogUtil;

public abstract class BaseActivity extends BFYBaseActivity implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between two handled clicks, shared by onClick and Click.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public long lastClickTime = 0;
    public Realm realm;
    public boolean isOnclick = true;

    /**
     * Installs the custom view factory on this activity's inflater. A factory must be set before
     * anything is inflated, and an inflater accepts only one.
     */
    @Override
    public void onPrepareCreate() {
        //为布局加载设置自定义的控件工厂
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewFactory());

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened here and closed in onDestroy. Subclasses may use this field only between those
        // two points.
        realm = Realm.getDefaultInstance();
        // Tries the MIUI call first, then Flyme, then, on API 23 and up, the standard
        // light-status-bar flag. type records which one succeeded, and the matching call is made
        // again below.
        if (isStatusBarColor()) {
            Window window = getWindow();
            int type = 0;
            // Miui Flyme 设置状态栏为黑色字体
            if (AppUtils.setMiuiStatusBarDark(window, true)) {
                type = 1;
            } else if (AppUtils.setFlymeStatusBarDark(window, true)) {
                type = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                type = 3;
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            if (type == 1) {
                AppUtils.setMiuiStatusBarDark(window, true);
            } else if (type == 2) {
                AppUtils.setFlymeStatusBarDark(window, true);
            } else if (type == 3) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


        // ImmersionBar sets the final bar color, dark text, window fitting and keyboard handling
        // from the overridable hooks.
        ImmersionBar.with(this)
                .fitsSystemWindows(fitsSystemWindows())//解决状态栏和布局重叠问题
                .statusBarDarkFont(true)                //状态栏文字颜色深色
                .keyboardEnable(keyboardEnable())//解决软键盘与底部输入框冲突问题
                .barColor(R.color.white)  //状态栏颜色
                .init();

        // Binding happens before initTitle and the init hooks, so bound fields are already set
        // when those run.
        ButterKnife.bind(this);

        initTitle();
        initView();
        initData();
    }

    public void showTT(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * keyboardEnable, fitsSystemWindows and isStatusBarColor are hooks read during setup;
     * subclasses override them to change the defaults.
     */
    public boolean keyboardEnable() {
        return false;
    }

    /**
     * Both views are optional: a layout without iv_back or tv_title skips that step. The title
     * text comes from getThisTitle, which defaults to the activity's title.
     */
    private void initTitle() {
        View backButton = findViewById(com.kb81e.bo5cm.g268.R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener((v) -> {
                finish();
            });
        }
        TextView textView = findViewById(com.kb81e.bo5cm.g268.R.id.tv_title);
        if (textView != null) {
            textView.setText(getThisTitle());
        }
    }

    public void initData() {
    }

    public void initView() {
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    public boolean isStatusBarColor() {
        return true;
    }

    /**
     * Throws if the id is not in the current layout, because findViewById then returns null.
     */
    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    public void setOnClick(View v) {
        v.setOnClickListener(this);
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    public String getThisTitle() {
        return getTitle().toString();
    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * Handles a click only if more than 1000 ms have passed since the last handled one. With
     * lastClickTime at 0, the first click always passes; a second click 800 ms later is dropped,
     * and one 1200 ms later is handled. Here the time is stored after onNoDoubleClick returns.
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Log("---11111111111111111 :" + currentTime + "  ::: " + lastClickTime);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onNoDoubleClick(v);
            lastClickTime = currentTime;
        }
    }

    /**
     * Same gate as onClick, but the time is stored before the handler runs, so a click raised from
     * inside the handler already falls inside the window.
     */
    public void Click(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Log("---22222222 :" + currentTime + "  ::: " + lastClickTime);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }

    public void Log(String text) {
        if (TextUtils.isEmpty(text)) return;
        LogUtil.log(getClass().getSimpleName() + "----yzx----", text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses startActivityForResult with request code 0, so any result comes back to
     * onActivityResult.
     */
    public void starActivity(Class activityClass) {
        startActivityForResult(new Intent(this, activityClass), 0);
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //关键代码，隐藏输入框
        if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //弹出
    public void showSoftInput() {
        // Toggles rather than shows, so calling this while the keyboard is open hides it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //关键代码，弹出输入框
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Focuses the field now, then 200 ms later asks for the keyboard and places the caret after
     * the existing text.
     */
    public void openKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Loading dialogs are handled by AdHelper. This form passes an empty message, and the shorter
     * overloads pass false for isTouchable.
     */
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
        AdHelper.dismiss();
    }
}
