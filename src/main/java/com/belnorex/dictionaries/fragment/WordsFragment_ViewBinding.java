/*
 * Attaches a WordsFragment to its grid view and empty-message view, and detaches them on unbind.
 * The constructor throws when either view is missing or has a different type.
 */
package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.res.R;

import butterknife.internal.Utils;

public class WordsFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    protected WordsFragment target;

    @UiThread
    public WordsFragment_ViewBinding(WordsFragment target, View source) {
        this.target = target;
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        WordsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw. Afterwards gridview and tvEmpty are
        // null.
        this.target = null;

        target.gridview = null;
        target.tvEmpty = null;
    }
}
