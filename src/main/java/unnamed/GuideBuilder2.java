/*
 * Collects the settings of a guide overlay page through chained setters that return the same
 * builder. These settings include enter and exit animations, a layout resource with view ids, a
 * background colour, an overlay drawable, cancelability, a layout listener and a list of
 * highlighted areas. Each addHighLight overload funnels into one of four full versions. Each full
 * version wraps a RectF in a RectHighLight or a View in a ViewHighLight, points an ItemAdapter
 * back at that highlight, and attaches a HighlightComponent. getTips then reads the adapters back
 * from those components in the order the highlights were added.
 */
package unnamed;



import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder2 {
    private Animation enterAnimation;
    private Animation exitAnimation;

    private int layoutRes;
    /**
     * Holds the view ids passed to setLayoutRes and is null until that setter is called.
     */
    private int[] padding;
    /**
     * getHighLights returns this list itself, so callers share it and any change they make affects
     * later getTips calls.
     */
    private List<HighLight> highLights = new ArrayList<>();
    private boolean cancelable = true;

    private GuideLayoutListener callback;

    private GuidePageListener pageListener;

    private int overlayResId;
    /**
     * Stays 0 until setBackgroundColor is called.
     */
    private int backgroundColor;

    public static GuideBuilder2 create() {
        return new GuideBuilder2();
    }

    //==========================public getters =============================//

    /**
     * Colour of the dimmed layer around the highlights.
     */
    public GuideBuilder2 setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getOverlayResId() {
        return overlayResId;
    }

    /**
     * Highlights with no component, or whose component has no adapter, are skipped. For example,
     * three highlights where only the second has an adapter give a one-item list.
     */
    public List<ItemAdapter> getTips() {
        List<ItemAdapter> list = new ArrayList<>();
        for (HighLight highLight : highLights) {
            HighlightComponent highlightComponent = highLight.getOptions();
            if (highlightComponent != null) {
                ItemAdapter adapter = highlightComponent.adapterProvider;
                if (adapter != null) {
                    list.add(adapter);
                }
            }
        }
        return list;
    }

    public boolean isEmpty() {
        // The page counts as empty only when both the layout id is 0 and no highlight was added;
        // either one alone makes it non-empty.
        return layoutRes == 0 && highLights.size() == 0;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getPadding() {
        return padding;
    }

    public GuideLayoutListener getCallback() {
        return callback;
    }

  //===================== setters ==================================//

    /**
     * set interruptable, default is true
     */
    public GuideBuilder2 setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置进场动画
     */
    public GuideBuilder2 setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /**
     * 设置离场动画
     */
    public GuideBuilder2 setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public GuideBuilder2 setLayoutRes(@LayoutRes int layoutRes, int... viewId) {
        this.layoutRes = layoutRes;
        // The varargs array is stored as given; calling with no ids stores an empty array, not
        // null.
        this.padding = viewId;
        return this;
    }

    public GuideBuilder2 setOverlayResId(@DrawableRes int overlayResId) {
        this.overlayResId = overlayResId;
        return this;
    }

    public GuideBuilder2 setCallback(GuideLayoutListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 添加一个要高亮的区域
     *
     * @param rectF 坐标
     */
    public GuideBuilder2 addHighLight(RectF rectF) {
        // Defaults to a rectangle with radius 0 and no tip view; the cast selects the ItemAdapter
        // overload, because a bare null would be ambiguous against the HighlightComponent one.
        return addHighLight(rectF, HighLight.Shape.RECTANGLE, 0, (ItemAdapter) null);
    }

    /**
     * 添加一个要高亮的区域
     *
     * @param rectF 坐标
     * @param shape 形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape) {
        return addHighLight(rectF, shape, 0, (ItemAdapter) null);
    }

    /**
     * 添加一个要高亮的区域
     *
     * @param rectF  坐标
     * @param shape  形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     * @param radius 高亮区域的弧度
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape, int radius) {
        return addHighLight(rectF, shape, radius, (ItemAdapter) null);
    }

    /**
     * 添加一个要高亮的区域，并且提供提示框位置和视图
     *
     * @param rectF       坐标
     * @param shape       形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     * @param adapter 提示框视图
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape, ItemAdapter adapter) {
        return addHighLight(rectF, shape, 0, adapter);
    }

    public GuideBuilder2 addHighLight(RectF rectF, ItemAdapter adapter) {
        return addHighLight(rectF, HighLight.Shape.RECTANGLE, 0, adapter);
    }

    /**
     * 添加一个要高亮的区域，并且提供提示框位置和视图
     *
     * @param rectF  坐标
     * @param shape  形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     * @param radius 高亮区域的弧度
     * @param adapter the view to attach to highlight
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape, int radius, ItemAdapter adapter) {
        // The adapter gets a back reference to its highlight before it is wrapped in a new
        // HighlightComponent; with a null adapter, no component is set.
        RectHighLight highLight = new RectHighLight(rectF, shape, radius);
        if (adapter != null) {
            adapter.highLight = highLight;
            HighlightComponent component = new HighlightComponent.Builder()
                    .setAdapterProvider(adapter)
                    .build();
            highLight.setComponent(component);

        }
        highLights.add(highLight);
        return GuideBuilder2.this;
    }

    /**
     * 添加一个要高亮的View
     *
     * @param view view to highLight
     */
    public GuideBuilder2 addHighLight(View view) {
        // Defaults to a rectangle with both radii 0 and no tip view.
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, (ItemAdapter) null);
    }

    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, 0, 0, (ItemAdapter) null);
    }

    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, int roundRadius) {
        // The value named roundRadius here is passed in the compatRadius position, and the
        // roundRadius argument of the full version receives 0.
        return addHighLight(view, shape, 0, roundRadius, (ItemAdapter) null);
    }

    /**
     * 添加一个要高亮的View，并且提供提示框位置和视图
     *
     * @param view        view to highLight
     * @param shape       形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     * @param adapter 提示框视图
     */
    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, int roundRadius, int compatRadius, @Nullable ItemAdapter adapter) {
        // ViewHighLight takes both radii; with a null adapter, the highlight carries no component.
        ViewHighLight highLight = new ViewHighLight(view, shape, roundRadius, compatRadius);
        if (adapter != null) {
            adapter.highLight = highLight;
            HighlightComponent component = new HighlightComponent.Builder()
                    .setAdapterProvider(adapter)
                    .build();
            highLight.setComponent(component);
        }
        highLights.add(highLight);
        return GuideBuilder2.this;
    }

    /**
     * 添加一个要高亮的View，并且提供提示框位置和视图
     *
     * @param view        view to highLight
     * @param shape       形状:圆形(内切圆),椭圆形(内切椭圆),矩形(内切矩形)
     * @param adapter 提示框视图
     */
    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, int roundRadius, ItemAdapter adapter) {
        // As in the three-argument version, roundRadius goes into the compatRadius position, with
        // 0 in the roundRadius position.
        return addHighLight(view, shape, 0, roundRadius, adapter);
    }

    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, ItemAdapter adapter) {
        return addHighLight(view, shape, 0, 0, adapter);
    }

    public GuideBuilder2 addHighLight(View view, ItemAdapter adapter) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, adapter);
    }

    /**
     * Unlike the ItemAdapter versions, this calls setComponent even with a null component, and it
     * uses the caller's component rather than building one. The component's adapter, if present,
     * is pointed at the new highlight, replacing any earlier link.
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape, int radius, HighlightComponent component) {
        RectHighLight highLight = new RectHighLight(rectF, shape, radius);
        if (component != null) {
            ItemAdapter adapter = component.adapterProvider;
            if (adapter != null) {
                adapter.highLight = highLight;
            }
        }

        highLight.setComponent(component);
        highLights.add(highLight);
        return GuideBuilder2.this;
    }

    public GuideBuilder2 addHighLight(RectF rectF, HighLight.Shape shape, HighlightComponent component) {
        return addHighLight(rectF, shape, 0, component);
    }

    /**
     * @param rectF Coordinates
     */
    public GuideBuilder2 addHighLight(RectF rectF, HighlightComponent component) {
        return addHighLight(rectF, HighLight.Shape.RECTANGLE, 0, component);
    }

    /**
     * Links the component's adapter the same way as the RectF component version, applied to a
     * ViewHighLight with both radii.
     */
    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, int roundRadius, int compatRadius, HighlightComponent component) {
        ViewHighLight highLight = new ViewHighLight(view, shape, roundRadius, compatRadius);
        if (component != null) {
            ItemAdapter adapter = component.adapterProvider;
            if (adapter != null) {
                adapter.highLight = highLight;
            }
        }
        highLight.setComponent(component);
        highLights.add(highLight);
        return GuideBuilder2.this;
    }

    /**
     * 添加一个要高亮的View，并且提供提示框位置和视图
     *
     * @param view      view to highLight
     */
    public GuideBuilder2 addHighLight(View view, HighLight.Shape shape, HighlightComponent component) {
        // Uses 0 for both radii.
        return addHighLight(view, shape, 0, 0, component);

    }

    /**
     * 添加一个要高亮的View，并且提供提示框位置和视图
     *
     * @param view      view to highLight
     */
    public GuideBuilder2 addHighLight(View view, HighlightComponent component) {
        // Defaults to a rectangle with both radii 0.
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, component);
    }
}
