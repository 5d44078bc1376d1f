/*
 * Builds RelativeLayout parameters that tile a width-by-height area with equal cells: one centred
 * cell, two side by side, two on top with one below, a 2×2 grid, or a 3×3 grid. Each builder
 * converts a 10 dp margin to pixels, divides the area left after two margins among the columns and
 * rows, and anchors each cell with parent-alignment rules plus margins. Lists are returned in
 * row-major order, top-left first, for the caller to match with its child views.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class LayoutParamsUtil {

    //dp转px
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 10 dp
        // at density 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //创建中间参数
    public static ArrayList<RelativeLayout.LayoutParams> createCenteredParams(Context context, int width, int height) {
        ArrayList<RelativeLayout.LayoutParams> paramsArray = new ArrayList<>();
        // The margin is doubled here and subtracted once, so the centred cell has the same half
        // size as the cells in the other two-column builders.
        int margin = dpToPx(context, 10) * 2;
        int viewWidth = (width - margin) / 2;
        int viewHeight = (height - margin) / 2;

        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        paramsArray.add(center);
        return paramsArray;
    }

    //创建左右两个位置的参数
    public static ArrayList<RelativeLayout.LayoutParams> createSideParams(Context context, int width, int height) {
        ArrayList<RelativeLayout.LayoutParams> paramsArray = new ArrayList<>();
        int margin = dpToPx(context, 10);
        int doubleMargin = margin * 2;
        // Example: width 1080 with a 20 px margin gives 520 px cells. The left cell spans 20–540
        // and the right cell 540–1060, so they meet in the middle with no gap.
        int viewWidth = (width - doubleMargin) / 2;
        // Heights are also halved, even though this layout has a single row that is centred
        // vertically.
        int viewHeight = (height - doubleMargin) / 2;

        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        left.addRule(RelativeLayout.CENTER_VERTICAL);
        left.leftMargin = margin;

        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        right.addRule(RelativeLayout.CENTER_VERTICAL);
        right.rightMargin = margin;

        paramsArray.add(left);
        paramsArray.add(right);
        return paramsArray;
    }

    //创建上方两个、下方居中一个的参数
    public static ArrayList<RelativeLayout.LayoutParams> createCornerParams(Context context, int width, int height) {

        // Cell sizes match createSideParams: half of the area left after subtracting both margins.
        int margin = dpToPx(context, 10);

        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        int doubleMargin = margin * 2;
        int viewWidth = (width - doubleMargin) / 2;
        int viewHeight = (height - doubleMargin) / 2;

        // 上方（有兩個）
        RelativeLayout.LayoutParams top1Params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        top1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        top1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top1Params.topMargin = margin;
        top1Params.leftMargin = margin;

        RelativeLayout.LayoutParams top2Params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        top2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        top2Params.topMargin = margin;
        top2Params.rightMargin = margin;

        // 下方
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // The bottom cell is centred horizontally under the two top cells.
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 置中
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.bottomMargin = margin;
        bottomParams.leftMargin = margin;

        // The order is top-left, top-right, bottom, which callers index by.
        list.add(top1Params);
        list.add(top2Params);
        list.add(bottomParams);
        return list;
    }

    //创建四角参数
    public static ArrayList<RelativeLayout.LayoutParams> createFourCornerParams(Context context, int width, int height) {

        int margin = dpToPx(context, 10);

        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        int doubleMargin = margin * 2;
        // Example: 1080×720 at a 20 px margin gives 520×340 cells. The top row spans 20–360 and
        // the bottom row 360–700, so the four cells meet at the centre.
        int viewWidth = (width - doubleMargin) / 2;
        int viewHeight = (height - doubleMargin) / 2;

        // 左上
        RelativeLayout.LayoutParams topLeft = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        topLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeft.topMargin = margin;
        topLeft.leftMargin = margin;

        // 右上
        RelativeLayout.LayoutParams topRight = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRight.topMargin = margin;
        topRight.rightMargin = margin;

        // 左下
        RelativeLayout.LayoutParams bottomLeft = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeft.bottomMargin = margin;
        bottomLeft.leftMargin = margin;

        // 右下
        RelativeLayout.LayoutParams bottomRight = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRight.bottomMargin = margin;
        bottomRight.rightMargin = margin;

        // Row-major order: top-left, top-right, bottom-left, bottom-right.
        list.add(topLeft);
        list.add(topRight);
        list.add(bottomLeft);
        list.add(bottomRight);

        return list;
    }


    //创建九宫格参数
    public static ArrayList<RelativeLayout.LayoutParams> createNineGridParams(Context context, int width, int height) {
        int margin = dpToPx(context, 10);

        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        int doubleMargin = margin * 2;
        // Dividing by three truncates. Example: width 1080 and margin 20 give 346 px columns. The
        // left column spans 20–366, the centred column 367–713 and the right column 714–1060.
        int viewWidth = (width - doubleMargin) / 3;
        int viewHeight = (height - doubleMargin) / 3;

        // 上排
        RelativeLayout.LayoutParams topLeft = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        topLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeft.leftMargin = margin;
        topLeft.topMargin = margin;

        RelativeLayout.LayoutParams topMiddle = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // The middle column is centred and has no side margin, unlike the outer columns.
        topMiddle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topMiddle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topMiddle.topMargin = margin;

        RelativeLayout.LayoutParams topRight = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRight.topMargin = margin;
        topRight.rightMargin = margin;

        // 中排
        RelativeLayout.LayoutParams midLeft = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        midLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        midLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        midLeft.leftMargin = margin;
        // The middle row is pushed below the top row by a top margin. Example: height 720 gives
        // 226 px rows, so the middle row spans 246–472 and the bottom row 474–700, leaving a 2 px
        // gap from the truncation.
        int midTopMargin = margin + viewHeight; // 中排往下偏移一格
        midLeft.topMargin = midTopMargin;

        RelativeLayout.LayoutParams midMiddle = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // With no vertical rule, RelativeLayout puts this cell at the parent's top, so the shared
        // top margin alone places it in the middle row.
        midMiddle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        midMiddle.topMargin = midTopMargin;

        RelativeLayout.LayoutParams midRight = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        midRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        midRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        midRight.topMargin = midTopMargin;
        midRight.rightMargin = margin;

        // 下排
        RelativeLayout.LayoutParams bottomLeft = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLeft.leftMargin = margin;
        bottomLeft.bottomMargin = margin;

        RelativeLayout.LayoutParams bottomMiddle = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        bottomMiddle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomMiddle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomMiddle.bottomMargin = margin;

        RelativeLayout.LayoutParams bottomRight = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRight.bottomMargin = margin;
        bottomRight.rightMargin = margin;

        // Row-major order, left to right and top to bottom, nine entries.
        list.add(topLeft);
        list.add(topMiddle);
        list.add(topRight);
        list.add(midLeft);
        list.add(midMiddle);
        list.add(midRight);
        list.add(bottomLeft);
        list.add(bottomMiddle);
        list.add(bottomRight);

        return list;
    }
}
