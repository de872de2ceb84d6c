package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dictionary.app.res.R;

import app.base.LazyFragment;
import app.util.AppUtils;

public class DetailsFragment extends LazyFragment {

    @BindView
    public TextView tvContent1;
    @BindView
    public ImageView ivMore1;
    @BindView
    public TextView tvContent2;
    @BindView
    public TextView tvEmpty;
    @BindView
    public LinearLayout llJibenshiyi;
    @BindView
    public LinearLayout llXiangxishiyi;
    @BindView
    public LinearLayout llLayout;
    @BindView
    public ScrollView scroll;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_details;
    }

    public boolean isMore = false;
    public int mode = 0;

    @Override
    public void loadData() {

    }

    /**
     * Flips between the expanded and collapsed state on each call; the first call expands, since
     * isMore starts false. The caller's layout params are modified and reapplied to tvContent1,
     * while the selected state goes to the view passed in.
     */
    public void toggleContent(ViewGroup.LayoutParams layoutParams, View view) {
        // Collapsed height is 150dp in pixels, e.g. 450px at a density of 3.
        int dif = AppUtils.dp2px(getActivity(), 150.0F);
        isMore = !isMore;
        layoutParams.height = isMore ? ViewGroup.LayoutParams.WRAP_CONTENT : dif;
        tvContent1.setLayoutParams(layoutParams);
        view.setSelected(isMore);
        // Returns to the top so a collapse never leaves the scroll position past the shortened
        // content.
        scroll.scrollTo(0, 0);
    }
}
