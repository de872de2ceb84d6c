/*
 * RecyclerView adapter for saved collection entries, backed by the collects list. Rows with an
 * empty type show only the swipe layout; rows with a type show only the heading row, titled 字 for
 * "1" and 词 for anything else. Delete and title taps go through the holder to an optional
 * CollectActivity listener. Swipe layouts kept in openedLayouts are closed before a title tap is
 * acted on, and setData closes them without animation when the data changes.
 */
package com.belnorex.dictionaries.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.CollectActivity;
import com.belnorex.dictionaries.bean.CollectSql;
import com.belnorex.dictionaries.swipeitemlayout.BGASwipeItemLayout;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.adapter.CollectSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {
    public List<CollectSql> collects = new ArrayList<>();
    /**
     * May be null; the holder then skips the callbacks, though delete still removes the record.
     */
    public CollectActivity.CollectItemListener listener;
    public CollectActivity activity;

    public CollectAdapter(CollectActivity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_collect_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // A fresh delegate is set on every bind because holders are reused for other rows.
        mHolder.swLayout.setDelegate(new CollectSwipeListener(mHolder));

        CollectSql sql = collects.get(position);
        String type = sql.getType();
        if (TextUtils.isEmpty(type)) {
            mHolder.ll_layout.setVisibility(View.GONE);
            mHolder.swLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.ll_layout.setVisibility(View.VISIBLE);
            //假如是1 字 否则为词
            mHolder.tvTitle.setText(type.equals("1") ? "字" : "词");
            mHolder.swLayout.setVisibility(View.GONE);
        }
        // Listeners are set on each bind, so they capture this row's item and its position at bind
        // time.
        mHolder.tvSubtitle.setText(sql.getTitle());
        //删除收藏
        mHolder.tvDel.setOnClickListener(v -> mHolder.onDeleteClick(sql, position, v));
        //跳转详情
        mHolder.tvSubtitle.setOnClickListener(v -> mHolder.onTitleClick(sql, v));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.ll_layout)
        public LinearLayout ll_layout;
        @BindView(R.id.tv_del)
        public MyTextViewBold tvDel;
        @BindView(R.id.tv_subtitle)
        public MyTextViewBold tvSubtitle;
        @BindView(R.id.sw_layout)
        public BGASwipeItemLayout swLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The record is deleted before the listener hears of it, and the listener gets the
         * position so it can update the list.
         */
        public void onDeleteClick(CollectSql item, int position, View v) {
            item.delete();
            if (listener != null) {
                listener.onDeleteClick(item, position);
            }
        }

        public void onTitleClick(CollectSql item, View v) {
            // While any swipe layout is open, a title tap only closes them all and is not
            // forwarded.
            if (openedLayouts.size() != 0) {
                closeOpenedLayouts();
            } else if (listener != null) {
                listener.onTitleClick(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return collects.size();
    }

    /**
     * Swipe layouts currently open; closing helpers empty it after closing each entry.
     */
    public List<BGASwipeItemLayout> openedLayouts = new ArrayList<>();

    /**
     * Closes each layout with animation, then clears the list so the next title tap is forwarded.
     */
    public void closeOpenedLayouts() {
        for (BGASwipeItemLayout mOpenedLayout : openedLayouts) {
            mOpenedLayout.closeWithAnim();
        }
        openedLayouts.clear();
    }


    /**
     * Keeps the caller's list by reference, closes open layouts at once without animation, then
     * redraws all rows.
     */
    public void setData(List<CollectSql> collects) {
        this.collects = collects;
        for (BGASwipeItemLayout mOpenedLayout : openedLayouts) {
            mOpenedLayout.close();
        }
        openedLayouts.clear();
        notifyDataSetChanged();
    }
}
