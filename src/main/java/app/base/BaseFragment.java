/*
 * Base for fragments built on the library fragment. Setup opens a Realm, binds ButterKnife to the
 * fragment's root view and calls the abstract initData. The Realm is closed in onDestroyView, so
 * it lives only as long as the view. Subclasses supply getLayoutId and initData.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

import app.ads.core.helper.AdHelper;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.util.Calendar;

public abstract class BaseFragment extends BFYBaseFragment implements View.OnClickListener {

    public Realm realm;
    public long lastClickTime = 0;

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // Binding uses getView, so the fragment's view must already exist at this point.
        ButterKnife.bind(this, getView());
        getContext();
        initData();

    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        }
    }

    public void showDialog() {
        AdHelper.showLoading(getActivity(), "", false);
    }

    /**
     * Unlike showDialog, this shows a fixed loading message and passes true for isTouchable.
     */
    public void showLoading() {
        AdHelper.showLoading(getActivity(), "加载中...", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
