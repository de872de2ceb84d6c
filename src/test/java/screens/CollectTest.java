package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.CollectActivity;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.adapter.CollectAdapter;
import com.belnorex.dictionaries.bean.CollectSql;
import com.belnorex.dictionaries.bean.DBUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.ArgsHolder;
import app.util.LoginPrefs;
import host.Host;

/**
 * Favourites (CollectActivity): the grouped list, swipe to delete, opening a word, clear all and the banner
 * slot; then DBUtils' grouping and toggle rules that the list rests on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        // The VIP flag lives in shared preferences and outlives the test; bannerSlot sets it, so
        // it is reset here for later tests.
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", false).commit();
        // The default EventBus is process-wide; screens still registered on it would receive later
        // tests' posts.
        for (ActivityController<?> controller : host.stack) {
            if (EventBus.getDefault().isRegistered(controller.get())) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
    }

    /** Collects (title, type) pairs as the details screens do, a few ms apart so that their dates differ. */
    private static void collect(String... pairs) throws InterruptedException {
        // Pairs are read two at a time, so an even count is required.
        for (int i = 0; i < pairs.length; i += 2) {
            DBUtils.saveCollectSqlQL(pairs[i], pairs[i + 1]);
            Thread.sleep(5);
        }
    }

    private CollectActivity open() throws Exception {
        host.start(host.intentFor("CollectActivity", ""));
        host.idle(1000);
        // Nothing else is started between these steps, so the top activity is the one just opened.
        return (CollectActivity) host.top();
    }

    /** The rows shown, top to bottom: a header as "[字]", an entry by its title. */
    private static List<String> rows(CollectActivity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.rvList;
        // Only attached children are read, so rows scrolled out of view are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            CollectAdapter.ViewHolder holder = (CollectAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // One holder may show a header and an entry together, so both checks run and one child
            // can yield two rows.
            if (holder.ll_layout.isShown()) {
                out.add("[" + holder.tvTitle.getText() + "]");
            }
            if (holder.swLayout.isShown()) {
                out.add(holder.tvSubtitle.getText().toString());
            }
        }
        return out;
    }

    private static CollectAdapter.ViewHolder row(CollectActivity activity, String title) {
        RecyclerView list = activity.rvList;
        for (int i = 0; i < list.getChildCount(); i++) {
            CollectAdapter.ViewHolder holder = (CollectAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.swLayout.isShown() && holder.tvSubtitle.getText().toString().equals(title)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + title + " in " + rows(activity));
    }

    /** A row is open while its content (the second child) is slid left of its place. */
    private static boolean opened(CollectAdapter.ViewHolder holder) {
        return holder.swLayout.getChildAt(1).getLeft() < 0;
    }

    @Test
    public void listSwipeDeleteAndClearAll() throws Exception {
        // Types "1" and "2" fall in separate groups, headed 字 and 词; newest comes first, so 好
        // precedes 中.
        collect("中", "1", "好", "1", "中文", "2");
        CollectActivity activity = open();
        assertEquals(Arrays.asList("[字]", "好", "中", "[词]", "中文"), rows(activity));
        assertTrue(activity.tvClear.isShown());
        assertFalse(activity.empty.isShown());

        // A swipe only opens the row; the delete is a separate tap on its tvDel.
        host.act("swipe:text:好");
        host.idle(1000);
        assertTrue(opened(row(activity, "好")));
        row(activity, "好").tvDel.performClick();
        host.idle(1000);
        // the rebound rows get other rows' views: an entry on a former header's view must still show
        assertEquals(Arrays.asList("[字]", "中", "[词]", "中文"), rows(activity));
        assertFalse(DBUtils.isCollect("好"));

        host.act("tv_clear");
        host.idle(500);
        // Cancel closes the confirm dialog without deleting, and tv_enter goes with it.
        host.act("tv_cancel");
        host.idle(500);
        assertNull(Host.view(activity, "tv_enter"));
        assertEquals(Arrays.asList("[字]", "中", "[词]", "中文"), rows(activity));

        Thread.sleep(600); // past the screen's double-tap guard
        host.act("tv_clear");
        host.idle(500);
        host.act("tv_enter");
        host.idle(500);
        assertTrue(activity.empty.isShown());
        assertFalse(activity.tvClear.isShown());
        assertEquals(Collections.emptyList(), rows(activity));
        assertTrue(DBUtils.getCollectSqlSQL().isEmpty());
    }

    @Test
    public void emptyListThenACollectElsewhereShowsItAgain() throws Exception {
        // With no collects, the empty view shows and the clear button is hidden.
        CollectActivity activity = open();
        assertTrue(activity.empty.isShown());
        assertFalse(activity.tvClear.isShown());

        // a details screen collects, then uncollects, then collects again while favourites stays below it
        for (int i = 0; i < 3; i++) {
            collect("好", "1");
            // Flag 2 is what the details screens post on each collect toggle, as
            // collectTogglesAndShareStartsAShareIntent checks.
            EventBus.getDefault().post(new ArgsHolder(2));
            host.idle(500);
        }
        // Three toggles leave 好 collected once, so there is one group with one entry.
        assertEquals(Arrays.asList("[字]", "好"), rows(activity));
        assertFalse(activity.empty.isShown());
        assertTrue(activity.tvClear.isShown());
    }

    @Test
    public void tapsCloseOpenRowsBeforeOpeningAWord() throws Exception {
        collect("好", "1", "你好", "2");
        // A count of 1 lets one word open; opening it uses it up, to 0.
        PreferenceUtil.put("lookCount", 1);
        CollectActivity activity = open();

        host.act("swipe:text:你好");
        host.idle(1000);
        // An opened row is tracked in openedLayouts until something closes it.
        assertEquals(1, activity.adapter.openedLayouts.size());
        // A tap on the screen body closes open rows without opening anything.
        host.act("cl_layout");
        host.idle(1000);
        assertFalse(opened(row(activity, "你好")));
        assertTrue(activity.adapter.openedLayouts.isEmpty());

        host.act("swipe:text:你好");
        host.idle(1000);
        DetailsActivity.lastClickTime = 0; // the words' shared double-tap guard, as a second later
        // While a row is open, a tap on a word only closes it, and the screen stays.
        row(activity, "好").tvSubtitle.performClick();
        host.idle(1000);
        assertTrue(host.top() == activity);
        assertFalse(opened(row(activity, "你好")));

        // With nothing open, the same tap opens details, passing the word as KEY_.
        row(activity, "好").tvSubtitle.performClick();
        host.idle(2000);
        assertTrue(host.top() instanceof DetailsActivity);
        assertEquals("好", host.top().getIntent().getStringExtra("KEY_"));
        assertEquals(0, PreferenceUtil.getInt("lookCount", -1));
    }

    @Test
    public void bannerSlot() throws Exception {
        CollectActivity activity = open();
        // the ad stand-in fills none: the slot stays, its banner and close button stay hidden
        assertTrue(activity.cl_ad_bottom.isShown());
        assertFalse(activity.iv_banner_ad.isShown());
        assertFalse(activity.iv_banner_close.isShown());
        // banner1 stays false until the close button is tapped.
        assertFalse(PreferenceUtil.getBoolean("banner1", false));

        // Nothing fills the banner, so both views are shown by hand to test the close.
        activity.iv_banner_ad.setVisibility(android.view.View.VISIBLE);
        activity.iv_banner_close.setVisibility(android.view.View.VISIBLE);
        host.act("iv_banner_close");
        assertFalse(activity.iv_banner_ad.isShown());
        assertFalse(activity.iv_banner_close.isShown());
        assertTrue(PreferenceUtil.getBoolean("banner1", false));

        // For a VIP, a newly opened screen hides the whole slot.
        LoginPrefs.getInstance().prefs.edit().putBoolean("isVip", true).commit();
        assertFalse(open().cl_ad_bottom.isShown());
    }

    @Test
    public void groupingAndToggleRules() throws Exception {
        // Type "3" lands in the "2" group, since any type but "1" is a word.
        collect("好", "1", "你好", "2", "中", "1", "中文", "3");
        List<CollectSql> list = DBUtils.getCollectSqlSQL();
        List<String> shown = new ArrayList<>();
        for (CollectSql sql : list) {
            // Header rows carry a type and no title; entries carry a title and no type.
            shown.add(sql.getType() != null ? "[" + sql.getType() + "]" + sql.getTitle() : sql.getTitle());
        }
        // newest first in each group; any type other than "1" is a word
        assertEquals(Arrays.asList("[1]null", "中", "好", "[2]null", "中文", "你好"), shown);

        // toggling goes by title whatever the type: a second save removes it
        collect("好", "2");
        assertFalse(DBUtils.isCollect("好"));
        // Two headers and four entries, minus 好, leave 5.
        assertEquals(5, DBUtils.getCollectSqlSQL().size());

        // a group that empties loses its header
        List<CollectSql> left = DBUtils.delSigleCollectSqlSQL("中");
        // Deleting 中 empties group "1", so its header goes too; the "2" header and its two entries
        // remain.
        assertEquals(3, left.size());
        assertEquals("2", left.get(0).getType());

        // The delete returns the list as it stands afterwards.
        assertTrue(DBUtils.delAllCollectSqlSQL().isEmpty());
        assertTrue(DBUtils.getCollectSqlSQL().isEmpty());
        assertFalse(DBUtils.isCollect("你好"));
    }
}
