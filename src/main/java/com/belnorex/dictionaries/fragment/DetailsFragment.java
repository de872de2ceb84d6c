/*
 * Binds a layout of texts, an image, three linear layouts and a scroll view, and offers one
 * action: folding or unfolding the first content text. Its view fields are filled by
 * DetailsFragment_ViewBinding, and its loadData does no work.
 */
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

    @BindView(R.id.tv_content_1)
    public TextView tvContent1;
    @BindView(R.id.iv_more_1)
    public ImageView ivMore1;
    @BindView(R.id.tv_content_2)
    public TextView tvContent2;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_jibenshiyi)
    public LinearLayout llJibenshiyi;
    @BindView(R.id.ll_xiangxishiyi)
    public LinearLayout llXiangxishiyi;
    @BindView(R.id.ll_layout)
    public LinearLayout llLayout;
    @BindView(R.id.scroll)
    public ScrollView scroll;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_details;
    }

    /**
     * True while the first content text is unfolded; it starts folded, and each toggleContent call
     * flips it.
     */
    public boolean isMore = false;
    public int mode = 0;

    @Override
    public void loadData() {

    }

    /**
     * Flips isMore and sets tvContent1's height through the given params: WRAP_CONTENT when
     * unfolded, or 150 dp in pixels when folded (450 px at density 3). The given view's selected
     * state follows isMore, and the scroll view returns to the top.
     */
    public void toggleContent(ViewGroup.LayoutParams layoutParams, View view) {
        int collapsedHeight = AppUtils.dp2px(getActivity(), 150.0F);
        isMore = !isMore;
        layoutParams.height = isMore ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedHeight;
        tvContent1.setLayoutParams(layoutParams);
        view.setSelected(isMore);
        scroll.scrollTo(0, 0);
    }
}
