// Stand-in for the view-smashing library's floating particle (not served by any registry here).
package shared.smash.core.particles;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * A dot that starts at its own place in the view and floats away to one side: 1 left, 2 right,
 * 3 up, 4 down. Dots nearer that side go first; the factors stretch the sideways and the up-down
 * distances by the view's width and height.
 */
public class DirectionParticle extends Particle {

    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    private final float startX;
    private final float startY;
    private final float moveX;
    private final float moveY;

    public DirectionParticle(int direction, Point point, int color, int radius, Rect bounds, float spread,
                             Random random, float horizontalFactor, float verticalFactor) {
        super(color, radius, random);
        startX = point.x;
        startY = point.y;
        float along = 0.5f + random.nextFloat() * 0.5f;
        float across = random.nextFloat() - 0.5f;
        float width = bounds.width();
        float height = bounds.height();
        float lead;
        switch (direction) {
            case LEFT:
                moveX = -width * horizontalFactor * along;
                moveY = height * verticalFactor * across * 0.2f;
                lead = width == 0 ? 0f : (point.x - bounds.left) / width;
                break;
            case RIGHT:
                moveX = width * horizontalFactor * along;
                moveY = height * verticalFactor * across * 0.2f;
                lead = width == 0 ? 0f : (bounds.right - point.x) / width;
                break;
            case TOP:
                moveX = width * horizontalFactor * across * 0.2f;
                moveY = -height * verticalFactor * along;
                lead = height == 0 ? 0f : (point.y - bounds.top) / height;
                break;
            default:
                moveX = width * horizontalFactor * across * 0.2f;
                moveY = height * verticalFactor * along;
                lead = height == 0 ? 0f : (bounds.bottom - point.y) / height;
                break;
        }
        begin = lead * 0.4f + random.nextFloat() * 0.1f;
        cx = startX;
        cy = startY;
    }

    @Override
    protected void move(float travel) {
        cx = startX + moveX * travel;
        cy = startY + moveY * travel;
    }
}
