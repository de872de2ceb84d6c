/*
 * Feeds a list or grid view one text cell per string in the public items list, using the
 * view-holder pattern. A cell layout is inflated only when no recycled view is offered, and its
 * TextView is cached in the view's tag. Later calls reuse that view and only reset the text.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kb81e.bo5cm.g268.R;

import java.util.ArrayList;
import java.util.List;

public class SubtitleAdapter extends BaseAdapter {
    /**
     * Callers fill this list directly. getCount reads its size, so the view sees changes only
     * after the adapter is notified.
     */
    public List<String> items = new ArrayList<>();
    public FragmentActivity activity;

    public SubtitleAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must read
     * strings from items, not through the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.item_gv_layout, parent, false);
            viewHolder.subtitle =  view.findViewById(R.id.tv_subtitle);
            view.setTag(viewHolder);
        } else {
            // A recycled view already carries the holder stored in its tag at inflation, so the id
            // lookup is not repeated.
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.subtitle.setText(items.get(position));
        return view;
    }

    public class ViewHolder {
        public TextView subtitle;
    }

}
