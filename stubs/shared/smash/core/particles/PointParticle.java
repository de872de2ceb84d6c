// Stand-in for the view-smashing library's drop particle (not served by any registry here).
package shared.smash.core.particles;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * A dot that starts at its own place in the view and drops down, drifting a little sideways; the
 * factors stretch the drift by the view's width and the drop by its height. Lower dots go first.
 */
public class PointParticle extends Particle {

    private final float startX;
    private final float startY;
    private final float driftX;
    private final float fall;

    public PointParticle(Point point, int color, int radius, Rect bounds, float spread, Random random,
                         float horizontalFactor, float verticalFactor) {
        super(color, radius, random);
        startX = point.x;
        startY = point.y;
        driftX = (random.nextFloat() - 0.5f) * bounds.width() * horizontalFactor * 0.2f;
        fall = bounds.height() * verticalFactor * (0.5f + random.nextFloat() * 0.5f);
        float fromBottom = bounds.height() == 0 ? 0f : (float) (bounds.bottom - point.y) / bounds.height();
        begin = fromBottom * 0.4f + random.nextFloat() * 0.1f;
        cx = startX;
        cy = startY;
    }

    @Override
    protected void move(float travel) {
        cx = startX + driftX * travel;
        cy = startY + fall * travel * travel;
    }
}
