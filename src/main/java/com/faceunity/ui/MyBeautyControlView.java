/*
 * Builds a vertical list of title and slider rows in code, with no layout file. Each slider reads
 * and writes one field of the shared BeautyParameter from MyBeautyParameterModel, by its index.
 * Only changes made by the user write to the model and notify the listener. The renderer is used
 * only to remove the sticker item. Every change of visibility starts a 200 ms animation of
 * showRate toward 1 or 0, and each animation frame is passed to the bottom listener.
 */
package com.faceunity.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.entity.BeautyParameter;
import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;

import unnamed.OnItemActionListener;

/**
 * Beauty panel: one slider per setting (whitening, smoothing, rosiness, big eyes, thin face),
 * each kept in MyBeautyParameterModel. Showing or hiding the panel is told to the
 * OnBottomAnimatorChangeListener as a rate from 0 (hidden) to 1 (shown).
 */
public class MyBeautyControlView extends LinearLayout {
    /**
     * A title's position is the index that getLevel and setLevel switch on. Index 4, and any index
     * after it, falls into the default cheek-thinning case, so a new title also needs a new case
     * in both methods.
     */
    private static final String[] TITLES = {"美白", "磨皮", "红润", "大眼", "瘦脸"};

    private FURenderer faceBeautyManager;
    private OnBottomAnimatorChangeListener bottomAnimatorChangeListener;
    private OnItemActionListener paramChangedListener;
    /**
     * Filled by the constructor, one slider per title at the same index.
     */
    private final SeekBar[] seekBars = new SeekBar[TITLES.length];
    private ValueAnimator showAnimator;
    /**
     * The last shown-rate that was reached or animated. The next animation starts from this value,
     * so a reversal part-way through continues smoothly.
     */
    private float showRate = 0f;

    public interface OnBottomAnimatorChangeListener {
        void onBottomAnimatorChangeListener(float showRate);
    }

    public MyBeautyControlView(Context context) {
        this(context, null);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // 12 dp converted to pixels. For example, a density of 2.0 gives 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < TITLES.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setText(TITLES[i]);
            row.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            SeekBar seekBar = new SeekBar(context);
            // A maximum of 100 lets progress / 100 map onto 0..1. For example, progress 35 becomes
            // level 0.35.
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // updateSeekBars calls setProgress, which also reaches this callback with
                    // fromUser false. The check stops those refreshes from writing back to the
                    // model or notifying the listener.
                    if (fromUser) {
                        setLevel(index, progress / 100f);
                        if (paramChangedListener != null) {
                            // The listener always gets position 1 and true, whichever slider
                            // moved.
                            paramChangedListener.onclick(1, true);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            seekBars[i] = seekBar;
            // A width of 0 with weight 1 lets the slider fill whatever width the title leaves in
            // the row.
            row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The sliders start from the values already in the shared model.
        updateSeekBars();
    }

    /**
     * The renderer the settings are meant for; the sliders start from the values in use.
     */
    public void setFaceBeautyManager(FURenderer faceBeautyManager) {
        // The renderer is only used by setEffectsItemHide. Setting it also refreshes the sliders
        // from the model.
        this.faceBeautyManager = faceBeautyManager;
        updateSeekBars();
    }

    public void setOnBottomAnimatorChangeListener(OnBottomAnimatorChangeListener listener) {
        this.bottomAnimatorChangeListener = listener;
    }

    /**
     * The listener hears position 1 with true each time the user changes a setting.
     */
    public void changedBeautyParamCallBack(OnItemActionListener listener) {
        this.paramChangedListener = listener;
    }

    /**
     * Opens the group of settings of the given tab id. The panel has the one group of the
     * skin-beauty tab, so every id shows it, with its sliders set from the values in use.
     */
    public void clickViewCheckGroup(int checkedId) {
        updateSeekBars();
    }

    /**
     * Takes the effect (sticker) item off the picture, leaving only the beauty settings.
     */
    public void setEffectsItemHide() {
        // Does nothing until setFaceBeautyManager has been called with a renderer.
        if (faceBeautyManager != null) {
            faceBeautyManager.setmStickerModule(null);
        }
    }

    private void updateSeekBars() {
        for (int i = 0; i < seekBars.length; i++) {
            // The level is scaled by 100 and truncated. For example, 0.357 shows as 35, so a value
            // written elsewhere with finer steps is shown rounded down.
            seekBars[i].setProgress((int) (getLevel(i) * 100));
        }
    }

    /**
     * Reads the shared model on every call, so values changed by other code appear at the next
     * refresh.
     */
    private float getLevel(int index) {
        BeautyParameter parameter = MyBeautyParameterModel.getCurrBeautyParameter();
        switch (index) {
            case 0:
                return parameter.getsColorLevel();
            case 1:
                return parameter.getsBlurLevel();
            case 2:
                return parameter.getsRedLevel();
            case 3:
                return parameter.getsEyeEnlarging();
            default:
                return parameter.getsCheekThinning();
        }
    }

    /**
     * Writes only into the shared BeautyParameter, in place. Nothing here passes the value to the
     * renderer.
     */
    private void setLevel(int index, float level) {
        BeautyParameter parameter = MyBeautyParameterModel.getCurrBeautyParameter();
        switch (index) {
            case 0:
                parameter.setsColorLevel(level);
                break;
            case 1:
                parameter.setsBlurLevel(level);
                break;
            case 2:
                parameter.setsRedLevel(level);
                break;
            case 3:
                parameter.setsEyeEnlarging(level);
                break;
            default:
                parameter.setsCheekThinning(level);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The old visibility is compared with the new one, so setting the same value again does
        // not restart the animation.
        int old = getVisibility();
        super.setVisibility(visibility);
        if (old != visibility) {
            // VISIBLE animates toward 1. INVISIBLE and GONE both animate toward 0.
            animateShowRate(visibility == VISIBLE ? 1f : 0f);
        }
    }

    private void animateShowRate(float target) {
        // With no listener there is nothing to animate for. showRate jumps straight to the target
        // so that a later animation starts from the right value.
        if (bottomAnimatorChangeListener == null) {
            showRate = target;
            return;
        }
        if (showAnimator != null) {
            // The running animation is cancelled so two animators don't both drive showRate. For
            // example, hiding at rate 0.4 animates from 0.4 down to 0.
            showAnimator.cancel();
        }
        showAnimator = ValueAnimator.ofFloat(showRate, target);
        showAnimator.setDuration(200);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showRate = (float) animation.getAnimatedValue();
                if (bottomAnimatorChangeListener != null) {
                    bottomAnimatorChangeListener.onBottomAnimatorChangeListener(showRate);
                }
            }
        });
        showAnimator.start();
    }
}
