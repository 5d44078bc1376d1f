/*
 * Draws the image into an offscreen bitmap, then erases a quarter-ellipse notch from each enabled
 * corner with a DST_OUT paint, so those corners look rounded when the bitmap is copied to the real
 * canvas. Corner size and which corners are rounded come from styled attributes when the view is
 * inflated with attributes. Otherwise they come from a 10 dp default scaled by screen density.
 * setInitSize stores a height that onMeasure then forces, while the width still follows the
 * parent's measure spec.
 */
package com.mm.michat.home.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.michat.R;

import unnamed.DensityUtil;

/**
 * 圆角Imageview，以及指定圆角位置
 *
 */
public class C2RoundAngleImageView extends ImageView {

    //圆角宽度和高度
    private int cornerWidth = 10;
    /**
     * Radii of the corner ellipse on the x and y axes, together with cornerWidth above. They are
     * pixels after init, and the default 10 is scaled as dp only when no attributes are given.
     */
    private int cornerHeight = 10;
    /**
     * Holds the Context this instance was constructed with.
     */
    private Context context;

    //四个圆角的位置
    private boolean topRightCorner = true;
    /**
     * Defaults round the two top corners and leave the bottom ones square. The XML attributes in
     * init fall back to the same values.
     */
    private boolean topLeftCorner = true;
    private boolean bottomRightCorner = false;
    private boolean bottomLeftCorner = false;

    /**
     * cornerPaint erases pixels with DST_OUT. bitmapPaint has no xfermode, so the finished bitmap
     * is copied as is.
     */
    private Paint cornerPaint;
    private Paint bitmapPaint;

    /**
     * Both stay 0 until setInitSize runs. While either is 0, onMeasure defers to ImageView.
     */
    private int initWidth;
    private int initHeight;

    public C2RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    /**
     * Traces the area outside the arc: down the left edge, along the bottom, then an arc from 90°
     * to 180° on the ellipse in the corner's 2w by 2h box. With height 300 and radius 20, the oval
     * is (0,260)-(40,300), and the arc runs from (20,300) back to the start (0,280).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());

        RectF oval = new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2 + 0,
                getHeight());// 左下角
        path.arcTo(oval, 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at the oval's top point (cornerWidth,0), where the lines ended. It sweeps
     * -90°, counterclockwise on screen, to the left point (0,cornerHeight), closing the notch.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);

        RectF oval = new RectF(0, 0, cornerWidth * 2, cornerHeight * 2);// 左上角
        path.arcTo(oval, -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);// 画出来
    }

    /**
     * The arc starts at the oval's right point (width, height - cornerHeight), where the lines
     * ended. It sweeps clockwise to the bottom point (width - cornerWidth, height).
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);

        RectF oval = new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2,
                getWidth(), getHeight());// 右下角
        path.arcTo(oval, 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 画右上角的小圆弧和三角形
     *
     * @param canvas
     */
    private void drawTopRightCorner(Canvas canvas) {
        // The lines end at (width - cornerWidth, 0), which is the oval's -90° point. The arc
        // therefore joins without a gap and ends at (width, cornerHeight), where the path began.
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);

        RectF oval = new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), cornerHeight * 2 + 0);// 右上角
        path.arcTo(oval, -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);// 画出来
    }


    /**
     * Attributes are read by position: 5 is the width, 4 the height, and 3 down to 0 the four
     * corner flags. Only the no-attribute branch multiplies by density, because
     * getDimensionPixelSize already returns pixels. For example, density 3 turns the 10 default
     * into 30 px.
     */
    private void init(Context ctx, AttributeSet attrs) {
        context = ctx;
        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs,
                    R.styleable.C2RoundAngleImageView);
            cornerWidth = a.getDimensionPixelSize(5, cornerWidth);
            cornerHeight = a
                    .getDimensionPixelSize(4,
                            cornerHeight);
            //初始化四个圆角位置
            topRightCorner = a.getBoolean(3, true);
            bottomRightCorner = a.getBoolean(2, false);
            topLeftCorner = a.getBoolean(1, true);
            bottomLeftCorner = a.getBoolean(0, false);
        } else {
            float density = ctx.getResources().getDisplayMetrics().density;
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where the source is transparent. The white fill's
        // color never shows; only its coverage clears the notch.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);

    }

    /**
     * Each call allocates a view-sized bitmap. Any Throwable, such as a failed allocation or a
     * zero width or height rejected by createBitmap, is printed, and nothing is drawn for that
     * frame.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas2 = new Canvas(bitmap);
            // The view is drawn into canvas2 first, so the DST_OUT erase affects only this view's
            // own pixels and not what lies beneath it on the window canvas.
            super.draw(canvas2);
            if (topLeftCorner) {
                drawTopLeftCorner(canvas2);
            }
            if (bottomLeftCorner) {
                drawBottomLeftCorner(canvas2);
            }
            if (topRightCorner) {
                drawTopRightCorner(canvas2);
            }
            if (bottomRightCorner) {
                drawBottomRightCorner(canvas2);
            }
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            bitmap.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec's size whatever its mode, and height is initHeight. initWidth only
        // decides whether this branch is taken.
        if (initWidth > 0 && initHeight > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(widthSize, initHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Non-positive values fall back to the screen width and 235 dp, resolved with this
     * instance's context.
     */
    public void setInitSize(int initWidth, int initHeight) {

        if (initWidth <= 0) {
            initWidth = DensityUtil.getScreenWidth(context);
        }
        if (initHeight <= 0) {
            initHeight = DensityUtil.dp2px(context, 235);
        }
        // Nothing here requests a new layout, so the values take effect at the next onMeasure.
        this.initWidth = initWidth;
        this.initHeight = initHeight;
    }
}
