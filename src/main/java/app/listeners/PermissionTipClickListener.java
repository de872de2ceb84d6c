/*
 * On the dialog's button click, records false under canShowPermissionDialog in preferences and
 * shows a short toast telling the user to enable the permissions in system settings.
 */
package app.listeners;

import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.belnorex.dictionaries.activity.SearchActivity;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

public class PermissionTipClickListener implements DialogListener.DialogClickListener {

    public PermissionTipClickListener(SearchActivity activity) {
    }

    @Override
    public void onClick(DialogBuilder dialog, View v) {
        PreferenceUtil.put("canShowPermissionDialog", false);
        ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
    }
}
