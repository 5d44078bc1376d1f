/*
 * Draws one bottom-navigation tab as a normal and a selected icon and label, cross-faded by a
 * single 0–1 alpha, plus an optional badge showing a count or a dot. The constructor reads icons,
 * text, sizes and colors from XML attributes and prepares the text paint. onMeasure splits the
 * padded content area into the icon rectangle and a positioned text rectangle, which onDraw relies
 * on, so drawing needs measurement to have run first. setIconAlpha and the badge methods change
 * state and request a redraw.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mm.framework.R;

public class BottomTabView extends View {

    private int normalTextColor = 0xff999999;
    private int selectedTextColor = 0xff46c01b;
    /**
     * Starts in sp (text) and dp (gap) units; the three-argument constructor converts both to
     * pixels before the attribute lookup uses textSize as its fallback.
     */
    private int textSize = 12;
    private int iconTextGap = 5;
    private Paint iconPaint = new Paint();
    private Bitmap selectedIcon;
    private Bitmap normalIcon;
    private String tabText;
    private Paint textPaint;
    private Rect textBounds;
    /**
     * Selection progress from 0 (normal look only) to 1 (selected look only); onDraw turns it into
     * a 0–255 paint alpha.
     */
    private float iconAlpha;
    private Paint.FontMetricsInt fontMetrics;
    private Rect iconSourceRect = new Rect();
    private Rect iconDestRect = new Rect();
    /**
     * Count shown in the badge; -1 marks dot mode set by showBadgeDot, and 0 means no badge
     * content.
     */
    private int badgeNumber;
    /**
     * badgeHidden makes onDraw skip drawBadge entirely; badgeShown is consulted only for the dot
     * branch, so a positive count draws without it.
     */
    private boolean badgeHidden;
    private boolean badgeShown;
    private int badgeColor = 0xffff0000;
    private Context context;


    public boolean isBadgeShown() {
        return badgeShown;
    }

    public void hideBadge() {
        badgeNumber = 0;
        badgeShown = false;
        badgeHidden = true;
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /**
     * A count above zero shows the badge at the next draw; zero or less hides it, and badgeShown
     * is cleared so an earlier dot is not kept.
     */
    public void setBadgeNumber(int badgeNumber) {
        badgeHidden = false;
        badgeShown = false;
        this.badgeNumber = badgeNumber;
        if (badgeNumber > 0) {
            invalidate();
        } else {
            badgeHidden = true;
            invalidate();
        }
    }

    /**
     * The value -1 fails the positive-count branch in drawBadge and falls into the dot branch,
     * which also needs badgeShown to be true.
     */
    public void showBadgeDot() {
        badgeHidden = false;
        this.badgeNumber = -1;
        badgeShown = true;
        invalidate();
    }

    public BottomTabView(Context context) {
        this(context, null);
        this.context = context;
    }

    public BottomTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;
    }

    public BottomTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // Defaults become pixels here, e.g. 12sp at a scale of 2 gives 24px, so the attribute
        // lookups below fall back to pixel values.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        iconTextGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconTextGap, getResources().getDisplayMetrics());
        //初始化自定义属性
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.BottomTabView);
        BitmapDrawable iconNormal = (BitmapDrawable) a.getDrawable(R.styleable.BottomTabView_tabIconNormal);
        if(iconNormal != null) {
            normalIcon = iconNormal.getBitmap();
        }
        BitmapDrawable iconSelected = (BitmapDrawable) a.getDrawable(R.styleable.BottomTabView_tabIconSelected);
        if(iconSelected != null) {
            selectedIcon = iconSelected.getBitmap();
        }
        // When only one icon attribute is given, that bitmap is used for both states, so the
        // cross-fade draws it twice and onMeasure's check of both icons passes.
        if (normalIcon != null) {
            selectedIcon = selectedIcon != null ? selectedIcon : normalIcon;
        } else {
            normalIcon = selectedIcon != null ? selectedIcon : normalIcon;
        }
        tabText = a.getString(R.styleable.BottomTabView_tabText);

        // getDimensionPixelSize returns pixels, matching the converted default; this must come
        // before initTextPaint, which measures the text at this size.
        this.textSize = a.getDimensionPixelSize(R.styleable.BottomTabView_tabTextSize, textSize);
        this.normalTextColor = a.getColor(R.styleable.BottomTabView_textColorNormal, normalTextColor);
        this.selectedTextColor = a.getColor(R.styleable.BottomTabView_textColorSelected, selectedTextColor);
        this.badgeColor = a.getColor(R.styleable.BottomTabView_badgeBackgroundColor, badgeColor);
        a.recycle();
        initTextPaint();
    }

    /**
     * 设置透明度
     * @param alpha 透明度 [0f,1f]
     */
    public void setIconAlpha(float alpha) {
        // Values outside the closed range 0–1 are rejected before any state changes.
        if (alpha < 0 || alpha > 1) {
            throw new IllegalArgumentException("透明度必须是 0.0 - 1.0");
        }
        this.iconAlpha = alpha;
        //刷新UI
        invalidateSafely();
    }

    private void initTextPaint() {
        // textPaint, textBounds and fontMetrics exist only when text is set, which is why
        // onMeasure and onDraw guard on tabText. textBounds here holds glyph bounds relative to
        // the baseline; onMeasure reuses only its width and height.
        if (tabText != null) {
            textBounds = new Rect();
            textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.getTextBounds(tabText,0,tabText.length(),textBounds);
            fontMetrics = textPaint.getFontMetricsInt();
        }
    }

    /**
     * 安全的刷新UI的方法
     */
    private void invalidateSafely() {
        // On the main thread invalidate is called directly; from any other thread postInvalidate
        // queues the redraw on the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: iconAlpha 0.5 gives ceil(127.5) = 128, so the normal layers draw at 127 and the
        // selected layers at 128, the two always summing to 255.
        int alpha = (int) Math.ceil(iconAlpha * 255);

        //绘制底部图标
        if (normalIcon != null && selectedIcon != null) {
            // Both icons share one destination rectangle, computed from the normal icon's aspect
            // ratio, so they overlap exactly.
            Rect destRect = fitBitmapToRect(iconSourceRect, normalIcon);
            //底色图标
            iconPaint.reset();
            iconPaint.setAntiAlias(true);
            iconPaint.setFilterBitmap(true);
            iconPaint.setAlpha(255 - alpha);
            canvas.drawBitmap(normalIcon, null, destRect, iconPaint);


            // 覆盖一层选中状态的图标
            iconPaint.reset();
            iconPaint.setAntiAlias(true);
            iconPaint.setFilterBitmap(true);
            iconPaint.setAlpha(alpha);
            canvas.drawBitmap(selectedIcon, null, destRect, iconPaint);
        }

        //绘制文本
        if (tabText != null) {
            //底色文字
            textPaint.setColor(normalTextColor);
            // The baseline is the bottom of the box placed by onMeasure, raised by half the font's
            // bottom metric.
            textPaint.setAlpha(255 - alpha);
            canvas.drawText(tabText,
                    textBounds.left,
                    textBounds.bottom - fontMetrics.bottom / 2,
                    textPaint);

            //覆盖选中文字
            textPaint.setColor(selectedTextColor);
            textPaint.setAlpha(alpha);
            canvas.drawText(tabText,
                    textBounds.left,
                    textBounds.bottom - fontMetrics.bottom / 2,
                    textPaint);
        }

        if (badgeHidden) {
            return;
        }

        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        // Badge size is the smaller of width/14 and height/9 in integer pixels, later treated as
        // dp; e.g. a 140x90 view gives min(10, 10) = 10.
        int bombSize = getMeasuredWidth() / 14;
        int sizeByHeight = getMeasuredHeight() / 9;
        bombSize = bombSize >= sizeByHeight ? sizeByHeight : bombSize;
        if (badgeNumber > 0) {
            Paint circlePaint = new Paint();
            circlePaint.setColor(badgeColor);
            circlePaint.setAntiAlias(true);
            // Counts above 99 collapse to "99+", so the text has one to three characters and picks
            // one of the three bitmap widths below.
            String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
            float textSize = (float) bombSize / 1.5f;
            // Covers bombSize 0 in a very small view, which would otherwise give zero-size text.
            textSize = textSize == 0 ? 5 : textSize;

            Bitmap bitmap = null;
            int width;
            int height;
            height = (int) dpToPx(context, (float) bombSize);
            Canvas bitmapCanvas;
            // At density 2 with bombSize 10, one digit gives a 20px-wide bitmap, two digits 30px
            // and three characters 36px, with the pill drawn 20px tall.
            if (text.length() == 1) {
                width = (int) dpToPx(context, (float) bombSize);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else if (text.length() == 2) {
                width = (int) dpToPx(context, bombSize + 5f);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                width = (int) dpToPx(context, bombSize + 8f);
                bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            }
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawRoundRect(new RectF(0, 0, width,
                            height),
                    (float) 50, (float) 50, circlePaint);

            Paint NotePaint = new Paint();
            NotePaint.setColor(Color.WHITE);
            NotePaint.setTextSize(dpToPx(context, textSize));
            NotePaint.setAntiAlias(true);
            NotePaint.setTextAlign(Paint.Align.CENTER);
            NotePaint.setTypeface(Typeface.DEFAULT_BOLD);
            Paint.FontMetrics fontMetrics = NotePaint.getFontMetrics();
            // Align.CENTER at width/2 centers the text horizontally; subtracting the descent and
            // adding half the ascent-to-descent height centers the glyphs vertically.
            bitmapCanvas.drawText(text, width / 2f, height / 2f - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2, NotePaint);

            // Integer division runs before the multiply, e.g. width 95 gives 95/10*6 = 54, placing
            // the badge about 60% across and 5dp down.
            float badgeLeft = getMeasuredWidth() / 10 * 6;
            float badgeTop = dpToPx(context, 5);
            canvas.drawBitmap(bitmap, badgeLeft, badgeTop, null);
            // The temporary bitmap is recycled right after drawing, so every draw builds a new
            // one.
            bitmap.recycle();
        } else if (badgeNumber != 0 && badgeShown) {
            Paint circlePaint = new Paint();
            circlePaint.setColor(badgeColor);
            circlePaint.setAntiAlias(true);
            float badgeLeft = getMeasuredWidth() / 10 * 6;
            float badgeTop = dpToPx(getContext(), 5);
            int badgeSize = bombSize > 10 ? 10 : bombSize;
            float badgeWidth = dpToPx(getContext(), badgeSize);
            float badgeHeight = dpToPx(getContext(), badgeSize);
            canvas.drawOval(new RectF(badgeLeft, badgeTop,
                    badgeLeft + badgeWidth, badgeTop + badgeHeight), circlePaint);
        }

    }

    private float dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Because the constructor copies a single icon into both fields, this fails only when
        // neither text nor any icon attribute was set.
        if (tabText == null && (normalIcon == null || selectedIcon == null)) {
            throw new IllegalArgumentException("必须设置 tabText 或者 tabIconSelected、tabIconNormal 两个，或者全部设置");
        }

        int iconLeft = getPaddingLeft();
        int iconTop = getPaddingTop();

        int iconRight = getPaddingRight();
        int iconBottom = getPaddingBottom();

        int currWidth = getMeasuredWidth();
        int currHeight = getMeasuredHeight();

        currWidth = currWidth - iconLeft - iconRight; // 宽的最大值
        currHeight = currHeight - iconTop - iconBottom; // 高的最大值


        // Example: a 100x60 view with no padding, 14px-tall text and a 10px gap gives a 100x36
        // icon area, with the text centered horizontally and its top at 46.
        if (tabText != null && normalIcon != null) {
            // 设置了文本又设置了图片
            int textHeight = textBounds.height();
            //计算出图标区域的最大高度：最大高度-文字和文字与图标间距高度
            currHeight -= textHeight + iconTextGap;
            iconSourceRect.set(iconLeft, iconTop, iconLeft + currWidth, iconTop + currHeight);
            //重新计算文本绘制区域
            int textLeft = iconLeft + (currWidth - textBounds.width()) / 2; // 宽的中心位置 - textBound.width() / 2
            int textTop = iconSourceRect.bottom + iconTextGap;
            textBounds.set(textLeft, textTop, textLeft + textBounds.width(), textTop + textBounds.height());
        } else if (tabText == null) {
            // 设置了图片
            iconSourceRect.set(iconLeft, iconTop, iconLeft + currWidth, iconTop + currHeight);
        } else if (normalIcon == null) {
            // 设置了文本
            int textLeft = iconLeft + (currWidth - textBounds.width()) / 2;
            // Text alone is centered both ways in the padded area.
            int textTop = iconTop + (currHeight - textBounds.height()) / 2;
            textBounds.set(textLeft, textTop, textLeft + textBounds.width(), textTop + textBounds.height());
        }
    }

    /**
     * 根据指定的区域调整源图像
     * @param rect 需要适配的矩形区域
     * @param bitmap 需要适配的图片
     * @return 适配后的区域
     */
    private Rect fitBitmapToRect(Rect rect, Bitmap bitmap) {
        // Scales the bitmap to fit inside rect, keeping its aspect ratio, and centers it along the
        // axis with spare room; the shared iconDestRect is reused and returned.
        float sWidth = rect.width() * 1.f / bitmap.getWidth();
        float sHeight = rect.height() * 1.f / bitmap.getHeight();
        float left = 0, top = 0, right, bottom;
        // Example: rect 0,0,100,50 and a 40x40 bitmap give scales 2.5 and 1.25, so height limits;
        // the drawn width of 50 leaves left 25, and adding 0.5 then truncating yields 25,0,75,50.
        if (sWidth > sHeight) {
            float realWidth = bitmap.getWidth() * sHeight;
            left = (rect.width() - realWidth) / 2;
        } else {
            float realHeight = bitmap.getHeight() * sWidth;
            top = (rect.height() - realHeight) / 2;
        }
        // right and bottom come from rect's absolute edges minus the inset, while left and top
        // gain rect's offset, so both sides end up inset equally.
        right = rect.right - left;
        bottom = rect.bottom - top;
        left += rect.left;
        top += rect.top;
        right += 0.5f;
        bottom += 0.5f;
        left += 0.5f;
        top += 0.5f;
        iconDestRect.set((int) left, (int) top, (int) right, (int) bottom);
        return iconDestRect;
    }
}
