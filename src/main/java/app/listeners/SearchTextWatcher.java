/*
 * Reacts to each change of the search field's text. Non-empty text turns bold, shows the clear
 * button and calls SearchMethod.getSearch with the text, passing the activity for two of its
 * arguments; empty text returns to the regular typeface, hides the clear button and reloads the
 * history.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belnorex.dictionaries.activity.SearchActivity;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.http.SearchMethod;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String s = charSequence.toString();
        // A search starts on every change while text remains: typing three characters issues three
        // calls.
        if (s.length() > 0) {
            activity.etText.setTypeface(MyApplication.boldTypeface);
            activity.ivClearEt.setVisibility(View.VISIBLE);
            SearchMethod.getSearch(activity, s, activity);
        } else {
            activity.etText.setTypeface(MyApplication.regularTypeface);
            activity.ivClearEt.setVisibility(View.GONE);
            activity.loadHistory();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
