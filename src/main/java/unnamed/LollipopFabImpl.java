/*
 * Drives a floating action button's elevation and background on API 21 and above. On API 22 and
 * later, setupStateAnimator installs a StateListAnimator that sets elevation at once and animates
 * translationZ for the pressed, focused, hovered, idle and disabled states. On API 21 exactly it
 * only refreshes the drawable state, and onStateChanged then sets elevation and translationZ
 * directly. setBackgroundTint builds a tinted shape, optionally layered with a border, wraps it in
 * a RippleDrawable and gives it to the shadow delegate; setBackgroundInset can re-wrap that ripple
 * in an InsetDrawable.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.internal.VisibilityAwareImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lollipop 及以上系统的悬浮按钮实现，使用 elevation 动画和水波纹背景
 */
@RequiresApi(21)
public class LollipopFabImpl extends FloatingActionButtonImpl {
    /**
     * Replaced on each setBackgroundInset call while compat padding is on. It wraps whichever
     * ripple existed at that moment, and a later setBackgroundTint installs the bare ripple again.
     */
    private InsetDrawable insetDrawable;
    public LollipopFabImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @NonNull
    private Animator createElevationAnimator(float elevation, float pressedElevation) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, pressedElevation)
                        .setDuration(100));
        set.setInterpolator(ANIM_INTERPOLATOR);
        return set;
    }

    @Override
    public void onStateChanged(int[] state) {
        // Only API 21 continues here, because setupStateAnimator installs no StateListAnimator on
        // that version. On later versions the animator reacts to state changes by itself.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        // Pressed takes priority over focused or hovered. A disabled button drops both elevation
        // and translationZ to 0.
        if (button.isEnabled()) {
            button.setElevation(elevation);
            if (button.isPressed()) {
                button.setTranslationZ(pressedTranslationZ);
            } else if (button.isFocused() || button.isHovered()) {
                button.setTranslationZ(focusedTranslationZ);
            } else {
                button.setTranslationZ(0);
            }
        } else {
            button.setElevation(0);
            button.setTranslationZ(0);
        }
    }

    @Override
    public void setupStateAnimator(final float elevation, final float focusedTranslationZ,
                            final float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            button.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();

            // StateListAnimator runs the first entry whose state set matches. So the pressed,
            // focused and hovered entries must come before the default enabled one, and
            // EMPTY_STATE_SET, which matches any state, goes last as the fallback for a disabled
            // button.
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, pressedTranslationZ));

            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, focusedTranslationZ));

            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, focusedTranslationZ));

            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, focusedTranslationZ));

            // Set elevation immediately, then animate translationZ to 0
            final AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.button, "elevation", elevation).setDuration(0));

            // On API 22 to 24 an extra 100 ms step first animates translationZ to the value it had
            // when this set was built, and only then comes the 100 ms step to 0. The idle
            // transition there therefore lasts 200 ms instead of 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                animators.add(ObjectAnimator.ofFloat(this.button, View.TRANSLATION_Z,
                        this.button.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.button, View.TRANSLATION_Z, 0).setDuration(100));

            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(ANIM_INTERPOLATOR);

            stateListAnimator.addState(DEFAULT_ENABLED_STATE_SET, set);
            stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0, 0));
            button.setStateListAnimator(stateListAnimator);
        }

        // Padding is recomputed only with compat padding on, because getShadowPadding reports zero
        // otherwise.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            updatePadding();
        }
    }

    @Override
    public boolean requiresShadowPadding() {
        return false;
    }
    @Override
    public void setBackgroundInset(Rect contentPadding) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            // Insets the ripple by the content padding so the background sits inside the space
            // kept for the shadow. Without compat padding the bare ripple is used.
            insetDrawable = new InsetDrawable(
                        rippleDrawable, contentPadding.left, contentPadding.top, contentPadding.right,
                        contentPadding.bottom);
            shadowViewDelegate.setBackgroundDrawable(insetDrawable);
        } else {
            shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
        }
    }
    @Override
    public void onPaddingUpdated() {
        updatePadding();
    }
    @Override
    public void onUnbound() {
    }
    @Override
    public void setBackgroundTint(@Nullable ColorStateList tint,
                           @Nullable PorterDuff.Mode tintMode,
                           @Nullable ColorStateList rippleColor,
                           int borderWidth) {
        // The base shape is wrapped so that tint and tint mode can be applied to it. A null
        // tintMode leaves the wrapper's default mode in place.
        contentBackground = DrawableCompat.wrap(createBaseShape());
        DrawableCompat.setTintList(contentBackground, tint);
        if (tintMode != null) {
            DrawableCompat.setTintMode(contentBackground, tintMode);
        }

        Drawable background = contentBackground;
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, tint);
            // The border is the first layer, so it is drawn beneath the tinted content.
            background = new LayerDrawable(new Drawable[]{borderDrawable, contentBackground});
        } else {
            borderDrawable = null;
        }

        final ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleColor(rippleColor);
        // With a null mask the ripple is clipped to its content layers. The same ripple object
        // also serves as shadowDrawable.
        rippleDrawable = new RippleDrawable(rippleColorStateList, background, null);
        shadowDrawable = rippleDrawable;

        shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
    }
    @Override
    public void setRippleColor(@Nullable ColorStateList rippleColor) {
        // An existing RippleDrawable is recolored in place rather than rebuilt; any other drawable
        // is left to the superclass.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(RippleUtils.sanitizeRippleColor(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }
    @Override
    public float getElevation() {
        return button.getElevation();
    }
    @Override
    public void getShadowPadding(@NonNull Rect rect) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            final float radius = shadowViewDelegate.getRadius();
            // The padding is sized for the largest shadow, current elevation plus the pressed
            // translation, and rounded up. For example, insets of 3.2 px and 4.7 px become 4 and
            // 5.
            final float elevation = getElevation() + pressedTranslationZ;
            final int hPadding = (int) Math.ceil(ShadowUtils.getHorizontalInset(elevation, radius,
                    false));
            final int vPadding = (int) Math.ceil(ShadowUtils.getVerticalInset(elevation, radius,
                    false));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
    @NonNull
    @Override
    public ShadowDelegate createShadowDelegate() {
        return new ShadowDelegateImpl();
    }
    @NonNull
    @Override
    public GradientDrawable createShapeDrawable() {
        return new StatefulGradientDrawable();
    }
    /**
     * Because this shape always reports itself stateful, the view passes every state change to it,
     * so a tint list can follow pressed or focused states.
     */
    public static class StatefulGradientDrawable extends GradientDrawable {
        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
