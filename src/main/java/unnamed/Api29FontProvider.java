/*
 * Builds Typeface objects for Android 10 and later with the platform Font, FontFamily and
 * CustomFallbackBuilder APIs. Fonts can come from content URIs or from font resources. Both
 * multi-font paths load every usable file into one FontFamily and then pick a face by turning the
 * requested Typeface style bits into a FontStyle. Failures give null rather than an exception. The
 * two selection and stream methods inherited from the older implementation throw, so callers on
 * this API level must use the Font-based entry points.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.io.InputStream;
import androidx.core.graphics.TypefaceCompatApi26Impl;
import androidx.core.provider.FontsContractCompat;
import androidx.core.content.res.FontResourcesParserCompat;

@RequiresApi(29)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Api29FontProvider extends TypefaceCompatApi26Impl {
    @Nullable
    @Override
    public Typeface createFromFontInfo(Context context, @Nullable CancellationSignal cancellationSignal, @NonNull FontsContractCompat.FontInfo[] fonts, int style) {
        // One resolver opens every URI in the array in turn.
        final ContentResolver resolver = context.getContentResolver();

        try {

            FontFamily.Builder fontFamilyBuilder = null; // reuse the font family builder for the all fonts of the specific font styles.
            for (FontsContractCompat.FontInfo font : fonts) {
                // Try-with-resources closes the descriptor once the Font is built. The
                // cancellation signal lets a slow provider open be abandoned.
                try (ParcelFileDescriptor fd = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
                    // A provider may return no descriptor, and that font is simply left out of the
                    // family.
                    if (fd == null) continue;
                    final Font f = new Font.Builder(fd)
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex()).build();
                    // FontFamily.Builder needs its first font in the constructor, so the first
                    // font that loads creates it and each later one is added.
                    if (fontFamilyBuilder == null) {
                        fontFamilyBuilder = new FontFamily.Builder(f);
                    } else {
                        fontFamilyBuilder.addFont(f);
                    }
                } catch (IOException e) {
                    // ignore error
                }
            }
            // Still null here means no font loaded, including when the array is empty, so there is
            // nothing to build.
            if (fontFamilyBuilder == null) {
                return null;
            }
            // Only the BOLD and ITALIC bits matter. For example, style 3 (BOLD|ITALIC) gives
            // weight 700 with italic slant, and style 0 gives weight 400 upright.
            final FontStyle s = new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
            // The builder matches the requested style against the family's fonts to choose the
            // face used.
            return new Typeface.CustomFallbackBuilder(fontFamilyBuilder.build())
                    .setStyle(s)
                    .build();


        } catch (Exception e) {
            // Any other failure, such as a family the platform rejects, is reported as null,
            // matching the inherited contract.
            return null;
        }
    }

    @Nullable

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        try {
            // No weight or slant is set here, so the style passed to the fallback builder is read
            // from the built Font, not from the style argument.
            final Font f = new Font.Builder(resources, id).build();
            final FontFamily family = new FontFamily.Builder(f).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(f.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Selection is done by CustomFallbackBuilder on this API level, so the inherited best-match
     * lookup must not be reached.
     */
    @Override
    public FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fonts, int styleValue) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Nullable
    @Override
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        // Same family-building steps as createFromFontInfo, but fonts are read from resource ids
        // and keep each entry's variation settings.
        try {
            FontResourcesParserCompat.FontFileResourceEntry[] entries = entry.getEntries();
            FontFamily.Builder fontFamilyBuilder = null; // reuse the font family builder for the all fonts of the specific font styles.
            for (FontResourcesParserCompat.FontFileResourceEntry e : entries) {
                try {
                    final Font f = new Font.Builder(resources, e.getResourceId())
                            .setWeight(e.getWeight())
                            .setSlant(e.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(e.getTtcIndex())
                            .setFontVariationSettings(e.getVariationSettings())
                            .build();
                    // The first entry that loads seeds the builder. An entry that throws
                    // IOException is skipped without aborting the rest.
                    if (fontFamilyBuilder == null) {
                        fontFamilyBuilder = new FontFamily.Builder(f);
                    } else {
                        fontFamilyBuilder.addFont(f);
                    }
                } catch (IOException ex) {
                    // ignore error
                }
            }
            // Null when no entry loaded.
            if (fontFamilyBuilder == null) {
                return null;
            }
            // Same BOLD/ITALIC mapping as in createFromFontInfo: style 1 gives weight 700 upright.
            final FontStyle s = new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(fontFamilyBuilder.build())
                    .setStyle(s)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Raw streams are not supported on this path. The Font-based methods replace it.
     */
    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

}
