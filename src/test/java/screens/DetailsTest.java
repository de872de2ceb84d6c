/*
 * Robolectric tests that open the character screen (DetailsActivity) and the word screen
 * (Details2Activity) through Host, wait until their loaded data shows, then check views, fragment
 * contents, Realm rows, preferences, toasts and event-bus posts. Each screen gets its word as the
 * "KEY_" extra, and each wait is followed by a short idle so work posted after the data arrives
 * runs before the asserts. Several values outlive a single test: the lookCount preference, the
 * isVip flag, the reward-video fill switch and the static DetailsActivity.lastClickTime, so setUp
 * and tearDown put them back. The last test answers requests from its own local HttpServer, whose
 * page body comes from the static page field.
 */
package screens;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.Details2Activity;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.WordBen;
import com.belnorex.dictionaries.fragment.DetailsFragment;
import com.belnorex.dictionaries.fragment.SentenceMakingFragment;
import com.belnorex.dictionaries.fragment.SynonymFragment;
import com.belnorex.dictionaries.fragment.WordsFragment;
import com.belnorex.dictionaries.http.RxService;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.kb81e.bo5cm.g268.R;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.SearchApi;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.LoginPrefs;
import host.Host;
import io.realm.Case;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Character and word details from the stand-in server, the query-count gate, collect, share, page rules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The guard time is static, so a tap made late in one test could otherwise make the next
        // test's first tap look like a double tap and be dropped.
        DetailsActivity.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        // Puts back the query count, the VIP flag and the reward-video fill switch that the gate
        // and collect tests change, so each test starts ungated by the last one.
        PreferenceUtil.put("lookCount", 0);
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", false).commit();
        BFYAdMethod.setRewardVideoFillForTest(false);
    }

    /**
     * The type parameter lets callers take the started screen as its own class without a cast; the
     * extra goes in the "key=value" form that intentFor reads.
     */
    private <T extends android.app.Activity> T open(String activity, String word) throws Exception {
        T a = host.start(host.intentFor(activity, "KEY_=" + word));
        host.idle(1000);
        return a;
    }

    /**
     * Fails the test if the condition is still false after 30000 ms, then idles 500 ms more so
     * views filled after the data arrive are in place before the asserts.
     */
    private void await(BooleanSupplier done) throws Exception {
        assertTrue(host.waitFor(done, 30000));
        host.idle(500);
    }

    /** The screens drop taps within 500 ms (wall clock) of the last one, as a user's are not. */
    private void tap(String id) throws Exception {
        // 600 ms is past the 500 ms window, so each tap here is delivered even when it follows
        // another straight away.
        Thread.sleep(600);
        host.act(id);
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts stored WordBen rows whose word matches exactly, case-sensitive, to see how many times
     * a load saved the character.
     */
    private static long stored(String word) {
        return Realm.getDefaultInstance().where(WordBen.class).equalTo("word", word, Case.SENSITIVE).count();
    }

    @Test
    public void characterLoadsWithTabsAudioAndOpensAWord() throws Exception {
        DetailsActivity a = open("DetailsActivity", "好");
        // The reading chips are added only after the page loads, so this waits on them instead of
        // idling a fixed time.
        await(() -> a.addView.getChildCount() > 0);
        assertEquals("好 部首：女 笔画：6 五笔：VBG", a.tvTitle.getText() + " " + a.tvBushou.getText() + " " + a.tvBihua.getText() + " " + a.tvWubi.getText());
        assertEquals(2, a.addView.getChildCount());
        TextView chip = a.addView.getChildAt(1).findViewById(R.id.tv_pinyin);
        assertEquals("hào", chip.getText().toString());
        chip.performClick();
        host.idle(500);
        assertTrue(a.mediaPlayer.isPlaying());

        DetailsFragment f = a.pagerAdapter.detailsFragment;
        Spanned basic = (Spanned) f.tvContent1.getText();
        assertTrue(basic.toString().contains("优点多的") && basic.toString().contains("常常容易"));
        // Each of the three letters of the reading "hǎo" in the basic text must carry a colour
        // span, not just the first.
        int hao = basic.toString().indexOf("hǎo");
        for (int i = hao; i < hao + 3; i++) {
            assertTrue(basic.getSpans(i, i + 1, ForegroundColorSpan.class).length > 0);
        }
        // The basic block starts at a fixed 150 dp; each tap on the more button flips it between
        // wrap-content and that height.
        int collapsed = AppUtils.dp2px(a, 150);
        assertEquals(collapsed, f.tvContent1.getLayoutParams().height);
        f.ivMore1.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, f.tvContent1.getLayoutParams().height);
        f.ivMore1.performClick();
        assertEquals(collapsed, f.tvContent1.getLayoutParams().height);
        assertTrue(f.tvContent2.getText().toString().contains("〈形〉美，善"));

        // For this character tab 2 ends on its empty view while tab 1 fills with words that
        // contain it.
        a.tab.getChildAt(2).performClick();
        await(() -> shown(((WordsFragment) a.pagerAdapter.fragments.get(2)).tvEmpty));
        a.tab.getChildAt(1).performClick();
        WordsFragment words = (WordsFragment) a.pagerAdapter.fragments.get(1);
        await(() -> words.adapter.items != null && !words.adapter.items.isEmpty());
        assertEquals(Arrays.asList("你好", "好人"), words.adapter.items);

        // One query left: opening 好人 (grid position 1, id 1) goes through and spends it, leaving
        // 0.
        PreferenceUtil.put("lookCount", 1);
        words.gridview.performItemClick(null, 1, 1);
        host.idle(1000);
        assertEquals("好人", host.top().getIntent().getStringExtra("KEY_"));
        assertEquals(0, PreferenceUtil.getInt("lookCount", -1));
    }

    @Test
    public void wordLoadsWithSynonymGroupsAndNumberedSentences() throws Exception {
        Details2Activity a = open("Details2Activity", "好人");
        await(() -> a.tvPinyin.getText().length() > 0);
        assertEquals(2, a.llLayout.getChildCount());
        assertEquals("hǎo rén", a.tvPinyin.getText().toString());
        tap("vl_voice");
        host.idle(500);
        assertTrue(a.mediaPlayer.isPlaying());
        DetailsFragment f = a.pagerAdapter.detailsFragment;
        assertTrue(f.tvContent1.getText().toString().contains("1. 品行好的人。"));
        // On the word screen the detailed-meaning block stays hidden.
        assertEquals(View.GONE, f.llXiangxishiyi.getVisibility());

        a.tab.getChildAt(1).performClick();
        SynonymFragment syn = (SynonymFragment) a.pagerAdapter.fragments.get(1);
        await(() -> syn.adapter.dataList.size() == 2);
        List<String> groups = new ArrayList<>();
        // Flattens every group as title followed by html, so the expected list shows both groups'
        // members in their order.
        syn.adapter.dataList.forEach(group -> group.forEach(m -> groups.add(m.title + m.html)));
        assertEquals(Arrays.asList("0善人", "1坏人", "1恶人"), groups);

        a.tab.getChildAt(2).performClick();
        SentenceMakingFragment s = (SentenceMakingFragment) a.pagerAdapter.fragments.get(2);
        await(() -> s.adapter.spells.size() == 2);
        // Position 1 is the second sentence; its number starts from 1, and the first two
        // characters, the word itself, carry one colour span.
        View row = s.rvList.getLayoutManager().findViewByPosition(1);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        Spanned sentence = (Spanned) ((TextView) row.findViewById(R.id.tv_subtitle)).getText();
        assertEquals("好人一生平安。", sentence.toString());
        assertEquals(1, sentence.getSpans(0, 2, ForegroundColorSpan.class).length);
    }

    @Test
    public void gateShowsVipDialogAtZeroThenRewardOpensAndVipIsNeverGated() throws Exception {
        DetailsActivity a = open("DetailsActivity", "好");
        a.tab.getChildAt(1).performClick();
        WordsFragment words = (WordsFragment) a.pagerAdapter.fragments.get(1);
        await(() -> words.adapter.items != null && !words.adapter.items.isEmpty());
        // With no queries left, tapping 好人 leaves this screen on top and shows the VIP dialog.
        words.gridview.performItemClick(null, 1, 1);
        host.idle(1000);
        assertSame(a, host.top());
        assertTrue(DetailsActivity.vipDialog.isShowing());
        host.act("ll_look_ad"); // no ad fills: the code's retry path keeps the dialog
        host.idle(4000);
        assertSame(a, host.top());
        assertTrue(DetailsActivity.vipDialog.isShowing());
        assertEquals("数据异常，请重试", host.toasts().get(host.toasts().size() - 1));

        // Once a reward video fills, the same button opens the word and closes the dialog.
        BFYAdMethod.setRewardVideoFillForTest(true);
        Thread.sleep(1100); // the app's double-tap guard reads the wall clock
        host.act("ll_look_ad");
        host.idle(4000);
        assertEquals("好人", host.top().getIntent().getStringExtra("KEY_"));
        assertFalse(DetailsActivity.vipDialog.isShowing());

        // Back returns to the character screen, whose words fragment is tapped again below.
        host.act("back");
        host.idle(1500);
        // As VIP with one query left, the open goes through and the count stays at 1, so VIP opens
        // never spend it.
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", true).commit();
        PreferenceUtil.put("lookCount", 1);
        Thread.sleep(1100);
        words.gridview.performItemClick(null, 0, 0);
        host.idle(2000);
        assertEquals("你好", host.top().getIntent().getStringExtra("KEY_"));
        assertEquals(1, PreferenceUtil.getInt("lookCount", -1));
    }

    /** Keeps the flags posted on the event bus. */
    public static class Listener {
        /**
         * Flags in the order they were posted.
         */
        final List<Integer> flags = new ArrayList<>();

        @Subscribe
        public void on(ArgsHolder arg) {
            flags.add(arg.flag);
        }
    }

    @Test
    public void collectTogglesAndShareStartsAShareIntent() throws Exception {
        Details2Activity a = open("Details2Activity", "你好");
        await(() -> a.tvPinyin.getText().length() > 0);
        // The starting state is read from the database, so the test holds whichever state earlier
        // tests left.
        boolean before = DBUtils.isCollect("你好");
        assertEquals(before, a.ivCollect.isSelected());
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // The first tap flips the collect state and the second restores it; each tap posts an
            // ArgsHolder with flag 2.
            for (int i = 1; i <= 2; i++) {
                tap("iv_collect");
                boolean now = i == 1 ? !before : before;
                assertEquals(now, DBUtils.isCollect("你好"));
                assertEquals(now, a.ivCollect.isSelected());
                // The toast's text is read from the message TextView inside its view.
                TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
                assertEquals(now ? "已收藏" : "取消收藏", toast.getText().toString());
                host.idle(600);
            }
            assertEquals(Arrays.asList(2, 2), listener.flags);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        tap("iv_shard");
        // Robolectric records the share intent on the application instead of starting a chooser,
        // so its action can be read here.
        Intent share = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void offlineShowsNoNetworkAndRefreshLoadsOnce() throws Exception {
        // Offline, the no-network view shows at once; after the network returns, one refresh tap
        // must load the chips and text and save the character exactly once.
        host.network(false);
        DetailsActivity a = open("DetailsActivity", "好");
        assertTrue(shown(a.noNet));
        host.network(true);
        tap("tv_shuaxin");
        await(() -> a.addView.getChildCount() > 0);
        assertFalse(shown(a.noNet));
        assertEquals(2, a.addView.getChildCount());
        assertTrue(a.pagerAdapter.detailsFragment.tvContent1.getText().toString().contains("优点多的"));
        assertEquals(1, stored("好"));
    }

    /**
     * Read by the server handler on every request, so each open below is served whatever it was
     * set to just before.
     */
    private static String page;

    @Test
    public void characterPageWithOneBlockOrNoReadingsShowsTheEmptyView() throws Exception {
        RxService.createApi(SearchApi.class); // makes the app's shared client now, with the stand-in server's URL, which later tests keep
        // Port 0 takes any free loopback port; the handler wraps the page in html and body tags
        // and sends it with its exact UTF-8 length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Points the app's dictionary URL setting at this server's port for the opens below.
        SPUtils.getInstance().put("dictionary_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        String info = "<ul><li id=\"radical\"><label>部首</label><span>一</span></li>"
                + "<li id=\"stroke_count\"><label>笔画</label>1</li></ul>";
        String block = "<div class=\"tab-content\"><p>1. 数名。</p></div>";
        try {
            // One tone_py block with one reading gives one chip; the stroke count here sits
            // outside a span and the screen shows 笔画 with no value, and a single tab-content block
            // gives the empty view.
            page = "<div id=\"tone_py\"><b>yī</b><a url=\"u\"></a></div>" + info + block;
            DetailsActivity one = open("DetailsActivity", "y");
            await(() -> shown(one.pagerAdapter.detailsFragment.tvEmpty));
            assertEquals("部首：一", one.tvBushou.getText().toString());
            assertEquals("笔画：", one.tvBihua.getText().toString());
            assertEquals(1, one.addView.getChildCount());

            // With no tone_py block at all there are no chips, the radical shows no value and the
            // two blocks still end on the empty view.
            page = info + block + block;
            DetailsActivity none = open("DetailsActivity", "z");
            await(() -> shown(none.pagerAdapter.detailsFragment.tvEmpty));
            assertEquals("部首：", none.tvBushou.getText().toString());
            assertEquals(0, none.addView.getChildCount());
        } finally {
            // Stopped in finally so a failed assert does not leave the port open for later tests.
            server.stop(0);
        }
    }
}
