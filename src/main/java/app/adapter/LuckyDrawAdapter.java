/*
 * Binds the nine cells of the lucky draw grid: each position shows a fixed prize taken from
 * LuckyDrawActivity's static prize fields, or a VIP cell, and the cell whose index equals
 * selectedPosition shows the select icon. Positions 0 and 4 hold the first prize, 1 and 7 VIP, 2
 * and 6 the fourth, 3 and 8 the third, and 5, the only one left, the second.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import app.base.SwipeBackActivity;

public class LuckyDrawAdapter extends RecyclerView.Adapter {

    /**
     * -1 matches no position, so no cell is marked until a caller sets an index and refreshes.
     */
    public int selectedPosition = -1;

    public LuckyDrawAdapter(SwipeBackActivity activity) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at nine, matching the position cases in onBindViewHolder.
        return 9;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LuckyDrawViewHolder luckyDrawViewHolder = (LuckyDrawViewHolder) holder;
        // Every bind resets visibility, text, color and typeface first, because recycled holders
        // may still carry the VIP cell's settings.
        luckyDrawViewHolder.vipIcon.setVisibility(View.GONE);
        luckyDrawViewHolder.title.setVisibility(View.VISIBLE);

        luckyDrawViewHolder.desc.setText("查询次数");
        // The count label uses the same red as the VIP label but with 0xCC alpha instead of fully
        // opaque 0xFF.
        luckyDrawViewHolder.desc.setTextColor(0xCCB51C24);
        luckyDrawViewHolder.desc.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        if (position == 0 || position == 4) {
            // The prize value is cast to int before string concatenation, so the label shows a
            // whole number.
            luckyDrawViewHolder.title.setText((int) LuckyDrawActivity.firstPrize + "");
        } else if (position == 1 || position == 7) {
            luckyDrawViewHolder.title.setVisibility(View.GONE);
            luckyDrawViewHolder.vipIcon.setVisibility(View.VISIBLE);
            luckyDrawViewHolder.desc.setText("VIP会员");
            luckyDrawViewHolder.desc.setTextColor(0xFFB51C24);
            luckyDrawViewHolder.desc.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        } else if (position == 2 || position == 6) {
            luckyDrawViewHolder.title.setText((int) LuckyDrawActivity.fourthPrize + "");
        } else if (position == 3 || position == 8) {
            luckyDrawViewHolder.title.setText((int) LuckyDrawActivity.thirdPrize + "");
        } else {
            luckyDrawViewHolder.title.setText((int) LuckyDrawActivity.secondPrize + "");
        }

        // Set on every bind so a recycled cell drops the icon when it is no longer selected.
        luckyDrawViewHolder.selectIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LuckyDrawViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_draw, parent, false));
    }

    public static class LuckyDrawViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView desc;
        public ImageView vipIcon;
        public ImageView selectIcon;

        public LuckyDrawViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            desc = itemView.findViewById(R.id.tv_desc);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
