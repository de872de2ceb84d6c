/*
 * Click handler for the first privacy dialog. It closes that dialog, then builds and shows a
 * second notice dialog that cannot be dismissed by tapping outside or pressing back. The second
 * dialog's know and refuse buttons forward to the stored callback, and its show listener lets
 * AppUtils bind the dialog's content.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kb81e.bo5cm.g268.R;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

/**
 * 关闭当前对话框，显示第二个通知对话框，回调确认和拒绝
 */
public final class PrivacyClickListener implements DialogListener.DialogClickListener {
    public final Context context;
    public final DialogActionListener callback;

    @Override
    public void onClick(DialogBuilder contentDialog, View view) {
        contentDialog.dismiss();
        Context dialogContext = context;
        // Wraps the callback so the second dialog's buttons pass each choice to it unchanged.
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
        DialogBuilder noticeDialog = new DialogBuilder(dialogContext);
        noticeDialog.setContentLayout(R.layout.dialog_notice_two);
        noticeDialog.setCancelableOutside(false);
        noticeDialog.setCancelableOnBack(false);
        noticeDialog.setBackgroundColor(ContextCompat.getColor(dialogContext, R.color.black_60));
        noticeDialog.setOnClick(R.id.tvKnow, new ConfirmClickListener(listener));
        // Refuse only reports the choice and leaves this dialog open, unlike know, which dismisses
        // the dialog first.
        noticeDialog.setOnClick(R.id.tvRefuse, new RefuseClickListener(listener));
        noticeDialog.setShowListener(dialog -> AppUtils.bindNoticeDialog(dialogContext, dialog));
        noticeDialog.show();
    }

    public PrivacyClickListener(Context context, DialogActionListener callback) {
        this.context = context;
        this.callback = callback;
    }
}
