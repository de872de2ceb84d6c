/*
 * Runnable that makes the held fragment's tvEmpty view visible when run; it touches a view, so it
 * must run on the UI thread.
 */
package app.details;

import android.view.View;

import com.belnorex.dictionaries.fragment.DetailsFragment;

public class EmptyViewRunnable implements Runnable{
    public final DetailsFragment fragment;

    public EmptyViewRunnable(DetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.tvEmpty.setVisibility(View.VISIBLE);
    }
}
