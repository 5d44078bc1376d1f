/*
 * Maps a flat pager position to a page within an emoticon set by adding up the page counts of the
 * adapter's sets in order. setAdapter installs the adapter and a page change listener, and reports
 * the first set at once only if a listener is already set. For that first report,
 * setOnIndicatorListener must be called before setAdapter. On each page selection, checkPageChange
 * compares the new position with the previous one to tell a move inside a set from entering a set.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.List;

import unnamed.PageSetAdapter;

/**
 * The pager of the emoticon panel: the pages of every emoticon set one after the other. Tells its
 * listener which page of which set is showing, and when the shown set changes.
 */
public class EmoticonsFuncView extends ViewPager {

    protected PageSetAdapter pageSetAdapter;
    /**
     * The last selected flat position, updated after checkPageChange so that method still sees the
     * old value.
     */
    protected int currentPagePosition;
    private FuncViewListener listener;

    public EmoticonsFuncView(Context context) {
        super(context);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        this.pageSetAdapter = adapter;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
                // Must come after checkPageChange, which compares the new position against this
                // previous value.
                currentPagePosition = position;
            }
        });
        if (listener == null || adapter == null) {
            return;
        }
        List<PageSetEntity> pageSets = adapter.getPageSetEntityList();
        if (pageSets == null || pageSets.isEmpty()) {
            return;
        }
        PageSetEntity pageSetEntity = pageSets.get(0);
        listener.onPageSelected(0, pageSetEntity);
        listener.onPageSetChanged(pageSetEntity);
    }

    /**
     * Shows the first page of the set.
     */
    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (pageSetAdapter == null || pageSetAdapter.getCount() <= 0) {
            return;
        }
        int start = 0;
        for (PageSetEntity set : pageSetAdapter.getPageSetEntityList()) {
            // Sets are matched by identity, not equals, so a set not in the adapter leaves the
            // pager where it is.
            if (set == pageSetEntity) {
                setCurrentItem(start);
                return;
            }
            // E.g. with sets of 3 and 2 pages, the second set starts at flat position 3.
            start += set.getPageCount();
        }
    }

    private void checkPageChange(int position) {
        if (pageSetAdapter == null || listener == null) {
            return;
        }
        int end = 0;
        for (PageSetEntity pageSetEntity : pageSetAdapter.getPageSetEntityList()) {
            int size = pageSetEntity.getPageCount();
            // Finds the set holding the position: with sets of 3 and 2 pages, position 4 falls in
            // the second set with end 3, which is local page 1.
            if (end + size > position) {
                // E.g. moving from 3 to 2 with a first set of 3 pages gives 3 - 0 >= 3, so the
                // first set is entered at local page 2.
                if (currentPagePosition - end >= size) {
                    // came back from the next set
                    listener.onPageSelected(position - end, pageSetEntity);
                    listener.onPageSetChanged(pageSetEntity);
                } else if (currentPagePosition - end < 0) {
                    // came on from the set before
                    listener.onPageSelected(0, pageSetEntity);
                    listener.onPageSetChanged(pageSetEntity);
                } else {
                    // Both positions lie in this set, e.g. moving from 4 to 3 in the second set
                    // gives onPageMoved(1, 0).
                    listener.onPageMoved(currentPagePosition - end, position - end, pageSetEntity);
                }
                return;
            }
            end += size;
        }
    }

    public void setOnIndicatorListener(FuncViewListener listener) {
        this.listener = listener;
    }

    public interface FuncViewListener {
        /** The page at position of the set shows, the set having just come into view. */
        void onPageSelected(int position, PageSetEntity pageSetEntity);

        /** The pager moved from one page to another within the set. */
        void onPageMoved(int oldPosition, int newPosition, PageSetEntity pageSetEntity);

        /**
         * Called right after onPageSelected whenever the shown set changes, and once from
         * setAdapter for the first set.
         */
        void onPageSetChanged(PageSetEntity pageSetEntity);
    }
}
