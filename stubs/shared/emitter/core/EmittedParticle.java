// Stand-in for the particle-emitter library's particle (not served by any registry here).
package shared.emitter.core;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

import shared.emitter.core.modifiers.ParticleModifier;

/**
 * One emitted particle: a drawable with position, speed and acceleration (px, px/ms, px/ms²),
 * rotation and rotation speed (degrees, degrees/s), scale, alpha (0-255) and time to live (ms).
 */
public class EmittedParticle {

    public final Drawable drawable;
    public float initialX;
    public float initialY;
    public float x;
    public float y;
    public float speedX;
    public float speedY;
    public float accelerationX;
    public float accelerationY;
    public float initialRotation;
    public float rotation;
    public float rotationSpeed;
    public float scale = 1f;
    public int alpha = 255;
    public long timeToLive;
    public long startingMillisecond;
    private List<ParticleModifier> modifiers;

    public EmittedParticle(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Back to a still, full-size, opaque particle before the initializers run.
     */
    public void reset() {
        speedX = speedY = 0f;
        accelerationX = accelerationY = 0f;
        initialRotation = rotation = rotationSpeed = 0f;
        scale = 1f;
        alpha = 255;
    }

    /**
     * Places the particle's centre at the emitting point.
     */
    public void configure(long timeToLive, float x, float y) {
        this.timeToLive = timeToLive;
        this.initialX = this.x = x;
        this.initialY = this.y = y;
    }

    /**
     * Starts the particle's life at this time of the emitter's clock.
     */
    public void activate(long startingMillisecond, List<ParticleModifier> modifiers) {
        this.startingMillisecond = startingMillisecond;
        this.modifiers = modifiers;
    }

    /**
     * Moves the particle to the emitter time given; returns false once its life is over.
     */
    public boolean update(long milliseconds) {
        long age = milliseconds - startingMillisecond;
        if (age > timeToLive) {
            return false;
        }
        x = initialX + speedX * age + accelerationX * age * age / 2f;
        y = initialY + speedY * age + accelerationY * age * age / 2f;
        rotation = initialRotation + rotationSpeed * age / 1000f;
        if (modifiers != null) {
            for (ParticleModifier modifier : modifiers) {
                modifier.apply(this, age);
            }
        }
        return true;
    }

    /**
     * Draws the drawable centred on the particle, rotated, scaled and with its alpha.
     */
    public void draw(Canvas canvas) {
        if (alpha <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 8;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 8;
        int save = canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        drawable.setAlpha(Math.min(255, alpha));
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
