/*
 * Delays a fragment's data loading until it has been both created and shown to the user, then
 * loads exactly once.
 */
package app.base;

import android.os.Bundle;

public abstract class LazyFragment extends BaseFragment {

    public boolean created;
    public boolean visible;
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either this call or setUserVisibleHint may come first; whichever one makes both flags
        // true triggers loadData.
        created = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        tryLoad();
    }

    @Override
    public void initData() {
    }

    //通过try-load，保证只有在fragment可见和创建后才加载一次。
    public boolean tryLoad() {
        if (visible && created && !loaded) {
            loadData();
            // loaded is set after loadData returns and is never cleared here, so later visibility
            // changes do not load again. The return value tells the caller whether this call did
            // the load.
            loaded = true;
            return true;
        }
        return false;
    }

    public abstract void loadData();
}
