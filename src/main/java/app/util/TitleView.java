/*
 * Row view that inflates a title label with the given text. When isClick is true, tapping the
 * label opens DetailsActivity for that title.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kb81e.bo5cm.g268.R;

/**
 * 标题布局，可点击回调
 */
public class TitleView extends LinearLayout {
    public TitleView(Context context, String title, boolean isClick) {
        super(context);

        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.details_title_layout, this);

        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(title);

        // The title text itself is the word that opens, and the context must be a BFYBaseActivity
        // for the click to work.
        if (isClick)
            textView.setOnClickListener(new DetailsClickListener(this, context, title));
    }
}
