/*
 * Constant string keys naming crop width, height, X and Y offsets, aspect ratio, output URI and
 * path, and custom data. Writers and readers match only through these exact values, so changing
 * one breaks every use on both sides.
 */
package unnamed;

public class UCropExtras {
    /**
     * 截图的宽
     */
    public final static String EXTRA_IMAGE_WIDTH = "imageWidth";

    /**
     * 截图的高
     */
    public final static String EXTRA_IMAGE_HEIGHT = "imageHeight";

    /**
     * 截图X轴坐标
     */
    public final static String EXTRA_OFFSET_X = "offsetX";

    /**
     * 截图Y轴坐标
     */
    public final static String EXTRA_OFFSET_Y = "offsetY";

    public final static String EXTRA_ASPECT_RATIO = "aspectRatio";

    /**
     * 输出文件路径
     */
    public final static String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public final static String EXTRA_OUTPUT_PATH = "outPutPath";

    public final static String EXTRA_CUSTOM_DATA = "customExtraData";
}
