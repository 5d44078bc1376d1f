/*
 * Image view drawn on a coloured circular background with a shadow. On Lollipop and later the
 * circle is a plain oval with system elevation. On older versions ShadowOvalShape draws a
 * radial-gradient halo plus a paint shadow layer in software, and the view pads itself and
 * enlarges its measured size by the shadow padding on each side. It also passes its own animation
 * start and end callbacks on to an optional Animation listener.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class CircleImageViewSupport extends ImageView {
    /**
     * Elevation in dp, multiplied by the density before use.
     */
    private static final int ELEVATION = 4;

    /**
     * Shadow radius and offsets in dp, converted to pixels in the constructor.
     */
    private static final float SHADOW_RADIUS = 3.5f;
    private static final float SHADOW_OFFSET_X = 0f;
    private static final float SHADOW_OFFSET_Y = 1.75f;

    /**
     * ARGB colours: a translucent black for the gradient centre and a fainter one for the shadow
     * layer.
     */
    private static final int GRADIENT_CENTER_COLOR = 0x3D000000;
    private static final int SHADOW_COLOR = 0x1E000000;

    private Animation.AnimationListener animationListener;
    /**
     * Shadow ring width in pixels on each side. It is set only on pre-Lollipop and stays 0
     * otherwise, so onMeasure adds nothing there.
     */
    private int shadowPadding;

    public CircleImageViewSupport(Context context, int color, float radiusDp) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;
        // Pixel diameter, truncated. Example: a 20 dp radius at density 2 gives 80px.
        final int diameter = (int) (radiusDp * density * 2);
        // Truncated pixels. Example: 3.5 dp at density 2 gives 7px, and at density 1.5 gives 5px.
        final int actualPadding = (int) (SHADOW_RADIUS * density);

        final int xoffset = (int) (SHADOW_OFFSET_X * density);
        final int yoffset = (int) (SHADOW_OFFSET_Y * density);

        ShapeDrawable circle;
        if (isLollipopOrLater()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, ELEVATION * density);
        } else {
            shadowPadding = actualPadding;
            ShadowOvalShape oval = new ShadowOvalShape(shadowPadding, diameter);
            circle = new ShapeDrawable(oval);
            // On these versions, shadow layers on non-text drawing need a software layer.
            ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowPadding, xoffset, yoffset, SHADOW_COLOR);
            // Padding keeps the image clear of the shadow ring drawn around the circle.
            setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding);
        }
        // The fill colour is applied in both branches.
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    /**
     * 不适用于API 21级以上的设备
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isLollipopOrLater()) {
            // Example: a measured 80 by 80 with 7px padding becomes 94 by 94.
            setMeasuredDimension(getMeasuredWidth() + shadowPadding * 2, getMeasuredHeight()
                    + shadowPadding * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolours an existing ShapeDrawable background and does not call super, so the
        // background is never replaced and other backgrounds ignore the call.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    /**
     * Custom OvalShape used for pre-lollipop devices in order to have a shadow placed around it
     */
    public class ShadowOvalShape extends OvalShape {

        private RadialGradient gradient;
        private Paint shadowPaint;
        private int diameter;

        /**
         * Also writes shadowRadius into the outer view's shadowPadding, which the constructor then
         * reads for padding and measuring.
         */
        public ShadowOvalShape(int shadowRadius, int diameter) {
            super();
            shadowPaint = new Paint();
            shadowPadding = shadowRadius;
            this.diameter = diameter;
            // The gradient is centred at half the diameter on both axes and fades to transparent
            // over shadowPadding pixels.
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2, shadowPadding,
                    new int[]{GRADIENT_CENTER_COLOR, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageViewSupport.this.getWidth();
            final int viewHeight = CircleImageViewSupport.this.getHeight();

            // A halo of radius diameter/2 + shadowPadding is drawn first, then the filled circle
            // on top. Example: diameter 80 and padding 7 give radii 47 and 40.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + shadowPadding),
                    shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }

    }

}
