/*
 * Fills the title, nested list and divider line fields of a StorkesFatherAdapter row holder;
 * ButterKnife.bind in that holder's constructor finds this class by name, and each lookup fails if
 * its id is missing or its view has another type.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chinese.dictionary.app.R;

import butterknife.internal.Utils;

public class StorkesFatherAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public StorkesFatherAdapter$ViewHolder_ViewBinding(StorkesFatherAdapter.ViewHolder target, View source) {
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tv_line=Utils.findRequiredViewAsType(source,R.id.tv_line,"field 'tv_line'", TextView.class);

    }

    @Override
    public void unbind() {

    }
}
