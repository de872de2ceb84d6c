// Stand-in for the view-smashing library's explosion particle (not served by any registry here).
package shared.smash.core.particles;

import android.graphics.Rect;

import java.util.Random;

/**
 * A dot thrown out from near the middle of the view in a random direction and pulled down as it
 * goes; the horizontal and vertical factors stretch the throw by the view's width and height.
 */
public class BurstParticle extends Particle {

    private final float startX;
    private final float startY;
    private final float speedX;
    private final float speedY;
    private final float gravity;

    public BurstParticle(int color, int radius, Rect bounds, float spread, Random random,
                         float horizontalFactor, float verticalFactor) {
        super(color, radius, random);
        startX = bounds.exactCenterX() + (random.nextFloat() - 0.5f) * bounds.width() / 2f;
        startY = bounds.exactCenterY() + (random.nextFloat() - 0.5f) * bounds.height() / 2f;
        speedX = (random.nextFloat() - 0.5f) * bounds.width() * horizontalFactor;
        speedY = (random.nextFloat() - 0.6f) * bounds.height() * verticalFactor;
        gravity = bounds.height() * verticalFactor * 0.3f;
        cx = startX;
        cy = startY;
    }

    @Override
    protected void move(float travel) {
        cx = startX + speedX * travel;
        cy = startY + speedY * travel + gravity * travel * travel;
    }
}
