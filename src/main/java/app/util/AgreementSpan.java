/*
 * Clickable text span, drawn in a given colour with an underline, that opens the user agreement or
 * privacy policy page through BFYMethod. Taps less than 500 ms apart are dropped, and the span
 * does nothing unless its context is a SplashActivity.
 */
package app.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.belnorex.dictionaries.activity.SplashActivity;

/**
 * 用户协议/隐私政策的可点击文本
 *
 */
public class AgreementSpan extends ClickableSpan {

    /**
     * Time of the last accepted tap in epoch milliseconds. It starts at 0, so the first tap always
     * passes.
     */
    public long lastClickTime;
    public Context context;
    public int color;
    public int urlType;

    // 设置颜色
    public AgreementSpan(Context context, int color, int urlType) {
        super();
        this.context = context;
        this.color = color;
        this.urlType = urlType;
    }

    @Override
    public void onClick(@NonNull View view) {
        // Example: taps at 1000 and 1300 ms are 300 ms apart, so the second is ignored and
        // lastClickTime stays 1000.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            // 快速重复点击无效处理
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (context instanceof SplashActivity) {
            /**
             * urlType
             * 1 用户协议
             * 其他 隐私政策
             */
            SplashActivity splashActivity = (SplashActivity) context;
            if (urlType == 1) {
                BFYMethod.openUrl(splashActivity, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
            } else {
                BFYMethod.openUrl(splashActivity, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
            }
        }
    }


    //在此方法中修改TextPaint样式就可以实现UI的变化
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
        // Removes any shadow so the link colour draws plainly.
        ds.clearShadowLayer();

    }
}
