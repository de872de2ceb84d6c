/*
 * Opens the settings, about, VIP, ad-count and camera screens through Host and checks what each
 * one does: the outside intents its rows start, its toasts, the VIP flag after paying, the counts
 * granted after three reward videos, and how the camera screen turns a landscape picture upright.
 * Every tap goes through tap(), which first waits so a screen's tap window does not drop it.
 * Payment success and reward-video fill are static switches that reset() turns back off after each
 * test, along with the cached LoginPrefs. Native graphics mode lets the camera test decode and
 * draw real pixels.
 */
package screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belnorex.dictionaries.activity.AboutActivity;
import com.belnorex.dictionaries.activity.HuiYaunActivity;
import com.belnorex.dictionaries.activity.MainActivity;
import com.belnorex.dictionaries.activity.SettingActivity;
import com.belnorex.dictionaries.activity.TextActivity;
import com.bfy.adlibrary.BFYAdMethod;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import app.util.LoginPrefs;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Settings, About, the VIP screen, counts for ads and the camera screen, through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShellScreensTest {

    /**
     * Made lazily by open, so a test that opens several screens keeps one host and one activity
     * stack.
     */
    private Host host;

    @After
    public void reset() {
        // These static switches outlive a test, so they are turned off here; LoginPrefs is dropped
        // so the next getInstance builds a fresh instance.
        PayUtil.setPaidForTest(false);
        BFYAdMethod.setRewardVideoFillForTest(false);
        LoginPrefs.instance = null;
    }

    private void open(String activity) throws Exception {
        host = host == null ? new Host() : host;
        // The activity is named without its package and gets no extra.
        host.start(host.intentFor(activity, ""));
        host.idle(1000);
    }

    /** Taps at a user's pace (the screens drop a tap within 500 ms of the last, About's rows within 1000 ms). */
    private void tap(String id, long pause) throws Exception {
        // Pauses used below: 600 ms for ordinary rows and 1100 ms for About's rows and main's pro
        // icon, each just past its window.
        host.act("wait:" + pause);
        host.act(id);
        // A second of looper time lets any started activity or dialog come up before the test
        // asserts.
        host.idle(1000);
    }

    private String texts() {
        // Every text on the top window, joined with |, so dialog texts can be matched in order
        // with contains or endsWith.
        return String.join("|", Host.texts(host.top().getWindow().getDecorView()));
    }

    private String lastOutside() {
        // host.outside holds the intents sent out of the app, such as share and browser pages; the
        // last one belongs to the latest tap.
        Intent intent = host.outside.get(host.outside.size() - 1);
        return intent.getAction() + " " + intent.getDataString();
    }

    private int shown(String id) {
        // A missing id makes getVisibility throw, which fails the test.
        return Host.view(host.top(), id).getVisibility();
    }

    @Test
    public void settingsRowsAndAbout() throws Exception {
        open("SettingActivity");
        // Not yet VIP, so the VIP row and the red point are both visible.
        assertEquals(View.VISIBLE, shown("tv_huiyuan"));
        assertEquals(View.VISIBLE, shown("red_point_view"));
        tap("tv_fenxiang", 600);
        assertTrue(lastOutside().startsWith(Intent.ACTION_SEND));
        tap("tv_gengduo", 600);
        // The page link carries the package as its app parameter.
        assertTrue(lastOutside().endsWith("more-apps?app=com.kb81e.bo5cm.g268"));
        tap("tv_fankui", 600);
        assertTrue(lastOutside().contains("/feedback?"));
        tap("tv_haoping", 600);
        assertTrue(lastOutside().contains("market://details"));
        tap("cl_about_us", 600);
        AboutActivity about = (AboutActivity) host.top();
        assertEquals("汉语字典", about.app_name.getText().toString());
        assertEquals(View.INVISIBLE, about.version.getVisibility());
        // Six quick taps on the about block reveal the version line.
        host.act("ll_about*6");
        assertEquals(View.VISIBLE, about.version.getVisibility());
        // The app version, then the library versions getRelyVersion found, comma-separated in
        // dependency order.
        assertEquals("Version 1.0.0/2.8.6,2.0.3,3.0.1", about.version.getText().toString());
        // Opening privacy also hides About's red point.
        tap("push_privacy", 1100);
        assertTrue(lastOutside().contains("/privacy?"));
        assertEquals(View.GONE, about.mRedPointView.getVisibility());
        tap("push_termsofuse", 1100);
        assertTrue(lastOutside().contains("/terms?"));
        tap("ll_update", 1100);
        // No newer version is offered, so the update row only toasts.
        assertEquals(Arrays.asList("已经是最新版本"), host.toasts());
        host.act("back");
        host.idle(1000);
        // Back on settings, its red point is gone too.
        assertEquals(View.GONE, shown("red_point_view"));
        tap("tv_huiyuan", 600);
        // The VIP screen learns through the type extra that settings opened it.
        assertEquals("setting", host.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void payingMakesTheUserVipAndMainShowsIt() throws Exception {
        open("HuiYaunActivity");
        // Without a paid result the tap keeps the VIP screen and the flag stays false.
        tap("fl_pay", 600);
        assertTrue(host.top() instanceof HuiYaunActivity);
        assertFalse(LoginPrefs.getInstance().isVip());
        open("MainActivity");
        tap("iv_pro", 1100);
        HuiYaunActivity vip = (HuiYaunActivity) host.top();
        assertEquals("限时购 ¥6", vip.tv_price.getText().toString());
        assertEquals("¥18", vip.tv_yuanjia.getText().toString());
        // The ¥18 original price is drawn struck through next to the ¥6 sale price.
        assertNotEquals(0, vip.tv_yuanjia.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        tap("fl_pay", 600);
        // Still unpaid: the same screen instance stays on top and the user is not VIP.
        assertSame(vip, host.top());
        assertFalse(LoginPrefs.getInstance().isVip());
        PayUtil.setPaidForTest(true);
        tap("fl_pay", 800);
        // Paying sets VIP, returns to main with a success dialog, and hides main's pro icon and
        // then the settings VIP row.
        assertTrue(LoginPrefs.getInstance().isVip());
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(texts().contains("开通成功|恭喜您成为永久会员"));
        assertEquals(View.GONE, shown("iv_pro"));
        open("SettingActivity");
        assertEquals(View.GONE, shown("tv_huiyuan"));
    }

    private void watchVideoFor(String task) throws Exception {
        // With a filled reward video the task tap plays it; three seconds of looper time let it
        // end and mark the task done.
        BFYAdMethod.setRewardVideoFillForTest(true);
        tap(task, 600);
        host.idle(3000);
    }

    private void assertGranted(int before) {
        int granted = PreferenceUtil.getInt("lookCount", 0) - before;
        // The granted count varies but must be 5 to 19, 66 or 88; the result dialog ends with that
        // number and its two buttons.
        assertTrue(granted >= 5 && granted <= 19 || granted == 66 || granted == 88);
        assertTrue(texts().endsWith("恭喜完成任务·领取" + granted + "次|继续领取|立即使用"));
    }

    @Test
    public void threeVideosThenClaimGrantsCounts() throws Exception {
        open("GetCountForAdActivity");
        // In order, each finished video raises taskDoneNum by one, ending at 3.
        watchVideoFor("tv_first_task");
        watchVideoFor("tv_second_task");
        watchVideoFor("tv_third_task");
        assertEquals(3, PreferenceUtil.getInt("taskDoneNum", 0));
        int before = PreferenceUtil.getInt("lookCount", 0);
        tap("tv_sure", 600);
        assertGranted(before);
        // the claim starts the tasks again: closing the result and claiming or leaving grants nothing more
        int after = PreferenceUtil.getInt("lookCount", 0);
        host.act("back");
        host.idle(1000);
        tap("tv_sure", 600);
        assertEquals("三个任务都做完才能领取哦", host.toasts().get(host.toasts().size() - 1));
        host.act("back");
        host.idle(1000);
        // Back with no task done closes the screen without a prompt, and the count keeps its value
        // from after the claim.
        assertTrue(host.stack.isEmpty());
        assertEquals(after, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void tasksMustBeDoneInOrder() throws Exception {
        open("GetCountForAdActivity");
        // Before the first video, the second and third tasks and the claim are all refused, each
        // with a toast.
        tap("tv_second_task", 600);
        tap("tv_third_task", 600);
        tap("tv_sure", 600);
        watchVideoFor("tv_first_task");
        // With only the first done, the third task is still refused, with a different toast.
        tap("tv_third_task", 600);
        tap("tv_sure", 600);
        assertEquals(Arrays.asList("请先完成每日任务", "请先完成每日任务", "三个任务都做完才能领取哦",
                "请先看15秒小视频", "三个任务都做完才能领取哦"), host.toasts());
        // Only the first video counted.
        assertEquals(1, PreferenceUtil.getInt("taskDoneNum", 0));
    }

    @Test
    public void backFollowsTheTasksDone() throws Exception {
        open("GetCountForAdActivity");
        host.act("back");
        host.idle(1000);
        assertTrue(host.stack.isEmpty());
        open("GetCountForAdActivity");
        // Set straight in prefs: with one task done, back asks whether to leave and offers a video
        // for two more queries.
        PreferenceUtil.put("taskDoneNum", 1);
        host.act("back");
        host.idle(1000);
        assertTrue(texts().endsWith("确定要离开吗？|再看一段视频，可额外获得2次查询|看视频再领2次|放弃奖励"));
        host.act("iv_close");
        host.idle(1000);
        // With all three done, back grants the counts itself.
        PreferenceUtil.put("taskDoneNum", 3);
        int before = PreferenceUtil.getInt("lookCount", 0);
        host.act("back");
        host.idle(1000);
        assertGranted(before);
    }

    @Test
    public void cameraScreenShowsThePictureUpright() throws Exception {
        open("TextActivity");
        TextActivity camera = (TextActivity) host.top();
        // A 400x300 landscape picture, red on the left half and blue on the right.
        Bitmap landscape = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(landscape);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 200, 300);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        landscape.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // Empty bytes decode to nothing, so the camera stays on.
        hand(camera, new byte[0]);
        assertEquals(View.VISIBLE, camera.cameraView.getVisibility());
        hand(camera, jpeg.toByteArray());
        assertEquals(View.GONE, camera.cameraView.getVisibility());
        assertEquals(View.VISIBLE, camera.resultImage.getVisibility());
        Bitmap upright = ((BitmapDrawable) camera.resultImage.getDrawable()).getBitmap();
        // Turned a quarter turn: 300 wide, 400 tall.
        assertEquals(300, upright.getWidth());
        assertEquals(400, upright.getHeight());
        // Red now lies on top and blue below, so the left half went to the top, a clockwise
        // quarter turn; the channel thresholds allow for JPEG color shift.
        assertTrue(Color.red(upright.getPixel(150, 50)) > 200 && Color.blue(upright.getPixel(150, 50)) < 60);
        assertTrue(Color.blue(upright.getPixel(150, 350)) > 200 && Color.red(upright.getPixel(150, 350)) < 60);
    }

    /** The host has no camera device: the picture is handed to the screen's listener as the camera would. */
    private void hand(TextActivity camera, byte[] data) throws Exception {
        // Built through reflection; the holder's data is the only field set.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = data;
        PictureResult picture = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        // Reads the camera view's registered listeners, the screen's among them, and calls each as
        // a real capture would.
        List<CameraListener> listeners = ReflectionHelpers.getField(camera.cameraView, "mListeners");
        for (CameraListener listener : listeners) {
            listener.onPictureTaken(picture);
        }
        // Half a second of looper time lets work the listener schedules run before the test
        // asserts.
        host.idle(500);
    }
}
