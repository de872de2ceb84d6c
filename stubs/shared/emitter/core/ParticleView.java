// Stand-in for the particle-emitter library's drawing view (not served by any registry here).
package shared.emitter.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/**
 * Transparent view laid over the parent that draws the emitter's active particles.
 */
public class ParticleView extends View {

    public List<EmittedParticle> particles;

    public ParticleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (particles == null) {
            return;
        }
        synchronized (particles) {
            for (EmittedParticle particle : particles) {
                particle.draw(canvas);
            }
        }
    }
}
