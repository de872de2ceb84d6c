/*
 * Drives the dictionary home screen: it sizes the logo, shows the update and upgrade markers,
 * routes taps to the search, stroke, collection, settings and camera screens, and runs the camera
 * permission flow. On start it also requests a full-screen video ad. It may offer a daily reward
 * dialog whose query count comes from tiers in the remote ad_config JSON, and it checks for an
 * existing purchase. The purchase check and the pay dialog are linked through EventBus: the
 * check's callback posts an ArgsHolder with flag 1, and Event receives it on the main thread.
 * showAdOverTipsDialog credits the queries, scales in a tip panel, bursts particles around its
 * icon and then smashes the panel into pieces. Daily counters and one-shot flags live in two
 * preference stores, so they persist across launches.
 */
package com.belnorex.dictionaries.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.base.MyApplication;

import app.base.BaseActivity;
import app.listeners.AdRewardAnimListener;
import app.reward.RewardVideoLoader;
import shared.dict.app.util.AnimUtils;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.LoginPrefs;
import shared.emitter.core.EmitterEndListener;
import shared.emitter.core.EmitterUpdateListener;
import shared.emitter.core.ParticleEmitter;
import shared.emitter.core.ParticleView;
import shared.emitter.core.initializers.AccelerationInitializer;
import shared.emitter.core.initializers.RotationSpeedInitializer;
import shared.emitter.core.initializers.ScaleInitializer;
import shared.emitter.core.initializers.SpeedAngleInitializer;
import shared.emitter.core.modifiers.AlphaModifier;
import shared.smash.core.SmashEffect;
import shared.smash.core.SmashEndListener;
import shared.smash.core.SmashUpdateListener;
import shared.smash.core.Smasher;
import shared.smash.core.particles.BurstParticle;
import shared.smash.core.particles.DirectionParticle;
import shared.smash.core.particles.Particle;
import shared.smash.core.particles.PointParticle;
import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Time of the last back press that only showed the exit toast; onBackPressed measures the next
     * press against it.
     */
    public long lastTime;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_home_logo)
    public ImageView ivHomeLogo;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_pro)
    public ImageView iv_pro;
    @BindView(R.id.iv_pen)
    public ImageView ivPen;
    @BindView(R.id.red_point_view)
    public View mRedPointView;//红点View
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;//小红点View
    /**
     * Created once in initView, where only its hasEnded state is read; ivPen receives a separate,
     * fresh animation instead.
     */
    public TranslateAnimation translateAnimation;
    /**
     * Built in initView and used by the smash effect at the end of showAdOverTipsDialog, which
     * skips the effect while it is null.
     */
    public Smasher smasher;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.tv_getCount)
    public TextView tv_getCount;
    @BindView(R.id.cl_rote)
    public ConstraintLayout cl_rote;
    @BindView(R.id.tv_rote)
    public TextView tv_Rote;
    @BindView(R.id.iv_rote)
    public ImageView iv_rote;
    @BindView(R.id.vvvvvvvvvvv)
    public LinearLayout vvvvvvvvvvv;

    /**
     * Camera permission result from the last showPermissionDialogInternal check; the explanation
     * dialog's agree button requests permission only when this is not granted.
     */
    public int mCameraPermissionStateFlag;

    /**
     * Goods code and name below identify the lifetime membership that checkOrder queries.
     */
    public static String getGoodsCode() {
        return "Life-VIP";//VIP
    }

    private String getGoodsName() {
        return "永久会员";//VIP
    }

    /**
     * Static, so it is shared across instances; the first back key press in exitBy2Click sets it
     * and a timer clears it 2000 ms later.
     */
    public static Boolean isExit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Registers for EventBus events so Event can receive the pay-result flag, then scales the logo
     * from a 375 by 667 design size to the real screen.
     */
    @Override
    public void initData() {
        //注册事件接收
        EventBus.getDefault().register(this);
        DisplayMetrics heightMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(heightMetrics);
        int screenHeight = heightMetrics.heightPixels;
        DisplayMetrics widthMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(widthMetrics);
        int screenWidth = widthMetrics.widthPixels;

        Log.d(" -------------------- qwt ----------", "70 ------ ::70");
        ViewGroup.LayoutParams layoutParams = ivHomeLogo.getLayoutParams();
        // Integer scaling from the design size: on a 1080 by 1334 screen the height is 70*1334/667
        // = 140 and the width is 70*1080/375 = 201, since 201.6 truncates.
        layoutParams.height = 70 * screenHeight / 667;
        layoutParams.width = 70 * screenWidth / 375;
        ivHomeLogo.setLayoutParams(layoutParams);
    }

    /**
     * Sets up the visible state, then runs the start-up popups in order: a full-screen ad, the
     * daily reward dialog, the pay dialog flag check and the order check.
     */
    @Override
    public void initView() {
        super.initView();
        getSwipeBackLayout().setEnableGesture(false);

        //检查是否有新app更新
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            MyApplication.updateAvailable = false;
        }
        //烟花的
        smasher = new Smasher(MainActivity.this);
        // The upgrade button shows only for non-VIP users and is hidden again in review state or
        // when ads are off; the second condition reduces to review || !showAd.
        iv_pro.setVisibility(LoginPrefs.getInstance().isVip() ? View.GONE : View.VISIBLE);
        if (BFYMethod.isReviewState() || (!BFYMethod.isReviewState() && !BFYMethod.isShowAdState())) {
            iv_pro.setVisibility(View.GONE);
        }
        if (ivPen != null) {
            if (translateAnimation == null) {
                translateAnimation = AnimUtils.createPenAnimation();
            }
            // ivPen gets a fresh animation from AnimUtils whenever the stored one reports it has
            // not ended; the stored instance itself is never attached to the view.
            if (!(translateAnimation.hasEnded())) {
                ivPen.setAnimation(AnimUtils.createPenAnimation());
            }
        }
        showNewInsertAd();
        showAdDialog();

        showGiveAdCountDialog();

        checkOrder();
    }

    /**
     * Asks the pay library whether an order for the lifetime membership exists, using the app id
     * and secret from config and the remote "money" price, "6" if it is absent. The callback posts
     * ArgsHolder(1) so that Event shows the pay dialog on the main thread.
     */
    private void checkOrder() {
        PayUtil.checkOrderForHome(MyApplication.instance, this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), getGoodsCode(), getGoodsName(),
                BFYConfig.getOtherParamsForKey("money", "6"), true, () -> EventBus.getDefault().post(new ArgsHolder(1)));
    }

    /**
     * Queries granted by the current reward tier; showAdDialog sets it and showAdOverTipsDialog
     * credits it to lookCount. Zero means no reward dialog.
     */
    public int prize_count = 0;

    /**
     * 展示广告弹窗
     */
    private void showAdDialog() {
        if (LoginPrefs.getInstance().isVip()) return;
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            return;
        }

        // ad_config holds first_count to four_count. An empty value skips the tier lookup, so
        // prize_count keeps its previous value, 0 unless set earlier, and the method then returns.
        String jsonStr = BFYConfig.getOtherParamsForKey("ad_config", "");
        if (!jsonStr.isEmpty()) {
            Date currentDate = new Date();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy·MM·dd");
            String date = fmt.format(new Date(currentDate.getTime()));
            // The stored day string resets the tier index to 0 on the first call of each day, so
            // the tiers restart daily.
            if (!date.equals(SPUtils.getInstance().getString("isToday", ""))) {
                //将存储清空
                SPUtils.getInstance().put("prize_count", 0);
                SPUtils.getInstance().put("isToday", new SimpleDateFormat("yyyy·MM·dd").format(new Date(new Date().getTime())));
            }
            // The stored index counts rewards already taken today and picks the next tier. Index 0
            // uses first_count and index 2 uses third_count. Index 4, reached after four rewards,
            // gives 0, so no dialog appears. Indexes above 4 leave prize_count unchanged.
            switch (SPUtils.getInstance().getInt("prize_count", 0)) {
                case 0:
                    prize_count = Integer.parseInt(parseJson("first_count", jsonStr));
                    break;
                case 1:
                    prize_count = Integer.parseInt(parseJson("second_count", jsonStr));
                    break;
                case 2:
                    prize_count = Integer.parseInt(parseJson("third_count", jsonStr));
                    break;
                case 3:
                    prize_count = Integer.parseInt(parseJson("four_count", jsonStr));
                    break;
                case 4:
                    prize_count = 0;
                    break;
                default:
                    break;
            }
            tv_getCount.setText("恭喜获得" + prize_count + "次查询次数");
            tv_Rote.setText("广告之后·领取" + prize_count + "次查询");
        }

        if (prize_count == 0) return;
        // Resets the shared reward counter before a new reward flow starts.
        RewardVideoLoader.rewardCount = 0;

        DialogBuilder giftDialog = new DialogBuilder(this);

        //弹窗布局
        giftDialog.setContentLayout(R.layout.dialog_gift_count);
        // Outside taps do not close the dialog; only the close icon or the get-count flow ends it.
        giftDialog.setCancelableOutside(false);
        //设置背景透明度
        giftDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));

        giftDialog.setShowListener(new DialogListener.DialogShowListener() {
            @Override
            public void onShow(DialogBuilder dialogBuilder) {
                TextView title = dialogBuilder.findView(R.id.tv_title);
                title.setText("赠送" + prize_count + "次查询次数");
            }
        });

        //立即获取
        giftDialog.setOnClick(R.id.get_count_ll, (dialogBuilder, view) -> {
            // Logs an event and spins the wheel image inside cl_rote once; AdRewardAnimListener
            // receives the animation callbacks together with this dialog.
            AppUtils.onEvent(MainActivity.this, "002_2.0.0_function2");
            //添加动画播放
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
            // setFillAfter keeps the final rotation visible after the animation ends.
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            animation.setAnimationListener(new AdRewardAnimListener(MainActivity.this, dialogBuilder));
            cl_rote.setVisibility(View.VISIBLE);
            iv_rote.startAnimation(animation);

        });

        giftDialog.dismissOnClick(R.id.iv_gift_close);

        giftDialog.show();

        AppUtils.onEvent(this, "001_2.0.0_function1");

    }

    /**
     * On the very first call the flag defaults to true and is stored as false, and nothing is
     * shown, so this path shows nothing on first launch. Later the pay dialog appears once each
     * time isShowSignInSuccessAnyLayer holds -2; resetting the value to -1 stops repeats.
     */
    private void showGiveAdCountDialog() {
        if (SPUtils.getInstance().getBoolean("isShowLuckyDraw", true)) {
            SPUtils.getInstance().put("isShowLuckyDraw", false);
            return;
        }
        if (LoginPrefs.getInstance().isVip() || BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            return;
        }
        if (SPUtils.getInstance().getInt("isShowSignInSuccessAnyLayer", -1) == -2) {
            //赠送次数
            DialogBuilder give_count = new DialogBuilder(this);

            //弹窗布局
            give_count.setContentLayout(R.layout.dialog_pay_layout);
            //设置背景透明度
            give_count.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));

            // The close icon dismisses the dialog; no other action is attached.
            give_count.setOnClickToDismiss(R.id.iv_cloce, (dialogBuilder, view) -> dialogBuilder.dismiss());

            give_count.show();

            SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", -1);
        }

    }

    /**
     * EventBus delivers this on the main thread, so it can build the dialog directly. Only flag 1,
     * which the order check callback posts, shows the pay dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArgsHolder argsHolder) {
        if (argsHolder.flag==1){
            DialogBuilder give_count = new DialogBuilder(this);

            //弹窗布局
            give_count.setContentLayout(R.layout.dialog_pay_layout);
            //设置背景透明度
            give_count.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));

            give_count.setOnClickToDismiss(R.id.iv_cloce, (dialogBuilder, view) -> dialogBuilder.dismiss());

            give_count.show();
        }
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    /**
     * Two presses within 1000 ms leave the screen. A press at 5000 ms stores the time and shows a
     * toast; a second press at 5600 ms is 600 ms later and calls through.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastTime < 1000) {
            super.onBackPressed();
        } else {
            lastTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Uses the static isExit flag with a 2000 ms window instead of lastTime. The TimerTask clears
     * the flag on the timer's own thread, and each first press creates a new Timer.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            finish();
        }
    }

    /**
     * Every back key-down goes to exitBy2Click; the method returns false for every key, reporting
     * the event as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }
    /**
     * Routes taps by view id. The Lollipop requirement comes from the scene transition used for
     * the text search entry.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                starActivity(SettingActivity.class);
                break;
            case R.id.iv_collect:
                starActivity(CollectActivity.class);
                break;
            // Camera search first goes through the permission flow, which may show an explanation
            // dialog before requesting access.
            case R.id.iv_camera:
                showPermissionDialogInternal();
                break;
            case R.id.tv_pinyin://拼音模式
                AppUtils.onEvent(this, "014_2.0.0_function7");
                SearchConditionActivity1.launch(this, 123);
                break;
            case R.id.tv_bushou://部首模式
                AppUtils.onEvent(this, "015_2.0.0_function8");
                SearchConditionActivity1.launch(this, 124);
                break;
            case R.id.tv_bihua://笔画模式
                AppUtils.onEvent(this, "016_2.0.0_function9");
                starActivity(StrokesActivity.class);
                break;
            case R.id.iv_pro://升级pro
                AppUtils.onEvent(this, "008_2.0.0_function6");
                Intent intent = new Intent(this, HuiYaunActivity.class);
                intent.putExtra("is_word_detail", false);
                intent.putExtra("type", "main");
                startActivity(intent);
                break;
            case R.id.ll_edtext://文本
                AppUtils.onEvent(this, "018_2.0.0_function11");
                Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                // vvvvvvvvvvv is shared with the search screen under the name testImg; the started
                // activity must give its matching view the same transition name for the shared
                // element to animate.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, Pair.create(vvvvvvvvvvv, "testImg"));
                searchIntent.putExtra("DDDD", 1);
                startActivity(searchIntent, options.toBundle());
                break;

        }
    }

    /**
     * Requests the camera with request code 88, which onRequestPermissionsResult matches. When
     * permission is already granted, it opens SearchActivity with argument 2 right away.
     */
    public void initPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 88);
        } else {//有权限直接调用系统相机拍照
            SearchActivity.launch(this, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as delivered when a request is interrupted, changes nothing. Any
        // other request code, or a denial, stores canShowPermissionDialog as false, so
        // showPermissionDialogInternal only shows a toast until permission is granted.
        if (grantResults.length > 0) {
            if (requestCode == 88 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SearchActivity.launch(this, 2);
            } else {
                PreferenceUtil.put("canShowPermissionDialog", false);
                ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
            }
        }
    }

    /**
     * Returns the string value for key, or an empty string when the key or the JSON text is empty,
     * the JSON does not parse, the key is missing or the value is empty. getString also turns
     * numbers into text, so {"first_count":3} gives "3".
     */
    public static String parseJson(String key, String jsonStr) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(jsonStr)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String value = jsonObject.getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records the taken reward and plays the success animation. The tier index goes up by one, so
     * the next showAdDialog reads the next count, and prize_count queries are added to lookCount
     * in PreferenceUtil. The scale-in, particle burst and smash then follow on fixed delays.
     */
    public final void showAdOverTipsDialog() {
        SPUtils.getInstance().put("prize_count", SPUtils.getInstance().getInt("prize_count", 0) + 1);
        PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + prize_count);
        int count = SPUtils.getInstance().getInt("lookCount", 0);
        Log.d("sunkai", "count: " + count);

        //添加动画
        cl_show_ad_over_tips.setVisibility(View.VISIBLE); //设置动画
        // ll_tips grows from 30% to full size on both axes over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);
        scaleDown.start();

        // Particles start 100 ms after the scale-in begins, while the panel is still growing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //粒子效果
                if (cl_show_ad_over_tips == null) return;
                // The emitter holds at most 130 particles drawn with a white circle drawable, and
                // 450L is passed as the lifetime. The initializers below set ranges for speed
                // scaled by pixelScale, direction from 0 to 360 degrees, a small acceleration,
                // scale from 0.8 to 1.3 and spin.
                ParticleEmitter world = new ParticleEmitter(MainActivity.this, 130, R.drawable.circle_white_2, 450L);
                float scale = world.pixelScale;
                world.initializers.add(new SpeedAngleInitializer(0.2f * scale, 0.35f * scale, 0, 360));
                world.initializers.add(new ScaleInitializer(0.8f, 1.3f));
                world.initializers.add(new AccelerationInitializer(0.0001f, 0.0001f, 90, 90));
                world.initializers.add(new RotationSpeedInitializer(90.0f, 180.0f));
                long timeToLive = world.timeToLive;
                // Alpha falls from 255 to 0 over the last 200 ms of life; with a 450 ms lifetime
                // the fade runs from 250 to 450 ms.
                world.modifiers.add(new AlphaModifier(255, 0, timeToLive - 200L, timeToLive, new AccelerateInterpolator()));

                //以提示图标为中心计算发射范围
                ImageView anchor = iv_tips;
                // Window coordinates of iv_tips minus the parent's location give emitter bounds
                // inside the parent view. In the centered case, an icon at window x 300 with width
                // 120 and a parent at x 0 gives emitterXMin = emitterXMax = 360.
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // Each axis picks one of four cases from the gravity checks: the near edge, the
                // far edge, the whole span of the icon, or its midpoint.
                if (world.hasGravity(Gravity.CENTER, Gravity.LEFT)) {
                    world.emitterXMax = world.emitterXMin = location[0] - world.parentLocation[0];
                } else if (world.hasGravity(Gravity.CENTER, Gravity.RIGHT)) {
                    world.emitterXMin = location[0] + anchor.getWidth() - world.parentLocation[0];
                    world.emitterXMax = world.emitterXMin;
                } else if (!world.hasGravity(Gravity.CENTER, Gravity.CENTER_HORIZONTAL)) {
                    world.emitterXMin = location[0] - world.parentLocation[0];
                    world.emitterXMax = location[0] + anchor.getWidth() - world.parentLocation[0];
                } else {
                    world.emitterXMin = location[0] + anchor.getWidth() / 2 - world.parentLocation[0];
                    world.emitterXMax = world.emitterXMin;
                }
                if (world.hasGravity(Gravity.CENTER, Gravity.TOP)) {
                    world.emitterYMin = location[1] - world.parentLocation[1];
                    world.emitterYMax = world.emitterYMin;
                } else if (world.hasGravity(Gravity.CENTER, Gravity.BOTTOM)) {
                    world.emitterYMin = location[1] + anchor.getHeight() - world.parentLocation[1];
                    world.emitterYMax = world.emitterYMin;
                } else if (!world.hasGravity(Gravity.CENTER, Gravity.CENTER_VERTICAL)) {
                    world.emitterYMin = location[1] - world.parentLocation[1];
                    world.emitterYMax = location[1] + anchor.getHeight() - world.parentLocation[1];
                } else {
                    world.emitterYMin = location[1] + anchor.getHeight() / 2 - world.parentLocation[1];
                    world.emitterYMax = world.emitterYMin;
                }
                // Resets the counters and emits everything at once: up to 100 particles, fewer if
                // maxParticles is smaller, are activated at time 0, and emittingTime equals the
                // lifetime.
                world.activatedCount = 0;
                world.emittingTime = world.timeToLive;
                for (int i = 0; i < 100 && i < world.maxParticles; i++) {
                    world.activateParticle(0L);
                }
                // A new ParticleView is added to the parent and given the same list object as
                // activeParticles, not a copy.
                world.drawingView = new ParticleView(world.parentView.getContext());
                world.parentView.addView(world.drawingView);
                world.drawingView.particles = world.activeParticles;

                // A linear animator counts from 0 to the lifetime in milliseconds over that same
                // duration, so each value equals the elapsed time; the end listener receives the
                // emitter when the animation finishes.
                world.animator = ValueAnimator.ofInt(0, (int) world.timeToLive);
                world.animator.setDuration(world.timeToLive);
                world.animator.addUpdateListener(new EmitterUpdateListener(world));
                world.animator.addListener(new EmitterEndListener(world));
                world.animator.setInterpolator(new LinearInterpolator());
                world.animator.start();
            }
        }, 100);
        // The smash depends on the end of the scale-in, so it begins no earlier than 500 ms of
        // scaling plus a further 500 ms delay.
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The overlay may have been hidden or released during the delay; the smash
                        // runs only while the overlay is still visible and smasher exists.
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                            if (smasher != null) {
                                //粉碎提示布局
                                SmashEffect effect = new SmashEffect(smasher, ll_tips);
                                smasher.animators.add(effect);
                                // Style 1 selects BurstParticle in the switch below;
                                // horizontalFactor 1.3 and verticalFactor 6.0 go to every
                                // particle.
                                effect.style = 1;
                                effect.horizontalFactor = 1.3f;
                                effect.verticalFactor = 6.0f;
                                effect.animator.setDuration(effect.duration);
                                effect.animator.setStartDelay(effect.startDelay);
                                effect.animator.addListener(new SmashEndListener(effect));
                                Bitmap bitmap = effect.bitmap;
                                // The captured bitmap is cut into cells with sides of radius*2,
                                // and each cell's center pixel gives a particle its color. A 600
                                // by 200 bitmap with radius 5 gives 60 columns by 20 rows, sampled
                                // at x = column*10+5. Leftover pixels at the right and bottom
                                // edges get no particle.
                                int columns = bitmap.getWidth() / (effect.radius * 2);
                                int rows = bitmap.getHeight() / (effect.radius * 2);
                                // Seeded with the current time, so each smash scatters
                                // differently.
                                Random random = new Random(System.currentTimeMillis());
                                effect.particles = new Particle[rows][columns];
                                for (int row = 0; row < rows; row++) {
                                    for (int column = 0; column < columns; column++) {
                                        int radius = effect.radius;
                                        int x = column * radius * 2 + radius;
                                        int y = row * radius * 2 + radius;
                                        int color = bitmap.getPixel(x, y);
                                        // The point is passed only to the point and direction
                                        // styles; burst particles get the bounds instead.
                                        Point point = new Point(effect.bounds.left + x, effect.bounds.top + y);
                                        switch (effect.style) {
                                            case 1:
                                                effect.particles[row][column] = new BurstParticle(color, effect.radius, effect.bounds,
                                                        effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            case 2:
                                                effect.particles[row][column] = new PointParticle(point, color, effect.radius, effect.bounds,
                                                        effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            case 3:
                                                effect.particles[row][column] = new DirectionParticle(1, point, color, effect.radius,
                                                        effect.bounds, effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            case 4:
                                                effect.particles[row][column] = new DirectionParticle(2, point, color, effect.radius,
                                                        effect.bounds, effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            case 5:
                                                effect.particles[row][column] = new DirectionParticle(3, point, color, effect.radius,
                                                        effect.bounds, effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            case 6:
                                                effect.particles[row][column] = new DirectionParticle(4, point, color, effect.radius,
                                                        effect.bounds, effect.spread, random, effect.horizontalFactor, effect.verticalFactor);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Once every color has been sampled, the bitmap is recycled and
                                // the field cleared, so nothing after this may read it.
                                effect.bitmap.recycle();
                                effect.bitmap = null;
                                View target = effect.targetView;
                                long startDelay = effect.startDelay;
                                ValueAnimator preAnimator = new ValueAnimator();
                                // The pre-animator runs 50 ms longer than the start delay and
                                // drives SmashUpdateListener on the target view. After the same
                                // delay, the view itself shrinks to zero scale and alpha over 260
                                // ms.
                                preAnimator.setDuration(50L + startDelay).setFloatValues(0.0f, 1.0f);
                                preAnimator.addUpdateListener(new SmashUpdateListener(effect, target));
                                preAnimator.start();
                                target.animate().setDuration(260L).setStartDelay(startDelay).scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
                                        .start();
                                // The main smash animator then starts, and the overlay is
                                // invalidated so that the particle layer draws its first frame.
                                effect.animator.start();
                                effect.overlayView.invalidate();
                            }
                        }
                    }
                }, 500);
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
     * Skips when AppUtils reports an ad already showing; otherwise requests a full-screen video
     * using the ad server and adJson config. The callbacks keep RewardVideoLoader.videoShowing
     * true from the reward display until close or error.
     */
    public void showNewInsertAd() {
        if (AppUtils.isAdShowing()) {
            return;
        }
        Log.e("asfasf", "1");
        //新
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void OnClose() {
                RewardVideoLoader.videoShowing = false;
            }

            @Override
            public void onRewardSuccessShow() {
                RewardVideoLoader.videoShowing = true;
            }

            @Override
            public void error(boolean isLoadError, String errorMessage, int code) {
                RewardVideoLoader.videoShowing = false;
            }
        });
    }

    /**
     * 权限申请弹窗
     */
    private void showNeedCameraPermissionDialog() {
        // Neither outside taps nor the back button close this dialog, so the user must pick agree
        // or refuse.
        DialogBuilder needCameraPermission = new DialogBuilder(this);
        //弹窗布局
        needCameraPermission.setContentLayout(R.layout.dialog_need_camera_permission);
        //是否可以点击取消
        needCameraPermission.setCancelableOutside(false);

        needCameraPermission.setCancelableOnBack(false);
        //设置背景透明度
        needCameraPermission.setBackgroundColor(getResources().getColor(R.color.color_000000_90));

        needCameraPermission.setGravity(Gravity.CENTER);
        //设置动画持续时间
        needCameraPermission.setAnimDuration(200L);

        needCameraPermission.setAnimListener(new DialogListener.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AppUtils.createInAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AppUtils.createOutAnimator(view);
            }
        });
        // Agree dismisses the dialog and requests the camera with code 88, unless the flag from
        // the last check says permission is already granted.
        needCameraPermission.setOnClickToDismiss(R.id.rl_agree, new DialogListener.DialogClickListener() {
            @Override
            public void onClick(DialogBuilder dialogBuilder, View v) {
                //去申请权限
                if (mCameraPermissionStateFlag != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            MainActivity.this, new String[]{Manifest.permission.CAMERA},
                            88);
                }
            }
        });
        // Refuse stores canShowPermissionDialog as false, so later camera taps only show the
        // toast.
        needCameraPermission.setOnClickToDismiss(R.id.rl_refuse, new DialogListener.DialogClickListener() {
            @Override
            public void onClick(DialogBuilder dialogBuilder, View v) {
                //记录下次不弹出窗口
                PreferenceUtil.put("canShowPermissionDialog", false);
                ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
            }
        });
        needCameraPermission.show();
    }

    /**
     * Stores the current permission state for the dialog, then branches. Without permission it
     * shows the explanation dialog, unless an earlier refusal or denial disabled it. With
     * permission it logs an event, opens camera search through initPremission and re-enables the
     * dialog.
     */
    private void showPermissionDialogInternal() {
        //判断是否获取了权限
        mCameraPermissionStateFlag = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (mCameraPermissionStateFlag != PackageManager.PERMISSION_GRANTED) {
            if (PreferenceUtil.getBoolean("canShowPermissionDialog", true)) {
                //展示获取拍摄权限弹窗
                showNeedCameraPermissionDialog();
            } else {
                ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
            }
        } else {
            AppUtils.onEvent(this, "017_2.0.0_function10");
            initPremission();
            //将可以弹出本次权限弹窗信息更新为true
            PreferenceUtil.put("canShowPermissionDialog", true);
        }
    }

    /**
     * 显示更新提示（小红点和更新图示）
     */
    private void showUpdateTips() {
        // The static flag lets onResume keep the red point hidden while the update icon shows.
        MyApplication.updateAvailable = true;
        mRedPointView.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies visibility each time the screen returns. Here only VIP status and review state
     * hide iv_pro; the ad state checked in initView is not checked here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //检查是否有新app更新
        if (MyApplication.updateAvailable) {
            mRedPointView.setVisibility(View.INVISIBLE);
        } else {
            // Without a pending update, MyApplication.applyPrivacyVisibility decides whether the
            // red point shows.
            MyApplication.applyPrivacyVisibility(mRedPointView);
        }
        iv_pro.setVisibility(LoginPrefs.getInstance().isVip() ? View.GONE : View.VISIBLE);
        if (BFYMethod.isReviewState()) {
            iv_pro.setVisibility(View.GONE);
        }
    }
}
