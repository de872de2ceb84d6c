/*
 * Fills the title and grid fields of a SearchSonAdapter row holder; ButterKnife.bind in that
 * holder's constructor finds this class by name, and each lookup fails if its id is missing or the
 * view has another type.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chinese.dictionary.app.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import butterknife.internal.Utils;

public class SearchSonAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SearchSonAdapter$ViewHolder_ViewBinding(SearchSonAdapter.ViewHolder target, View source) {
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", MyTextViewBold.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
