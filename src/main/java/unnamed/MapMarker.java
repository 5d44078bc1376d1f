package unnamed;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.amap.api.maps2d.model.LatLng;

/**
 * 标记物接口
 */
public interface MapMarker {
    /**
     * 绘制该mark
     * @param canvas 画布
     */
    void draw(Canvas canvas);
    void setText(String text);

    String getText();

    void setTextSize(int textSize);

    int getTextSize();

    void setTextColor(int textColor);

    int getTextColor();

    void setBackgroundColor(int backgroundColor);

    int getBackgroundColor();

    void setMaxWidth(int maxWidth);

    int getMaxWidth();

    /**
     * Only a getter is declared, so gravity cannot be changed through this interface.
     */
    int getGravity();

    void setTypeface(Typeface tf);

    Typeface getTypeface();

    void setOffset(int left, int top);

    /**
     * This is declared separately from getTextSize, so an implementation may report a font size
     * that differs from the text size that was set.
     */
    int getFontSize();

    /**
     * The tag is an arbitrary caller-owned object carried with the marker; nothing in this
     * interface interprets it.
     */
    void setTag(Object object);

    Object getTag();

    /**
     * 删除该mark
     */
    void remove();

    /**
     * 设置该mark的坐标点
     * @param position 坐标点
     */
    void setPosition(LatLng position);

    /**
     * 获取该mark的坐标点
     * @return 该mark坐标点
     */
    LatLng getPosition();

    /**
     * 设置该Marker标记物的透明度
     * @param alpha 透明度
     */
    void setAlpha(float alpha);

    /**
     * 获取该Marker标记物的透明度
     * @return 该Marker标记物的透明度
     */
    float getAlpha();

    /**
     * 设置该Marker标记物是否显示
     * @param visible true显示，false不显示
     */
    void setVisible(boolean visible);

    /**
     * 获取该Marker标记物是否显示
     * @return true显示，false不显示
     */
    boolean isVisible();

    /**
     * 设置该Marker标记物的旋转角度
     * @param degress 旋转角度
     */
    void setRotation(float degress);

    /**
     * 获取该Marker标记物的旋转角度
     * @return 该Marker标记物的旋转角度
     */
    float getRotation();
}
