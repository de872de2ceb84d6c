/*
 * Shows a two-level expandable list built from the pinyin.json asset: each group is a PinYinSql
 * labelled by getL(), and its children are the DBean entries from getD(). initView reads the asset
 * text on the UI thread and parses it with Gson on a background thread. Back on the UI thread it
 * swaps in the parsed list, flags the first group and its first child as selected, attaches the
 * adapter and posts a delayed runnable. The inner adapter reads the activity's items and
 * selectedGroup directly, keeps only one group tracked as expanded, and feeds the pinned-header
 * list with row types and header text.
 */
package com.belnorex.dictionaries.activity;

import android.database.DataSetObserver;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.DBean;
import com.belnorex.dictionaries.bean.PinYinSql;
import com.belnorex.dictionaries.uitls.LevitateHeaderExpandListView;

import app.base.BaseActivity;
import app.listeners.TextListExpandRunnable;
import app.listeners.TextListPinYinToken;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TextListViewActivity extends BaseActivity {

    public LevitateHeaderExpandListView listView;
    public ExpandListAdapter adapter;
    /**
     * Group data; adapter methods index straight into it, so every position they get must be below
     * its size; replaced wholesale once parsing finishes.
     */
    public List<PinYinSql> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_list_view;
    }

    /**
     * Index of the group last expanded through the adapter, or -1 when none; written only by
     * onGroupExpanded and onGroupCollapsed.
     */
    public int selectedGroup = -1;

    @Override
    public void initView() {
        super.initView();

        listView = findViewById(R.id.expanded_menu);
        adapter = new ExpandListAdapter();

        // Assumes at least six groups have loaded, since expanding group 5 makes onGroupExpanded
        // call items.get(5).
        findViewById(R.id.tv_5).setOnClickListener(v -> {
            listView.setSelectedGroup(5);
            listView.expandGroup(5);
        });
        findViewById(R.id.tv_6).setOnClickListener(v -> listView.collapseGroup(1));
        findViewById(R.id.tv_7).setOnClickListener(v -> listView.expandGroup(1, true));

        listView.getAdapter();
        // Clears every child's select flag in the group and sets it on the clicked one, then
        // collapses and re-expands so the child views are inflated again with the new state; the
        // adapter ignores data set observers, so this is how the change becomes visible.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            PinYinSql sql = items.get(groupPosition);
            List<DBean> d = sql.getD();
            for (DBean bean : d) {
                bean.setSelect(false);
            }
            d.get(childPosition).setSelect(true);
            listView.collapseGroup(groupPosition);
            listView.expandGroup(groupPosition);
            return false;
        });
        // The header uses the same layout as group rows, so bindHeader can find tv_sub_title in
        // it.
        View viewHeader = getLayoutInflater().inflate(R.layout.item_search_father_layout, listView, false);
        listView.setHeaderView(viewHeader);
        listView.setOnItemClickListener((parent, view, position, id) -> showTT("----" + position));

        // The dialog stays up until the UI-thread callback below dismisses it.
        showDialog();
        String json = AppUtils.readAssetText("pinyin.json", this);

        // Only the Gson parse runs off the UI thread; the result is handed back through
        // runOnUiThread before any view or items is touched.
        new Thread(() -> {
            Gson gson = new Gson();
            List<PinYinSql> list = gson.fromJson(json, new TextListPinYinToken(this).getType());

            runOnUiThread(() -> {
                dismissDialog();
                if (items == null) {
                    return;
                }
                items = list;
                // Assumes the first group has at least one child, because getD().get(0) is read
                // without a size check.
                if (list.size() > 0) {
                    list.get(0).setSelect(true);
                    list.get(0).getD().get(0).setSelect(true);
                }

                listView.setAdapter(adapter);
                // Runs TextListExpandRunnable with this activity 1000 ms after the adapter is
                // attached.
                new Handler().postDelayed(new TextListExpandRunnable(this), 1000);
            });

        }).start();

    }

    /**
     * Observer registration does nothing, so the list learns about changes only when views are
     * rebuilt, as through setAdapter or collapse and expand.
     */
    public class ExpandListAdapter implements ExpandableListAdapter, LevitateHeaderExpandListView.HeaderAdapter {
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        //返回当前分组View一共有几个组
        @Override
        public int getGroupCount() {
            return items.size();
        }

        //返回当前分组下的子View一共有几个
        @Override
        public int getChildrenCount(int groupPosition) {
            List<DBean> dd = items.get(groupPosition).getD();
            return dd.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the group label string; bindHeader casts this result to String.
            return items.get(groupPosition).getL();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every group and child id is 0, matching hasStableIds returning false.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            //在这个方法里，拿到组中的数据，对挂载父的View进行设值，然后将parent显示出来
            convertView = getLayoutInflater().inflate(R.layout.item_search_father_layout, parent, false);
            // A new row is inflated on each call and convertView is not reused; the title's
            // selected state mirrors the group's isSelect flag.
            PinYinSql sql = items.get(groupPosition);
            TextView tvTitle = convertView.findViewById(R.id.tv_sub_title);
            tvTitle.setText(sql.getL());
            tvTitle.setSelected(sql.isSelect);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            //在这个方法里，拿到子的数据，进行设值，可以自己定义一个View的外形，然后在这个方法里显示出来
            convertView = getLayoutInflater().inflate(R.layout.item_search_father_1_layout, parent, false);
            TextView tvContent = convertView.findViewById(R.id.tv_content);
            // Child text comes from getP() and its selected state from the bean's isSelect().
            DBean bean = items.get(groupPosition).getD().get(childPosition);
            tvContent.setText(bean.getP());
            tvContent.setSelected(bean.isSelect());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Both answers are fixed and do not depend on how many items exist.
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            Log.d("yzzzzzzzzzzz----", groupPosition + "   ：：： " + selectedGroup);
            // Example: with group 2 tracked and group 4 expanded, group 2 is deselected and
            // collapsed, group 4 is flagged selected, selectedGroup becomes 4 and the list selects
            // group 4.
            if (selectedGroup != -1) {
                items.get(selectedGroup).setSelect(false);
                listView.collapseGroup(selectedGroup);
            }
            if (selectedGroup != groupPosition) {
                items.get(groupPosition).setSelect(true);
            }
            selectedGroup = groupPosition;
            listView.setSelectedGroup(selectedGroup);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            // Resets tracking whatever group collapsed, which includes collapses made from
            // onGroupExpanded and the child click listener.
            selectedGroup = -1;
            items.get(groupPosition).setSelect(false);
            Log.d(" ----------------- ", "LLLL:::::" + groupPosition);
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return 0;
        }

        @Override
        public int getPinnedType(int groupPosition, int childPosition) {
            // Example for a group of three children: child 2 gives 2, children 0 and 1 give 1, the
            // group row itself (childPosition -1) gives 0 when collapsed and 1 when expanded; for
            // a group with no children the -1 row matches the first test and gives 2.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return 2;
            } else if (childPosition == -1
                    && !listView.isGroupExpanded(groupPosition)) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void bindHeader(View view, int topPosition, int bottomPosition, int pinnedType) {
            String content = (String) getGroup(topPosition);
            // The header title is taken from the group at topPosition, whatever the pinned type.
            PinYinSql sql = items.get(topPosition);
            if (sql != null) {
                String l = sql.getL();
                Log.d(" ----------------lll------------- ", l + " lllllll");
                TextView tvTitle = view.findViewById(R.id.tv_sub_title);
                tvTitle.setText(l);
            }
        }

    }
}
