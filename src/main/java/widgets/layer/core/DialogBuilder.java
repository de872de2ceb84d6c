/*
 * Builds a dialog from chained setters that only store public fields, so settings changed before a
 * show take effect on that show. show() inflates the content layout, which must be set beforehand,
 * and adds it with a mask to a new layer on the decor view. It then binds clicks, runs the show
 * listeners and plays the in animation on the first draw. dismiss() clears showing at once and
 * removes the layer either directly or when the out animation ends. The fields layer,
 * runningAnimator, pendingInAnim and showing are shared between these calls and the animation
 * callbacks, so that a late callback from an earlier show does nothing.
 */
package widgets.layer.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog drawn as a layer over the activity: a full-screen mask of one colour on the decor view
 * with the content layout at its gravity. Touching the mask or pressing back closes it when
 * allowed.
 */
public class DialogBuilder {

    /**
     * All layers are attached to this activity's window.
     */
    public final Activity activity;
    public int layoutId;
    public int backgroundColor;
    public boolean cancelableOutside = true;
    public boolean cancelableOnBack = true;
    /**
     * -1 keeps the gravity the layout gives, or centres the content when it gives none.
     */
    public int gravity = -1;
    /**
     * -1 keeps the animators' own durations.
     */
    public long animDuration = -1;
    public DialogListener.DialogAnimListener animListener;
    public final List<DialogListener.DialogShowListener> showListeners = new ArrayList<>();
    /**
     * Keyed by view id, so a second listener for the same id replaces the first.
     */
    public final SparseArray<DialogListener.DialogClickListener> clickListeners = new SparseArray<>();
    /**
     * Ids whose click dismisses the dialog before their own listener, if any, runs.
     */
    public final List<Integer> dismissIds = new ArrayList<>();

    /**
     * Rebuilt on every show and set to null once removed; content keeps the last inflated view
     * even after dismissal.
     */
    public FrameLayout layer;
    public View mask;
    public View content;
    /**
     * Holds the in or out set while it plays, so that dismiss and removeLayer can cancel it.
     */
    public Animator runningAnimator;
    /**
     * Cleared by dismiss, so an in animation still waiting for its draw never starts.
     */
    public ViewTreeObserver.OnPreDrawListener pendingInAnim;
    /**
     * Becomes false as soon as dismiss starts, even while the out animation is still playing.
     */
    public boolean showing;

    public DialogBuilder(Context context) {
        this.activity = findActivity(context);
    }

    /**
     * For example, a ContextThemeWrapper around an Activity unwraps to that Activity; an
     * Application context unwraps to a base that is not a wrapper, so it ends in the exception.
     */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalArgumentException("DialogBuilder needs an Activity context");
    }

    public DialogBuilder setContentLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setBackgroundColor(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    public DialogBuilder setCancelableOutside(boolean cancelable) {
        this.cancelableOutside = cancelable;
        return this;
    }

    public DialogBuilder setCancelableOnBack(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    public DialogBuilder setAnimListener(DialogListener.DialogAnimListener listener) {
        this.animListener = listener;
        return this;
    }

    /**
     * Adds a listener; all of them run in the order added, each time the dialog shows.
     */
    public DialogBuilder setShowListener(DialogListener.DialogShowListener listener) {
        // A null listener is ignored.
        if (listener != null) {
            showListeners.add(listener);
        }
        return this;
    }

    public DialogBuilder setOnClick(int id, DialogListener.DialogClickListener listener) {
        clickListeners.put(id, listener);
        return this;
    }

    public DialogBuilder setOnClickToDismiss(int id, DialogListener.DialogClickListener listener) {
        clickListeners.put(id, listener);
        dismissIds.add(id);
        return this;
    }

    /**
     * Repeating an id only binds the same view's listener again.
     */
    public DialogBuilder dismissOnClick(int... ids) {
        for (int id : ids) {
            dismissIds.add(id);
        }
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // Null before the first show.
        return content == null ? null : (V) content.findViewById(id);
    }

    /**
     * Inflates the content afresh, binds the clicks, runs the show listeners, then plays the in
     * animation once the content has its size.
     */
    public void show() {
        // A show during the out animation is allowed, because showing is already false.
        if (showing || activity.isFinishing()) {
            return;
        }
        // A layer still playing its out animation goes at once.
        removeLayer();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Both back down and back up are consumed, so the activity never sees back while the layer
        // has focus; only the up event dismisses, and only when cancelableOnBack is set.
        layer = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnBack) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mask = new View(activity);
        mask.setBackgroundColor(backgroundColor);
        mask.setOnClickListener(v -> {
            if (cancelableOutside) {
                dismiss();
            }
        });
        layer.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing the layer as parent yields FrameLayout params from the layout's root attributes;
        // the view is added below with the adjusted gravity.
        content = LayoutInflater.from(activity).inflate(layoutId, layer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        // If gravity is left at -1 and the layout gives none, the content is centred.
        if (gravity != -1) {
            params.gravity = gravity;
        } else if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        // Touches on the content must not reach the mask.
        content.setClickable(true);
        layer.addView(content, params);
        bindClicks();
        // The layer must hold focus to receive the back key events handled above.
        layer.setFocusable(true);
        layer.setFocusableInTouchMode(true);
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        // Set before the listeners run, so a listener may call dismiss; the check below then skips
        // the in animation.
        showing = true;
        // Iterating over a copy lets a listener add listeners without breaking the loop.
        for (DialogListener.DialogShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
        // Without an animListener, the mask and content appear at once at full opacity.
        if (animListener != null && showing) {
            startInAnimWhenLaidOut();
        }
    }

    private void bindClicks() {
        // Every dismiss id plus each click-listener id not already present; each view is bound
        // once.
        List<Integer> ids = new ArrayList<>(dismissIds);
        for (int i = 0; i < clickListeners.size(); i++) {
            if (!ids.contains(clickListeners.keyAt(i))) {
                ids.add(clickListeners.keyAt(i));
            }
        }
        for (int id : ids) {
            View view = content.findViewById(id);
            // Ids that the content lacks are skipped without an error.
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                // Dismissing first means the listener sees isShowing() as false; the listener is
                // looked up at click time, so a setOnClick made after show still applies to an id
                // that is already bound.
                if (dismissIds.contains(id)) {
                    dismiss();
                }
                DialogListener.DialogClickListener listener = clickListeners.get(id);
                if (listener != null) {
                    listener.onClick(DialogBuilder.this, v);
                }
            });
        }
    }

    /**
     * The animators are made just before the first draw, when the content has its size.
     */
    private void startInAnimWhenLaidOut() {
        // Captured so that this show's content is animated even if a later show replaces the
        // field.
        final View target = content;
        pendingInAnim = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs only once; if dismiss cleared the field or a newer show replaced it, the
                // draw goes ahead without animating.
                target.getViewTreeObserver().removeOnPreDrawListener(this);
                if (pendingInAnim != this) {
                    return true;
                }
                pendingInAnim = null;
                Animator contentAnim = animListener.inAnim(target);
                playAnim(contentAnim, ObjectAnimator.ofFloat(mask, View.ALPHA, 0f, 1f), null);
                return true;
            }
        };
        target.getViewTreeObserver().addOnPreDrawListener(pendingInAnim);
    }

    /**
     * Example: a content duration of 250 gives the mask 250, and a negative one (an AnimatorSet
     * with none set reports -1) gives 300; an animDuration of 200 then sets the whole set to 200.
     */
    private void playAnim(Animator contentAnim, Animator maskAnim, AnimatorListenerAdapter endListener) {
        AnimatorSet set = new AnimatorSet();
        if (contentAnim != null) {
            set.playTogether(contentAnim, maskAnim);
            // The mask follows the content's own duration unless one is set.
            maskAnim.setDuration(contentAnim.getDuration() >= 0 ? contentAnim.getDuration() : 300);
        } else {
            set.play(maskAnim);
        }
        if (animDuration >= 0) {
            set.setDuration(animDuration);
        }
        if (endListener != null) {
            set.addListener(endListener);
        }
        // Stored so that dismiss and removeLayer can cancel it.
        runningAnimator = set;
        set.start();
    }

    /**
     * Removes the layer, after the out animation when there is one.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Set first, so that a second dismiss returns at once and the end check below can tell
        // that no show followed.
        showing = false;
        pendingInAnim = null;
        // A cancelled in animation leaves the mask partway, so the out fade starts from its
        // current alpha.
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
        if (animListener == null || layer == null || activity.isFinishing()) {
            removeLayer();
            return;
        }
        // The end listener removes the layer only if it is still this layer and no show has run in
        // the meantime.
        final FrameLayout closing = layer;
        playAnim(animListener.outAnim(content), ObjectAnimator.ofFloat(mask, View.ALPHA, mask.getAlpha(), 0f),
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (layer == closing && !showing) {
                            removeLayer();
                        }
                    }
                });
    }

    private void removeLayer() {
        if (runningAnimator != null) {
            // Cleared before cancel, because cancelling the out set calls its end listener, which
            // calls removeLayer again; that nested call finds no animator and only detaches the
            // layer.
            Animator animator = runningAnimator;
            runningAnimator = null;
            animator.cancel();
        }
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        // Once this is null, a pending end listener finds a different layer and does nothing.
        layer = null;
    }
}
