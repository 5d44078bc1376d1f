/*
 * Shows a gift catalogue as pages of ten-gift grids in a ViewPager with a dot indicator, and
 * tracks which gift is selected. The one gifts list is handed to every page's GiftGridAdapter, so
 * selection flags and stack counts changed here appear once each adapter is notified.
 * selectedIndex caches the selected position and has to be shifted whenever items are removed. For
 * the "背包" type the list is refreshed through GiftApi, and counts are deducted when a
 * GiftSendResult arrives over EventBus. The EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.mm.michat.zego.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment3;
import androidx.annotation.RequiresApi;
import unnamed.ViewPagerHelper;
import unnamed.ViewPagerAdapter;
import unnamed.OnItemActionListener;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GiftSelectedEvent;
import unnamed.GiftGridAdapter;
import unnamed.Logger;
import unnamed.GiftSendResult;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;

public class GivingGifFragment extends BaseFragment3 implements GiftGridAdapter.OnGiftRemoveListener {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.view_bottom)
    public TextView view_bottom;

    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;

    /**
     * Adapter of the last page built by buildPages; onDestroyView releases only this one.
     */
    public GiftGridAdapter gridAdapter;

    private ViewPagerAdapter pagerAdapter;

    /**
     * One view per pager page: a GridView per page, or a single empty view.
     */
    private List<View> pageViews;

    /**
     * Number of grid pages, ceil(gifts / pageSize): 23 gifts give 3 pages. updateGifts reads 0 as
     * "pages not built yet".
     */
    private int pageCount;

    /**
     * Static, so it is shared by every instance and holds the value from the last
     * newInstanceWithGiftId call.
     */
    private static int screenWidth;

    public String tag = getClass().getSimpleName();

    /**
     * Shared by every page adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();

    /**
     * Gifts per page, used for pageCount.
     */
    private int pageSize = 10;

    private static int defaultColumns = 5;

    private static int invalidIndex = -1;

    private String giftType;

    private String selectedGiftId;

    /**
     * Set while a bag request is in flight, so loadBagGifts does not start a second one.
     */
    private boolean loading = false;

    private String fromMode;

    private OnItemActionListener selectListener;

    /**
     * One adapter per page, indexed by page number; empty until buildPages runs.
     */
    private GiftGridAdapter[] gridAdapters = new GiftGridAdapter[0];

    /**
     * Position in gifts of the selected gift, or invalidIndex (-1) when there is none.
     */
    private int selectedIndex = invalidIndex;

    /**
     * A value of 1 switches to listener mode: clicks go to selectListener, the bottom view is
     * hidden and the indicator colours change. It is read from the arguments and defaults to 0.
     */
    private int fromIndex = 0;

    public static GivingGifFragment newInstance(Context context, List<GiftsListsInfo.GiftBean> list, String giftType, String fromMode) {
        // Passes an empty gift id, so no gift is preselected.
        return newInstanceWithGiftId(context, list, giftType, fromMode, "");
    }

    public static GivingGifFragment newInstanceWithGiftId(
            Context context,
            List<GiftsListsInfo.GiftBean> list,
            String giftType, String fromMode,
            String giftId) {
        Bundle args = new Bundle();
        try {
            args.putString("key", giftType);
            args.putString("frommode", fromMode);
            args.putString("giftid", giftId);
            // The cast throws if list is not an ArrayList. The catch then leaves the arguments
            // without a list and the fragment starts empty, while the string keys already put are
            // kept.
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);
        screenWidth = DensityUtil.getScreenWidth(context);
        return fragment;
    }

    /**
     * Stores fromIndex but no gift id, so selectGiftById gets null and preselects nothing.
     */
    public static GivingGifFragment newInstanceFromIndex(List<GiftsListsInfo.GiftBean> list, String giftType, int fromIndex, String fromMode) {
        Bundle args = new Bundle();
        try {
            args.putString("key", giftType);
            args.putInt("fromIndex", fromIndex);
            args.putString("frommode", fromMode);
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Rebuilds every page from gifts and pageCount and replaces the pager adapter, so pageCount
     * must be current first. Each page is a GridView whose adapter gets the whole list plus its
     * page number.
     */
    private void buildPages() {
        // Clears a selected flag left over from an earlier build before the index is reset.
        clearSelection();
        selectedIndex = invalidIndex;
        pageViews = new ArrayList<>();

        if (gifts.size() != 0) {
            gridAdapters = new GiftGridAdapter[pageCount];
            // Runs before the adapters are created, so the preselected flag shows on the first
            // layout.
            selectGiftById(selectedGiftId);

            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.item_sendgifts_gridview, viewPager, false);
                gridAdapter = new GiftGridAdapter(getActivity(), gifts, i, giftType, fromIndex, fromMode, this);
                gridView.setAdapter(gridAdapter);
                gridAdapters[i] = gridAdapter;
                // Asks parent views not to intercept touches, so the grid receives them.
                gridView.requestDisallowInterceptTouchEvent(true);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // In listener mode a click only forwards the gift, without toggling the
                        // selection.
                        if (fromIndex == 1) {
                            if (selectListener != null) {
                                // The item id, not the page-local position, indexes the full gifts
                                // list.
                                GiftsListsInfo.GiftBean gift = gifts.get((int) id);
                                selectListener.onclick(1, gift);
                            }
                        } else {
                            // Ends any send cycle or combo in the parent dialog before the
                            // selection changes.
                            if (getParentFragment() instanceof GivingGifDialog) {

                                ((GivingGifDialog) getParentFragment()).finishSendCycle();
                            } else if (getParentFragment() instanceof GivingGifDialogK1) {

                                ((GivingGifDialogK1) getParentFragment()).finishCombo();
                            }

                            // gift 1936 opens the envelopes view instead of being selected
                            if ("1936".equals(gifts.get((int) id).id)) {
                                EventBus.getDefault()
                                        .post(new BusEvent("open_envelopes"));
                            } else {
                                // Toggles the flag, so tapping the selected gift again deselects
                                // it; the event carries the new state.
                                gifts.get((int) id).isSelected = !gifts.get((int) id).isSelected;
                                EventBus.getDefault().post(new GiftSelectedEvent(gifts.get((int) id)));
                                // Clears the gift that was selected before, so at most one stays
                                // flagged.
                                deselectOthers((int) id);

                                // Every page is refreshed because the cleared gift may sit on
                                // another page.
                                for (GiftGridAdapter adapter : gridAdapters) {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // Recomputed from the flags rather than set to id, so a deselect
                                // leaves -1.
                                selectedIndex = findSelectedIndex();
                            }
                            Logger.debug(tag, "setOnItemClickListener position|" + position + "|id|" + id);
                        }
                    }
                });
                pageViews.add(gridView);
            }
        } else {
            // Only the "背包" type gets an empty-state view; other types end up with no pages.
            if ("背包".equals(giftType)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_gif_empty, viewPager, false);
                pageViews.add(view);
            }
        }

        pagerAdapter = new ViewPagerAdapter(pageViews, getActivity());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupIndicator() {


        ScaleCircleNavigator commonNavigator = new ScaleCircleNavigator(getActivity());
        commonNavigator.setMaxRadius(DensityUtil.dp2px(getActivity(), 3));
        commonNavigator.setMinRadius(DensityUtil.dp2px(getActivity(), 2));
        commonNavigator.setCircleSpacing(DensityUtil.dp2px(getActivity(), 5));
        // One dot per page; with zero pages no dots are drawn.
        commonNavigator.setCircleCount(pageCount);

        if (fromIndex == 1) {
            view_bottom.setVisibility(View.INVISIBLE);
            commonNavigator.setNormalCircleColor(Color.parseColor("#FFCCCCCC"));
            commonNavigator.setSelectedCircleColor(Color.parseColor("#FF666666"));
        } else {
            commonNavigator.setNormalCircleColor(Color.parseColor("#666666"));
            commonNavigator.setSelectedCircleColor(Color.parseColor("#cccccc"));
        }
        commonNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {

                viewPager.setCurrentItem(index);
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator, so the highlighted dot follows the current page.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    // preselects the gift with the given id, only on the "热门" tab
    private void selectGiftById(String giftId) {
        // A null or empty id counts as empty, so nothing is preselected.
        if (TextUtils.equals("热门", giftType) && !TextUtils.isEmpty(giftId)) {
            int size = gifts.size();
            for (int i = 0; i < size; i++) {
                GiftsListsInfo.GiftBean gift = gifts.get(i);
                if (gift != null && TextUtils.equals(gift.id, giftId)) {
                    gifts.get(i).isSelected = true;
                    EventBus.getDefault().post(new GiftSelectedEvent(gift));
                    // Returns at the first match, so only one gift is flagged.
                    selectedIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Passes -1, which matches no position, so the first selected gift is cleared. Adapters are
     * not refreshed and selectedIndex is left unchanged.
     */
    public void clearSelection() {
        deselectOthers(-1);
    }

    /**
     * Clears the isSelected flag of the first selected gift whose index is not position and stops
     * there, so it relies on at most one other gift being selected.
     */
    public void deselectOthers(int position) {
        for (int i = 0; i < gifts.size(); i++) {
            if (i != position) {
                if (gifts.get(i).isSelected) {
                    gifts.get(i).isSelected = false;
                    break;
                }
            }
        }
    }

    public void clearSelectionAndRefresh() {
        selectedIndex = invalidIndex;

        boolean needRefresh = false;
        int deselectIndex = -1;

        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                gifts.get(i).isSelected = false;
                needRefresh = true;
                deselectIndex = i;
                break;
            }
        }

        if (deselectIndex > -1) {
            // Posts the gift that is now unselected, so subscribers see the cleared state.
            EventBus.getDefault()
                    .post(new GiftSelectedEvent(gifts.get(deselectIndex)));
        }

        if (needRefresh) {
            for (GiftGridAdapter adapter : gridAdapters) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    public String getGiftType() {
        return this.giftType;
    }

    /**
     * Returns null when the list is empty or selectedIndex is -1 or outside the list.
     */
    public GiftsListsInfo.GiftBean getSelectedGift() {
        if (gifts == null || gifts.size() == 0) {
            return null;
        }
        if (getSelectedIndex() < 0 || getSelectedIndex() >= gifts.size()) {
            return null;
        }
        return gifts.get(getSelectedIndex());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Scans the flags and returns the first selected position, or -1.
     */
    public int findSelectedIndex() {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                return i;
            }
        }
        return invalidIndex;
    }

    public void loadBagGifts() {
        if (loading) {
            return;
        }

        // Only the "背包" type loads from the server; other types keep the list passed in the
        // arguments.
        if (TextUtils.equals("背包", giftType)) {
            loading = true;
            GiftApi API = new GiftApi();
            API.getGiftBeans(2, new HttpCallback2<List<GiftsListsInfo.GiftBean>>() {
                @Override
                public void onSuccess(List<GiftsListsInfo.GiftBean> newgifts) {
                    // A null or empty result keeps the current list.
                    if (newgifts != null && newgifts.size() > 0) {
                        updateGifts(newgifts);
                    }
                    loading = false;
                }

                @Override
                public void onFail(int code, String message) {

                    // The flag is cleared on failure too, so a later call can retry.
                    loading = false;
                    ToastUtil2.show("礼物刷新失败(2)");
                }
            });
        }
    }

    public void setSelectListener(OnItemActionListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A non-empty list replaces the contents in place, which keeps the list every adapter holds.
     * When pages already exist the adapters are not rebuilt, so the page count stays at its old
     * value even if the new list needs more pages.
     */
    public void updateGifts(List<GiftsListsInfo.GiftBean> bags) {
        try {
            if (bags != null && bags.size() > 0) {
                if (this.gifts != null) {
                    this.gifts.clear();
                    this.gifts.addAll(bags);
                    if (pageCount == 0) {
                        // Pages are built only on the first non-empty load, for example when the
                        // bag started empty.
                        pageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));
                        setupIndicator();
                        buildPages();
                    }
                    // gridAdapters has pageCount entries at this point, one per built page.
                    for (int i = 0; i < pageCount; i++) {
                        gridAdapters[i].notifyDataSetChanged();
                    }
                }
            } else {
                if ("背包".equals(giftType)) {
                    // Swaps all pages for a single empty view; the gifts list itself is not
                    // cleared.
                    pageViews.clear();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_gif_empty, viewPager, false);
                    pageViews.add(view);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // deducts the sent count from the stacks of the selected gift, removing emptied stacks
    public void consumeGiftCount(int count) {
        try {
            // Stacks that share the selected gift's id are used up in list order. An invalid
            // selectedIndex makes get throw, and the catch then skips the whole deduction.
            String currentGiftId = gifts.get(selectedIndex).id;
            List<Integer> removedIndexList = new ArrayList<>();
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).id.equals(currentGiftId)) {
                    int currentGiftCount = Integer.parseInt(gifts.get(i).num);
                    // Stack larger than count: reduce it and stop. Example: stacks 3 and 5 with
                    // count 4; the first stack is emptied, leaving count 1, and the second becomes
                    // 4.
                    if (currentGiftCount > count) {
                        currentGiftCount = currentGiftCount - count;
                        gifts.get(i).num = currentGiftCount + "";
                        EventBus.getDefault()
                                .post(new BusEvent("update_prop_gift", currentGiftCount, i));
                        break;
                    } else if (currentGiftCount >= count) {
                        EventBus.getDefault()
                                .post(new BusEvent("update_prop_gift", 0, i));
                        removedIndexList.add(i);
                        if (selectedIndex == i) {
                            selectedIndex = invalidIndex;
                        }
                        break;
                    } else {
                        // Stack smaller than count: it empties and the remainder carries on to the
                        // next stack.
                        EventBus.getDefault()
                                .post(new BusEvent("update_prop_gift", 0, i));
                        removedIndexList.add(i);

                        count -= currentGiftCount;
                    }
                }
            }
            if (removedIndexList.size() > 0) {
                int selectedGiftDeleteCount = removedIndexList.size();
                if (selectedIndex != invalidIndex) {
                    // Shifts the selection down by the number of removed stacks.
                    selectedIndex = selectedIndex - selectedGiftDeleteCount;
                }
                // Removing from the highest recorded index down keeps the lower indices valid;
                // removedIndex is an int, so remove works by position.
                for (int i = selectedGiftDeleteCount - 1; i >= 0; i--) {
                    int removedIndex = removedIndexList.get(i);
                    gifts.remove(removedIndex);
                }
            }
            for (int i = 0; i < pageCount; i++) {
                gridAdapters[i].notifyDataSetChanged();
            }
            // An emptied bag is rebuilt, and with no gifts buildPages shows the empty view.
            if ("背包".equals(giftType) && gifts.size() == 0) {
                buildPages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by a page adapter when it drops a gift. Position is checked against the list size and
     * the id, so a stale callback changes nothing.
     */
    @Override
    public void onGiftRemoved(String giftId, int position) {
        try {
            if (TextUtils.isEmpty(giftId)) {
                return;
            }

            if (position >= gifts.size()) {
                return;
            }

            if (gifts.get(position).id.equals(giftId)) {
                EventBus.getDefault()
                        .post(new BusEvent("update_prop_gift", 0, position));
                gifts.remove(position);

                // A removal before the selected item shifts selectedIndex down by one.
                if (position == selectedIndex) {
                    selectedIndex = invalidIndex;
                } else if (position < selectedIndex) {
                    selectedIndex--;
                }
            }
            // Every page is notified, because removing an item shifts the later ones across pages.
            for (int i = 0; i < pageCount; i++) {
                gridAdapters[i].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_giving_gif;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView(View view) {
        // Cleared first, so a recreated view does not duplicate the argument gifts.
        gifts.clear();

        Bundle args = getArguments();
        if (args != null) {
            List<GiftsListsInfo.GiftBean> privateChatGifList = args.getParcelableArrayList("gif_list");
            if (privateChatGifList != null && privateChatGifList.size() != 0) {
                gifts.addAll(privateChatGifList);
            }
            giftType = args.getString("key");
            fromMode = args.getString("frommode");
            selectedGiftId = args.getString("giftid");
            // Defaults to 0 when the fragment was created without fromIndex.
            fromIndex = args.getInt("fromIndex", 0);
        }

        // Set before setupIndicator and buildPages, which both size themselves from it.
        pageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));

        setupIndicator();
        buildPages();


        // Fetches only for the "背包" type and does nothing while a request is running.
        loadBagGifts();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so GiftSendResult events reach only a live
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (gridAdapter != null) {
            // Releases only the adapter of the last page built.
            gridAdapter.release();
        }

        if (null != EventBus.getDefault()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * Delivered on the main thread, so the list and the adapters change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendResult result) {
        if (result == null) {
            return;
        }

        // Only bag gifts have counts to deduct.
        if ("背包".equals(giftType)) {
            consumeGiftCount(result.count);
        }
    }

    /**
     * These static accessors give other classes direct access to private state; the setters return
     * the value they were given.
     */
    public static int getFromIndex(GivingGifFragment givingGifFragment) {
        return givingGifFragment.fromIndex;
    }

    public static OnItemActionListener getSelectListener(GivingGifFragment givingGifFragment) {
        return givingGifFragment.selectListener;
    }

    public static List getGifts(GivingGifFragment givingGifFragment) {
        return givingGifFragment.gifts;
    }

    public static GiftGridAdapter[] getGridAdapters(GivingGifFragment givingGifFragment) {
        return givingGifFragment.gridAdapters;
    }

    public static int setSelectedIndex(GivingGifFragment givingGifFragment, int selectedIndex) {
        givingGifFragment.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static boolean setLoading(GivingGifFragment givingGifFragment, boolean loading) {
        givingGifFragment.loading = loading;
        return loading;
    }
}
