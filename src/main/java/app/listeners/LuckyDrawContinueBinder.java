/*
 * Fills a dialog's text when it is shown. tv_desc gets the prize count inside a fixed phrase, and
 * tv_continue gets a fixed "use now" label. Only prize is kept from the constructor.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class LuckyDrawContinueBinder implements DialogListener.DialogShowListener {
    public final int prize;

    public LuckyDrawContinueBinder(LuckyDrawActivity activity, int prize) {
        this.prize = prize;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onShow(DialogBuilder builder) {
        MyTextViewRegular tv_desc = builder.findView(R.id.tv_desc);
        // For prize 3 the text reads 成功领取3次查询, meaning three queries were claimed.
        tv_desc.setText(new StringBuilder("成功领取").append(prize).append("次查询").toString());
        MyTextViewBold tv_continue = builder.findView(R.id.tv_continue);
        tv_continue.setText("马上使用");
    }
}
