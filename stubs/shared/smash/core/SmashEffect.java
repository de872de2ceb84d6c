// Stand-in for the view-smashing library's per-view animation (not served by any registry here);
// MainActivity fills in its particles and starts it.
package shared.smash.core;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import shared.smash.core.particles.Particle;

/**
 * The smashing of one view into coloured dots. The constructor takes a picture of the view and its
 * place on the overlay; the animator runs from 0 to spread, and on each frame the overlay moves
 * and draws the dots. Style 1 bursts, 2 drops, 3-6 float left, right, up, down.
 */
public class SmashEffect {

    public int style = 1;
    public float horizontalFactor = 3f;
    public float verticalFactor = 6f;
    public long duration = 1000L;
    public long startDelay = 150L;
    /** Dot radius in px. */
    public int radius;
    /** The animator's end value, how far the dots travel. */
    public float spread = 1.4f;
    public ValueAnimator animator;
    /** The view as drawn when the effect was made. */
    public Bitmap bitmap;
    public Particle[][] particles;
    /** The view's place in the overlay's coordinates. */
    public Rect bounds;
    public View targetView;
    public View overlayView;
    public final Smasher smasher;

    public SmashEffect(Smasher smasher, View view) {
        this.smasher = smasher;
        this.targetView = view;
        this.overlayView = smasher;
        radius = Math.max(1, Math.round(2 * view.getResources().getDisplayMetrics().density));
        int[] viewLocation = new int[2];
        int[] overlayLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        smasher.getLocationInWindow(overlayLocation);
        int left = viewLocation[0] - overlayLocation[0];
        int top = viewLocation[1] - overlayLocation[1];
        bounds = new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        animator = ValueAnimator.ofFloat(0f, spread);
        animator.setInterpolator(new DecelerateInterpolator(0.6f));
        animator.addUpdateListener(animation -> overlayView.invalidate());
    }

    /**
     * Moves the dots to the animator's value and draws those still visible; nothing before the
     * start delay has passed or once the effect is over.
     */
    void draw(Canvas canvas, Paint paint) {
        if (particles == null || !animator.isRunning()) {
            return;
        }
        float value = (Float) animator.getAnimatedValue();
        for (Particle[] row : particles) {
            for (Particle particle : row) {
                if (particle == null) {
                    continue;
                }
                particle.advance(value, spread);
                int alpha = (int) (Color.alpha(particle.color) * particle.alpha);
                if (alpha > 0) {
                    paint.setColor(particle.color);
                    paint.setAlpha(alpha);
                    canvas.drawCircle(particle.cx, particle.cy, particle.radius, paint);
                }
            }
        }
    }
}
