// Stand-in for the view-smashing library's overlay (not served by any registry here).
package shared.smash.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent full-size view laid over the activity's content that draws the particles of the
 * running smash effects. It takes no touches.
 */
public class Smasher extends View {

    public final List<SmashEffect> animators = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Smasher(Activity activity) {
        super(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a smashed view again: its animation is stopped and its scale, alpha, offset and
     * visibility are back to normal.
     */
    public void restoreView(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SmashEffect effect : new ArrayList<>(animators)) {
            effect.draw(canvas, paint);
        }
    }
}
