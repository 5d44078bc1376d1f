/*
 * Draws text with an outline by painting it twice in onDraw: first in the stroke color with a
 * widened fill-and-stroke paint, then in the fill color with stroke width 0 on top. The colors
 * come from constructor arguments or from two styled attributes. Each color switch writes
 * TextView's current text color field, so TextView's own drawing picks it up.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;

import java.lang.reflect.Field;

/**
 * 类描述：带描边的文字
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Initialized after the superclass constructor, so this is the TextView's own text paint;
     * changes to it affect what super.onDraw draws.
     */
    public TextPaint strokePaint = getPaint();
    public int fillColor, strokeColor;
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context, int strokeColor, int fillColor) {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    /**
     * 设置文字颜色
     *
     * @param newColor
     */
    private void setTextColorUseReflection(int newColor) {
        try {
            // Writing the field directly changes the color TextView draws with, without calling
            // setTextColor, which would request another draw from inside onDraw.
            Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, newColor);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The paint color is set too; if the field lookup fails, the exception is only printed and
        // this paint change is all that happens.
        strokePaint.setColor(newColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // 绘制描边：
            setTextColorUseReflection(strokeColor);
            //描边的画笔宽度
            strokePaint.setStrokeWidth(5);
            //填充加描边样式
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // First pass: the text in the stroke color, widened by the 5 px stroke, forms the
            // outline.
            super.onDraw(canvas);
            // Second pass settings: the fill color with stroke width 0, drawn by the call after
            // this block over the outline.
            setTextColorUseReflection(fillColor);
            strokePaint.setStrokeWidth(0);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // Draws with whatever paint state is current; with stroke enabled this is the fill pass.
        super.onDraw(canvas);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Index 0 of the styleable is read as the fill color and index 1 as the stroke color; the
        // default 0xFFFFFF has a zero alpha byte, so a missing attribute gives a fully transparent
        // color.
        fillColor = attributes.getColor(0, 0xFFFFFF);
        strokeColor = attributes.getColor(1, 0xFFFFFF);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int strokeColor, int fillColor) {
        super(context, attrs, defStyleAttr);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }
}
