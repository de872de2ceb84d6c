/*
 * Supplies the search dialog's show and hide animations: inAnim and outAnim each build an Animator
 * for the given view through AppUtils' search-specific factories.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.belnorex.dictionaries.activity.SearchActivity;

import app.util.AppUtils;

import widgets.layer.core.DialogListener;

public class SearchAnimProvider implements DialogListener.DialogAnimListener {

    public SearchAnimProvider(SearchActivity activity) {
    }

    @Override
    public Animator inAnim(View v) {
        return AppUtils.createSearchInAnimator(v);
    }

    @Override
    public Animator outAnim(View v) {
        return AppUtils.createSearchOutAnimator(v);
    }
}
