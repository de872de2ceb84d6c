package app.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kb81e.bo5cm.g268.R;

import m.a.a.g_2;
import m.a.a.v.c_2;

/**
 * 关闭当前对话框，显示第二个通知对话框，回调确认和拒绝
 */
public final class PrivacyClickListener implements c_2 {
    public final Context context;
    public final DialogActionListener callback;

    /**
     * Opens a second notice dialog that cannot be cancelled.
     */
    @Override
    public void onClick(g_2 contentDialog, View view) {
        contentDialog.a_4.a();
        Context dialogContext = context;
        // This wrapper forwards both actions to callback when a button is pressed.
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onAccept() {
                callback.onAccept();
            }

            @Override
            public void onRefuse() {
                callback.onRefuse();
            }
        };
        g_2 noticeDialog = new g_2(dialogContext);
        noticeDialog.b(R.layout.dialog_notice_two);
        noticeDialog.b(false);
        noticeDialog.a(false);
        noticeDialog.a(ContextCompat.getColor(dialogContext, R.color.black_60));
        // The accept button reports onAccept, while the refuse button only reports onRefuse.
        noticeDialog.a(R.id.tvKnow, new ConfirmClickListener(listener));
        noticeDialog.a(R.id.tvRefuse, new RefuseClickListener(listener));
        // The dialog content is bound through AppUtils.bindNoticeDialog using the same context.
        noticeDialog.a(event -> AppUtils.bindNoticeDialog(dialogContext, event));
        noticeDialog.b();
    }

    public PrivacyClickListener(Context context, DialogActionListener callback) {
        this.context = context;
        this.callback = callback;
    }
}
