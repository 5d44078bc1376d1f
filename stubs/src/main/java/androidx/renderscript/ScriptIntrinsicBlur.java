// Stand-in for the RenderScript support library (androidx.renderscript, not served): a Gaussian
// blur of an ARGB allocation, computed in Java as two separable passes.
package androidx.renderscript;

/**
 * Blurs in plain Java, with a normalized Gaussian kernel applied across rows and then down
 * columns, and forEach finishes before returning, whereas the library may run the kernel
 * asynchronously.
 */
public class ScriptIntrinsicBlur {
    private final RenderScript rs;
    private Allocation input;
    private float radius = 5f;

    private ScriptIntrinsicBlur(RenderScript rs) {
        this.rs = rs;
    }

    /**
     * The element is ignored here, while the library rejects any element other than U8 or U8_4.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        rs.validate();
        return new ScriptIntrinsicBlur(rs);
    }

    public void setInput(Allocation in) {
        input = in;
    }

    /** Radius in pixels, 0 &lt; radius &lt;= 25. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSRuntimeException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void forEach(Allocation out) {
        rs.validate();
        if (input == null || input.pixels == null || out.pixels == null) {
            throw new RSRuntimeException("Blur input not set");
        }
        int w = input.type.x;
        int h = input.type.y;
        if (out.type.x != w || out.type.y != h) {
            throw new RSRuntimeException("Blur output size does not match the input");
        }
        float[] kernel = kernel(radius);
        int[] tmp = new int[w * h];
        pass(input.pixels, tmp, w, h, kernel, true);
        pass(tmp, out.pixels, w, h, kernel, false);
    }

    public void destroy() {
        input = null;
    }

    private static float[] kernel(float radius) {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            float v = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            k[i + r] = v;
            sum += v;
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    private static void pass(int[] src, int[] dst, int w, int h, float[] k, boolean horizontal) {
        int r = k.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + i)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + i));
                    int p = src[sy * w + sx];
                    float f = k[i + r];
                    a += f * (p >>> 24);
                    red += f * ((p >> 16) & 0xff);
                    g += f * ((p >> 8) & 0xff);
                    b += f * (p & 0xff);
                }
                dst[y * w + x] = (Math.round(a) << 24) | (Math.round(red) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
