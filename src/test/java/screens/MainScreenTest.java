/*
 * Tests the main screen with a shadow on BFYMethod whose isReviewState returns the static flag
 * Review.on. Each test clears SPUtils and makes a new Host. main opens MainActivity and idles 1500
 * ms, tap zeroes lastClickTime before each action so the screen's double-tap guard does not drop
 * it, and shows searches the joined texts of the top window. tearDown closes the activities and
 * undoes the statics the tests change: the ad and pay switches, LoginPrefs, the review flag,
 * MainActivity.isExit, RewardVideoLoader.hasError, the config params and the choreographer pause.
 */
package screens;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belnorex.dictionaries.activity.MainActivity;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.reward.RewardVideoLoader;
import app.util.AppUtils;
import app.util.LoginPrefs;
import host.Host;
import shared.emitter.core.ParticleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: entries, daily gift with reward video and celebration, camera permission, marks, back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = MainScreenTest.Review.class)
public class MainScreenTest {

    /** Lets a test put the Bafenyi stand-in in review state (off unless a test turns it on). */
    @Implements(BFYMethod.class)
    public static class Review {
        /**
         * Static so the tests and the shadow share it; tearDown sets it back to false.
         */
        static boolean on;

        @Implementation
        public static boolean isReviewState() {
            return on;
        }
    }

    private Host host;

    @Before
    public void setUp() throws Exception {
        SPUtils.getInstance().clear();
        host = new Host();
    }

    @After
    public void tearDown() {
        host.closeAll();
        BFYAdMethod.setRewardVideoFillForTest(false);
        PayUtil.setPaidForTest(false);
        LoginPrefs.getInstance().prefs.edit().clear().commit();
        Review.on = false;
        MainActivity.isExit = false;
        RewardVideoLoader.hasError = false;
        BFYConfig.reloadParams(BFYConfig.getLastUpdateTime());
        ShadowChoreographer.setPaused(false);
    }

    private MainActivity main() throws Exception {
        MainActivity main = host.start(host.intentFor("MainActivity", ""));
        host.idle(1500);
        return main;
    }

    /** A user's later tap: the screen's double-tap guard reads the wall clock. */
    private void tap(MainActivity main, String id) throws Exception {
        main.lastClickTime = 0;
        host.act(id);
        host.idle(1500);
    }

    private boolean shows(String text) {
        return String.join("|", Host.texts(host.top().getWindow().getDecorView())).contains(text);
    }

    /** The latest toast's text, also when the toast shows it in a view of its own. */
    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // getTextOfLatestToast is null for a toast built with a custom view; the first TextView
        // found depth-first in that view then gives the text.
        return text != null ? text : textIn(ShadowToast.getLatestToast().getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Returns the first TextView's text even if it is empty, and null when no TextView is
        // found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        host.cameraText = "好";
        MainActivity main = main();
        // The daily gift shows on a fresh open, so it is closed before the entries are tapped.
        tap(main, "iv_gift_close");
        // Each row holds the view id, the expected simple class name, an extra key and its
        // expected value; an empty key means no extra is checked. The value is compared through
        // String.valueOf, so an int 123 and the string "123" both pass.
        String[][] entries = {{"iv_setting", "SettingActivity", "", ""}, {"iv_collect", "CollectActivity", "", ""},
                {"tv_pinyin", "SearchConditionActivity1", "TYPE_KEY", "123"},
                {"tv_bushou", "SearchConditionActivity1", "TYPE_KEY", "124"}, {"tv_bihua", "StrokesActivity", "", ""},
                {"iv_pro", "HuiYaunActivity", "type", "main"}, {"ll_edtext", "SearchActivity", "DDDD", "1"}};
        for (String[] entry : entries) {
            tap(main, entry[0]);
            Activity top = host.top();
            assertEquals(entry[0], entry[1], top.getClass().getSimpleName());
            if (!entry[2].isEmpty()) {
                assertEquals(entry[3], String.valueOf(top.getIntent().getExtras().get(entry[2])));
            }
            // Finishing the opened screen must bring the same MainActivity back on top before the
            // next entry is tapped.
            top.finish();
            host.idle(1000);
            assertEquals(main, host.top());
        }
        tap(main, "iv_camera");
        assertTrue(shows("需要相机权限"));
        host.act("rl_agree");
        host.idle(3000);
        // The camera path ends on SearchActivity with DDDD 2, where the search field entry passes
        // 1.
        assertEquals("SearchActivity", host.top().getClass().getSimpleName());
        assertEquals(2, host.top().getIntent().getIntExtra("DDDD", 0));
    }

    @Test
    public void giftRewardAddsCountsWithCelebration() throws Exception {
        // With the choreographer paused, animation frames follow the paused looper's clock, so the
        // 50 ms idles step the animations.
        ShadowChoreographer.setPaused(true);
        BFYAdMethod.setRewardVideoFillForTest(true);
        MainActivity main = main();
        assertTrue(shows("赠送3次查询次数"));
        int before = PreferenceUtil.getInt("lookCount", 0);
        tap(main, "get_count_ll");
        boolean video = false;
        boolean burst = false;
        boolean smashed = false;
        // Polls for up to 160 × 50 ms = 8000 ms, and stops early once the smash has been seen and
        // the tips layer is no longer VISIBLE; the flags are OR-ed because the video, the burst
        // and the smash are each seen only for a while.
        for (int i = 0; i < 160 && !(smashed && main.cl_show_ad_over_tips.getVisibility() != View.VISIBLE); i++) {
            host.idle(50);
            video |= AppUtils.isAdShowing();
            ViewGroup content = main.findViewById(android.R.id.content);
            // The burst counts as seen when a ParticleView is the last child of the content frame.
            burst |= content.getChildAt(content.getChildCount() - 1) instanceof ParticleView;
            smashed |= !main.smasher.animators.isEmpty() && main.cl_show_ad_over_tips.getVisibility() == View.VISIBLE;
        }
        assertTrue("video on screen", video);
        assertTrue("particle burst", burst);
        assertTrue("smash", smashed);
        // The reward adds 3 to lookCount; the tips layer ends INVISIBLE with its scale back at 1,
        // the gift is gone, and a fresh open offers the next tier of 2.
        assertEquals(before + 3, PreferenceUtil.getInt("lookCount", 0));
        assertFalse("video closed", AppUtils.isAdShowing());
        assertEquals(View.INVISIBLE, main.cl_show_ad_over_tips.getVisibility());
        assertEquals(1f, main.ll_tips.getScaleX(), 0f);
        assertFalse(shows("赠送"));
        main();
        assertTrue("next tier", shows("赠送2次查询次数"));
    }

    @Test
    public void noFillRunsTheErrorPath() throws Exception {
        MainActivity main = main();
        tap(main, "get_count_ll");
        // With no fill, 4000 ms later the error toast has shown, the gift still offers 3, no
        // loading text remains and no counts were added; prize_count reads 0 rather than the -1
        // default.
        host.idle(4000);
        assertEquals("数据异常，请重试", toast());
        assertTrue(shows("赠送3次查询次数"));
        assertFalse(shows("加载中"));
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
        assertEquals(0, SPUtils.getInstance().getInt("prize_count", -1));
    }

    @Test
    public void tiersResetDailyAndEndAfterTheFourth() throws Exception {
        String today = new SimpleDateFormat("yyyy·MM·dd").format(new Date());
        // Worked example: the stored date differs from today, so opening resets prize_count from 3
        // to 0 and stores today's date in the same "yyyy·MM·dd" format. Later, prize_count 3 shows
        // the 1-count tier and 4 shows no gift.
        SPUtils.getInstance().put("isToday", "2000·01·01");
        SPUtils.getInstance().put("prize_count", 3);
        main();
        assertTrue(shows("赠送3次查询次数"));
        assertEquals(0, SPUtils.getInstance().getInt("prize_count", -1));
        assertEquals(today, SPUtils.getInstance().getString("isToday"));
        SPUtils.getInstance().put("prize_count", 3);
        main();
        assertTrue(shows("赠送1次查询次数"));
        SPUtils.getInstance().put("prize_count", 4);
        main();
        assertFalse(shows("赠送"));
    }

    @Test
    public void vipOrReviewHideTheProEntryAndTheGift() throws Exception {
        assertEquals(View.VISIBLE, main().iv_pro.getVisibility());
        // VIP is set straight in LoginPrefs' preferences; VIP and review state each hide iv_pro
        // and the gift.
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", true).commit();
        MainActivity vip = main();
        assertEquals(View.GONE, vip.iv_pro.getVisibility());
        assertFalse(shows("赠送"));
        LoginPrefs.getInstance().prefs.edit().clear().commit();
        Review.on = true;
        MainActivity review = main();
        assertEquals(View.GONE, review.iv_pro.getVisibility());
        assertFalse(shows("赠送"));
    }

    @Test
    public void backOnceHintsTwiceLeaves() throws Exception {
        MainActivity main = main();
        tap(main, "iv_gift_close");
        host.act("back");
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        host.act("back");
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateMarkAndPrivacyRedPoint() throws Exception {
        BFYConfig.getOtherParamsForKey("update_version", "");
        Field params = BFYConfig.class.getDeclaredField("params");
        params.setAccessible(true);
        ((JsonObject) params.get(null)).addProperty("update_version", "2");
        // With update_version 2 in params, the update mark is visible and the privacy red point is
        // INVISIBLE; after params are reloaded the mark is not visible and the red point shows.
        MainActivity update = main();
        assertEquals(View.VISIBLE, update.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, update.mRedPointView.getVisibility());
        BFYConfig.reloadParams(BFYConfig.getLastUpdateTime());
        MainActivity main = main();
        assertFalse(main.iv_new_update.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.mRedPointView.getVisibility());
        PreferenceUtil.put("localPrivacyPolicy", 1);
        // Pausing and resuming the top activity's controller makes the screen resume again, and
        // the red point then reads GONE with localPrivacyPolicy 1.
        host.stack.get(host.stack.size() - 1).pause().resume();
        assertEquals(View.GONE, main.mRedPointView.getVisibility());
    }

    @Test
    public void orderCheckShowsPaySuccessOnlyForAPaidOrder() throws Exception {
        main();
        assertFalse(shows("开通成功"));
        // The pay success dialog shows only after the paid switch is on; iv_cloce closes it.
        PayUtil.setPaidForTest(true);
        MainActivity main = main();
        assertTrue(shows("开通成功"));
        tap(main, "iv_cloce");
        assertFalse(shows("开通成功"));
    }

    @Test
    public void cameraPermissionDialogBranches() throws Exception {
        MainActivity main = main();
        tap(main, "iv_gift_close");
        tap(main, "iv_camera");
        // Refusing closes the dialog with a toast; the next camera tap shows no dialog, only a
        // second toast, for a total count of 2.
        tap(main, "rl_refuse");
        assertFalse("refuse closes the dialog", shows("需要相机权限"));
        assertEquals("如需使用请到系统设置中开启相关权限", toast());
        tap(main, "iv_camera");
        assertFalse(shows("需要相机权限"));
        assertEquals(2, ShadowToast.shownToastCount());
        // With canShowPermissionDialog set true the dialog returns; agreeing while permissions are
        // denied keeps main on top and sets the flag to false.
        PreferenceUtil.put("canShowPermissionDialog", true);
        host.grantPermissions = false;
        tap(main, "iv_camera");
        tap(main, "rl_agree");
        assertEquals(main, host.top());
        assertFalse(shows("需要相机权限"));
        assertFalse(PreferenceUtil.getBoolean("canShowPermissionDialog", true));
        host.cameraText = "好";
        // Once the camera permission is granted, a tap skips the dialog, reaches SearchActivity
        // and sets canShowPermissionDialog back to true.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
        tap(main, "iv_camera");
        assertEquals("SearchActivity", host.top().getClass().getSimpleName());
        assertTrue(PreferenceUtil.getBoolean("canShowPermissionDialog", false));
    }
}
