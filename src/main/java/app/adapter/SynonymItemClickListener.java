/*
 * Opens the details screen for a tapped synonym. The grid position picks an entry from the grid
 * adapter's items, that entry's html field is used as the word, and the activity comes from the
 * row holder's adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.belnorex.dictionaries.activity.Details2Activity;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.adapter.SynonymAdapter;

public class SynonymItemClickListener implements AdapterView.OnItemClickListener {

    public final SynonymAdapter.ViewHolder holder;
    public final SynonymAdapter.GridAdapter data;

    public SynonymItemClickListener(SynonymAdapter.ViewHolder holder, SynonymAdapter.GridAdapter item) {
        this.holder = holder;
        this.data = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Details2Activity details2Activity = holder.adapter.activity;
        // position indexes the grid adapter's list, so it must be below that list's size.
        String word = data.items.get(position).html;
        DetailsActivity.openWordChecked(details2Activity, word, 5);
    }
}
