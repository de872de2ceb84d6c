/*
 * Forces each draw outcome and checks the grid, the spin result and the dialogs that follow. spin
 * gives 100 to the probability field of the wanted prize type and 0 to the rest, waits, taps
 * iv_start and idles until the spin stops, then reads the adapter's selectedPosition. Dialog
 * contents are checked on the whole decor view's texts joined with "|", so the order of texts in a
 * dialog matters. reset restores the static state the tests change: reward video fill, the sign-in
 * prize key and the LoginPrefs singleton.
 */
package screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.util.LoginPrefs;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lucky draw: prize grid from the params, spin stopping on the drawn prize, reward and sign-in dialogs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LuckyDrawTest {

    private Host host;

    @After
    public void reset() {
        // The -1 goes back in place of the 7 that the sign-in test stores, so it cannot reach
        // other tests.
        BFYAdMethod.setRewardVideoFillForTest(false);
        SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", -1);
        LoginPrefs.instance = null;
    }

    private LuckyDrawActivity open() throws Exception {
        // Each open builds a new Host, so a second open in one test starts from a fresh host.
        host = new Host();
        host.start(host.intentFor("LuckyDrawActivity", ""));
        host.idle(1000);
        return (LuckyDrawActivity) host.top();
    }

    private String texts() {
        return String.join("|", Host.texts(host.top().getWindow().getDecorView()));
    }

    /** What a cell shows: its amount, or "VIP会员". */
    private static String cell(LuckyDrawActivity draw, int position) {
        View item = draw.rv_draw.getLayoutManager().findViewByPosition(position);
        TextView title = item.findViewById(com.kb81e.bo5cm.g268.R.id.tv_title);
        TextView desc = item.findViewById(com.kb81e.bo5cm.g268.R.id.tv_desc);
        // A cell with a visible title shows its amount there; otherwise the desc text holds the
        // VIP label.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : desc.getText().toString();
    }

    /** Spins with the chances set so that prize type {@code type} is drawn; returns the cell it stopped on. */
    private int spin(LuckyDrawActivity draw, int type) throws Exception {
        // Type 0 is the VIP prize and types 1 to 3 the three prize levels; type 4 sets all four
        // chances to 0, and the test expects that draw to stop on a 2 cell.
        draw.vipProbability = type == 0 ? 100 : 0;
        draw.firstPrizeProbability = type == 1 ? 100 : 0;
        draw.secondPrizeProbability = type == 2 ? 100 : 0;
        draw.thirdPrizeProbability = type == 3 ? 100 : 0;
        host.act("wait:600");
        host.act("iv_start");
        // Idles 2700 + 2700 + 1000 = 6400 ms in total.
        host.idle(2700 + 9 * 300 + 1000);
        return draw.adapter.selectedPosition;
    }

    @Test
    public void spinAndWatchTheVideoForTheDrawnCount() throws Exception {
        LuckyDrawActivity draw = open();
        String[] grid = new String[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = cell(draw, i);
        }
        // Expected text of the nine cells, by position 0 to 8.
        assertEquals("20,VIP会员,2,5,20,10,2,VIP会员,5", String.join(",", grid));
        // Type 2 stops on a 10 cell, and the dialog offers 10 queries for watching a video.
        int stop = spin(draw, 2);
        assertEquals("10", cell(draw, stop));
        assertTrue(texts().endsWith("恭喜抽中|10|次查询|看完视频即可领取奖励|看视频领取|放弃奖励"));
        int before = PreferenceUtil.getInt("lookCount", 0);
        // Reward video fill is turned on only now, so the earlier steps ran with no fill; a
        // watched video adds exactly 10 to lookCount.
        BFYAdMethod.setRewardVideoFillForTest(true);
        host.act("tv_enter");
        host.idle(3500);
        assertEquals(before + 10, PreferenceUtil.getInt("lookCount", 0));
        assertTrue(texts().endsWith("成功领取10次查询|马上使用"));
        host.act("tv_continue");
        host.idle(1000);
        assertTrue(draw.isFinishing());
    }

    @Test
    public void eachPrizeStopsOnItsCellAndVipIsGranted() throws Exception {
        LuckyDrawActivity draw = open();
        String[] expected = {"VIP会员", "20", "10", "5", "2"};
        for (int type = 1; type <= 4; type++) {
            assertEquals(expected[type], cell(draw, spin(draw, type)));
            assertTrue(texts().contains("恭喜抽中|" + expected[type]));
            // back keeps the result; a tap on the mask around it closes it
            host.act("back");
            // Back leaves the result dialog open, while a click on the mask behind it closes it.
            host.idle(1000);
            assertTrue(texts().contains("恭喜抽中"));
            ViewGroup decor = (ViewGroup) draw.getWindow().getDecorView();
            ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0).performClick();
            host.idle(1000);
            assertFalse(texts().contains("恭喜抽中"));
        }
        // A VIP draw, once its video is watched, makes LoginPrefs report VIP and finishes the
        // screen.
        assertEquals("VIP会员", cell(draw, spin(draw, 0)));
        assertTrue(texts().contains("恭喜抽中|VIP会员|看完视频即可领取奖励"));
        BFYAdMethod.setRewardVideoFillForTest(true);
        host.act("tv_enter");
        host.idle(3500);
        assertTrue(LoginPrefs.getInstance().isVip());
        assertTrue(draw.isFinishing());
    }

    @Test
    public void configMissingAKeyKeepsTheRestAtTheirDefaults() throws Exception {
        JsonObject params = ReflectionHelpers.getStaticField(BFYConfig.class, "params");
        JsonObject partial = new JsonObject();
        partial.addProperty("ad_config", "{\"vip_probability\":\"0.5\"}");
        // params is swapped for one whose ad_config holds only vip_probability, as the string
        // "0.5". It parses to 0.5, while firstPrizeProbability keeps its default 0.1, and finally
        // puts the original object back.
        ReflectionHelpers.setStaticField(BFYConfig.class, "params", partial);
        try {
            LuckyDrawActivity draw = open();
            assertEquals(0.5, draw.vipProbability, 0);
            assertEquals(0.1, draw.firstPrizeProbability, 0);
        } finally {
            ReflectionHelpers.setStaticField(BFYConfig.class, "params", params);
        }
    }

    @Test
    public void signInDialogShowsTheLastPrizeOnce() throws Exception {
        // With 7 stored, opening shows a dialog for 7 queries; after it is closed, a new open
        // shows nothing, so the stored prize is shown once.
        SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", 7);
        open();
        assertTrue(texts().contains("成功领取7次查询|我知道了"));
        host.act("tv_continue");
        host.idle(1000);
        assertFalse(texts().contains("成功领取"));
        host.act("iv_close");
        host.idle(1000);
        open();
        assertFalse(texts().contains("成功领取"));
    }
}
