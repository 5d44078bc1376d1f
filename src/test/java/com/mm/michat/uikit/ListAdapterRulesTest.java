/*
 * Robolectric tests that place a string RecyclerAdapter inside an EasyRecyclerView on a plain
 * activity. Together they check the adapter's data, rows, item clicks, paging footer and state
 * views. setUp builds one TextHolder per item and records click positions. Tests call layout()
 * whenever rows must be bound or the footer brought into view. One test instead drives
 * ConversationAdapter3 directly through getView to check a reused row.
 */
package com.mm.michat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.new_message_db.ConversionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.ConversationAdapter3;
import unnamed.RecyclerAdapter;

/**
 * The list every screen shows: RecyclerAdapter inside EasyRecyclerView, as the screens set them
 * up (createItemViewHolder, headers, load-more footer, item clicks, empty/error views).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListAdapterRulesTest {

    private Activity activity;
    private EasyRecyclerView list;
    private RecyclerAdapter<String> adapter;
    /**
     * Positions passed to the item click callback, in click order.
     */
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * Counts onLoadMore calls; the paging test compares it after each layout pass.
     */
    private int loadMoreCalls;

    /** A row showing its string, as the screens' holders fill their views in setData. */
    static class TextHolder extends BaseViewHolder2<String> {
        TextHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            // A fixed 40-pixel row height keeps a few rows well inside the 800-pixel list, so the
            // footer is within view during layout.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        }

        @Override
        public void setData(String data) {
            ((TextView) itemView).setText(data);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new EasyRecyclerView(activity);
        // The list becomes the whole content at 480 by 800, the same size layout() measures.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Only createItemViewHolder is overridden; every row is a TextHolder whatever its view
        // type.
        adapter = new RecyclerAdapter<String>(activity) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new TextHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(activity));
        // setAdapterWithProgress shows the progress view until the first data arrives.
        list.setAdapterWithProgress(adapter);
    }

    private void layout() {
        // An exact measure and layout let the RecyclerView bind its visible rows without a real
        // screen. Idling then runs posted work such as load-more requests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addRemoveClearKeepDataAndRowsInStep() {
        assertEquals(View.VISIBLE, list.getProgressView().getVisibility());
        // The first addAll swaps the progress view for the list.
        adapter.addAll(Arrays.asList("a", "b", "c"));
        assertEquals("data arriving shows the list", View.VISIBLE, list.getRecyclerView().getVisibility());
        assertEquals(3, adapter.getCount());
        adapter.insert("x", 1);
        adapter.remove("b");
        // Traced: a,b,c; inserting x at 1 gives a,x,b,c; removing "b" gives a,x,c; removing index
        // 0 gives x,c.
        adapter.remove(0);
        assertEquals(Arrays.asList("x", "c"), adapter.getAllData());
        adapter.update("y", 1);
        assertEquals("y", adapter.getItem(1));
        adapter.clear();
        assertEquals(0, adapter.getCount());
        // Both the data count and the adapter's row count fall to zero after clear.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void itemClickReportsDataPositionBelowHeaders() {
        adapter.addHeader(new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView header = new TextView(parent.getContext());
                header.setText("header");
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        adapter.addAll(Arrays.asList("a", "b", "c"));
        layout();
        // One header plus three items gives four child rows.
        assertEquals(4, list.getRecyclerView().getChildCount());
        assertEquals("header", ((TextView) list.getRecyclerView().getChildAt(0)).getText().toString());
        assertEquals("b", ((TextView) list.getRecyclerView().getChildAt(2)).getText().toString());
        // Child 2 shows "b", which is item position 1 because the header takes child 0. The header
        // click that follows adds nothing.
        list.getRecyclerView().getChildAt(2).performClick();
        list.getRecyclerView().getChildAt(0).performClick();
        assertEquals("the header is not an item; rows count from the first item",
                Arrays.asList(1), clicked);
    }

    @Test
    public void loadMoreFooterAsksOnceThenShowsNoMoreOrError() {
        adapter.setMore(R.layout.view_more, new RecyclerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_easy_error);
        adapter.addAll(Arrays.asList("a", "b"));
        layout();
        // The first layout brings the footer into view, which requests the next page once.
        assertEquals("the footer in view asks for the next page", 1, loadMoreCalls);
        layout();
        assertEquals("once, until the page arrives", 1, loadMoreCalls);

        // pauseMore puts the footer into its error state, so that layout pass must not ask again.
        adapter.pauseMore();
        layout();
        // resumeMore clears the error, so the next layout asks once more.
        adapter.resumeMore();
        layout();
        assertEquals("resuming after an error asks again", 2, loadMoreCalls);

        // An empty page switches the footer to the no-more view; the count stays at 2 and no
        // further requests follow.
        adapter.addAll(new ArrayList<String>());
        layout();
        assertEquals("an empty page ends paging", 2, loadMoreCalls);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void reusedUnreadRowWithoutAPictureShowsTheDefaultHead() {
        ConversionBean first = new ConversionBean();
        first.user_id = "300001";
        ConversionBean second = new ConversionBean();
        second.user_id = "300002";
        ConversationAdapter3 unread = new ConversationAdapter3(activity, new ArrayList<>(Arrays.asList(first, second)), null);
        // A null convertView makes getView inflate a new row.
        View row = unread.getView(0, null, list);
        ImageView head = row.findViewById(R.id.iv_head);
        // Leaves a bitmap in the head view of row 0 before the row is reused.
        head.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // the first user's picture
        // Passing row as convertView reuses it for the second user, who has no picture. The head
        // must reset to head_default rather than keep the old bitmap.
        unread.getView(1, row, list);
        assertEquals(R.drawable.head_default, Shadows.shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyAndErrorViewsHoldTheViewsScreensLookUp() {
        // Screens look up these ids inside the empty and error views, so both views must contain
        // them.
        assertNotNull(list.getEmptyView().findViewById(R.id.tv_empty));
        assertNotNull(list.getEmptyView().findViewById(R.id.iv_empty));
        assertNotNull(list.getErrorView().findViewById(R.id.rb_reloading));
        // Each show call makes its view visible and hides the others: error hides the list, empty
        // hides error, and showRecycler brings the list back.
        list.showError();
        assertEquals(View.VISIBLE, list.getErrorView().getVisibility());
        assertFalse(list.getRecyclerView().getVisibility() == View.VISIBLE);
        list.showEmpty();
        assertEquals(View.GONE, list.getErrorView().getVisibility());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        list.showRecycler();
        assertTrue(list.getRecyclerView().getVisibility() == View.VISIBLE);
    }
}
