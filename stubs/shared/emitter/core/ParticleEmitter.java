// Stand-in for the particle-emitter library's particle system (not served by any registry here);
// MainActivity drives a one-shot burst through these fields.
package shared.emitter.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import shared.emitter.core.initializers.ParticleInitializer;
import shared.emitter.core.modifiers.ParticleModifier;

/**
 * A pool of particles showing one drawable over the activity's content view. Emitted particles
 * start at a random point of the emitter rectangle (in the parent's coordinates), get their motion
 * from the initializers and change over their life by the modifiers; an animator with
 * {@link EmitterUpdateListener} and {@link EmitterEndListener} runs them in a {@link ParticleView}.
 */
public class ParticleEmitter {

    /** Pixels per density-independent pixel. */
    public float pixelScale;
    public final List<ParticleInitializer> initializers = new ArrayList<>();
    public final List<ParticleModifier> modifiers = new ArrayList<>();
    public long timeToLive;
    public int emitterXMin;
    public int emitterXMax;
    public int emitterYMin;
    public int emitterYMax;
    /** The parent view's position in its window. */
    public int[] parentLocation = new int[2];
    public int activatedCount;
    /** How long the emitter emits, in ms. */
    public long emittingTime;
    public int maxParticles;
    public ParticleView drawingView;
    public ViewGroup parentView;
    public final List<EmittedParticle> activeParticles = new ArrayList<>();
    /** Particles waiting to be emitted. */
    public final List<EmittedParticle> pool = new ArrayList<>();
    public ValueAnimator animator;
    private final Random random = new Random();

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.parentView = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.pixelScale = activity.getResources().getDisplayMetrics().density;
        parentView.getLocationInWindow(parentLocation);
        // One drawable of its own, so the alpha set per particle leaves the resource's others alone.
        Drawable drawable = activity.getResources().getDrawable(drawableRes, activity.getTheme()).mutate();
        for (int i = 0; i < maxParticles; i++) {
            pool.add(new EmittedParticle(drawable));
        }
    }

    /**
     * True when every bit of toCheck is set in gravity.
     */
    public boolean hasGravity(int gravity, int toCheck) {
        return (gravity & toCheck) == toCheck;
    }

    /**
     * Takes a particle from the pool (none when it is empty), initialises it at a random point of
     * the emitter rectangle and makes it active from this time of the emitter's clock.
     */
    public void activateParticle(long delay) {
        if (pool.isEmpty()) {
            return;
        }
        EmittedParticle particle = pool.remove(pool.size() - 1);
        particle.reset();
        for (ParticleInitializer initializer : initializers) {
            initializer.initParticle(particle, random);
        }
        particle.configure(timeToLive, between(emitterXMin, emitterXMax), between(emitterYMin, emitterYMax));
        particle.activate(delay, modifiers);
        synchronized (activeParticles) {
            activeParticles.add(particle);
        }
        activatedCount++;
    }

    private int between(int a, int b) {
        int min = Math.min(a, b);
        return min + random.nextInt(Math.abs(b - a) + 1);
    }
}
