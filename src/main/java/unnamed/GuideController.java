/*
 * Reads its settings once from a GuideBuilder. On show() it checks and raises a per-label counter
 * in SharedPreferences and then, through the decor view's queue, adds page 0 as a full-window
 * FrameLayout. A tap on the layer (when the page is cancelable) or on a listed view goes to
 * showNextOrRemove, which swaps in the next page or calls remove(). current and currentLayout
 * track the page on screen, and only one layer is attached at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Shows the pages of a GuideBuilder one after another, each as a dimmed layer over the whole
 * screen, and counts the showings per label in the "NewbieGuide" preferences.
 */
public class GuideController {

    private static final String PREFS_NAME = "NewbieGuide";
    /**
     * ARGB hex, parsed once: the alpha b2 over black gives the dimming behind each page.
     */
    private static final int DEFAULT_BACKGROUND = Color.parseColor("#b2000000");

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private final List<GuideBuilder2> pages;
    private final GuideListener listener;
    private final SharedPreferences prefs;

    private FrameLayout currentLayout;
    /**
     * Stays -1 until the first page is shown, then holds the index of the page on screen.
     */
    private int current = -1;

    public GuideController(GuideBuilder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.showCounts = builder.showCounts;
        this.pages = builder.guidePages;
        this.listener = builder.onGuideChangedListener;
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * Shows the first page, unless the guide was already shown showCounts times.
     */
    public void show() {
        if (activity == null || activity.isFinishing() || pages.isEmpty()) {
            return;
        }
        int showed = prefs.getInt(label, 0);
        // Example with showCounts 2: stored 0 shows the guide and writes 1, stored 1 shows it and
        // writes 2, stored 2 returns. alwaysShow skips this check but still raises the count.
        if (!alwaysShow && showed >= showCounts) {
            return;
        }
        // The count rises as soon as show() gets this far, before the page is on screen, so a
        // guide that is cut short still counts.
        prefs.edit().putInt(label, showed + 1).apply();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Deferred through the decor view's queue, so the first layer is added after the current
        // main-thread work, for example after onCreate returns.
        decor.post(new Runnable() {
            @Override
            public void run() {
                showPage(0);
                if (listener != null) {
                    listener.onShowed(GuideController.this);
                }
            }
        });
    }

    private void showPage(int index) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only one layer is attached at a time: the previous page's layout goes before the next
        // one is added.
        if (currentLayout != null) {
            decor.removeView(currentLayout);
        }
        current = index;
        GuideBuilder2 page = pages.get(index);
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(DEFAULT_BACKGROUND);
        // Clickable even when not cancelable, so touches stop at the layer instead of reaching the
        // screen beneath.
        layout.setClickable(true);
        if (page.isCancelable()) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextOrRemove();
                }
            });
        }
        if (page.getLayoutRes() != 0) {
            // Inflated against layout without attaching, so the XML root keeps its layout params;
            // it is then added by hand.
            View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), layout, false);
            layout.addView(view);
            // getPadding() here yields view ids; each id found in the page advances the guide when
            // clicked, and ids that are not in the layout are skipped.
            int[] dismissIds = page.getPadding();
            if (dismissIds != null) {
                for (int id : dismissIds) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNextOrRemove();
                            }
                        });
                    }
                }
            }
            // The callback runs after those listeners are set, so it can replace them or call
            // controller.remove().
            if (page.getCallback() != null) {
                page.getCallback().onLayoutInflated(view, this);
            }
        }
        if (page.getEnterAnimation() != null) {
            layout.startAnimation(page.getEnterAnimation());
        }
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
    }

    private void showNextOrRemove() {
        // Example with three pages: clicks move from 0 to 1 and from 1 to 2; at 2, which equals
        // size - 1, the guide is removed.
        if (current < pages.size() - 1) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /**
     * Takes the guide off the screen, whatever page it is on.
     */
    public void remove() {
        // A second remove(), or one before any page is up, does nothing, so onRemoved fires at
        // most once per shown layer.
        if (currentLayout == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(currentLayout);
        currentLayout = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
