package app.listeners;

import android.annotation.SuppressLint;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import prefs.PrefsHelper;

import dialog.DialogBuilder;
import dialog.DialogListener;

public class SignInDialogBinder implements DialogListener.DialogShowListener {

    public SignInDialogBinder(LuckyDrawActivity activity) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindView(DialogBuilder dialogBuilder) {
        MyTextViewRegular tvDesc = dialogBuilder.getView(R.id.tv_desc);

        // Reads the count stored under "isShowSignInSuccessAnyLayer"; if nothing was stored the
        // text shows -1.
        tvDesc.setText("成功领取" + PrefsHelper.getInstance().getInt("isShowSignInSuccessAnyLayer", -1) + "次查询");
        MyTextViewBold tvContinue = dialogBuilder.getView(R.id.tv_continue);
        tvContinue.setText("我知道了");
        // Resets the stored count to -1 after display, so the same reward is not shown again by a
        // later bind.
        PrefsHelper.getInstance().putInt("isShowSignInSuccessAnyLayer", -1);
    }
}
