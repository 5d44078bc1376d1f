/*
 * Covers the corners of a view with rounded cut-outs, drawn in an offscreen layer. The layer first
 * gets four quarter-circle wedges, one per corner. Corner squares in the cover colour are then
 * blended over them with a Porter-Duff mode, so each square keeps only the part outside its arc,
 * or in inverse mode the wedge itself. Radii and colour come from XML attributes, with 30px and
 * 0xffeaeaea as defaults, and can be changed through setters. Both bitmaps are rebuilt on every
 * draw from the current view size.
 */
package com.mm.michat.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mm.michat.R;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

public class CircularCoverView extends View{
    /**
     * Corner radii in pixels. Each one is the side of that corner's cover square and half the side
     * of its arc bounds.
     */
    private int topLeftRadius = 30;
    private int bottomLeftRadius = 30;
    private int topRightRadius = 30;
    private int bottomRightRadius = 30;
    /**
     * SRC_OUT keeps the cover only where no wedge was drawn, leaving cover colour outside each
     * rounded corner. setMode(true) switches to DST_IN.
     */
    private PorterDuff.Mode xferMode = PorterDuff.Mode.SRC_OUT;
    private int coverColor = 0xffeaeaea;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each attribute falls back to the field's current default when it is absent from XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        topLeftRadius = ta.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_leftTopRadius, topLeftRadius);
        bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_leftBottomRadius, bottomLeftRadius);
        topRightRadius = ta.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_rightTopRadius, topRightRadius);
        bottomRightRadius = ta.getDimensionPixelSize(R.styleable.CircularCoverView_ccv_rightBottomRadius, bottomRightRadius);
        coverColor = ta.getColor(R.styleable.CircularCoverView_ccv_coverColor, coverColor);
    }


    /**
     * Paints a radius-sized square at each corner. Corner positions use getWidth and getHeight,
     * which match the w and h that onDraw passes.
     */
    private Bitmap createCornerMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(coverColor);

        canvas.drawRect(new RectF(0, 0, topLeftRadius, topLeftRadius), paint);
        canvas.drawRect(new RectF(0, getHeight() - bottomLeftRadius, bottomLeftRadius, getHeight()), paint);
        canvas.drawRect(new RectF(getWidth() - topRightRadius, 0, getWidth(), topRightRadius), paint);
        canvas.drawRect(new RectF(getWidth() - bottomRightRadius, getHeight() - bottomRightRadius, getWidth(), getHeight()), paint);
        return bitmap;
    }

    /**
     * Paints a filled wedge per corner (useCenter true). The arc bounds are a square twice the
     * radius wide at that corner, and each 90-degree sweep starts at the angle facing the corner,
     * e.g. top-left runs from 180 to 270 degrees. This colour shows only in DST_IN mode; under
     * SRC_OUT it is removed.
     */
    private Bitmap createRoundedBackground(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffcc44);

        // Top Left
        canvas.drawArc(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), 180.f, 90.f, true, paint);
        // Left Bottom
        canvas.drawArc(new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2, getHeight()), 90.f, 90.f, true, paint);
        // Right Top
        canvas.drawArc(new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2), 270.f, 90.f, true, paint);
        // Right Bottom
        canvas.drawArc(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0.f, 90.f, true, paint);

        return bitmap;
    }

    /**
     * Passing false leaves the mode as it is.
     */
    public void setMode(boolean inverse) {
        if (inverse) {
            xferMode = PorterDuff.Mode.DST_IN;
        }
    }

    public void setCoverColor(@ColorInt int color) {
        this.coverColor = color;
    }

    /**
     * Neither this setter nor setCoverColor invalidates the view, so new values show from the next
     * draw.
     */
    public void setRadians(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setFilterBitmap(false);
        p.setStyle(Paint.Style.FILL);
        // The layer isolates the blend, so the Porter-Duff mode mixes only the two bitmaps and not
        // what the parent drew beneath this view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // 1.画bitmap
        // 2.笔刷添加图形混合模式
        // 3.再画bitmap
        Bitmap background = createRoundedBackground(getWidth(), getHeight());
        canvas.drawBitmap(background, 0, 0, p);
        // The mask is the source and the wedges already in the layer are the destination.
        p.setXfermode(new PorterDuffXfermode(xferMode));
        Bitmap mask = createCornerMask(getWidth(), getHeight());
        canvas.drawBitmap(mask, 0, 0, p);
        p.setXfermode(null);
        // Restoring composites the blended layer onto the real canvas.
        canvas.restoreToCount(saved);
    }
}
