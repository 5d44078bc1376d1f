/*
 * Shows gifts as horizontal pages that snap one at a time, with a row of dots for the current page
 * and an empty placeholder when there are no pages. newInstance packs the gifts and settings into
 * arguments; initView reads them, builds one GiftPageItem per page and attaches GiftPagerAdapter.
 * That adapter gives each page a five-column GiftListAdapter over the same shared gifts list.
 * Selection lives both in each GiftBean's isSelected flag and in selectedPosition, an index into
 * gifts, and changes are posted as GiftSelectedEvent on the default EventBus. setGifts and refresh
 * rebuild pages and dots from that list, while moving to another page shifts the dot highlight and
 * clears the selection.
 */
package com.mm.michat.chat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.widget.GiftMsgRecycleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.ConfigKeys;
import unnamed.GiftListAdapter;
import unnamed.GiftSelectedEvent;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;

public class GiftFragment extends BaseFragment2 implements GiftListAdapter.GiftExpireListener {
    public static final String TAG = GiftFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    public GiftMsgRecycleView recycler_view;
    @BindView(R.id.ll_dot)
    public LinearLayout llDot;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    private LayoutInflater inflater;
    private GiftPagerAdapter adapter;
    public Unbinder unbinder;
    public List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    public String userId;
    public String giftMode;

    private int pageCount;
    private int currentPage = 0;
    private List<GiftPageItem> pageItems = new ArrayList<>();
    /**
     * Index into gifts of the chosen gift; -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    /**
     * Gifts per page, used only to derive pageCount.
     */
    private int pageSize = 10;
    private String fromMode;
    private String key;

    public static GiftFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String userid, String giftMode, String key, String fromMode) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("GiftList", (ArrayList) gifts);
        args.putString("userid", userid);
        args.putString("giftMode", giftMode);
        args.putString("key", key);
        args.putString("frommode", fromMode);
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the first gift whose isSelected flag is set, or -1 when none is.
     */
    private int findSelectedGiftIndex() {
        for (int i = 0; i < this.gifts.size(); i++) {
            if (this.gifts.get(i).isSelected) {
                return i;
            }
        }
        return -1;
    }

    private void updatePages(List<GiftsListsInfo.GiftBean> gifts) {
        // A null list leaves pageCount unchanged; for example, 23 gifts give ceil(23 / 10) = 3
        // pages and 20 give exactly 2.
        if (gifts != null) {
            if (gifts.size() == 0) {
                pageCount = 0;
            } else {
                pageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));
            }
        }

        if (pageCount > 0) {
            // pageItems is refilled in place because the pager adapter was built on this same list
            // object.
            pageItems.clear();
            for (int i = 0; i < pageCount; i++) {
                pageItems.add(new GiftPageItem(i, false));
            }
        } else {
            pageItems.clear();
        }
        if (pageCount == 0) {
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            rl_empty.setVisibility(View.GONE);
        }
        // Dots are rebuilt last so their count matches the new pageCount.
        updateDots();
    }

    /**
     * Clears only the first selected gift found, then posts that gift, now unselected, so
     * listeners learn the selection is gone. isRefresh forces a redraw even when nothing was
     * selected, which rebinds the pages and gives each one a new grid adapter.
     */
    public void clearSelection(boolean isRefresh) {
        selectedPosition = -1;
        boolean isNeedIndex = false;
        int index = -1;
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                gifts.get(i).isSelected = false;
                index = i;
                isNeedIndex = true;
                break;
            }
        }
        if (index > -1) {
            EventBus.getDefault().post(new GiftSelectedEvent(this.gifts.get(index)));
        }
        if (isNeedIndex || isRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Any error, such as a selectedPosition past the end of a shrunken list, yields null just like
     * having no selection.
     */
    public GiftsListsInfo.GiftBean getSelectedGift() {
        try {
            if (selectedPosition != -1 && gifts != null && gifts.size() != 0) {
                return gifts.get(selectedPosition);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Redraws, optionally forgets the selected index without touching the gifts' flags, then
     * recomputes pages and dots; any failure, for example views not yet bound, is swallowed.
     */
    public void refresh(boolean isClearPosition) {
        try {
            adapter.notifyDataSetChanged();
            if (isClearPosition) {
                selectedPosition = -1;
            }
            updatePages(gifts);
        } catch (Exception e) {
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Inflates one dot per page with no parent and highlights the first, whatever currentPage
     * holds; inflater must already be set by initView.
     */
    public void updateDots() {
        llDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View view = inflater.inflate(R.layout.gift_dot, null);
            llDot.addView(view);
        }
        if (llDot.getChildCount() != 0) {
            View firstDot = llDot.getChildAt(0);
            firstDot.findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        }

    }

    /**
     * Sets ViewPager's private touch slop by reflection; a missing field or denied access is only
     * printed.
     */
    public void setViewPagerTouchSlop(ViewPager pager, int touchSlop) {
        try {
            Class cls = ViewPager.class;
            Field touchSlopField = cls.getDeclaredField("mTouchSlop");  //获取指定的属性，这里传的是属性名称
            touchSlopField.setAccessible(true);   //修改访问权限，跳过 Java 语言访问检查
            touchSlopField.setInt(pager, touchSlop);  //给ViewPager对象的mTouchSlop赋值

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input is ignored, so this cannot empty the list. The contents are copied into
     * the existing list rather than replacing it, because grid adapters already created hold that
     * same list.
     */
    public void setGifts(List<GiftsListsInfo.GiftBean> gifts) {
        try {
            if (gifts != null && gifts.size() > 0) {
                if (this.gifts != null) {
                    this.gifts.clear();
                    this.gifts.addAll(gifts);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updatePages(gifts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops an expired gift only if the gift at adapterPosition still has that id, which guards
     * against a position that has gone stale.
     */
    @Override
    public void onGiftExpired(String productid, int adapterPosition) {
        try {
            if (TextUtils.isEmpty(productid) || adapterPosition >= gifts.size()) {
                return;
            }
            if (gifts.get(adapterPosition).id.equals(productid)) {
                gifts.remove(adapterPosition);
                // Keeps selectedPosition on the same gift: removing the selected one clears it,
                // and removing an earlier one shifts it down, e.g. selected 5 with 2 expired
                // leaves 4.
                if (adapterPosition == selectedPosition) {
                    selectedPosition = -1;
                } else if (adapterPosition < selectedPosition) {
                    selectedPosition--;
                }
                new PrefsStore(PrefKeys.PREFS_NAME).putString(ConfigKeys.GiftPrefs.KEY_PREFIX + fromMode, "");
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A negative position or a gift with a null id throws and ends here.
            return;
        }

    }

    @Override
    public void initView() {
        // Without arguments nothing is set up, and the inflater and adapter stay null.
        if (getArguments() == null) {
            return;
        }
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gifts = getArguments().getParcelableArrayList("GiftList");
        userId = getArguments().getString("userid");
        giftMode = getArguments().getString("giftMode");
        key = this.getArguments().getString("key");
        fromMode = this.getArguments().getString("frommode");
        // Pages are computed before the adapter is created, so it starts with pageItems already
        // filled.
        updatePages(this.gifts);

        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new GiftPagerAdapter(R.layout.item_new_sendgifts_gridview, pageItems, fromMode, this);
        recycler_view.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setAdapter(adapter);
        // Dots update only once scrolling settles, using the view the snap helper centred to find
        // the page.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        View centerView = snapHelper.findSnapView(layoutManager);
                        int pos = recycler_view.getChildAdapterPosition(centerView);
                        // Moves the highlight from the previous page's dot to the new one; if no
                        // view is snapped or the position has no dot, the exception ends the
                        // update and currentPage stays as it was.
                        llDot.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                        llDot.getChildAt(pos).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                        currentPage = pos;
                        // Any gift chosen on the previous page is deselected when the page
                        // changes.
                        clearSelection(true);
                    } catch (Exception e) {
                        return;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        currentPage = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the inflated view; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (adapter != null) {
            // Stops countdowns in the grid adapter the pager created most recently.
            adapter.releaseGridAdapter();
        }
    }

    public class GiftPagerAdapter extends BaseQuickAdapter<GiftPageItem, BaseViewHolder> {
        public GiftListAdapter.GiftExpireListener listener;
        public String fromMode;
        /**
         * Overwritten on every convert call, so it refers only to the grid built last.
         */
        public GiftListAdapter gridAdapter;

        public GiftPagerAdapter(int layoutResId, @Nullable List<GiftPageItem> data, String fromMode, GiftListAdapter.GiftExpireListener listener) {
            super(layoutResId, data);
            this.fromMode = fromMode;
            this.listener = listener;
        }

        @Override
        public void convert(final BaseViewHolder helper, GiftPageItem item) {
            // The grid gets the page index, the whole shared gifts list and the fragment as its
            // expiry listener.
            gridAdapter = new GiftListAdapter(GiftFragment.this.hostContext, item.getIndex(), R.layout.item_gift_gridview, gifts, GiftFragment.this.key, fromMode, listener);
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(GiftFragment.this.hostContext, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(gridAdapter);
            // Captured per page so clicks act on this page's grid even after gridAdapter is
            // reassigned.
            final GiftListAdapter pageAdapter = gridAdapter;
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GiftListAdapter gridAdapter = pageAdapter;
                    try {
                        int oldPos = gridAdapter.getSelectedPosition();
                        // Clicking the item that is already selected does nothing.
                        if (oldPos == position) {
                            return;
                        }

                        GiftsListsInfo.GiftBean cur = gridAdapter.getItem(position);
                        if (cur != null) {
                            // Toggles and posts the clicked gift, then clears the previous one on
                            // this grid, so a page keeps at most one selection.
                            cur.isSelected = !cur.isSelected;
                            EventBus.getDefault().post(new GiftSelectedEvent(cur));
                            gridAdapter.notifyItemChanged(position);
                        }
                        if (oldPos != -1) {
                            GiftsListsInfo.GiftBean old = gridAdapter.getItem(oldPos);
                            if (old != null) {
                                old.isSelected = false;
                                gridAdapter.notifyItemChanged(oldPos);
                            }
                        }
                        // The fragment-wide index is found by scanning all gifts, so
                        // selectedPosition counts positions in the shared list, not in this grid.
                        setSelectedPosition(findSelectedGiftIndex());
                    } catch (Exception e) {
                        return;
                    }
                }
            });

        }

        public void releaseGridAdapter() {
            if (null != gridAdapter) {
                gridAdapter.cancelCountdowns();
            }
        }
    }

    /**
     * One entry per page; index is the page number passed to its grid, and selected starts false.
     */
    public class GiftPageItem {
        private Boolean selected;
        private Integer index;

        public GiftPageItem(Integer index, Boolean selected) {
            this.index = index;
            this.selected = selected;
        }

        public Boolean getSelected() {
            return selected;
        }

        public Integer getIndex() {
            return index;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }
    }

}
