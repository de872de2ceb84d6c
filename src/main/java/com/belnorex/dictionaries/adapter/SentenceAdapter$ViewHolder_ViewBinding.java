/*
 * Fills the number and text fields of a SentenceAdapter row holder; ButterKnife.bind finds this
 * class by name from the holder's constructor, and each lookup fails if its id is missing or has
 * another type.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.chinese.dictionary.app.R;

import butterknife.internal.Utils;

public class SentenceAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SentenceAdapter$ViewHolder_ViewBinding(SentenceAdapter.ViewHolder target, View source) {
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
