/*
 * Arranges child views left to right and wraps them onto a new line when the next child's width
 * plus horizontal margins would pass the content width, with lineSpacing pixels between lines.
 * onMeasure and onLayout use the same wrap test. onLayout also stores the content width in
 * availableWidth and the number of children on each line in lineCounts. The reorder operations
 * read those stored values: layoutOverflow regroups children so each line is filled as fully as a
 * 0/1 knapsack allows, spreadChildren inserts Spacer views to stretch full lines, and
 * retainLeadingLines keeps only the first lines. The request methods post this work to the view's
 * message queue instead of running it inline.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private int lineSpacing = 0;
    /**
     * Content width (view width minus left and right padding) from the most recent onLayout; it is
     * 0 until the first layout, and both reorder passes and the knapsack table size depend on it.
     */
    private int availableWidth;
    private Context context;
    /**
     * Scratch list that splitIntoRows fills with children in their new row order; layoutOverflow
     * re-adds them and then clears it, so it is empty between calls.
     */
    public List<View> overflowViews = new ArrayList<View>();//添加溢出的view
    /**
     * Children per line from the last onLayout, first line first; the last line is always
     * appended, so after a layout the list has at least one entry, which is 0 when no child is
     * visible.
     */
    public List<Integer> lineCounts = new ArrayList<Integer>(); //一行多少个

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray params = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        // Reads the lineSpacing attribute of the FlowLayout styleable as the vertical gap between
        // lines, defaulting to 0 px.
        lineSpacing = params.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);


        params.recycle();
    }

    /**
     * layout overflow views and spread children.
     */
    public static void runLayoutOverflow(FlowLayout flowLayout) {
        // Runs the pass at once, unlike requestLayoutOverflow which posts it, so availableWidth
        // must already have been set by a layout pass.
        flowLayout.layoutOverflow();
    }

    public static void runSpreadChildren(FlowLayout flowLayout) {
        // Runs immediately on the given layout; like the other passes it reads availableWidth from
        // the last onLayout.
        flowLayout.spreadChildren();
    }

    /**
     * spread all children, it will be used with fixed height.
     */
    private void spreadChildren() {
        // Uses the same widths as layoutOverflow (measured width plus horizontal margins) but
        // groups greedily in the current order. Existing Spacer children are skipped here and then
        // dropped by removeAllViews, so running it again rebuilds the spacing from scratch.
        int childNum = getChildCount();
        if (childNum == 0) return;

        int realChildNum = 0;
        for (int i = 0; i < childNum; i++) {
            View curChild = this.getChildAt(i);
            if (!(curChild instanceof Spacer)) {
                realChildNum++;
            }
        }
        View[] views = new View[realChildNum];
        int[] width = new int[realChildNum];
        int x = 0;
        for (int i = 0; i < childNum; i++) {
            View child = this.getChildAt(i);
            if (!(child instanceof Spacer)) {
                views[x] = child;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                    width[x] = childWidth + margin.leftMargin + margin.rightMargin;
                } else {
                    width[x] = childWidth;
                }
                x++;
            }
        }
        this.removeAllViews();

        // j is the index of the first view on the current line and lineW is the sum of that line's
        // widths. When view i would overflow, the leftover width is split evenly across the gaps
        // between views j..i-1, one Spacer per gap, and i steps back so view i starts the next
        // line. Example: availableWidth 300 and widths 100, 120, 90: at i=2 lineW is 220, leftover
        // 80, one gap, so views 0 and 1 are added with an 80 px Spacer between them, and view 2
        // starts the line the trailing loop adds.
        int lineW = 0;
        int j = 0;
        for (int i = 0; i < x; i++) {
            if (lineW + width[i] > availableWidth) {//这行要满了,该换行
                int spacerWidth = availableWidth - lineW;
                int n = i - 1 - j;
                if (n >= 0) {
                    if (n > 0) {
                        // Integer division, so remainder pixels stay unused at the line end; for
                        // example 80 px over 3 gaps gives 26 px each and leaves 2.
                        spacerWidth = spacerWidth / n;
                        // The spacer gets the gap width and zero height, so it adds no height to
                        // its line when measured.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(spacerWidth, 0);
                        for (; j < i - 1; j++) {
                            this.addView(views[j]);
                            this.addView(new Spacer(context), params);
                        }
                    }
                    this.addView(views[i - 1]);
                    // Steps back so that the loop's i++ returns to the overflowing view, which
                    // becomes the first view of the next line once j is set to it below.
                    i--;
                } else {
                    // n < 0 means i == j, so view i alone is wider than availableWidth; it is
                    // added as a line of its own with no spacers.
                    this.addView(views[i]);
                }
                j = i + 1;
                lineW = 0;
            } else {
                lineW += width[i];
            }
        }
        // The last, unfilled line is added without spacers, so it stays left-aligned.
        for (int i = j; i < x; i++) {
            this.addView(views[i]);
        }
    }

    /**
     * Layout overflow views. and add them to overflowViews
     * It is a dynamic programming problem:
     * Choose items which their width sum is as close as possible to availableWidth, to make it fill
     * lines as many as possible.
     * this is a 0/1 knapsack problem  actually:
     * Here an item's volume is its width, and its value is its width too.
     */
    private void layoutOverflow() {
        // Widths are each non-Spacer child's measured width plus horizontal margins, in the
        // current child order; Spacers are left out and are lost when the children are re-added.
        int childNum = getChildCount();
        if (childNum == 0) return;
        int real_child_num = 0;
        for (int i = 0; i < childNum; i++) {
            View curChild = this.getChildAt(i);
            if (!(curChild instanceof Spacer)) real_child_num++;
        }
        View[] views = new View[real_child_num];
        int[] width = new int[real_child_num];//width
        int x = 0;
        for (int i = 0; i < childNum; i++) {
            View child = this.getChildAt(i);
            if (!(child instanceof Spacer)) {
                views[x] = child;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                    width[x] = childWidth + margin.leftMargin + margin.rightMargin;
                } else {
                    width[x] = childWidth;
                }
                x++;
            }
        }
        int[] w = new int[real_child_num];
        //Clamp widths to the available width.
        for (int i = 0; i < real_child_num; i++) {
            // A view wider than the line could never fit the knapsack capacity, so clamping lets
            // it be chosen and fill a whole row.
            w[i] = width[i] <= availableWidth ? width[i] : availableWidth;
        }

        splitIntoRows(views, w);
        //Re-add the views in the computed row order
        this.removeAllViews();
        // Each row was filled to its maximum, so no later view fits in a row's leftover space.
        // While measured widths stay unchanged and every child is visible, the wrap test in
        // onLayout therefore breaks lines at the same points.
        for (View i : overflowViews) {
            this.addView(i);
        }

        overflowViews.clear();
    }

    /**
     * @param views
     * @param weight 0/1 knapsack problem using index backtrack algorithm to find the combination of items.
     */
    private void splitIntoRows(View[] views, int[] weight) {
        int itemNum = views.length;
        // c[i][j] is the largest width sum reachable using only the first i views within capacity
        // j.
        int[][] c = new int[itemNum + 1][availableWidth + 1];
        for (int i = 0; i <= itemNum; i++) {
            for (int j = 0; j < availableWidth; j++) {
                c[i][j] = 0;
            }
        }
        //backtrack algorithm
        boolean[] item = new boolean[itemNum];
        for (int i = 0; i < itemNum; i++) {
            item[i] = false;
        }

        for (int i = 1; i <= itemNum; i++) {
            // Cells j < weight cannot take item i, so they copy the row above. The array starts
            // zeroed, so the loops above only reset values that are already 0.
            for (int j = 0; j <= availableWidth; j++) {
                int v1 = c[i - 1][j];//don't choose i
                int v2 = j >= weight[i - 1] ? c[i - 1][j - weight[i - 1]] + weight[i - 1] : 0;//choose i
                c[i][j] = v1 > v2 ? v1 : v2;
            }
        }

        // Backtracks from full capacity, last view first: a view was taken when c[i][j] equals the
        // value of taking it, and its width is then removed from j. Example: capacity 300 and
        // widths 200, 150, 100 give c[3][300] = 300; the 100 view matches c[2][200] + 100, the 150
        // view does not, the 200 view matches, so the row is the first and third views and the
        // next round gives the 150 view a row.
        int j = availableWidth;
        for (int i = itemNum; i > 0; i--) {
            // Skips this item when the remaining capacity cannot hold it. A zero-width item is always
            // chosen here, which still guarantees progress.
            if (j < weight[i - 1]) {
                continue;
            }
            if (c[i][j] == c[i - 1][j - weight[i - 1]] + weight[i - 1]) {//choose it
                item[i - 1] = true;
                j = j - weight[i - 1];
            }
        }
        //count the items that are left over
        int child_num = itemNum;
        for (int i = 0; i < itemNum; i++) {
            if (item[i] == true) {
                overflowViews.add(views[i]);
                child_num--;
            }
        }
        if (child_num == 0) {
            return;
        } else {
            View[] v = new View[child_num];
            int[] w = new int[child_num];
            for (int i = 0, k = 0; i < itemNum; i++) {
                if (item[i] == false) {
                    v[k] = views[i];
                    w[k] = weight[i];
                    k++;
                }
            }
            splitIntoRows(v, w);
        }
    }

    /**
     * Posting defers spreadChildren to the view's message queue; it reads availableWidth and the
     * measured widths as they are when the task runs.
     */
    public void requestSpreadChildren() {
        this.post(new Runnable() {
            @Override
            public void run() {
                spreadChildren();
            }
        });
    }

    public void requestLayoutOverflow() {
        this.post(new Runnable() {
            @Override
            public void run() {
                layoutOverflow();
            }
        });
    }

    /**
     * Both passes run in one posted task with the same measured widths, so spreadChildren groups
     * children in the knapsack row order.
     */
    public void requestLayoutAndSpread() {
        this.post(new Runnable() {
            @Override
            public void run() {
                layoutOverflow();
                spreadChildren();
            }
        });
    }

    /**
     * Spacer between children
     */
    public class Spacer extends View {
        public Spacer(Context context) {
            super(context);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthPadding = getPaddingLeft() + getPaddingRight();

        int width_size = MeasureSpec.getSize(widthMeasureSpec);

        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);

        int currentWidth = widthPadding;
        int currentHeight = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = 0;
                int childHeight = 0;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    // The height used so far is passed in, so children on later lines get less
                    // room under an AT_MOST or EXACTLY height spec.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, currentHeight);
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                    childWidth = margin.leftMargin + margin.rightMargin;
                    childHeight = margin.topMargin + margin.bottomMargin;
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
                childWidth += child.getMeasuredWidth();
                childHeight += child.getMeasuredHeight();

                // currentWidth starts at the horizontal padding, so a line holds children up to
                // width_size minus padding, the same test onLayout applies.
                if (currentWidth + childWidth > width_size) {//Line is full
                    currentHeight = currentHeight + lineHeight + lineSpacing;
                    currentWidth = widthPadding;
                    lineHeight = 0;
                }

                if (childHeight > lineHeight) {
                    lineHeight = childHeight;
                }

                currentWidth += childWidth;
            }
        }
        // Under EXACTLY the given height is kept even when the lines need more.
        if (height_mode != MeasureSpec.EXACTLY) {//restore height
            height_size = currentHeight + lineHeight + getPaddingBottom();
        }
        this.setMeasuredDimension(width_size, height_size);
    }


    /**
     * Lays out the children line by line and records how many children each line holds.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width_now = r - l;
        int widthPadding = getPaddingLeft() + getPaddingRight();
        // Stored here so that the reorder passes use the width of the most recent layout.
        availableWidth = width_now - widthPadding;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        // right tracks the used width including both paddings, matching onMeasure's currentWidth,
        // while x is the left edge for the next child.
        int right = getPaddingLeft() + getPaddingRight();
        lineCounts.clear();
        int currentLineNum = 0; //当前行的子项数
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childLeft = 0;
                int childTop = 0;
                int childRight = 0;
                int childBottom = 0;

                int widthOfItem = 0;
                int heightOfChild = 0;
                int height = 0;
                int width = child.getMeasuredWidth();
                int height_now = child.getMeasuredHeight();
                ViewGroup.LayoutParams params = child.getLayoutParams();

                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                    widthOfItem = margin.leftMargin + margin.rightMargin;
                    heightOfChild = margin.topMargin + margin.bottomMargin;

                    childLeft = x + margin.leftMargin;
                    childTop = y + margin.topMargin;
                    childRight = x + margin.leftMargin + width;
                    childBottom = y + margin.topMargin + height_now;

                } else {

                    childLeft = x;
                    childTop = y;
                    childRight = x + width;
                    childBottom = y + height_now;
                }
                height = height_now + heightOfChild;
                int childWidth = width + widthOfItem;

                // On a break, the finished line's count is recorded and the child's rectangle is
                // recomputed at the start of the new line.
                if (right + childWidth > width_now) {//need a new line
                    right = widthPadding;
                    x = getPaddingLeft();
                    y = y + lineHeight + lineSpacing;

                    lineCounts.add(currentLineNum);
                    currentLineNum = 0;
                    lineHeight = 0;

                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                        childLeft = x + margin.leftMargin;
                        childTop = y + margin.topMargin;
                        childRight = x + margin.leftMargin + width;
                        childBottom = y + margin.topMargin + height_now;
                    } else {

                        childLeft = x;
                        childTop = y;
                        childRight = x + width;
                        childBottom = y + height_now;
                    }

                }
                child.layout(childLeft, childTop, childRight, childBottom);

                currentLineNum += 1;

                // Line height includes vertical margins, so the next line starts below the tallest
                // margin box.
                if (height > lineHeight) {
                    lineHeight = height;
                }
                right += childWidth;
                x += childWidth;
            }
        }
        //Add last line number to list!!!!!!
        lineCounts.add(currentLineNum);
    }


    /**
     * Keeps only the children of the first given number of lines.
     */
    public void retainLeadingLines(final int lines) {
        this.post(new Runnable() {
            @Override
            public void run() {
                int num = lines;
                if (num > lineCounts.size()) {
                    num = lineCounts.size();
                }
                int ChildViewNum = 0;
                for (int i = 0; i < num; i++) {
                    ChildViewNum += lineCounts.get(i);
                }
                List<View> removeViews = new ArrayList<View>();
                for (int i = 0; i < ChildViewNum; i++) {
                    View v = FlowLayout.this.getChildAt(i);
                    removeViews.add(v);
                }
                // Kept children are detached and re-added in order instead of only the extra ones
                // being removed.
                FlowLayout.this.removeAllViews();
                for (View i : removeViews) {
                    FlowLayout.this.addView(i);
                }
            }
        });
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so their margin attributes take part
        // in measuring and wrapping.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Default children get zero margins but still take the MarginLayoutParams branch in
        // measuring and layout.
        return new ViewGroup.MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Converted params go through the margin branch as well.
        return new ViewGroup.MarginLayoutParams(p);
    }
}
