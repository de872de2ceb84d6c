/*
 * Drives SearchActivity under a paused main looper through the Host helper: each test opens the
 * screen with a DDDD mode extra, acts on views by id or text, idles the looper, then checks
 * adapter items, visible views, started intents, the lookCount preference and the history table.
 * Search requests run on real threads, so waitFor polls wall-clock time while idling the looper.
 * setUp and tearDown reset shared static and preference state (DetailsActivity.lastClickTime,
 * LoginPrefs.instance, the network switch, lookCount) so tests do not depend on run order.
 */
package screens;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.Details2Activity;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.activity.SearchActivity;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.HistorySql;
import com.belnorex.dictionaries.bean.SearchBen;
import com.google.gson.Gson;
import com.kb81e.bo5cm.g268.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.LoginPrefs;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text search (SearchActivity): suggestions to details, history, the term/idiom filter, no network, camera. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {
    /**
     * Created anew in setUp, so each test gets its own application and network switch.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Zeroed so a click time kept in this static by an earlier test cannot hold back the first
        // details open here; later opens within a test are spaced with waitReal(1100).
        DetailsActivity.lastClickTime = 0;
        // Dropping the cached instance makes the next getInstance build a new one instead of
        // reusing another test's.
        LoginPrefs.instance = null;
    }

    @After
    public void tearDown() {
        // Runs even when a test fails midway, so a test that switched the network off or changed
        // lookCount leaves nothing behind.
        host.network(true);
        PreferenceUtil.put("lookCount", 0);
        LoginPrefs.instance = null;
    }

    private SearchActivity open(int mode) throws Exception {
        // The DDDD extra carries the mode: 1 is a plain search, and with 2 the screen finishes
        // when the camera reads no text (see the camera test).
        SearchActivity activity = host.start(host.intentFor("SearchActivity", "DDDD=" + mode));
        // One second of looper time lets onCreate and the first layout pass finish before the test
        // acts.
        host.idle(1000);
        return activity;
    }

    /** Idles until done, up to 30 s of real time (the app's request threads run in real time). */
    private void waitFor(BooleanSupplier done) throws Exception {
        // The deadline is wall clock, not looper time, because the request threads do not advance
        // with idle; each pass idles 50 ms so their posted results get delivered.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.idle(50);
        }
        // Checked again after the loop so a timeout fails here with a message instead of through a
        // later, unrelated assert.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> names(SearchActivity a) {
        List<String> out = new ArrayList<>();
        for (SearchBen.DataBean.RetArrayBean bean : a.adapter.items) {
            // Reads the adapter's items rather than the recycler's children, and takes only the
            // first name of each bean.
            out.add(bean.getName().get(0));
        }
        return out;
    }

    private static List<String> history() {
        List<String> out = new ArrayList<>();
        // The order is whatever getHistorySQL returns; the history test pins it as newest first,
        // at most ten.
        for (HistorySql h : DBUtils.getHistorySQL()) {
            out.add(h.getTitle());
        }
        return out;
    }

    /** The details screen the app asked for (taken before the host starts it), or null. */
    private Intent opened() {
        // Each call takes the next recorded start off the queue, so two calls in a row see two
        // different starts.
        return shadowOf(host.app).getNextStartedActivity();
    }

    private boolean shown(SearchActivity a, String id) {
        View v = Host.view(a, id);
        // isShown also needs every ancestor visible, so a view inside a hidden container counts as
        // not shown; an id with no view gives false.
        return v != null && v.isShown();
    }

    @Test
    public void typedWordListsSuggestionsAndOpensDetailsSpendingOneQuery() throws Exception {
        // Two queries left, so opening a word and then a character spends both and ends at zero.
        PreferenceUtil.put("lookCount", 2);
        SearchActivity a = open(1);
        assertEquals("剩余查询次数：2", a.tv_count.getText().toString());
        assertEquals(View.VISIBLE, a.tv_count.getVisibility());

        host.act("type:et_text=好");
        // Waits on laid-out children, not adapter items, so the rows are bound before their views
        // are read below.
        waitFor(() -> a.rvList.getChildCount() == 3);
        assertEquals(Arrays.asList("好", "你好", "好人"), names(a));
        assertEquals("hǎo, hào", ((TextView) a.rvList.getChildAt(0).findViewById(R.id.tv_p)).getText().toString());
        // In 你好 the typed 好 sits at index 1, so the single red span must start there.
        Spanned title = (Spanned) ((TextView) a.rvList.getChildAt(1).findViewById(R.id.tv_z)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, title.getSpanStart(spans[0]));
        assertEquals(a.getResources().getColor(R.color.red_cd), spans[0].getForegroundColor());

        // Tapping a multi-character row opens Details2Activity and spends one query: 2 becomes 1.
        host.act("text:你好");
        Intent word = opened();
        assertEquals(Details2Activity.class.getName(), word.getComponent().getClassName());
        assertEquals("你好", word.getStringExtra("KEY_"));
        assertEquals(1, PreferenceUtil.getInt("lookCount", 0));

        // Over a second of real time passes so the next open is not dropped as too soon after the
        // last one.
        host.waitReal(1100);
        // Enter opens the first suggestion, the single character 好, so DetailsActivity gets it and
        // the count goes from 1 to 0.
        host.act("enter:et_text");
        Intent character = opened();
        assertEquals(DetailsActivity.class.getName(), character.getComponent().getClassName());
        assertEquals("好", character.getStringExtra("KEY_"));
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
        // Both opened entries were saved, newest first: 好 before 你好.
        assertEquals(Arrays.asList("好", "你好"), history());
    }

    @Test
    public void historyShowsTenNewestFirstMovesResavedUpAndClears() throws Exception {
        // Each save sleeps 3 ms after it, so every entry gets a later time and the newest-first
        // order is certain.
        for (int i = 0; i < 12; i++) {
            DBUtils.saveHistorySQL("词" + i, "term");
            Thread.sleep(3);
        }
        // Saving 词3 again moves its existing row to the top instead of adding a second row, as the
        // count of 1 below shows.
        DBUtils.saveHistorySQL("词3", "term");
        assertEquals(1, LitePal.where("title = ?", "词3").find(HistorySql.class).size());
        // Ten newest: 词3 first, then 词11 down to 词4, then 词2; 词0 and 词1 fall off and 词3 leaves its
        // old slot.
        List<String> expected = Arrays.asList("词3", "词11", "词10", "词9", "词8", "词7", "词6", "词5", "词4", "词2");
        assertEquals(expected, history());

        // One query left, so the history tap below can open details.
        PreferenceUtil.put("lookCount", 1);
        SearchActivity a = open(1);
        assertTrue(shown(a, "ll_lishi"));
        assertEquals(expected, Host.texts(a.gvLishi));
        host.act("text:词11");
        assertEquals("词11", opened().getStringExtra("KEY_"));

        host.act("type:et_text=好");
        waitFor(() -> a.rvList.getChildCount() == 3);
        // Showing suggestions hides the history block.
        assertFalse(shown(a, "ll_lishi"));
        // Clearing the field brings history back and hides the suggestion list.
        host.act("iv_clear_et");
        host.idle(500);
        assertEquals("", a.etText.getText().toString());
        assertTrue(shown(a, "ll_lishi"));
        assertFalse(shown(a, "rv_list"));

        host.waitReal(1100);
        host.act("iv_clear");
        host.idle(500);
        assertFalse(shown(a, "ll_lishi"));
        // The clear button empties the table, and an empty history hides the block.
        assertTrue(DBUtils.getHistorySQL().isEmpty());
    }

    @Test
    public void onlyTermAndIdiomResultsAreListedAndNoneLeftShowsTheEmptyState() throws Exception {
        SearchActivity a = open(1);
        Gson gson = new Gson();
        // Six results fed straight to succeed: two terms, one poem, one idiom, one with no type
        // and one with an empty type list.
        a.succeed(gson.fromJson("{\"data\":{\"ret_array\":["
                + "{\"name\":[\"好\"],\"type\":[\"term\"]},{\"name\":[\"好诗\"],\"type\":[\"poem\"]},"
                + "{\"name\":[\"台湾\"],\"type\":[\"term\"]},{\"name\":[\"好好学习\"],\"type\":[\"idiom\"]},"
                + "{\"name\":[\"好x\"]},{\"name\":[\"好y\"],\"type\":[]}]}}", SearchBen.class), "好");
        host.idle(500);
        // 台湾 is a term yet is not listed, so a term can still be left out; only 好 and 好好学习 remain.
        assertEquals(Arrays.asList("好", "好好学习"), names(a));
        assertTrue(shown(a, "rv_list"));
        assertFalse(shown(a, "ll_lishi"));

        // A poem-only answer leaves nothing, so the empty state with the search hint replaces the
        // list.
        a.succeed(gson.fromJson("{\"data\":{\"ret_array\":[{\"name\":[\"好诗\"],\"type\":[\"poem\"]}]}}", SearchBen.class), "好");
        host.idle(500);
        assertTrue(a.adapter.items.isEmpty());
        assertTrue(shown(a, "fl_empty"));
        assertFalse(shown(a, "rv_list"));
        assertEquals(a.getString(R.string.tv_search_hint), a.error.getText().toString());

        // An answer with no data at all keeps the empty state instead of failing.
        a.succeed(gson.fromJson("{\"errno\":0}", SearchBen.class), "好");
        assertTrue(a.adapter.items.isEmpty());
        assertTrue(shown(a, "fl_empty"));
    }

    @Test
    public void emptySearchAndNoNetworkDialogRetryOnlyOnceTheNetworkIsBack() throws Exception {
        SearchActivity a = open(1);
        // Enter on an empty field only toasts and starts no search.
        host.act("enter:et_text");
        assertEquals("您还未输入文字！", ShadowToast.getTextOfLatestToast());

        host.network(false);
        host.act("type:et_text=好");
        waitFor(() -> shown(a, "tv_shuaxin"));
        assertTrue(a.adapter.items.isEmpty());
        // After a tap while still offline, two real seconds pass and the refresh view must stay
        // hidden, which it would not if a search ran and failed again.
        host.act("tv_shuaxin");
        host.waitReal(2000);
        assertFalse("no search while still offline", shown(a, "tv_shuaxin"));

        host.act("type:et_text=好人");
        waitFor(() -> shown(a, "tv_shuaxin"));
        // Back online, the same refresh tap hides the view and reruns the search for 好人, which
        // yields a single row.
        host.network(true);
        host.act("tv_shuaxin");
        host.idle(200);
        assertFalse(shown(a, "tv_shuaxin"));
        waitFor(() -> a.rvList.getChildCount() == 1);
        assertEquals(Arrays.asList("好人"), names(a));
    }

    @Test
    public void cameraTextIsSearchedAndCancelledCameraClosesModeTwo() throws Exception {
        // The host hands this text back as what the camera read.
        host.cameraText = "你好";
        SearchActivity a = open(1);
        host.act("iv_camera");
        host.idle(500);
        // Accepting the prompt shown after the camera tap puts the read text in the field and
        // searches it.
        host.act("rl_agree");
        waitFor(() -> a.rvList.getChildCount() == 1);
        assertEquals("你好", a.etText.getText().toString());
        assertEquals(Arrays.asList("你好"), names(a));

        // With no text read, a mode 2 screen finishes itself while the mode 1 screen opened
        // earlier stays.
        host.cameraText = "";
        SearchActivity b = open(2);
        assertTrue(b.isFinishing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void vipSeesNoCountAndOpensWithoutSpending() throws Exception {
        // commit writes the flag before the screen opens, so the screen reads the user as VIP.
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", true).commit();
        PreferenceUtil.put("lookCount", 1);
        SearchActivity a = open(1);
        assertEquals(View.GONE, a.tv_count.getVisibility());
        host.act("type:et_text=好");
        waitFor(() -> a.rvList.getChildCount() == 3);
        host.act("text:好人");
        assertEquals("好人", opened().getStringExtra("KEY_"));
        // As VIP the open spends nothing, leaving the count at 1, and no ad prompt view exists.
        assertEquals(1, PreferenceUtil.getInt("lookCount", 0));
        assertNull(Host.view(a, "ll_look_ad"));
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", false).commit();
    }
}
