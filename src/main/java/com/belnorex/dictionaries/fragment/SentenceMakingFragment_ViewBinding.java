package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dictionary.app.res.R;

import bind.util.ViewFinder;

public class SentenceMakingFragment_ViewBinding implements Unbinder {

    @UiThread
    public SentenceMakingFragment_ViewBinding(SentenceMakingFragment target, View source) {
        target.rvList = ViewFinder.findViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // tv_empty is taken from the ad library's R, so the layout must contain that id.
        target.empty = ViewFinder.findViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'empty'", TextView.class);
    }
}
