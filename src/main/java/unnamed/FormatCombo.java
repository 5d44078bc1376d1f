/*
 * An immutable pair of integer format codes, one for image capture and one for analysis, equal to
 * any FormatPair holding the same two values.
 */
package unnamed;

/**
 * 图像获取与图像分析的格式组合
 */
public final class FormatCombo extends ImageFormats.FormatPair {
    // Image capture format
    private final int imageCaptureFormat;
    // Image analysis format
    private final int imageAnalysisFormat;

    public FormatCombo(int imageCaptureFormat, int imageAnalysisFormat) {
        // 构造时，赋值成员变量
        this.imageCaptureFormat = imageCaptureFormat;
        this.imageAnalysisFormat = imageAnalysisFormat;
    }

    // 重写抽象方法，返回图像分析的格式
    @Override
    public int getImageAnalysisFormat() {
        return imageAnalysisFormat;
    }
    // 重写抽象方法，返回图像获取的格式
    @Override
    public int getImageCaptureFormat() {
        return imageCaptureFormat;
    }

    // 重写Object类equals方法
    @Override
    public boolean equals(Object other) {
        // The identity check is a shortcut. Any FormatPair, not only a FormatCombo, matches when
        // both getters return the same values.
        if (other == this) {
            return true;
        } else if (other instanceof ImageFormats.FormatPair) {
            // 判断对象是否为格式对组，且成员变量是否相等
            ImageFormats.FormatPair that = (ImageFormats.FormatPair) other;
            return (this.imageCaptureFormat == that.getImageCaptureFormat() && this.imageAnalysisFormat
                    == that.getImageAnalysisFormat());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 由两个成员变量计算哈希值
        int h = 1;
        // Multiply-then-XOR mixing in int arithmetic, which can overflow and wrap. For capture 1
        // and analysis 2: 1×1000003 = 1000003, ^1 gives 1000002, ×1000003 wraps to -722379962, and
        // ^2 gives -722379964.
        h *= 1000003;
        h ^= imageCaptureFormat;
        h *= 1000003;
        h ^= imageAnalysisFormat;
        return h;
    }

    @Override
    public String toString() {
        return "FormatCombo{" + "imageCaptureFormat=" + imageCaptureFormat + ", imageAnalysisFormat="
                + imageAnalysisFormat + "}";
    }
}
