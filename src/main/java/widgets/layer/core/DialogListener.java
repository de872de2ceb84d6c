package widgets.layer.core;

import android.animation.Animator;
import android.view.View;

/**
 * Callbacks of a DialogBuilder: content animators, clicks on its views, and the moment its
 * content is ready.
 */
public interface DialogListener {

    /**
     * Animators for the content view as the dialog appears and as it goes.
     */
    interface DialogAnimListener {
        /**
         * Either may return null; only the mask then fades, over the animator default or
         * animDuration.
         */
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    interface DialogClickListener {
        /**
         * For a dismiss id this runs after the dialog has been dismissed.
         */
        void onClick(DialogBuilder dialog, View view);
    }

    /**
     * Runs on every show, once the content is inflated, so its views can be filled.
     */
    interface DialogShowListener {
        /**
         * Runs after the layer is added, with isShowing() true.
         */
        void onShow(DialogBuilder dialog);
    }
}
