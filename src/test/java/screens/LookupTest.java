/*
 * Opens each lookup screen by class name with string extras, idles 1500 ms, then works through its
 * two lists the way a user would. tap finds a visible text, climbs to the nearest ancestor with a
 * click listener, clicks it and idles. texts flattens only what is actually drawn, skipping hidden
 * views and views clipped out of the window, so list contents can be asserted as ordered string
 * lists. Each lookup path ends in assertOpensDetails, which checks the details screen and the
 * spent query. tearDown resets the static DetailsActivity.lastClickTime so its value does not
 * carry over between tests.
 */
package screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.activity.SearchConditionActivity;
import com.belnorex.dictionaries.activity.SearchConditionActivity1;
import com.belnorex.dictionaries.activity.StrokesActivity;
import com.belnorex.dictionaries.activity.TextListViewActivity;
import com.belnorex.dictionaries.adapter.SearchFatherAdapter;
import com.belnorex.dictionaries.adapter.StorkesFatherAdapter;
import com.belnorex.dictionaries.bean.SBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pinyin, radical and stroke lookups and the text list screen, from their lists to the details screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LookupTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        DetailsActivity.lastClickTime = 0;
    }

    private <T extends Activity> T open(String name, String extras) throws Exception {
        // extras goes to host.intentFor as written, e.g. "TYPE_KEY=123"; the 1500 ms idle lets
        // both lists load and lay out before they are read.
        T activity = host.start(host.intentFor(name, extras));
        host.idle(1500);
        return activity;
    }

    private static TextView find(View view, String text) {
        // getGlobalVisibleRect is false for a view scrolled out or clipped away, so rows that are
        // off screen are never matched, and the whole subtree under a hidden view is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        // Matches on the full string, so "H" does not match "hao"; the search is depth-first, so
        // the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first shown text equal to text inside root (or its clickable parent), as a finger would. */
    private void tap(View root, String text) throws Exception {
        View view = find(root, text);
        // Row texts often carry no listener of their own; walking up the parents reaches the
        // clickable row container that a finger tap would trigger.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // The failure message lists every text under root, so a missing target shows what was on
        // screen instead.
        assertTrue("no " + text + " to tap in " + Host.texts(root), view != null);
        view.performClick();
        host.idle(1500);
    }

    /** The texts drawn inside view's bounds. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            // Uses the same visibility rule as find; empty texts are left out, and a parent's own
            // text comes before its children's texts.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private void assertOpensDetails(String word, int countBefore) throws Exception {
        host.idle(1500);
        assertTrue("details open", host.top() instanceof DetailsActivity);
        assertEquals(word, host.top().getIntent().getStringExtra("KEY_"));
        // The query counter must drop by one; with lookCount set to 2 before the tap, details
        // leaves 1.
        assertEquals(countBefore - 1, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void pinyinLetterSyllableCellToDetails() throws Exception {
        SearchConditionActivity1 a = open("SearchConditionActivity1", "TYPE_KEY=123");
        assertEquals("拼音查字", a.tvTitle.getText().toString());
        assertTrue(a.tvTitle.getCompoundDrawables()[0] != null);
        // The left list starts with the letter A followed by its syllables; the right list shows
        // the reading and the character of the first syllable.
        assertEquals(Arrays.asList("A", "ai", "an", "B"), texts(a.rvList).subList(0, 4));
        assertEquals(Arrays.asList("ài", "爱"), texts(a.rvList1));
        // Tapping H moves H to the top of the left list and takes A's rows out of view; the
        // subtitle and the right list follow, showing H's first syllable.
        tap(a.rvList, "H");
        List<String> left = texts(a.rvList);
        assertTrue(left.toString(), left.contains("hao") && !left.contains("ai"));
        assertEquals("H", left.get(0));
        assertEquals("H", a.subTitle.getText().toString());
        assertEquals(Arrays.asList("háng", "行"), texts(a.rvList1));
        tap(a.rvList, "hao");
        // hao has two readings, each drawn as a reading cell and a character cell, which gives
        // four texts.
        assertEquals(Arrays.asList("hǎo", "好", "hào", "好"), texts(a.rvList1));
        PreferenceUtil.put("lookCount", 2);
        tap(a.rvList1, "好");
        assertOpensDetails("好", 2);
    }

    @Test
    public void radicalGroupRadicalReadingToDetails() throws Exception {
        SearchConditionActivity1 a = open("SearchConditionActivity1", "TYPE_KEY=124");
        assertEquals("部首查字", a.tvTitle.getText().toString());
        // The left list groups radicals under stroke-count headings, and the right list opens on a
        // "0画" section.
        assertEquals(Arrays.asList("1画", "一", "丨", "2画"), texts(a.rvList).subList(0, 4));
        assertEquals(Arrays.asList("0画", "一", "yī"), texts(a.rvList1));
        // The 3画 group is opened first so that 彳 is on screen to tap; each reading of 行 then gets
        // its own character and reading pair.
        tap(a.rvList, "3画");
        tap(a.rvList, "彳");
        assertEquals(Arrays.asList("3画", "行", "xíng", "行", "háng"), texts(a.rvList1));
        PreferenceUtil.put("lookCount", 1);
        // Tapping the reading cell rather than the character still opens details for 行.
        tap(a.rvList1, "háng");
        assertOpensDetails("行", 1);
    }

    @Test
    public void olderConditionScreenToDetails() throws Exception {
        SearchConditionActivity a = open("SearchConditionActivity", "TYPE_KEY=124");
        assertEquals(Arrays.asList("0画", "一", "yī"), texts(a.rvList1));
        // On this screen, tapping a stroke heading replaces the right list with the first radical
        // of that group; tapping 女 then shows two stroke-count sections.
        tap(a.rvList, "3画");
        assertEquals(Arrays.asList("0画", "大", "dà", "大", "dài"), texts(a.rvList1));
        tap(a.rvList, "女");
        assertEquals(Arrays.asList("0画", "女", "nǚ", "3画", "好", "hǎo", "好", "hào"), texts(a.rvList1));
        PreferenceUtil.put("lookCount", 1);
        tap(a.rvList1, "好");
        assertOpensDetails("好", 1);
    }

    @Test
    public void strokeGroupFirstStrokeCharacterToDetails() throws Exception {
        StrokesActivity a = open("StrokesActivity", "");
        assertEquals("笔画查字", a.tvTitle.getText().toString());
        assertEquals(Arrays.asList("1画", "起笔 横", "2画"), texts(a.rvList).subList(0, 3));
        // The subtitle puts two spaces before the colon while the list row uses one space, and
        // both must match exactly.
        assertEquals("起笔  ：横", a.tvSubTitle.getText().toString());
        assertEquals(Arrays.asList("一", "yī"), texts(a.rvList1));
        tap(a.rvList, "3画");
        assertEquals("3画", a.subTitle.getText().toString());
        tap(a.rvList, "起笔 竖");
        assertEquals("起笔  ：竖", a.tvSubTitle.getText().toString());
        assertEquals(Arrays.asList("小", "xiǎo", "口", "kǒu", "山", "shān"), texts(a.rvList1));
        PreferenceUtil.put("lookCount", 1);
        tap(a.rvList1, "口");
        assertOpensDetails("口", 1);
    }

    @Test
    public void textListOpensFirstGroupWithPinnedHeader() throws Exception {
        TextListViewActivity a = open("TextListViewActivity", "");
        assertTrue(a.listView.isGroupExpanded(0));
        assertEquals(Arrays.asList("A", "ai", "an", "B"), texts(a.listView).subList(0, 4));
        // the pinned header is drawn by the list itself, not a child view: read the list's own state
        assertTrue(ReflectionHelpers.<Boolean>getField(a.listView, "headerVisible"));
        // The pinned header is drawn by the list and is not in the view tree, so headerVisible and
        // headerView are read by reflection, and its tv_sub_title must show the first group's
        // letter A.
        View header = ReflectionHelpers.getField(a.listView, "headerView");
        assertEquals("A", ((TextView) header.findViewById(com.kb81e.bo5cm.g268.R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void closeButtonsFinishEachScreen() throws Exception {
        for (String name : new String[]{"SearchConditionActivity1", "SearchConditionActivity", "StrokesActivity"}) {
            // Every screen gets TYPE_KEY=124, StrokesActivity included; iv_cloce (and iv_back for
            // the list) must finish the screen at once, and the 600 ms idle lets it finish before
            // the next open.
            Activity a = open(name, "TYPE_KEY=124");
            host.act("iv_cloce");
            assertTrue(name, a.isFinishing());
            host.idle(600);
        }
        Activity list = open("TextListViewActivity", "");
        host.act("iv_back");
        assertTrue(list.isFinishing());
    }

    @Test
    public void buildItemsGivesOneHeaderAndOneCellPerReading() throws Exception {
        SearchConditionActivity1 a = open("SearchConditionActivity1", "TYPE_KEY=124");
        SBean group = new SBean();
        group.setP("3");
        // Worked example: the expected strings are type, content and p joined. One type-1 header
        // is made for the group, then one type-4 cell per reading, with readings split on a comma
        // or a space and each prefixed by its character. So three words give 1 + 5 = 6 items.
        group.setW(Arrays.asList("行xíng,háng", "中zhōng zhòng", "一yī"));
        a.sonItems = a.buildItems(Arrays.asList(group));
        List<String> cells = new ArrayList<>();
        for (SBean s : a.sonItems) {
            cells.add(s.getType() + ":" + s.getContent() + s.getP());
        }
        assertEquals(Arrays.asList("1:3", "4:行xíng", "4:行háng", "4:中zhōng", "4:中zhòng", "4:一yī"), cells);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) a.rvList1.getLayoutManager()).getSpanSizeLookup();
        // The header spans all 4 grid columns, while each reading cell spans 1.
        assertEquals(4, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        a.type = 123;
        group.setW(Arrays.asList("好", "号"));
        // With type 123, two words give 3 items, a header plus one per word; an empty group list
        // gives no items, not even a header.
        assertEquals(3, a.buildItems(Arrays.asList(group)).size());
        assertEquals(0, a.buildItems(new ArrayList<>()).size());
    }

    @Test
    public void footerRowHeightFillsBelowTheLastGroup() throws Exception {
        SearchConditionActivity1 pinyin = open("SearchConditionActivity1", "TYPE_KEY=123");
        int unit = pinyin.unitPx;
        assertTrue(pinyin.ll_layout.getHeight() > 0);
        // The pinyin footer's lineHeight is the layout height minus two units, and the footer row
        // is drawn at that height; the radical footer is 3 units and the stroke footer 4 units.
        assertEquals(pinyin.ll_layout.getHeight() - 2 * unit, pinyin.fatherAdapter.lineHeight);
        assertEquals(pinyin.fatherAdapter.lineHeight, footerHeight(pinyin.rvList));
        SearchConditionActivity1 radical = open("SearchConditionActivity1", "TYPE_KEY=124");
        assertEquals(3 * unit, footerHeight(radical.rvList));
        StrokesActivity strokes = open("StrokesActivity", "");
        assertEquals(4 * unit, footerHeight(strokes.rvList));
    }

    private int footerHeight(RecyclerView list) throws Exception {
        int last = list.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // last position is scrolled to and idled on before its tv_line height is read.
        list.scrollToPosition(last);
        host.idle(500);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        return row.findViewById(com.kb81e.bo5cm.g268.R.id.tv_line).getHeight();
    }

    @Test
    public void selectionMovesWithTheTappedLetterAndSyllable() throws Exception {
        SearchConditionActivity1 a = open("SearchConditionActivity1", "TYPE_KEY=123");
        tap(a.rvList, "an");
        tap(a.rvList, "H");
        // After tapping an and then H, only H's entry (index 4 of sqlList) is selected, the first
        // entry is not, and selectedPosition holds the same index.
        assertFalse(a.sqlList.get(0).isSelect);
        assertTrue(a.sqlList.get(4).isSelect);
        assertEquals(4, a.selectedPosition);
        // Scrolling back to the top updates the subtitle to A without any tap.
        a.rvList.scrollToPosition(0);
        host.idle(500);
        assertEquals("A", a.subTitle.getText().toString());
        // A is not selected at this point, so tapping it selects A and shows its first syllable.
        tap(a.rvList, "A");
        assertEquals(Arrays.asList("ài", "爱"), texts(a.rvList1));
        tap(a.rvList, "an");
        assertEquals(Arrays.asList("ān", "安"), texts(a.rvList1));
        // Exactly one tv_content row is drawn as selected.
        assertEquals(1, selectedRows(a.rvList));
        // Tapping the letter that is already selected collapses its syllables, and tapping it
        // again expands them.
        tap(a.rvList, "A");
        assertFalse(texts(a.rvList).contains("ai"));
        tap(a.rvList, "A");
        assertTrue(texts(a.rvList).contains("ai"));
        // the same rows under the radical screen's type are drawn with its row layout
        a.sonAdapter.setData(a.sonAdapter.items, 124);
        host.idle(500);
        // The same items rebound with type 124 use the radical row layout, whose heading shows p
        // followed by 画, giving "ān画".
        assertEquals(Arrays.asList("ān画", "安", "ān"), texts(a.rvList1));
    }

    /** Sub rows drawn as selected. */
    private static int selectedRows(View view) {
        // Counts tv_content views that are shown and selected. Unlike texts, this walks every
        // descendant and ignores clipping.
        int n = view.getId() == com.kb81e.bo5cm.g268.R.id.tv_content && view.isShown() && view.isSelected() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += selectedRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
