/*
 * Draws a rounded-rectangle outline with one paint and fills the area inside it with another, each
 * shaded by a linear gradient. The gradients depend on the drawable's size, so onBoundsChange
 * copies the bounds and rebuilds both shaders through updateShaders and createGradient. The
 * setters change only the stroke width or the radius and then invalidate. The shorter constructors
 * funnel into the full one, which builds both paints and their shaders.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.mm.michat.app.MiChatApplication;

import org.jetbrains.annotations.NotNull;

public class GradientBorderDrawable extends Drawable {
    /**
     * Copy of the last bounds; draw and the gradients use only its width and height, so drawing
     * starts at the canvas origin.
     */
    private RectF bounds;
    private RectF strokeRect;
    private Paint startPaint;
    private Paint endPaint;
    private int startGradientType;
    private int[] startColors;
    private float[] startPositions;
    private int startAlpha;
    private int endGradientType;
    private int[] endColors;
    private float[] endPositions;
    private int endAlpha;
    private float strokeWidth;
    private float cornerRadius;
    private int startOrientation;
    private int endOrientation;

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.applyStrokeWidth(strokeWidth);
        this.invalidateSelf();
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.invalidateSelf();
    }

    /**
     * Builds the shader for one paint: drawMode 1 selects the start gradient type and any other
     * value the end type. With GRADIENT_WITH_STOPS the positions array is passed and must match
     * colors in length; otherwise positions are null and the colors spread evenly.
     */
    private final LinearGradient createGradient(int drawMode, int[] colors, float[] positions, int orientation) {
        float dx;
        float sx;
        float sy;
        float dy;

        // dx starts at the full width and keeps it unless a vertical case resets it; for bounds
        // 200 px wide the default case gives a line from (0,0) to (200,0).
        dx = bounds.width();

        switch (orientation) {
            case ORIENTATION_VERTICAL_UP:
                sy = 0;
                sx = 0;
                dy = bounds.height();
                dx = 0.0f;
                break;

            case ORIENTATION_VERTICAL_DOWN:
                sx = 0;
                sy = 0;
                dy = bounds.height();
                dx = 0.0f;
                break;

            case ORIENTATION_HORIZONTAL_REVERSE:
                sx = 0;
                sy = bounds.height();
                dy = 0.0f;
                break;

            case ORIENTATION_HORIZONTAL:
            default:
                sx = 0;
                sy = 0;
                dy = 0.0f;
                break;
        }

        if (drawMode == 1) {
            switch (startGradientType) {
                case GRADIENT_WITH_STOPS:
                    return new LinearGradient(sx, sy, dx, dy, colors, positions, Shader.TileMode.CLAMP);
                case GRADIENT_SOLID:
                default:
                    return new LinearGradient(sx, sy, dx, dy, colors, null, Shader.TileMode.CLAMP);
            }
        }

        switch (endGradientType) {
            case GRADIENT_WITH_STOPS:
                return new LinearGradient(sx, sy, dx, dy, colors, positions, Shader.TileMode.CLAMP);
            case GRADIENT_SOLID:
            default:
                return new LinearGradient(sx, sy, dx, dy, colors, null, Shader.TileMode.CLAMP);
        }
    }

    private final void applyStrokeWidth(float strokeWidth) {
        this.startPaint.setStrokeWidth(strokeWidth);
        this.endPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Runs from the constructor while bounds are still empty, and again from onBoundsChange, where
     * the gradients get their real size.
     */
    private final void updateShaders() {
        Shader shader = createGradient(1, this.startColors, this.startPositions, this.startOrientation);
        this.startPaint.setShader(shader);
        shader = createGradient(2, this.endColors, this.endPositions, this.endOrientation);
        this.endPaint.setShader(shader);
    }

    public void draw(@NonNull Canvas canvas) {
        // Outer border stroked along the middle of the stroke width, then the inner area filled.
        float halfStroke = this.strokeWidth / (float) 2;
        // With strokeWidth 10 on 100 by 50 bounds, this rect is (5,5,95,45), so the stroke covers
        // 0 to 10 px from each edge; the fill rect below is (10,10,90,40) with the radius reduced
        // by 5, meeting the stroke's inner edge.
        this.strokeRect.set(halfStroke, halfStroke, this.bounds.width() - halfStroke, this.bounds.height() - halfStroke);
        float radius = this.cornerRadius;
        canvas.drawRoundRect(this.strokeRect, radius, radius, this.startPaint);
        this.strokeRect.set(this.strokeWidth, this.strokeWidth, this.bounds.width() - this.strokeWidth, this.bounds.height() - this.strokeWidth);
        radius = this.cornerRadius - halfStroke;
        canvas.drawRoundRect(this.strokeRect, radius, radius, this.endPaint);
    }

    /**
     * One alpha goes to both paints, replacing the separate start and end alphas given to the
     * constructor.
     */
    public void setAlpha(int alpha) {
        this.endPaint.setAlpha(alpha);
        this.startPaint.setAlpha(alpha);
    }

    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // Translucent, since both paints carry alpha and the corners stay
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Intrinsic size mirrors the last bounds, so it reads 0 until bounds are first set.
     */
    public int getIntrinsicHeight() {
        return (int)this.bounds.height();
    }

    public int getIntrinsicWidth() {
        return (int)this.bounds.width();
    }

    /**
     * Shaders are rebuilt here because the gradient endpoints come from the width and height.
     */
    public void onBoundsChange(@NotNull Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.updateShaders();
    }

    /**
     * Uses gradient type 1 (solid) for both paints, with no positions.
     */
    public GradientBorderDrawable(@NotNull int[] startColors, int startAlpha, @NotNull int[] endColors, int endAlpha, float strokeWidth, float cornerRadius, int startOrientation, int endOrientation) {
        this(1, startColors, null, startAlpha, 1, endColors, null, endAlpha, strokeWidth, cornerRadius, startOrientation, endOrientation);
    }

    public GradientBorderDrawable(int sgt, @NotNull int[] startColors, float[] startPositions, int startAlpha, int egt, @NotNull int[] endColors, float[] endPositions, int endAlpha, float strokeWidth, float cornerRadius, int startOrientation, int endOrientation) {
        this.startGradientType = sgt;
        this.startColors = startColors;
        this.startPositions = startPositions;
        this.startAlpha = startAlpha;
        this.endGradientType = egt;
        this.endColors = endColors;
        this.endPositions = endPositions;
        this.endAlpha = endAlpha;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.startOrientation = startOrientation;
        this.endOrientation = endOrientation;
        this.bounds = new RectF();
        this.strokeRect = new RectF();
        // Anti-aliasing smooths the rounded corners.
        this.startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.startPaint.setStyle(Paint.Style.STROKE);
        this.startPaint.setAlpha(startAlpha);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        this.endPaint = fillPaint;
        this.endPaint.setAlpha(endAlpha);
        this.applyStrokeWidth(strokeWidth);
        this.updateShaders();
    }

    /**
     * Each single color becomes a two-entry array, since LinearGradient needs at least two colors;
     * the result looks solid.
     */
    public GradientBorderDrawable(int start_color, int start_alpha, int end_color, int end_alpha, float strokeWidth, float radius, int startOrientation, int endOrientation) {
        this(new int[]{start_color, start_color}, start_alpha, new int[]{end_color, end_color}, end_alpha, strokeWidth, radius, startOrientation, endOrientation);
    }

    /**
     * The type constants are compared against the stored gradient types in createGradient, and
     * orientation constants 1 to 4 select its cases.
     */
    public static final int GRADIENT_SOLID = 1;
    public static final int GRADIENT_WITH_STOPS = 2;
    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int ORIENTATION_VERTICAL_UP = 2;
    public static final int ORIENTATION_VERTICAL_DOWN = 3;
    public static final int ORIENTATION_HORIZONTAL_REVERSE = 4;
    public static final float DEFAULT_STROKE_WIDTH;
    public static final int[] DEFAULT_COLORS;
    public static final int ORIENTATION_LEFT_RIGHT = 0;
    public static final int ORIENTATION_RIGHT_LEFT = 1;
    public static final int ORIENTATION_TOP_BOTTOM = 2;

    static {
        // Reads the application instance through getInstance when the class is first loaded.
        DEFAULT_STROKE_WIDTH = DensityUtil.dp2px(MiChatApplication.getInstance(), 5f);
        DEFAULT_COLORS = new int[]{0, 0};
    }
}
