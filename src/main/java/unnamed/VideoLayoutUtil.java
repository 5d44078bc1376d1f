/*
 * Static layout maths for the user tiles of a call. In float mode, tile 0 gets match-parent and
 * every other index gets a fixed-size tile stacked down the top right. Grid mode produces a full
 * square list of cells in row-major order, which the caller takes by index. Neither mode keeps any
 * state.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Where the user tiles of a video call go: in float mode the first tile fills the screen and the
 * others float small at the top right, one under the other; in grid mode the tiles share the
 * screen in 2x2 (up to four users) or 3x3 cells.
 */
public class VideoLayoutUtil {

    /**
     * The place of tile index in float mode within a host of width x height.
     */
    public static RelativeLayout.LayoutParams getFloatLayoutParams(int index, Context context, int width, int height) {
        // Tile 0 is the full-screen background, and the width and height are not used in float
        // mode.
        if (index == 0) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The dp sizes are converted to pixels with the screen density and truncated to int.
        int margin = (int) (10 * density);
        int tileWidth = (int) (100 * density);
        int tileHeight = (int) (150 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tileWidth, tileHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.rightMargin = margin;
        // Tiles stack downward from 80 dp. At density 2 a tile is 200x300 px with a 20 px margin,
        // so index 1 gets topMargin 160 and index 2 gets 160 + 320 = 480.
        params.topMargin = (int) (80 * density) + (index - 1) * (tileHeight + margin);
        return params;
    }

    /**
     * Returns four cells, and the context is not used.
     */
    public static ArrayList<RelativeLayout.LayoutParams> getGridParamsForFewUsers(Context context, int width, int height) {
        return grid(2, width, height);
    }

    /**
     * Returns nine cells, so at most nine tiles can be placed.
     */
    public static ArrayList<RelativeLayout.LayoutParams> getGridParamsForManyUsers(Context context, int width, int height) {
        return grid(3, width, height);
    }

    private static ArrayList<RelativeLayout.LayoutParams> grid(int columns, int width, int height) {
        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        // Integer division drops the remainder. A width of 1080 over 3 columns gives 360 px cells,
        // but a height of 1921 over 3 gives 640 px cells and leaves 1 px unused.
        int cellWidth = width / columns;
        int cellHeight = height / columns;
        // Cells are added row by row, so cell index = row * columns + column; in a 3x3 grid, index
        // 4 is the centre cell.
        for (int row = 0; row < columns; row++) {
            for (int column = 0; column < columns; column++) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Cells are placed by left and top margins from the parent's top-left corner, not
                // relative to each other.
                params.leftMargin = column * cellWidth;
                params.topMargin = row * cellHeight;
                list.add(params);
            }
        }
        return list;
    }
}
