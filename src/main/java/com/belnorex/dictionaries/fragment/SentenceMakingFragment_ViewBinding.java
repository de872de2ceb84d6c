/*
 * Attaches a SentenceMakingFragment to its list view and empty-message view, and detaches it on
 * unbind. Each view must exist with the stated type, or the lookup throws.
 */
package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dictionary.app.res.R;

import butterknife.internal.Utils;

public class SentenceMakingFragment_ViewBinding implements Unbinder {
    protected SentenceMakingFragment target;

    @UiThread
    public SentenceMakingFragment_ViewBinding(SentenceMakingFragment target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        SentenceMakingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw. Afterwards the fragment's rvList and
        // empty fields are null.
        this.target = null;

        target.rvList = null;
        target.empty = null;
    }
}
