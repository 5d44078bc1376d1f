// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a plain view holding the
// prepared/paused state of a danmaku player; it is prepared only once a parser is given, which
// this app never does, so it shows nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    private boolean prepared;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Only redraws the view, which never holds danmakus here; DanmakuFlameMaster's version removes
     * the danmakus now on screen.
     */
    public void clearDanmakusOnScreen() {
        invalidate();
    }

    public void release() {
        prepared = false;
        paused = false;
    }
}
