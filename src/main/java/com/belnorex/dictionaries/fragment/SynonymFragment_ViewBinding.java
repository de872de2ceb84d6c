/*
 * Attaches a SynonymFragment to its empty-message view and list view, and detaches them on unbind.
 * Each lookup in the constructor throws if its id is missing from the layout or the view has a
 * different type.
 */
package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bfy.adlibrary.R;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import butterknife.internal.Utils;

/**
 * Description: ${同义词}
 */

public class SynonymFragment_ViewBinding implements Unbinder {
    protected SynonymFragment target;

    @UiThread
    public SynonymFragment_ViewBinding(SynonymFragment target, View source) {
        this.target = target;
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", MyTextViewRegular.class);
        target.rvList = Utils.findRequiredViewAsType(source, com.dictionary.app.res.R.id.rv_list, "field 'rvList'", RecyclerView.class);
        ScrollView scroll = Utils.findRequiredViewAsType(source, com.dictionary.app.res.R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SynonymFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw. After this, rvList and tvEmpty are
        // null and must not be touched.
        this.target = null;

        target.tvEmpty = null;
        target.rvList = null;
    }
}
