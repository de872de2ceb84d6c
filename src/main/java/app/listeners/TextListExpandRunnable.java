/*
 * Expands group 0 of the activity's expandable list, with animation, each time it is run.
 */
package app.listeners;

import com.belnorex.dictionaries.activity.TextListViewActivity;

public class TextListExpandRunnable implements Runnable {
    public final TextListViewActivity activity;

    public TextListExpandRunnable(TextListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.expandGroup(0, true);
    }
}
