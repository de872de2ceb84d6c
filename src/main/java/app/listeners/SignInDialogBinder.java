/*
 * When the sign-in result dialog shows, fills its description with the count stored under
 * isShowSignInSuccessAnyLayer and sets the button text.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import com.blankj.utilcode.util.SPUtils;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class SignInDialogBinder implements DialogListener.DialogShowListener {

    public SignInDialogBinder(LuckyDrawActivity activity) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onShow(DialogBuilder dialogBuilder) {
        MyTextViewRegular tvDesc = dialogBuilder.findView(R.id.tv_desc);

        tvDesc.setText("成功领取" + SPUtils.getInstance().getInt("isShowSignInSuccessAnyLayer", -1) + "次查询");
        MyTextViewBold tvContinue = dialogBuilder.findView(R.id.tv_continue);
        tvContinue.setText("我知道了");
        // Resetting the key to -1 after reading means the count is shown once; a missing key also
        // reads as -1, which then appears in the text.
        SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", -1);
    }
}
