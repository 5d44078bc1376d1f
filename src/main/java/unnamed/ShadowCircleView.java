/*
 * Draws a circular ImageView background in a given color, with a drop shadow. On Lollipop and
 * later the shadow comes from platform elevation on a plain oval. On older versions
 * ShadowOvalShape paints a gradient circle under the colored one, and the view pads and enlarges
 * itself by the shadow radius to make room. The view forwards its animation start and end to an
 * optional AnimationListener, and setBackgroundColor recolors the circle instead of replacing the
 * background.
 */
package unnamed;



import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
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

public class ShadowCircleView extends ImageView {
    private static final int gradientStartColor = 0x3D000000;
    //X轴的偏移
    private static final float shadowDx = 0;
    //Y轴的偏移
    private static final float shadowDy = 1.75f;
    private static final float shadowRadiusDp = 3.5f;
    private static final int shadowColor = 0x1E000000;
    private static final int elevationDp = 4;
    public int shadowRadius;
    private Animation.AnimationListener animationListener;

    public ShadowCircleView(Context context, int color) {
        super(context);
        // The constants are in dp and are converted here; at density 2 the shadow radius is 7 px,
        // the y offset 3 px and the elevation 8 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        final int dy_pixel = (int) (shadowDy * density);
        final int dx_pixel = (int) (shadowDx * density);
        shadowRadius = (int) (shadowRadiusDp * density);

        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, elevationDp * density);
        } else {
            OvalShape oval = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // On these versions a paint shadow layer on a shape is drawn only with software
            // rendering, so the view gets a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, dx_pixel, dy_pixel, shadowColor);
            // Padding keeps the image content inside the colored circle, clear of the shadow.
            final int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }


    public void setBackgroundColorRes(int colorResId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds the shadow on both sides: a measured 40 × 40 with a 7 px radius becomes 54 ×
            // 54.
            final int diameter = shadowRadius * 2;
            setMeasuredDimension(getMeasuredWidth() + diameter, getMeasuredHeight() + diameter);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Backgrounds other than the shadow circle are left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;

        public ShadowOvalShape(int cachedShadowRadius) {
            shadowPaint = new Paint();
            // Writes the enclosing view's shadowRadius, the same value the constructor computed.
            shadowRadius = cachedShadowRadius;
            // rect() is still empty at this point, so the gradient is rebuilt in onResize once the
            // shape has a size.
            updateGradient((int) rect().width());
        }

        private void updateGradient(int diameter) {
            final int r = diameter / 2;
            // Centered in the shape, the gradient fades from translucent black to transparent at
            // shadowRadius from the center and stays transparent beyond.
            gradient = new RadialGradient(r, r, shadowRadius, new int[]{gradientStartColor, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Sizes come from the view, not the shape bounds. The half-width circle is painted
            // with the gradient, and the colored circle is drawn shadowRadius smaller on top.
            final int viewWidth = ShadowCircleView.this.getWidth();
            final int viewHeight = ShadowCircleView.this.getHeight();
            final int x = viewWidth / 2;
            final int y = viewHeight / 2;
            canvas.drawCircle(x, y, x, shadowPaint);
            canvas.drawCircle(x, y, x - shadowRadius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
