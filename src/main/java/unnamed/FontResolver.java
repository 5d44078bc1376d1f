package unnamed;

import android.graphics.Typeface;

/**
 * Both methods return null here. Override them to supply a typeface or a font name.
 */
public class FontResolver {
    /**
     * Resolves a typeface for the given font name.
     *
     * @param fontName the font name
     * @return the typeface; this default implementation returns null
     */
    public Typeface resolveTypeface(String fontName) {
        return null;
    }

    /**
     * Resolves the font name to render.
     *
     * @param fontName the font name
     * @return the font name; this default implementation returns null
     */
    public String resolveFontName(String fontName) {
        return null;
    }
}
