/*
 * Fills the result dialog's count when it is shown. prizeCount -1 puts a fixed VIP label in tv_num
 * and hides tv_num_end. Any other value appears in tv_num as its decimal text, so 3 shows as "3".
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class LuckyDrawVipBinder implements DialogListener.DialogShowListener {
    public final int prizeCount;

    public LuckyDrawVipBinder(LuckyDrawActivity activity, int prizeCount) {
        this.prizeCount = prizeCount;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onShow(DialogBuilder builder) {
        if (prizeCount == -1) {
            MyTextViewBold tv_num = builder.findView(R.id.tv_num);
            tv_num.setText("VIP会员");
            MyTextViewBold tv_num_end = builder.findView(R.id.tv_num_end);
            // GONE also removes tv_num_end's space from the layout, so the VIP label stands alone.
            tv_num_end.setVisibility(View.GONE);
        } else {
            MyTextViewBold tv_num = builder.findView(R.id.tv_num);
            tv_num.setText(prizeCount + "");
        }
    }
}
