/*
 * Wires AboutActivity to its layout. The constructor looks up each view by id, casts it and stores
 * it in the activity's fields. It then routes clicks on the privacy, terms and update rows to
 * AboutActivity.onViewClicked. initView and onViewClicked both rely on the fields set here.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // findRequiredView and findRequiredViewAsType throw an exception naming the field when the
        // id is missing from the inflated layout, rather than leaving the field null.
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", MyTextViewBold.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
        target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", MyTextViewBold.class);
        TextView tvSdk = Utils.findRequiredViewAsType(source, R.id.tv_sdk, "field 'tv_sdk'", TextView.class);
        target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
        target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);

        // Each row gets ButterKnife's DebouncingOnClickListener, which drops further clicks until
        // the main thread's next pass. AboutActivity adds its own 1000 ms guard on top of this.
        Utils.findRequiredView(source, R.id.push_privacy, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Utils.findRequiredView(source, R.id.push_termsofuse, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Nothing is released here, so the fields set in the constructor stay assigned.
     */
    public void unbind() {
    }


}
