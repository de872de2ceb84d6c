// Stand-in for the view-smashing library's particle (not served by any registry here).
package shared.smash.core.particles;

import java.util.Random;

/**
 * One dot of a smashed view: its colour, centre, radius and alpha (0-1) for the current point of
 * the effect. Each dot starts moving a little after the effect starts and is gone a little before
 * it ends; in between it travels and fades out.
 */
public abstract class Particle {

    public int color;
    public float cx;
    public float cy;
    public float radius;
    public float alpha = 1f;
    protected final float baseRadius;
    /** Share of the effect before this dot moves. */
    protected float begin;
    /** Share of the effect after which this dot is gone. */
    protected float finish;

    protected Particle(int color, int radius, Random random) {
        this.color = color;
        this.baseRadius = radius * (0.6f + random.nextFloat() * 0.8f);
        this.radius = baseRadius;
        this.begin = random.nextFloat() * 0.2f;
        this.finish = 1f - random.nextFloat() * 0.2f;
    }

    /**
     * Moves the dot to the effect's animated value, which runs from 0 to endValue.
     */
    public void advance(float value, float endValue) {
        float share = endValue == 0f ? 1f : value / endValue;
        float progress = (share - begin) / (finish - begin);
        if (progress >= 1f) {
            alpha = 0f;
            return;
        }
        progress = Math.max(0f, progress);
        // The distance travelled grows with the value, so a larger endValue spreads the dots further.
        move(progress * endValue);
        alpha = 1f - progress;
        radius = baseRadius * (1f - 0.5f * progress);
    }

    /**
     * Sets the centre for this travelled distance (0 at the start).
     */
    protected abstract void move(float travel);
}
