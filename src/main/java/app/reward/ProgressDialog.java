/*
 * Dialog with a fixed style and layout whose loading image fades in and out without end. The
 * caller chooses whether the dialog can be cancelled.
 */
package app.reward;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kb81e.bo5cm.g268.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        //提示文案
        TextView tvMessage = findViewById(R.id.tv_message);
        //加载动画
        ImageView loadingView = findViewById(R.id.iv_loding);
        // Alpha goes from 0.1 to 1.0 over 1500 ms, and REVERSE mode brings it back down, so one
        // full fade in and out takes 3000 ms.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1500);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        loadingView.setAnimation(animation);
        animation.start();
        setCancelable(cancelable);


    }

}
