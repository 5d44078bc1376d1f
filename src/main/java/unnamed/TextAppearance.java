/*
 * Reads a text-appearance style resource once into final fields and applies it to a TextPaint:
 * size, colors, shadow and a typeface. The typeface is resolved either synchronously in getFont or
 * asynchronously in fetchFont, depending on TextAppearanceConfig, and both paths cache the result
 * in typeface and set fontLoaded so later calls reuse it. When the font resource cannot be loaded,
 * createFallbackTypeface builds a typeface from the fontFamily name or the android:typeface index,
 * styled with textStyle. applyFontToPaint then fakes any bold or italic that the chosen typeface
 * lacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceConfig;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearance
{
  private static final String TAG = "TextAppearance";
  private static final int TYPEFACE_SANS = 1;
  private static final int TYPEFACE_SERIF = 2;
  private static final int TYPEFACE_MONOSPACE = 3;
  /**
   * Once true, typeface holds the final result, and both loading paths hand it out without
   * touching resources again.
   */
  private boolean fontLoaded = false;

  @Nullable
  private Typeface typeface;

  public final float textSize;
  @Nullable
  public final ColorStateList textColor;
  @Nullable
  public final ColorStateList textColorHint;
  @Nullable
  public final ColorStateList textColorLink;
  public final int textStyle;
  /**
   * Defaults to TYPEFACE_SANS when the style sets no android:typeface; values other than 1 to 3
   * map to Typeface.DEFAULT.
   */
  public final int typefaceIndex;

  @IdRes
  private final int fontFamilyResId;
  @Nullable
  public final String fontFamily;
  public final boolean allCaps;
  @Nullable
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;

  public TextAppearance(Context context, @StyleRes int id)
  {
    TypedArray attributes = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    this.textSize = attributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0F);
    this.textColor = MaterialResources.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColor);
    this.textColorHint = MaterialResources.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorHint);
    this.textColorLink = MaterialResources.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorLink);
    this.textStyle = attributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
    this.typefaceIndex = attributes.getInt(R.styleable.TextAppearance_android_typeface, TYPEFACE_SANS);
    // The same index supplies both the resource id and the name, so a family given as a font
    // resource fills fontFamilyResId, while a resource id of 0 means none was found.
    int fontFamilyIndex = TextAppearanceAttrs.getIndexWithValue(attributes, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
    this.fontFamilyResId = attributes.getResourceId(fontFamilyIndex, 0);
    this.fontFamily = attributes.getString(fontFamilyIndex);
    this.allCaps = attributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    this.shadowColor = MaterialResources.getColorStateList(context, attributes, R.styleable.TextAppearance_android_shadowColor);
    this.shadowDx = attributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0F);
    this.shadowDy = attributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0F);
    this.shadowRadius = attributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0F);
    // The TypedArray must be recycled after the last read, and by this point every value has been
    // read into fields.
    attributes.recycle();
  }

  private void createFallbackTypeface()
  {
    // Does nothing when a typeface already exists. Otherwise it tries the family name first and
    // uses the typeface index only if that still leaves null.
    if (this.typeface == null && this.fontFamily != null)
      this.typeface = Typeface.create(this.fontFamily, this.textStyle);
    if (this.typeface == null)
    {
      // Map the android:typeface index to a system family.
      Typeface fallback;
      switch (this.typefaceIndex)
      {
        case TYPEFACE_SANS:
          fallback = Typeface.SANS_SERIF;
          break;
        case TYPEFACE_SERIF:
          fallback = Typeface.SERIF;
          break;
        case TYPEFACE_MONOSPACE:
          fallback = Typeface.MONOSPACE;
          break;
        default:
          fallback = Typeface.DEFAULT;
          break;
      }
      this.typeface = fallback;
      if (this.typeface != null)
      {
        fallback = this.typeface;
        // The mapped system family is re-created with textStyle, so bold or italic comes from the
        // typeface and not from faking.
        this.typeface = Typeface.create(fallback, this.textStyle);
      }
    }
  }

  public void applyFontToPaint(@NonNull TextPaint txtpaint, @NonNull Typeface font)
  {
    txtpaint.setTypeface(font);
    // Fake the requested style bits that the typeface itself lacks.
    int fakeStyle = ~font.getStyle();
    fakeStyle &= this.textStyle;
    txtpaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    float skewX = 0.0F;
    if ((fakeStyle & Typeface.ITALIC) != 0)
      skewX = -0.25F;
    txtpaint.setTextSkewX(skewX);
    txtpaint.setTextSize(this.textSize);
  }

  public void applyTextAppearance(Context context, TextPaint textPaint, ResourcesCompat.FontCallback callback)
  {
    applyTypeface(context, textPaint, callback);
    int color;
    // drawableState selects the state-specific color; with no textColor the paint falls back to
    // opaque black (0xFF000000).
    if (this.textColor != null)
       color = this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor());
    else
       color = ViewCompat.MEASURED_STATE_MASK;
    textPaint.setColor(color);
    if (this.shadowColor != null)
       color = this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor());
    else
       color = 0;
    textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);
  }

  public void applyTypeface(Context context, TextPaint textPaint, @Nullable ResourcesCompat.FontCallback callback)
  {
    // The synchronous path waits for getFont to finish. The asynchronous path paints with the
    // fallback first and lets the callback replace it.
    if ( TextAppearanceConfig.shouldLoadFontSynchronously())
    {
       applyFontToPaint(textPaint, getFont(context));
    }
    else
    {
       fetchFont(context, textPaint, callback);
       // When fetchFont has already applied a font from the cache or from a restricted context,
       // fontLoaded is true and this step is skipped; otherwise the fallback set by fetchFont is
       // applied so text can draw while the font loads.
       if (!this.fontLoaded)
         applyFontToPaint(textPaint, this.typeface);
    }
  }

  @VisibleForTesting
  @NonNull
  public Typeface getFont(Context context)
  {
    if (this.fontLoaded)
       return this.typeface;
    // A restricted context skips resource loading and goes straight to the fallback.
    if (!context.isRestricted())
    {
       Typeface tf;
      try
      {
         // The unstyled font is stored first, so if Typeface.create throws, the raw font is kept
         // and the error is logged.
         tf = this.typeface = ResourcesCompat.getFont(context, this.fontFamilyResId);
         if( tf != null)
             this.typeface = Typeface.create(tf, this.textStyle);
      }
      catch (UnsupportedOperationException ignored)
      {
        // Fall back to the system typeface below.
      }
      catch (Resources.NotFoundException ignored)
      {
        // Fall back to the system typeface below.
      }
      catch (Exception ex)
      {
         Log.d("TextAppearance", "Error loading font " + this.fontFamily, ex);
      }
    }
    // Runs after every outcome but only fills in typeface when loading left it null.
    createFallbackTypeface();
    // Set even after a failure, so a missing font is not retried on later calls.
    this.fontLoaded = true;
    return this.typeface;
  }

  public void fetchFont(Context context, final TextPaint textPaint, final @NonNull ResourcesCompat.FontCallback callback)
  {
    if (this.fontLoaded)
    {
      applyFontToPaint(textPaint, this.typeface);
      return;
    }
    // Builds the fallback up front so that applyTypeface has a typeface to draw with while the
    // asynchronous load is pending.
    createFallbackTypeface();
    if (context.isRestricted())
    {
       this.fontLoaded = true;
       applyFontToPaint(textPaint, this.typeface);
       return;
    }
    try
    {
       ResourcesCompat.getFont(context, this.fontFamilyResId, new ResourcesCompat.FontCallback()
      {
        @Override
        public void onFontRetrieved(@NonNull Typeface font)
        {
           // The stored typeface gets textStyle applied, but the paint receives the raw font and
           // relies on applyFontToPaint's fake bold and skew.
           typeface = Typeface.create(font, textStyle);
           applyFontToPaint(textPaint, font);
           fontLoaded = true;
           callback.onFontRetrieved(font);
        }

        @Override
        public void onFontRetrievalFailed(int reason)
        {
           // The earlier fallback stays in place because createFallbackTypeface only acts when
           // typeface is null, and setting fontLoaded stops further attempts.
           createFallbackTypeface();
           fontLoaded = true;
           callback.onFontRetrievalFailed(reason);
        }
      }
         , null);
      return;
    }
    catch (UnsupportedOperationException ignored)
    {
      // These returns leave fontLoaded false, so a later call starts the load again.
      return;
    }
    catch (Resources.NotFoundException ignored)
    {
      return;
    }
    catch (Exception ex)
    {
       // Logged errors also leave fontLoaded false and do not touch the paint here; applyTypeface
       // then applies the fallback.
       Log.d("TextAppearance", "Error loading font " + fontFamily, ex);
    }
  }
}
