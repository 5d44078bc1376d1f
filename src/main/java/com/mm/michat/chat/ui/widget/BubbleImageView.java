/*
 * Draws an image clipped to a chat-bubble outline: a rounded rectangle with a triangular arrow on
 * its left or right edge. An image set through setImageBitmap, setImageDrawable or
 * setImageResource is turned into a bitmap, wrapped in a clamped BitmapShader and fitted with a
 * center-crop matrix. onDraw then fills the bubble path with that shader instead of letting
 * ImageView draw the drawable. Corner radius and arrow geometry come from XML attributes read in
 * the constructors, and the shader is rebuilt whenever the image or the view size changes.
 */
package com.mm.michat.chat.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mm.michat.R;

@SuppressLint("AppCompatCustomView")
public class BubbleImageView extends ImageView {

    private static final int ARROW_LEFT = 0;
    private static final int ARROW_RIGHT = 1;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private Bitmap sourceBitmap;
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private Paint paint;
    private Rect bounds;

    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Field initializers call dp, which needs getContext; they run after the ImageView super
     * constructor returns, so the context is already set.
     */
    private int radius = dp(10);

    private int arrowTop = dp(40);
    private int arrowWidth = dp(20);
    private int arrowHeight = dp(20);

    /**
     * How far the arrow tip sits above arrowTop; with the default 0 the tip is level with the
     * arrow's upper base corner.
     */
    private int arrowDepth = 0;
    private int arrowSide = ARROW_LEFT;

    public BubbleImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * Converts dp to pixels with the display density and truncates; on a 2.0 density screen dp(10)
     * gives 20.
     */
    private int dp(int val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns the drawable's own bitmap when it has one, otherwise rasterizes it into a new
     * ARGB_8888 bitmap; a null drawable or running out of memory yields null, and updateShader
     * then returns early.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable paints one uniform color, so one pixel is enough; the
                // center-crop matrix later stretches it over the whole view.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // Intrinsic size is -1 for drawables without one, and createBitmap throws
                // IllegalArgumentException for that, so each size is raised to at least 1.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // getDimension returns the passed default when the attribute is absent, and the int
            // cast drops fractional pixels.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
            radius = (int) ta.getDimension(R.styleable.BubbleImageView_bubble_angle, radius);
            arrowHeight = (int) ta.getDimension(R.styleable.BubbleImageView_bubble_arrowHeight, arrowHeight);
            arrowDepth = (int) ta.getDimension(R.styleable.BubbleImageView_bubble_arrowOffset, arrowDepth);

            arrowTop = (int) ta.getDimension(R.styleable.BubbleImageView_bubble_arrowTop, arrowTop);
            arrowWidth = (int) ta.getDimension(R.styleable.BubbleImageView_bubble_arrowWidth, radius);

            arrowSide = ta.getInt(R.styleable.BubbleImageView_bubble_arrowLocation, arrowSide);

            ta.recycle();
        }
    }

    /**
     * Builds a new shader and paint for the current bitmap, then refits the matrix. onDraw uses
     * paint, so it draws nothing until this has succeeded.
     */
    private void updateShader() {
        if (sourceBitmap == null) {
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        updateMatrix();
        invalidate();
    }

    /**
     * Computes a center-crop fit: the bitmap is scaled uniformly until it covers the whole view,
     * then centered so the overflow is cut equally from both sides.
     */
    private void updateMatrix() {
        float scale = 1f;
        float dx = 0.0f;
        float dy = 0.0f;

        shaderMatrix = new Matrix();
        shaderMatrix.set(null);

        bounds = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());

        // Cross-multiplied aspect test, true when the bitmap is relatively wider than the view.
        // Example: a 200x100 bitmap in a 100x100 view gives 20000 > 10000, so scale = 100/100 = 1
        // and dx = (100 - 200) / 2 = -50, cropping 50 px from each side.
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = (float) bounds.height() / bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // Bitmap relatively taller or equal: fit the width and center vertically. Before
            // layout the view is 0x0, the test is 0 > 0, and scale becomes 0; onSizeChanged
            // rebuilds once a real size exists.
            scale = (float) bounds.width() / bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);

        // Round the translation to whole pixels
        dx = (int) (dx + 0.5f);
        dy = (int) (dy + 0.5f);

        shaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(shaderMatrix);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Traces the outline clockwise from the top edge: the top-right, bottom-right and bottom-left
     * corners as quarter arcs in 2*radius squares, then up the left edge to the arrow, out to the
     * tip at bounds.left, back, and finally the top-left arc. The rounded body is inset by
     * arrowWidth on the left to leave room for the arrow, and arrowTop is measured from the view's
     * top, not from bounds.top.
     */
    public void buildLeftBubblePath(RectF bounds, Path bubble) {
        bubble.moveTo(this.radius+this.arrowWidth, bounds.top);
        bubble.lineTo(bounds.width(), bounds.top);
        bubble.arcTo(new RectF(bounds.right - radius * 2, bounds.top, bounds.right, bounds.top + radius * 2), 270f, 90f);
        bubble.lineTo(bounds.right, bounds.bottom - radius);
        bubble.arcTo(new RectF(bounds.right - radius * 2, bounds.bottom - radius * 2, bounds.right, bounds.bottom), 0f, 90f);
        bubble.lineTo(bounds.left + arrowWidth, bounds.bottom);
        bubble.arcTo(new RectF(bounds.left + arrowWidth, bounds.bottom - radius * 2, bounds.left + radius * 2 + arrowWidth, bounds.bottom), 90f, 90f);
        bubble.lineTo(bounds.left + arrowWidth, arrowTop + arrowHeight);
        bubble.lineTo(bounds.left, arrowTop - arrowDepth);
        bubble.lineTo(bounds.left + arrowWidth, arrowTop);
        bubble.lineTo(bounds.left + arrowWidth, bounds.top);
        bubble.arcTo(new RectF(bounds.left + arrowWidth, bounds.top, bounds.left + radius * 2 + arrowWidth, bounds.top + radius * 2), 180f, 90f);
        bubble.close();
    }

    /**
     * Mirror of the left outline: the body is inset by arrowWidth on the right, and the arrow is
     * traced on the way down the right side, from arrowTop out to the tip at bounds.right and back
     * in at arrowTop + arrowHeight.
     */
    public void buildRightBubblePath(RectF bounds, Path bubble) {
        bubble.moveTo(radius, bounds.top);
        bubble.lineTo(bounds.width(), bounds.top);
        bubble.arcTo(new RectF(bounds.right - radius * 2 - arrowWidth, bounds.top, bounds.right - arrowWidth, bounds.top + radius * 2), 270f, 90f);
        bubble.lineTo(bounds.right - arrowWidth, arrowTop);
        bubble.lineTo(bounds.right, arrowTop - arrowDepth);
        bubble.lineTo(bounds.right - arrowWidth, arrowTop + arrowHeight);
        bubble.lineTo(bounds.right-arrowWidth,bounds.height() - radius);
        bubble.arcTo(new RectF(bounds.right - radius * 2 - arrowWidth, bounds.bottom - radius * 2, bounds.right - arrowWidth, bounds.bottom), 0f, 90f);
        bubble.lineTo(bounds.left, bounds.bottom);
        bubble.arcTo(new RectF(bounds.left, bounds.bottom - radius * 2, bounds.left + radius * 2, bounds.bottom), 90f, 90f);
        bubble.lineTo(bounds.left, bounds.top);
        bubble.arcTo(new RectF(bounds.left, bounds.top, bounds.left + radius * 2, bounds.top + radius * 2), 180f, 90f);
        bubble.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null || paint == null) {
            return;
        }

        // The bubble lies inside the padding while the shader matrix maps the image over the full
        // unpadded view, so padding crops the image rather than shrinking it.
        RectF bounds = new RectF(getPaddingLeft(),
                getPaddingTop(),
                getRight() - getLeft() - getPaddingRight(),
                getBottom() - getTop() - getPaddingBottom());

        Path bubble = new Path();

        if (arrowSide == ARROW_LEFT) {
            buildLeftBubblePath(bounds, bubble);
        } else {
            buildRightBubblePath(bounds, bubble);
        }

        canvas.drawPath(bubble, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center-crop depends on the view size, so the shader and matrix are rebuilt on every
        // size change.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.sourceBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable ImageView resolved from the resource ID and converts it the same
        // way setImageDrawable does.
        this.sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }
}
