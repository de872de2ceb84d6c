/*
 * Runs the word search screen. Typed text is sent through SearchMethod, whose succeed and error
 * callbacks fill a result list, an empty state or a no-network dialog; an empty query shows saved
 * history as tappable tags. A camera button goes through a permission prompt to an OCR camera
 * screen, and its recognized text is written back into the input. searchMode, read from the "DDDD"
 * extra, decides whether the camera opens at once and whether cancelling it closes the screen.
 * canShowPermissionDialog in preferences remembers a refused camera permission.
 */
package com.belnorex.dictionaries.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.adapter.SearchAdapter;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.HistorySql;
import com.belnorex.dictionaries.bean.SearchBen;
import com.belnorex.dictionaries.http.SearchMethod;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.listeners.SearchTextWatcher;
import app.listeners.PermissionTipClickListener;
import app.listeners.CameraPermissionClickListener;
import app.listeners.SearchAnimProvider;
import app.base.BaseActivity;
import app.util.AppUtils;
import app.util.LoginPrefs;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import widgets.layer.core.DialogBuilder;

public class SearchActivity extends BaseActivity implements SearchMethod.RequestResultListener {

    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.id_flowlayout)
    public TagFlowLayout gvLishi;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.fl_empty)
    public FrameLayout empty;
    @BindView(R.id.tv_error)
    public TextView error;
    @BindView(R.id.iv_clear_et)
    public ImageView ivClearEt;
    @BindView(R.id.ll_lishi)
    public LinearLayout llLishi;
    public SearchAdapter adapter;
    /**
     * Result of the last camera permission check, refreshed on each iv_camera tap.
     */
    public int cameraPermissionResult;
    @BindView(R.id.fl_bt_layout)
    public FrameLayout flBtLayout;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.tv_count)
    public MyTextViewBold tv_count;

    /**
     * Built once, on the first error with network type 1, and reused afterwards.
     */
    public DialogBuilder noNetworkDialog;
    /**
     * 1 by default; 2 opens the camera immediately and makes a cancelled camera close this screen.
     */
    public int searchMode;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        supportStartPostponedEnterTransition();
        // The bottom layout fades in over 200 ms after a 300 ms delay, once the postponed enter
        // transition has been started above.
        new Handler().postDelayed(() -> flBtLayout.animate().alpha(1).setDuration(200).start(), 300);
        etText.setTypeface(MyApplication.regularTypeface);
        etText.setHint(" " + getResources().getString(R.string.tv_search));
        searchMode = getIntent().getIntExtra("DDDD", 1);
        if (searchMode == 2) {
            openCamera();
        }
        setOnClick(R.id.iv_search);
        setOnClick(R.id.iv_clear_et);
        setOnClick(R.id.iv_camera);
        setOnClick(R.id.iv_cloce);
        setOnClick(R.id.iv_clear);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(this);
        rvList.setAdapter(adapter);
        loadHistory();
        etText.addTextChangedListener(new SearchTextWatcher(this));
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String textInput = etText.getText().toString().trim();
                        if (textInput.length() > 0) {
                            // Enter sends no request itself; it opens the first result already in
                            // the adapter, so it acts only after results have arrived.
                            if (adapter.items.size() > 0) {
                                SearchBen.DataBean.RetArrayBean bean = adapter.items.get(0);
                                List<String> type = bean.getType();
                                if (type != null && type.size() > 0) {
                                    // The type list is joined without brackets. ["term"] gives
                                    // "term" and matches, while ["term","idiom"] gives "term,
                                    // idiom" and opens nothing, even though succeed keeps that
                                    // entry because it checks only the first type.
                                    String types = type.toString().replace("[", "")
                                            .replace("]", "");
                                    if (types.equals("term") || types.equals("idiom")) {
                                        String title = bean.getTitle();
                                        hideSoftInput();
                                        DetailsActivity.openWord(SearchActivity.this, title);
                                        // Only this Enter path saves history; opening an entry
                                        // from the history tags does not save it again.
                                        DBUtils.saveHistorySQL(bean.getTitle(), types);
                                    }
                                }
                            }
                        } else {
                            showTT("您还未输入文字！");
                        }
                        break;
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        openKeyBoard(etText);
        // The keyboard is requested a second time after 100 ms, with explicit focus on the input.
        new Handler().postDelayed(() -> {
            etText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etText, 0);

        }, 100);
        // VIP users and the review state hide the counter, but its text is still set below.
        if (LoginPrefs.getInstance().isVip() || BFYMethod.isReviewState()) {
            tv_count.setVisibility(View.GONE);
        }
        // lookCount defaults to 0 when it was never stored; onResume refreshes the same text.
        tv_count.setText("剩余查询次数：" + PreferenceUtil.getInt("lookCount", 0));
    }

    @Override
    public void onNoDoubleClick(View v) {
        String textInput = "";
        switch (v.getId()) {
            case R.id.iv_search:
                textInput = etText.getText().toString().trim();
                // A blank query sends no request, but the keyboard is hidden either way.
                if (textInput.length() > 0) {
                    SearchMethod.getSearch(this, textInput, this);
                }
                hideSoftInput();
                break;
            case R.id.iv_clear_et:
                // Clearing the input returns to the history view and reopens the keyboard.
                etText.setText("");
                v.setVisibility(View.GONE);
                loadHistory();
                openKeyBoard(etText);
                break;
            case R.id.iv_camera:
                cameraPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                //相机权限
                if (cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
                    // While canShowPermissionDialog is true, which is its default, an explanation
                    // dialog appears. After a refusal recorded in onRequestPermissionsResult, only
                    // a toast pointing to system settings is shown.
                    boolean canShowPermissionDialog = PreferenceUtil.getBoolean("canShowPermissionDialog", true);
                    if (canShowPermissionDialog) {
                        DialogBuilder dialogBuilder = new DialogBuilder(this);
                        dialogBuilder.setContentLayout(R.layout.dialog_need_camera_permission);
                        dialogBuilder.setCancelableOutside(false);
                        dialogBuilder.setCancelableOnBack(false);
                        dialogBuilder.setBackgroundColor(getResources().getColor(R.color.color_000000_90));
                        dialogBuilder.setGravity(Gravity.CENTER);
                        dialogBuilder.setAnimDuration(200L);
                        dialogBuilder.setAnimListener(new SearchAnimProvider(this));
                        dialogBuilder.setOnClickToDismiss(R.id.rl_agree, new CameraPermissionClickListener(this));
                        dialogBuilder.setOnClickToDismiss(R.id.rl_refuse, new PermissionTipClickListener(this));
                        dialogBuilder.show();
                    } else {
                        ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
                    }
                } else {
                    AppUtils.onEvent(this, "017_2.0.0_function10");
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//检测是否有拍照的权限
                        // Request code 1 leads to onRequestPermissionsResult, which opens the
                        // camera once the permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        openCamera();
                    }
                    // This branch runs only with the permission held, so the flag goes back to
                    // true and a later revocation shows the explanation dialog again.
                    PreferenceUtil.put("canShowPermissionDialog", true);
                }
                break;
            case R.id.iv_clear:
                // Deletes every saved history entry and hides the history panel.
                DBUtils.delAllHistorySQL();
                llLishi.setVisibility(View.GONE);
                break;
            case R.id.iv_cloce:
                hideSoftInput();
                finish();
                break;
        }
    }


    @Override
    public void succeed(Object bean, String searchContent) {
        // A null result returns at once and leaves the current views unchanged.
        SearchBen searchBean = (SearchBen) bean;
        if (searchBean == null) {
            return;
        }
        //关闭历史显示
        llLishi.setVisibility(View.GONE);
        SearchBen.DataBean data = searchBean.getData();
        // Null data, a null list or an empty list all show the empty state with a cleared adapter.
        if (data == null || data.getRet_array() == null || data.getRet_array().size() <= 0) {
            updateState(2);
            adapter.setData(new ArrayList<>(), searchContent);
            empty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            List<SearchBen.DataBean.RetArrayBean> showList = new ArrayList<>();
            // Only records whose first type is "term" or "idiom" are kept; a null or empty type
            // list drops the record.
            for (SearchBen.DataBean.RetArrayBean rec : data.getRet_array()) {
                List<String> type = rec.getType();
                if (type != null && type.size() > 0) {
                    if (!(type.get(0).equals("term") || type.get(0).equals("idiom"))) {
                        continue;
                    }
                } else {
                    continue;
                }
                // Records whose first name equals one of these fixed terms are left out. getName()
                // must hold at least one element here.
                if (
                        rec.getName().get(0).equals("台独")
                                || rec.getName().get(0).equals("台湾")
                                || rec.getName().get(0).equals("南海")
                                || rec.getName().get(0).equals("新疆")
                                || rec.getName().get(0).equals("香港")
                                || rec.getName().get(0).equals("港独")
                ) {
                    continue;
                }
                showList.add(rec);
            }
            // When filtering leaves nothing, the adapter is cleared and the empty state is shown.
            if (showList.size() != 0) {
                adapter.setData(showList, searchContent);
                updateState(1);
            } else {
                adapter.setData(new ArrayList<>(), searchContent);
                updateState(2);
            }
        }
    }

    @Override
    public void error(int code) {
        // Only network type 1 opens the no-network dialog; any other type falls back to the
        // history view. The error code itself is not used.
        if (AppUtils.getNetworkType(this) == 1) {
            // An already showing dialog is dismissed first so that show() below shows it afresh.
            if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                noNetworkDialog.dismiss();
            }
            if (noNetworkDialog == null) {
                // Built on first use; later errors reuse this instance and its refresh handler.
                DialogBuilder networkDialog = new DialogBuilder(this);
                networkDialog.setContentLayout(R.layout.dialog_no_network);
                networkDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.b_30));
                networkDialog.setOnClick(R.id.tv_shuaxin, (dialogBuilder, view) -> {
                    // Refresh retries only when the network type is no longer 1; otherwise it just
                    // dismisses. The text is not trimmed here, so input of only spaces still
                    // triggers a search.
                    if (AppUtils.getNetworkType(this) != 1) {
                        dialogBuilder.dismiss();
                        String textInput = etText.getText().toString();
                        if (textInput.length() > 0) {
                            // A bold typeface and a visible clear button go with a query being
                            // resent; an empty field returns to the regular typeface and the
                            // history.
                            etText.setTypeface(MyApplication.boldTypeface);
                            ivClearEt.setVisibility(View.VISIBLE);
                            SearchMethod.getSearch(this, textInput, this);
                        } else {
                            etText.setTypeface(MyApplication.regularTypeface);
                            ivClearEt.setVisibility(View.GONE);
                            loadHistory();
                        }
                    } else {
                        dialogBuilder.dismiss();
                    }
                });
                noNetworkDialog = networkDialog;
            }
            noNetworkDialog.show();
        } else {
            loadHistory();
        }
    }

    /**
     * Starts the screen with request code 0 and passes searchMode under the "DDDD" key that
     * initView reads.
     */
    public static void launch(MainActivity context, int searchMode) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("DDDD", searchMode);
        context.startActivityForResult(starter, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getLayoutId() {
        // As a side effect, this sets a 100 ms ChangeBounds shared-element enter transition and a
        // transparent window background before returning the layout.
        Transition transition = new ChangeBounds();
        transition.setDuration(100);
        getWindow().setSharedElementEnterTransition(transition);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        return R.layout.activity_search;
    }

    /**
     * The empty body swallows the back key; the screen closes through iv_cloce, or by cancelling
     * the camera in camera mode.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 读取历史记录
     */
    public final void loadHistory() {
        final List<HistorySql> history = DBUtils.getHistorySQL();
        // The panel shows only when at least one entry exists. The result and empty views are
        // hidden either way, so this always returns to the history view.
        if (history.size() > 0) {
            llLishi.setVisibility(View.VISIBLE);
        } else {
            llLishi.setVisibility(View.GONE);
        }
        empty.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        gvLishi.setAdapter(new TagAdapter<HistorySql>(history) {

            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, HistorySql s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.gridview_text_item, gvLishi, false);
                tv.setText(s.getTitle());
                return tv;
            }
        });
        // Positions index into the list read in this call, so a tap opens the entry shown at that
        // moment; this path does not save history.
        gvLishi.setOnTagClickListener((view, position, parent) -> {
            String title = history.get(position).getTitle();
            hideSoftInput();
            DetailsActivity.openWord(SearchActivity.this, title);
            return true;
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK fills the input with the recognized text and moves the cursor to its end.
        // Otherwise a screen opened in camera mode closes, hiding the title during the exit
        // transition.
        if (resultCode == Activity.RESULT_OK) {
            String recognizedText = data.getStringExtra("DATA");
            etText.setText(recognizedText);
            etText.setSelection(recognizedText.length());
        } else if (searchMode == 2) {
            supportFinishAfterTransition();
            if (llSearchTitle != null) llSearchTitle.setVisibility(View.GONE);
            finish();
        }
    }


    public void updateState(int state) {
        // The hint text is reset first so the state 3 message does not stay after a later state;
        // values other than 1, 2 and 3 only reset the text.
        error.setText(getResources().getString(R.string.tv_search_hint));
        switch (state) {
            case 1:
                rvList.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                break;
            case 2:
                empty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                break;
            // State 3 shows the unrecognized-text message and also hides the history.
            case 3:
                error.setText(R.string.tv_search_weishibie);
                empty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                llLishi.setVisibility(View.GONE);
                break;
        }
    }

    public final void openCamera() {
        // Request code 1; the recognized text comes back in onActivityResult.
        startActivityForResult(new Intent(this, CameraActivity.class), 1);
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission is checked rather than grantResults. A refusal sets
        // canShowPermissionDialog to false, which switches iv_camera to the toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            PreferenceUtil.put("canShowPermissionDialog", false);
            ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads lookCount each time the screen comes to the front.
        tv_count.setText("剩余查询次数：" + PreferenceUtil.getInt("lookCount", 0));
    }
}
