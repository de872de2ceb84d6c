/*
 * Binding for StorkesAdapter$ViewHolder rows that requires a tv_sub_title view of type
 * MyTextViewBold in the given source view; the lookup fails if the id is absent or of another
 * type.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.chinese.dictionary.app.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import butterknife.internal.Utils;

public class StorkesAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public StorkesAdapter$ViewHolder_ViewBinding(StorkesAdapter$ViewHolder target, View source) {
        MyTextViewBold tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", MyTextViewBold.class);
        throw null;
    }

    @Override
    public void unbind() {

    }
}
