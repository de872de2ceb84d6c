/*
 * Row view that inflates a pinyin label for one SpellModel and shows its title. A tap hands the
 * model's html to the given callback.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.SpellModel;

/**
 * 显示字单的发音的标签item布局
 */
public class SpellItemView extends LinearLayout {

    public SpellItemView(Context context, final SpellModel model, ItemClickCallback callback) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.spell_texview_layout, this);
        TextView textView = view.findViewById(R.id.tv_pinyin);
        // The lambda captures the model and the callback, so a null callback only fails when the
        // label is tapped.
        textView.setOnClickListener(v -> callback.onClick(model.html));
        textView.setText(model.title);
    }

    public interface ItemClickCallback {
        void onClick(String html);
    }

}
