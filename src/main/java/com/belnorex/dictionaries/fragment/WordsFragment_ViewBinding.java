package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.res.R;

import bind.util.ViewFinder;

public class WordsFragment_ViewBinding implements Unbinder {

    @UiThread
    public WordsFragment_ViewBinding(WordsFragment target, View source) {
        // The grid id is from the app's resources and the empty view from the ad library's, so the
        // layout needs both.
        target.gridview = ViewFinder.findViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.tvEmpty = ViewFinder.findViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }
}
