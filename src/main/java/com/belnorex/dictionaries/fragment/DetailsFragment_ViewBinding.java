/*
 * Connects a DetailsFragment to its inflated views and later disconnects it. The constructor finds
 * each view by id in the given root and stores it in the matching public field. unbind clears the
 * same fields and can run only once for each binding.
 */
package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.res.R;

import butterknife.internal.Utils;

public class DetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected DetailsFragment target;

    @UiThread
    public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
        this.target = target;
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
        target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more_1, "field 'ivMore1'", ImageView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llJibenshiyi = Utils.findRequiredViewAsType(source, R.id.ll_jibenshiyi, "field 'llJibenshiyi'", LinearLayout.class);
        target.llXiangxishiyi = Utils.findRequiredViewAsType(source, R.id.ll_xiangxishiyi, "field 'llXiangxishiyi'", LinearLayout.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        DetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the fragment
        // again.
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that reads them must
        // not run until a new binding is made.
        target.tvContent1 = null;
        target.ivMore1 = null;
        target.tvContent2 = null;
        target.tvEmpty = null;
        target.llJibenshiyi = null;
        target.llXiangxishiyi = null;
        target.llLayout = null;
        target.scroll = null;
    }
}
