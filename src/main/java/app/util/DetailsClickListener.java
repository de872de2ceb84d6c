/*
 * Click listener that opens DetailsActivity for a stored word. The context must be a
 * BFYBaseActivity, or the cast in onClick throws ClassCastException.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.belnorex.dictionaries.activity.DetailsActivity;

/**
 * 点击单词跳转DetailsActivity
 */
public class DetailsClickListener implements View.OnClickListener{

    public final Context context;
    public final String word;

    /**
     * The TitleView argument is not kept; only the context and the word are stored.
     */
    public DetailsClickListener(TitleView titleView, Context context, String word) {
        this.context = context;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        DetailsActivity.openWord((BFYBaseActivity) context, word);
    }
}
