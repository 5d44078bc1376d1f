/*
 * Paints one subtitle cue, either text or a bitmap, onto a Canvas inside a parent rectangle. draw
 * compares the cue, the caption style, the sizes and the parent bounds with the values cached from
 * the previous call. Only when something differs does it copy them all and rebuild the geometry
 * through setupTextLayout or setupBitmapLayout; it then paints from the cached geometry on every
 * call. Text is laid out as two StaticLayouts: a main layout and a trailing copy used for
 * outlines, embossing and some backgrounds. Both share one TextPaint whose color, style and shadow
 * are switched between passes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Log;

public final class SubtitlePainter {
    /**
     * Padding on each side of the text as a fraction of the text size; it is also the horizontal
     * margin of the window rectangle.
     */
    private static final float INNER_PADDING_RATIO = 0.125f;
    private static final String TAG = "SubtitlePainter";
    private int backgroundColor;
    @Nullable
    private Bitmap bitmap;
    private Rect bitmapRect;
    private final Paint bitmapPaint;
    private int edgeColor;
    private int edgeType;
    private final float lineSpacingExtra;
    @Nullable
    private Layout.Alignment textAlignment;
    private final float lineSpacingMultiplier;
    private float absoluteTextSize;
    private float horizontalFraction;
    private int horizontalAnchor;
    private float lineFraction;
    private int linePositionMode;
    private int outlinePadding;
    private int parentBottom;
    private int parentLeft;
    private int parentRight;
    private int parentTop;
    private final float shadowOffset;
    private final float shadowRadius;
    @Nullable
    private CharSequence text;
    private final TextPaint textPaint;
    private int textColor;
    /**
     * The main text layout, drawn at drawLeft and drawTop; null until the first text setup reaches
     * it.
     */
    private StaticLayout textLayout;
    private float textSizePx;
    /**
     * A copy of the text drawn before the main layout for edge effects; it shares textPaint and
     * the alignment with textLayout.
     */
    private StaticLayout textTrailingLayout;
    private int verticalAnchor;
    private float verticalFraction;
    private int windowColor;
    private final Paint windowPaint;
    private final float outlineWidth;
    private float widthFraction;
    private int drawLeft;
    private int drawTop;
    private float heightFraction;

    public SubtitlePainter(Context context) {
        // Reads line spacing from the context's theme, with defaults of 0 extra pixels and a 1.0
        // multiplier; the TypedArray is recycled right after.
        TypedArray array = context.obtainStyledAttributes(null,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacingExtra = array.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = array.getFloat(1, 1.0f);
        array.recycle();
        // two dp in pixels
        this.outlineWidth = Math.round(context.getResources().getDisplayMetrics().densityDpi * 2.0f / 160.0f);
        this.shadowRadius = this.outlineWidth;
        this.shadowOffset = this.shadowRadius;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.windowPaint = new Paint();
        this.windowPaint.setAntiAlias(true);
        this.windowPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    @RequiresNonNull({"cueBitmap"})
    private void setupBitmapLayout() {
        // Width comes from widthFraction of the parent width; when heightFraction is unset, the
        // height keeps the bitmap's aspect ratio. For a 1000-pixel-wide parent, widthFraction 0.2
        // and a 100x50 bitmap, the width is 200 and the height is 100.
        Bitmap bitmap = this.bitmap;
        float parentWidth = (float) (this.parentRight - this.parentLeft);
        float anchorX = this.parentLeft + (this.horizontalFraction * parentWidth);
        float parentHeight = (float) (this.parentBottom - this.parentTop);
        // The vertical anchor uses lineFraction of the parent height, not verticalFraction.
        float anchorY = this.parentTop + (this.lineFraction * parentHeight);
        int width = Math.round(parentWidth * this.widthFraction);
        int height;
        if (this.heightFraction != Cue.DIMEN_UNSET) {
            height = Math.round(parentHeight * this.heightFraction);
        } else {
            height = Math.round(((float) width) * (((float) bitmap.getHeight()) / ((float) bitmap.getWidth())));
        }
        // END places the right edge on the anchor and MIDDLE centers on it: with anchor 500 and
        // width 200, MIDDLE gives left 400. The half width is an integer division.
        if (this.horizontalAnchor == Cue.ANCHOR_TYPE_END) {
            anchorX -= (float) width;
        } else {
            if (this.horizontalAnchor == Cue.ANCHOR_TYPE_MIDDLE) {
                anchorX -= width / 2;
            }
        }
        final int left = Math.round(anchorX);
        // Vertical anchoring mirrors the horizontal case, using the height.
        if (this.verticalAnchor == Cue.ANCHOR_TYPE_END) {
            anchorY -= (float) height;
        } else {
            if (this.verticalAnchor == Cue.ANCHOR_TYPE_MIDDLE) {
                anchorY -= height / 2;
            }
        }
        final int top = Math.round(anchorY);
        this.bitmapRect = new Rect(left, top, width + left, height + top);
    }

    private static boolean areCharSequencesEqual(@Nullable final CharSequence first, @Nullable final CharSequence second) {
        // Two nulls count as equal; a null first argument never equals a non-null second.
        return first == second || (first != null && first.equals(second));
    }

    private void drawLayout(final Canvas canvas, final boolean isTextCue) {
        // The bitmap path throws if the bitmap or its Rect from setupBitmapLayout is null.
        if (isTextCue) {
            this.drawTextLayout(canvas);
        }
        else {
            Assertions.checkNotNull(this.bitmapRect);
            Assertions.checkNotNull(this.bitmap);
            this.drawBitmapLayout(canvas);
        }
    }

    public void draw(final Cue cue, final CaptionStyle captionStyle, final float textSizePx, final float absoluteTextSize, final float verticalFraction, final Canvas canvas, final int parentLeft, final int parentTop, final int parentRight, final int parentBottom) {
        // A cue with no bitmap is treated as text; empty text draws nothing and leaves the cached
        // state untouched.
        final boolean isTextCue = cue.bitmap == null;
        int embeddedTextColor = Color.BLACK;
        if (isTextCue) {
            if (TextUtils.isEmpty(cue.text)) {
                return;
            }
            // The cue's own window color wins over the caption style's; bitmap cues keep black
            // here.
            if (cue.windowColorSet) {
                embeddedTextColor = cue.windowColor;
            }
            else {
                embeddedTextColor = captionStyle.windowColor;
            }
        }
        // Any difference in cue content, position, style, sizes or parent bounds invalidates the
        // cached geometry; identical inputs skip straight to drawing. Every value compared here
        // must also be copied below, or the cache would rebuild on every frame or miss changes.
        if (!areCharSequencesEqual(this.text, cue.text) || !Util.areEqual(this.textAlignment, cue.textAlignment) || this.bitmap != cue.bitmap || this.lineFraction != cue.line || this.linePositionMode != cue.lineType || !Util.areEqual(this.verticalAnchor, cue.lineAnchor) || this.horizontalFraction != cue.position || !Util.areEqual(this.horizontalAnchor, cue.positionAnchor) || this.widthFraction != cue.size || this.heightFraction != cue.bitmapHeight || this.textColor != captionStyle.textColor || this.backgroundColor != captionStyle.backgroundColor || this.windowColor != embeddedTextColor || this.edgeType != captionStyle.edgeType || this.edgeColor != captionStyle.edgeColor || !Util.areEqual(this.textPaint.getTypeface(), captionStyle.typeface) || this.textSizePx != textSizePx || this.absoluteTextSize != absoluteTextSize || this.verticalFraction != verticalFraction || this.parentLeft != parentLeft || this.parentTop != parentTop || this.parentRight != parentRight || this.parentBottom != parentBottom) {
            this.text = cue.text;
            this.textAlignment = cue.textAlignment;
            this.bitmap = cue.bitmap;
            this.lineFraction = cue.line;
            this.linePositionMode = cue.lineType;
            this.verticalAnchor = cue.lineAnchor;
            this.horizontalFraction = cue.position;
            this.horizontalAnchor = cue.positionAnchor;
            this.widthFraction = cue.size;
            this.heightFraction = cue.bitmapHeight;
            this.textColor = captionStyle.textColor;
            this.backgroundColor = captionStyle.backgroundColor;
            this.windowColor = embeddedTextColor;
            this.edgeType = captionStyle.edgeType;
            this.edgeColor = captionStyle.edgeColor;
            // The typeface lives in textPaint itself, which is why the comparison above reads it
            // back from the paint.
            this.textPaint.setTypeface(captionStyle.typeface);
            this.textSizePx = textSizePx;
            this.absoluteTextSize = absoluteTextSize;
            this.verticalFraction = verticalFraction;
            this.parentLeft = parentLeft;
            this.parentTop = parentTop;
            this.parentRight = parentRight;
            this.parentBottom = parentBottom;
            // Only the geometry for the current kind of cue is rebuilt; the other kind's cached
            // geometry stays as it was.
            if (isTextCue) {
                Assertions.checkNotNull(this.text);
                this.setupTextLayout();
            }
            else {
                Assertions.checkNotNull(this.bitmap);
                this.setupBitmapLayout();
            }
        }
        this.drawLayout(canvas, isTextCue);
    }

    @RequiresNonNull({"cueBitmap", "bitmapRect"})
    private void drawBitmapLayout(final Canvas canvas) {
        // A null source Rect draws the whole bitmap, scaled into bitmapRect.
        canvas.drawBitmap(this.bitmap, (Rect)null, this.bitmapRect, this.bitmapPaint);
    }

    private void drawTextLayout(final Canvas canvas) {
        final StaticLayout textLayout = this.textLayout;
        final StaticLayout textTrailingLayout = this.textTrailingLayout;
        // Nothing is drawn until setupTextLayout has produced both layouts.
        if (textLayout == null || textTrailingLayout == null) {
            return;
        }
        // Translating to drawLeft and drawTop lets both layouts draw from the origin;
        // restoreToCount undoes the translation for later drawing on the canvas.
        final int save = canvas.save();
        canvas.translate((float)this.drawLeft, (float)this.drawTop);
        // A fully transparent window color skips the backing rectangle, which spans the layout
        // plus outlinePadding on each side.
        if (Color.alpha(this.windowColor) > 0) {
            this.windowPaint.setColor(this.windowColor);
            canvas.drawRect((float)(-this.outlinePadding), 0.0f, (float)(textLayout.getWidth() + this.outlinePadding), (float)textLayout.getHeight(), this.windowPaint);
        }
        // Edge type 1 strokes the trailing copy in the edge color with round joins, giving an
        // outline under the main text. Its foreground color spans were removed in setupTextLayout,
        // so the paint color applies.
        if (this.edgeType == 1) {
            this.textPaint.setStrokeJoin(Paint.Join.ROUND);
            this.textPaint.setStrokeWidth(this.outlineWidth);
            this.textPaint.setColor(this.edgeColor);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textTrailingLayout.draw(canvas);
        }
        else if (this.edgeType == 2) {
            // Type 2 sets a shadow that applies to the main layout drawn below; the trailing copy
            // is not drawn for this type.
            this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.edgeColor);
        }
        else if (this.edgeType == 3 || this.edgeType == 4) {
            // type 3 lights the upper left and shades the lower right, type 4 the other way round
            final boolean raised = this.edgeType == 3;
            final int colorUp = raised ? Color.WHITE : this.edgeColor;
            final int colorDown = raised ? this.edgeColor : Color.WHITE;
            // Half the shadow radius: 3 pixels with a 6-pixel radius.
            final float offset = this.shadowRadius / 2.0f;
            this.textPaint.setColor(this.textColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, colorUp);
            textTrailingLayout.draw(canvas);
            // This second shadow stays on the paint for the main layout drawn next. The text
            // therefore gets one shadow toward the upper left from the trailing copy and one
            // toward the lower right.
            this.textPaint.setShadowLayer(this.shadowRadius, offset, offset, colorDown);
        }
        // Every edge type ends with a plain fill in the text color; switching back to FILL undoes
        // the stroke style set for type 1.
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        textLayout.draw(canvas);
        // Clears any shadow so it does not carry into the next draw that uses this paint.
        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        canvas.restoreToCount(save);
    }

    @RequiresNonNull({"cueText"})
    private void setupTextLayout() {
        SpannableStringBuilder cueText;
        // Cue text that is already a SpannableStringBuilder is used as-is, so the spans set below
        // land on that same object. Any other CharSequence is copied into a new builder.
        if (this.text instanceof SpannableStringBuilder) {
            cueText = (SpannableStringBuilder) this.text;
        }
        else {
            cueText = new SpannableStringBuilder(this.text);
        }
        int parentWidth = this.parentRight - this.parentLeft;
        int parentHeight = this.parentBottom - this.parentTop;
        this.textPaint.setTextSize(this.textSizePx);
        // Rounds the padding: a 44-pixel text size gives 44 * 0.125 + 0.5 = 6 pixels per side.
        int textPadding = (int) (this.textSizePx * INNER_PADDING_RATIO + 0.5f);
        int availableWidth = parentWidth - (textPadding * 2);
        int textWidth;
        // With a 1000-pixel parent and 6-pixel padding, availableWidth is 988, and widthFraction
        // 0.5 gives a wrap width of 494. A zero or negative result aborts the setup.
        if (this.widthFraction != Cue.DIMEN_UNSET) {
            textWidth = (int) (availableWidth * this.widthFraction);
        } else {
            textWidth = availableWidth;
        }
        if (textWidth <= 0) {
            Log.w(TAG, "Skipped drawing subtitle cue (insufficient space)");
            return;
        }
        // Applied to the whole text before the edge copy is made, so both layouts get the same
        // size.
        if (this.absoluteTextSize > 0.0f) {
            cueText.setSpan(new AbsoluteSizeSpan((int) this.absoluteTextSize), 0, cueText.length(), SpannableStringBuilder.SPAN_PRIORITY);
        }
        // The edge copy is taken now, so it inherits every span of cueText, including the size
        // span.
        SpannableStringBuilder cueTextEdge = new SpannableStringBuilder(cueText);
        ForegroundColorSpan[] foregroundColorSpans;
        if (this.edgeType == 1) {
            foregroundColorSpans = cueTextEdge.getSpans(0, cueTextEdge.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan span : foregroundColorSpans) {
                cueTextEdge.removeSpan(span);
            }
        }
        // A visible background goes on the main text for edge types 0 and 2. For other types it
        // goes on the edge copy, which is drawn first, so the background sits beneath both passes.
        if (Color.alpha(this.backgroundColor) > 0) {
            if (!(this.edgeType == 0 || this.edgeType == 2)) {
                cueTextEdge.setSpan(new BackgroundColorSpan(this.backgroundColor), 0, cueTextEdge.length(), SpannableStringBuilder.SPAN_PRIORITY);
            } else {
                cueText.setSpan(new BackgroundColorSpan(this.backgroundColor), 0, cueText.length(), SpannableStringBuilder.SPAN_PRIORITY);
            }
        }
        Layout.Alignment alignment = this.textAlignment;
        // A missing alignment defaults to centered.
        if (alignment == null) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // This first layout at the wrap width only measures the lines; it is rebuilt at the final
        // width further down.
        this.textLayout = new StaticLayout(cueText, this.textPaint, textWidth, alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        int height = this.textLayout.getHeight();
        int lineCount = this.textLayout.getLineCount();
        int width = 0;
        for (int line = 0; line < lineCount; line++) {
            width = Math.max((int) Math.ceil((double) this.textLayout.getLineWidth(line)), width);
        }
        // When widthFraction is set, the box keeps the full wrap width even if the text is
        // narrower.
        if (!(this.widthFraction == Cue.DIMEN_UNSET || width >= textWidth)) {
            width = textWidth;
        }
        int paddedWidth = width + (textPadding * 2);
        int left;
        int right;
        // A set position anchors the box at that fraction of the parent width. END makes the
        // anchor the right edge, MIDDLE centers on it, and any other anchor keeps it as the left
        // edge; anchor 500 with paddedWidth 300 and MIDDLE gives left 350. The result is clipped
        // to the parent, which can narrow the box.
        if (this.horizontalFraction != Cue.DIMEN_UNSET) {
            int anchorPosition = this.parentLeft + Math.round(((float) parentWidth) * this.horizontalFraction);
            if (this.horizontalAnchor != Cue.ANCHOR_TYPE_MIDDLE) {
                if (this.horizontalAnchor == Cue.ANCHOR_TYPE_END) {
                    anchorPosition -= paddedWidth;
                }
            } else {
                anchorPosition = ((anchorPosition * 2) - paddedWidth) / 2;
            }
            left = Math.max(anchorPosition, this.parentLeft);
            right = Math.min(left + paddedWidth, this.parentRight);
        } else {
            // Without a position, the box is centered: a 1000-pixel parent and a 300-pixel box
            // give left 350 and right 650.
            left = this.parentLeft + ((parentWidth - paddedWidth) / 2);
            right = left + paddedWidth;
        }
        int layoutWidth = right - left;
        // Clipping can leave no width, for example when the anchor lies at or beyond parentRight.
        if (layoutWidth <= 0) {
            Log.w(TAG, "Skipped drawing subtitle cue (invalid horizontal positioning)");
            return;
        }
        int top;
        // An unset line places the bottom of the text verticalFraction of the parent height above
        // parentBottom, with the offset truncated; no clamp follows in this case.
        if (this.lineFraction == Cue.DIMEN_UNSET) {
            top = (this.parentBottom - height) - ((int) (((float) parentHeight) * this.verticalFraction));
        } else {
            // Fraction lines anchor at that fraction of the parent height; END puts the text's
            // bottom there and MIDDLE centers on it.
            if (this.linePositionMode == Cue.LINE_TYPE_FRACTION) {
                top = this.parentTop + Math.round(((float) parentHeight) * this.lineFraction);
                if (this.verticalAnchor == Cue.ANCHOR_TYPE_END) {
                    top -= height;
                } else if (this.verticalAnchor == Cue.ANCHOR_TYPE_MIDDLE) {
                    top = ((top * 2) - height) / 2;
                }
            } else {
                int lineHeight = this.textLayout.getLineBottom(0) - this.textLayout.getLineTop(0);
                if (this.lineFraction >= 0.0f) {
                    top = this.parentTop + Math.round(this.lineFraction * ((float) lineHeight));
                } else {
                    top = Math.round((this.lineFraction + 1.0f) * ((float) lineHeight)) + this.parentBottom;
                    top -= height;
                }
            }
            // Keeps the block inside the parent, checking the bottom first, so a block taller than
            // the parent is aligned to parentBottom.
            if (top + height > this.parentBottom) {
                top = this.parentBottom - height;
            } else if (top < this.parentTop) {
                top = this.parentTop;
            }
        }
        // Both layouts are rebuilt at the clipped width so that wrapping matches the box. The edge
        // copy uses the same paint, width and alignment, so its glyphs line up under the main
        // text.
        this.textLayout = new StaticLayout(cueText, this.textPaint, layoutWidth, alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        this.textTrailingLayout = new StaticLayout(cueTextEdge, this.textPaint, layoutWidth, alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        this.drawLeft = left;
        this.drawTop = top;
        // Stored so that drawTextLayout can widen the window rectangle by the same padding on each
        // side.
        this.outlinePadding = textPadding;
    }
}
