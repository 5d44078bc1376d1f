/*
 * Blends two packed ARGB colors for animators in a linearized space. Each RGB channel is raised to
 * the power 2.2, mixed by the fraction, raised to 1/2.2 and repacked, while alpha is mixed
 * directly. One shared instance is exposed.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator<Integer> {
    private static final GammaColorEvaluator INSTANCE = new
            GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer evaluate(float fraction, Integer startColor, Integer endColor) {
        // Bits 24-31 hold alpha, 16-23 red, 8-15 green and 0-7 blue; the 0xff mask drops the sign
        // bits that the arithmetic shift copies in from negative colors.
        float startA = ((startColor >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startColor >>  8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow(((startColor      ) & 0xff) / 255.0f, 2.2);

        float endA = ((endColor >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endColor >>  8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow(((endColor      ) & 0xff) / 255.0f, 2.2);

        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // Midway between black and white, linear r is 0.5, which becomes 0.5^(1/2.2) ≈ 0.73, times
        // 255 ≈ 186 rather than 128.
        r = (float) Math.pow(r, 1 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1 / 2.2) * 255.0f;

        a = a * 255.0f;

        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g)
                << 8 | Math.round(b);
    }
}
