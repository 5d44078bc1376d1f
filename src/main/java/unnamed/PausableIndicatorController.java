/*
 * Adds a public paused flag to BaseIndicatorController; the constructor sets its starting value
 * and any holder of the controller may change it.
 */
package unnamed;

import com.mm.michat.widget.musicmove.BaseIndicatorController;

/**
 * An indicator controller that can be shown paused: the view sets {@link #paused} before each
 * draw, and a paused indicator draws a still frame instead of the animated one.
 */
public abstract class PausableIndicatorController extends BaseIndicatorController {

    public boolean paused;

    public PausableIndicatorController(boolean paused) {
        this.paused = paused;
    }
}
