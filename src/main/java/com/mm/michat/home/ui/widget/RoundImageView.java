package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.michat.R;

/**
 * 圆形图片，圆角图片
 */
public class RoundImageView extends AppCompatImageView {

    // 画笔
    private Paint paint;
    // 矩阵
    private Matrix matrix;
    // 边界图片矩阵
    private RectF rect;
    // 用于绘制圆角矩形的半径
    private int borderRadius;
    /**
     * setType forces values other than TYPE_ROUND or TYPE_CIRCLE to circle, but the value read
     * from XML is not checked; onDraw treats anything but TYPE_ROUND as a circle.
     */
    private int type;
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private BitmapShader shader;// 图像渲染，先使用从Drawable获取的Bitmap作为渲染器
    /**
     * 默认的图片圆角半径
     */
    private static final int DEFAULT_BORDER_RADIUS = 10;
    /**
     * viewSize and circleRadius are set only in onMeasure for the circle type; the circle scale in
     * setupShader divides by viewSize.
     */
    private int viewSize; //控件的宽或高
    private int circleRadius;//圆形样式下控件的半径

    /**
     * This is the only constructor, so every instance needs an AttributeSet.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView2);
        // Indexes 0 and 1 are positions in the RoundImageView2 styleable; the radius is read as a
        // pixel dimension and defaults to 10dp, for example 30px at density 3.
        borderRadius = ta.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        type = ta.getInt(1, TYPE_CIRCLE);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable mDrawable = getDrawable();
        if (mDrawable == null) {
            return;
        }
        // The shader is rebuilt on every draw, and super.onDraw is never called, so the
        // ImageView's own scaleType drawing is bypassed.
        setupShader();
        if (paint == null) {
            return;
        }
        if (type == TYPE_ROUND) {
            if (paint == null) {
                return;
            }
            // rect is set in onSizeChanged while the type is TYPE_ROUND; if the view switched to
            // round after sizing, it is built here from the current size.
            if (rect == null) {
                rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            }
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);// 圆角矩形
        } else {
            // The centre and radius are both circleRadius because onMeasure made the view square;
            // a 120 by 120 view draws at (60, 60) with radius 60.
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);// 画圆
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            // The smaller measured side wins: 200 by 120 becomes 120 by 120 with radius 60.
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            viewSize = width;
            circleRadius = width / 2;
            setMeasuredDimension(width, width);
        }
    }

    // 初始化BitamapShader，传入bitmap对象
    private void setupShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable);
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            // For a circle the bitmap's shorter side is scaled to the view size: a 300 by 400
            // bitmap in a 120px view scales by 0.4 to 120 by 160, anchored top-left, so the bottom
            // is cut off.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = viewSize * 1.0f / bSize;
        } else if (type == TYPE_ROUND) {
            // The larger ratio makes the bitmap cover both sides: a 200 by 100 view over a 100 by
            // 100 bitmap uses 2.0.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps are drawn into a new bitmap at their intrinsic size; one
        // without a positive size returns null, and setupShader then leaves the paint's previous
        // shader in place.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return null;
        }
        Bitmap mBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    public int dp2px(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        return px;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆角图片的范围
        if (type == TYPE_ROUND) {
            // Here getWidth and getHeight already equal w and h; the bounds are kept only for the
            // round type.
            rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        }
    }


    /**
     * 设置圆角
     *
     * @param borderRadius
     */
    public void setBorderRadius(int borderRadius) {
        // The argument is in dp and converted to pixels, unlike the XML attribute; the comparison
        // uses the converted value, so setting the same radius again skips the redraw.
        int pxVal = dp2px(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * 设置图片类型
     *
     * @param type
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {// 默认为Circle
                this.type = TYPE_CIRCLE;
            }
            // A relayout is needed because only the circle type squares the measured size; after
            // switching to round, an earlier rect is reused as is, and one is built in onDraw only
            // if none exists.
            requestLayout();
        }
    }
}
