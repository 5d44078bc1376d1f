/*
 * Collects guide settings in public fields through chained setters, each returning this, and then
 * hands itself to GuideController, which copies the fields. build() refuses to run without a
 * label. show() is build() followed by the controller's show(), and it returns the controller so
 * the caller can remove the guide later.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a newbie guide: the pages to show one after another over a screen, shown at most
 * showCounts times per label unless alwaysShow is set.
 */
public class GuideBuilder {

    public Activity activity;
    public Fragment fragment;
    public String label;
    public boolean alwaysShow;
    /**
     * Default 1: without setShowCounts or alwaysShow, a label's guide is shown once.
     */
    public int showCounts = 1;
    /**
     * GuideController keeps this same list, so pages added after build() still reach it.
     */
    public List<GuideBuilder2> guidePages = new ArrayList<>();
    public GuideListener onGuideChangedListener;

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    private GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The activity is read only once, here, so with(fragment) needs the fragment to be
        // attached at that moment.
        this.activity = fragment.getActivity();
    }

    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }

    public static GuideBuilder with(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    /**
     * Name under which the number of showings is counted.
     */
    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public GuideBuilder addGuidePage(GuideBuilder2 page) {
        guidePages.add(page);
        return this;
    }

    public GuideBuilder setOnGuideChangedListener(GuideListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public GuideController build() {
        // A null or empty label throws IllegalArgumentException, because the label is the key of
        // the show counter.
        if (label == null || label.length() == 0) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        return new GuideController(this);
    }

    public GuideController show() {
        GuideController controller = build();
        controller.show();
        return controller;
    }
}
