/*
 * A button whose background is a GradientDrawable with fill, stroke and corner radius from XML
 * attributes, and whose fill switches to a pressed color while touched. A touch listener recolors
 * the fill on down, up and cancel. Its return value, consumeTouchEvent, decides whether the touch
 * also reaches normal click handling, and setting a click listener turns consumption off. Setters
 * update the stored value and, where it applies, the live drawable.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.mm.framework.R;

public class ButtonStyle extends AppCompatButton {
    private int normalColor;
    private int pressedColor;

    private int strokeColor;
    private float strokeWidth;
    private float cornerRadius;

    public GradientDrawable background;
    /**
     * While true, the touch listener returns true, so the View's own touch handling, and with it
     * click callbacks, does not run.
     */
    public boolean consumeTouchEvent = true; //为true时消费触摸事件；设置点击监听后变为false

    public ButtonStyle(Context context) {
        this(context, null);
    }

    public ButtonStyle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);

    }

    /**
     * Attributes must be read before setupBackground, which builds the drawable from them.
     */
    public ButtonStyle(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        readAttributes(attributeSet);
        setupBackground();
    }

    private void setupBackground(){
        setGravity(Gravity.CENTER);
        background = new GradientDrawable();
        background.setColor(normalColor);
        // The stroke width is truncated to whole pixels, e.g. 1.5 becomes 1.
        background.setStroke((int)strokeWidth,strokeColor);
        background.setCornerRadius(cornerRadius);

        //按压时的效果
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Re-applies the same drawable on every touch event before handleTouchAction
                // changes its color.
                setBackgroundDrawable(background);
                return handleTouchAction(event.getAction());
            }
        });
        setBackgroundDrawable(background);
    }

    private void readAttributes(AttributeSet attributeSet){
        // With no attribute set nothing is read, so all colors, the stroke width and the corner
        // radius stay 0.
        if(attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ButtonStyle);
            int defaultColor = getResources().getColor(R.color.defaultColor);
            normalColor = typedArray.getColor(R.styleable.ButtonStyle_normal_color,defaultColor);
            strokeWidth = typedArray.getDimension(R.styleable.ButtonStyle_stroke_width,0);
            strokeColor = typedArray.getColor(R.styleable.ButtonStyle_stroke_color,0);
            // Pressed color falls back to opaque white; stroke color and width fall back to 0, so
            // no border shows unless they are given.
            pressedColor = typedArray.getColor(R.styleable.ButtonStyle_press_color,0xffffffff);
            cornerRadius = typedArray.getDimension(R.styleable.ButtonStyle_corner, getResources().getDimension(R.dimen.default_corner));

            typedArray.recycle();
        }
    }

    /**
     * ACTION_UP and ACTION_CANCEL both restore the normal color, so a cancelled gesture does not
     * leave the pressed look; other actions, such as moves, leave the color as it is.
     */
    public boolean handleTouchAction(int action) {
        switch (action) {
            // 处理按下的逻辑
            case MotionEvent.ACTION_DOWN:
                background.setColor(pressedColor);
                break;
            // 处理抬起的逻辑
            case MotionEvent.ACTION_UP:
                // 处理恢复到正常状态的逻辑
                background.setColor(normalColor);
                break;
            // 处理取消的逻辑
            case MotionEvent.ACTION_CANCEL:
                background.setColor(normalColor);
                break;
            default:
                break;
        }
        // 返回true时消费触摸事件，点击监听不会被回调
        return consumeTouchEvent;
    }

    /**
     * @return Returns the strokeColor.
     */
    public int getStrokeColor(){
        return strokeColor;
    }
    /**
     * @param strokeColorId The strokeColor resource to set.
     */
    public void setStrokeColor(int strokeColorId){
        // The int overload takes a color resource id and resolves it; the String overload parses a
        // color string with Color.parseColor. Both restyle the live stroke with the current width.
        this.strokeColor = getResources().getColor(strokeColorId);
        if(background != null){
            background.setStroke((int)strokeWidth,this.strokeColor);
        }
    }

    public void setStrokeColor(String strokeColorId){
        this.strokeColor = Color.parseColor(strokeColorId);
        if(background != null){
            background.setStroke((int)strokeWidth,this.strokeColor);
        }
    }
    /**
     * @return 返回 strokeWidth .
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }
    /**
     * 设置边框的厚度
     * @param strokeWidth 边框厚度的值
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if(background != null){
            background.setStroke((int)this.strokeWidth,strokeColor);
        }
    }

    public float getCurrCorner() {
        return cornerRadius;
    }

    public void setCurrCorner(float corner) {
        cornerRadius = corner;
        if(background != null) {
            background.setCornerRadius(cornerRadius);
        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColorId){
        this.normalColor = getResources().getColor(normalColorId);
        if(background != null) {
            background.setColor(normalColor);
        }
    }

    public void setNormalColor(String normalColorId){
        this.normalColor = Color.parseColor(normalColorId);
        if(background != null) {
            background.setColor(normalColor);
        }
    }

    public int getPressedColor(){
        return pressedColor;
    }

    /**
     * Only the stored value changes; the new color shows at the next ACTION_DOWN.
     */
    public void setPressedColor(int pressColorId){
        this.pressedColor = getResources().getColor(pressColorId);
    }

    public void setPressedColor(String pressColorId){
        this.pressedColor = Color.parseColor(pressColorId);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Once a click listener is set, touches are no longer consumed, so clicks can be
        // delivered; the flag stays false even if the listener is later set to null.
        consumeTouchEvent = false; //有外部的点击监听时，不再消费触摸事件
    }
}
