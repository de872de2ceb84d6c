package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.uitls.CustomTab;

import viewbind.util.ViewFinder;

public class DetailsActivity_ViewBinding implements Unbinder {
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    target.tvTitle = ViewFinder.find(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.addView = ViewFinder.find(source, R.id.ll_add_view, "field 'addView'", LinearLayout.class);
    target.tvBushou = ViewFinder.find(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
    target.tvBihua = ViewFinder.find(source, R.id.tv_bihua, "field 'tvBihua'", TextView.class);
    target.tvWubi = ViewFinder.find(source, R.id.tv_wubi, "field 'tvWubi'", TextView.class);
    target.vpPager = ViewFinder.find(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.ivBack = ViewFinder.find(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCollect = ViewFinder.find(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShard = ViewFinder.find(source, R.id.iv_shard, "field 'ivShard'", ImageView.class);
    target.tab = ViewFinder.find(source, R.id.tab, "field 'tab'", CustomTab.class);
    target.shuaxin = ViewFinder.find(source, R.id.tv_shuaxin, "field 'shuaxin'", TextView.class);
    target.noNet = ViewFinder.find(source, R.id.ll_no_net, "field 'noNet'", LinearLayout.class);
    target.showLayout = ViewFinder.find(source, R.id.ll_show_layout, "field 'showLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
