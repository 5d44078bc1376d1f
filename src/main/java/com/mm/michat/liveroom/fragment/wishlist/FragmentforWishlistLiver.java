/*
 * Shows a bottom-sheet dialog in which the anchor builds a wish list of up to three gifts, each
 * with a count, plus an optional return note, and submits it. Tapping a slot opens a gift catalog
 * overlay with one tab and GivingGifFragment page per category; the catalog comes from the stored
 * copy when it was fetched less than an hour ago, and from GiftApi otherwise. Picking a gift on a
 * page opens the chooser panel to set a count, and confirming fills the slot chosen earlier. The
 * slot number, the selectedGifts map keyed by slot, the selectedIds list used to block duplicates
 * and giftId1 to giftId3 are shared by all these steps. submitWishlist sends the entries in slot
 * order as a JSON array of id and num.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.zego.fragment.GivingGifFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.BaseDialogFragment;
import unnamed.ConfigKeys;
import unnamed.CommonNavigatorAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi;
import unnamed.GiftSelection;
import unnamed.HttpCallback2;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomApi;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtil2;
import unnamed.ViewPagerHelper;
import unnamed.StringUtils;

/**
 * 心愿单设置（主播）
 */
public class FragmentforWishlistLiver extends BaseDialogFragment {
    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @BindView(R.id.iv_back_gift)
    public ImageView iv_back_gift;
    @BindView(R.id.cardview_choose)
    public CardView cardview_choose;
    @BindView(R.id.btn_addwishlist)
    public TextView btn_addwishlist;

    @BindView(R.id.iv_gift1)
    public ImageView iv_gift1;
    @BindView(R.id.iv_gift2)
    public SquareImageView iv_gift2;
    @BindView(R.id.iv_gift3)
    public SquareImageView iv_gift3;
    @BindView(R.id.tv_gift_name1)
    public TextView tv_gift_name1;
    @BindView(R.id.tv_gift_name2)
    public TextView tv_gift_name2;
    @BindView(R.id.tv_gift_name3)
    public TextView tv_gift_name3;
    @BindView(R.id.edit_return)
    public EditText edit_return;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * fragments and tabTitles are parallel lists shared by reference with the pager adapter and
     * the title adapter, so bindGiftLists refills them in place and then notifies both adapters.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the page shown before the latest page change, so onPageSelected can clear that
     * page's selection.
     */
    private int currentPage = 0;

    //礼物选择页面
    @BindView(R.id.layout_gift_choose)
    public LinearLayout layout_gift_choose;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.tv_gift_price)
    public TextView tv_gift_price;
    @BindView(R.id.layout_gift_num)
    public LinearLayout layout_gift_num;
    @BindView(R.id.layout_gift_reduce)
    public LinearLayout layout_gift_reduce;
    @BindView(R.id.layout_gift_add)
    public LinearLayout layout_gift_add;
    @BindView(R.id.edit_gift_num)
    public EditText edit_gift_num;
    @BindView(R.id.tv_btn_cancel)
    public TextView tv_btn_cancel;
    @BindView(R.id.tv_btn_sure)
    public TextView tv_btn_sure;

    @BindView(R.id.layout_gift_total)
    public RelativeLayout layout_gift_total;
    @BindView(R.id.layout_gift1)
    public LinearLayout layout_gift1;
    @BindView(R.id.layout_gift_del1)
    public LinearLayout layout_gift_del1;
    @BindView(R.id.layout_gift2)
    public LinearLayout layout_gift2;
    @BindView(R.id.layout_gift_del2)
    public LinearLayout layout_gift_del2;
    @BindView(R.id.layout_gift3)
    public LinearLayout layout_gift3;
    @BindView(R.id.layout_gift_del3)
    public LinearLayout layout_gift_del3;

    @BindView(R.id.layout_giftlist_total)
    public LinearLayout layout_giftlist_total;
    @BindView(R.id.layout_progress)
    public LinearLayout layout_progress;

    /**
     * Read by selectGiftSlot; while false, every slot tap calls loadWishlistGifts, which may still
     * answer from the stored list.
     */
    private boolean giftsLoaded = false;
    private CommonNavigatorAdapter titleAdapter;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Keys are the slot numbers "1", "2" and "3". The LinkedHashMap keeps insertion order, not
     * slot order, so submitWishlist sorts by key.
     */
    private LinkedHashMap<String,GiftSelection> selectedGifts = new LinkedHashMap<>();
    /**
     * Ids of the gifts currently in any slot; addGiftToWishlist refuses a gift whose id is already
     * here.
     */
    private List<String> selectedIds = new ArrayList<>();
    private String returnNote = null;
    private String roomId="";
    private String anchorId = "";
    /**
     * Gift shown in the chooser panel; the confirm button writes the count into it and adds it to
     * the current slot.
     */
    private GiftsListsInfo.GiftBean selectedGift;
    /**
     * Count shown in the chooser; the reduce button never takes it below 1 and the add button has
     * no upper limit.
     */
    private int giftCount = 1;
    /**
     * giftId1 to giftId3 hold the id in each slot, so replacing or clearing a slot can remove the
     * old id from selectedIds; they are null before first use and "" after clearing.
     */
    private String giftId1;
    private String giftId2;
    private String giftId3;
    /**
     * Slot (1 to 3) that the next confirmed gift fills; set by selectGiftSlot.
     */
    private int slot = 0;
    /**
     * Given to each catalog page; position 1 with GiftBean data opens the chooser, and the 0
     * passed to showGiftChooser equals View.VISIBLE.
     */
    private OnItemActionListener giftClickListener = new OnItemActionListener() {
        @Override
        public void onclick(int position, Object data) {
            if (position == 1) {
                if (data != null) {
                    GiftsListsInfo.GiftBean giftBean = (GiftsListsInfo.GiftBean) data;
                    showGiftChooser(0, giftBean);
                } else {
                    AppLogger.log("弹出礼物框对象为空");
                }
            }
        }
    };

    /**
     * 60dp in pixels, set in onViewCreated and used as the square size of a slot that shows a gift
     * image.
     */
    private int iconSize = 0;

    /**
     * Makes the dialog window full width and 470dp tall, anchors it at the bottom with the
     * bottom-sheet animation and gives it a transparent background; called from onCreateView after
     * binding.
     */
    public void setupDialogWindow() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtil.dp2px(getContext(),470);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content view is set, so it
        // comes before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupDialogWindow();
        return view;
    }

    /**
     * The collections are cleared and set to null here, which is why submitWishlist and
     * updateSubmitButton check them for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.selectedIds != null){
            this.selectedIds.clear();
            this.selectedIds = null;
        }

        if(this.selectedGifts != null){
            this.selectedGifts.clear();
            this.selectedGifts = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wishlist_liver;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry "anchor_id" and "room_id"; creating the dialog without
        // arguments throws here.
        anchorId = getArguments().getString("anchor_id");
        roomId = getArguments().getString("room_id");

        iconSize = DensityUtil.dp2px(getContext(),60);
        // Builds the pager and indicator with empty lists so both adapters exist before
        // bindGiftLists notifies them.
        initViewPager();
    }

    /**
     * Records the target slot, then shows the catalog overlay, loading it first unless giftsLoaded
     * is true.
     */
    private void selectGiftSlot(int slot) {
        this.slot = slot;
        setGiftTotalVisibility(View.VISIBLE);
        if (!giftsLoaded) {
            loadWishlistGifts();
        } else {
            //礼物总集合
            setGiftListVisibility(View.VISIBLE);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Puts the add placeholder back at its natural size, drops the slot's map entry and id, hides
     * its delete button and refreshes the submit button; a number outside 1 to 3 only refreshes
     * the button.
     */
    private void clearGiftSlot(int slot) {
        if (slot == 1) {
            setIconWrapContent(iv_gift1,true);
            iv_gift1.setImageDrawable(super.context.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name1.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(slot));
            selectedIds.remove(giftId1);
            giftId1 = "";
            layout_gift_del1.setVisibility(View.GONE);
        } else if (slot == 2) {
            setIconWrapContent(iv_gift2,true);
            iv_gift2.setImageDrawable(super.context.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name2.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(slot));
            selectedIds.remove(giftId2);
            giftId2 = "";
            layout_gift_del2.setVisibility(View.GONE);
        } else if (slot == 3) {
            setIconWrapContent(iv_gift3,true);
            iv_gift3.setImageDrawable(super.context.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name3.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(slot));
            selectedIds.remove(giftId3);
            giftId3 = "";
            layout_gift_del3.setVisibility(View.GONE);
        }
        //若列表为空则不可点击提交按钮
        updateSubmitButton();
    }

    /**
     * Builds the gifts JSON from selectedGifts, requires a non-empty anchor id and JSON, then
     * sends it with the trimmed return note.
     */
    private void submitWishlist() {
        String giftsJson = "";
        if (selectedGifts != null && selectedGifts.size() > 0) {
            JSONArray gifts = new JSONArray();
            // Iteration follows insertion order, so filling slot 3 and then slot 1 yields keys
            // "3","1"; sorting by integer value turns this into "1","3" so the request lists gifts
            // in slot order. A single entry skips the sort.
            if(selectedGifts.size() > 1){
                try {
                    List<Map.Entry<String, GiftSelection>> mapList = new ArrayList<>(selectedGifts.entrySet());
                    Collections.sort(mapList, new Comparator<Map.Entry<String, GiftSelection>>() {
                        @Override
                        public int compare(Map.Entry<String, GiftSelection> o1, Map.Entry<String, GiftSelection> o2) {
                            return Integer.valueOf(o1.getKey()) - Integer.valueOf(o2.getKey());
                        }
                    });

                    for (Map.Entry<String, GiftSelection> e : mapList) {
                        try {
                            GiftSelection g = e.getValue(); // 显示顺序为:1,2,3
                            JSONObject item = new JSONObject();
                            item.put("id", g.id);
                            item.put("num", g.num);
                            gifts.put(item);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                for (Map.Entry<String, GiftSelection> entry : selectedGifts.entrySet()) {
                    try {
                        GiftSelection g = entry.getValue();
                        JSONObject item = new JSONObject();
                        item.put("id", g.id);
                        item.put("num", g.num);
                        gifts.put(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // If no item could be written, giftsJson stays empty and the request is not sent; the
            // failure toast is shown instead.
            if (gifts.length() > 0) {
                giftsJson = gifts.toString();
            }
        }

        if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(giftsJson)) {
            returnNote = edit_return.getText().toString().trim();
            LiveRoomApi.getInstance().requestRewardSubmit(anchorId, giftsJson, returnNote,
                    new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The dialog closes only when the activity is still alive and the
                            // server returns a non-empty message, which is also shown as a toast.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!TextUtils.isEmpty(data)) {
                                    ToastUtil2.show(data);
                                    dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Code -1 is treated as a network failure and gets a fixed message;
                            // any other code shows the server's message.
                            if (code == -1) {
                                ToastUtil2.show("网络连接失败，请检查您的网络");
                            } else {
                                ToastUtil2.show(msg);
                            }
                        }
                    });
        } else {
            ToastUtil2.show("创建失败");
        }
    }

    /**
     * Rebuilds one tab and page per category in the map's order, skipping null lists; a null or
     * empty map keeps the current pages. needRefreshViewPager is true after a network load, which
     * rebuilds both adapters through initViewPager; the stored-list path reuses them.
     */
    private void bindGiftLists(LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftLists, boolean needRefreshViewPager, String indexID) {
        if(null != giftLists && giftLists.size() != 0){
            tabTitles.clear();
            fragments.clear();

            Set<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> entrySet = giftLists.entrySet();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : entrySet) {
                String curent = entry.getKey();
                List<GiftsListsInfo.GiftBean> currentGifts = entry.getValue();
                if (currentGifts != null) {
                    tabTitles.add(curent);
                    GivingGifFragment gf = GivingGifFragment.newInstanceFromIndex(currentGifts, curent, 1,indexID);
                    gf.setSelectListener(giftClickListener);
                    fragments.add(gf);
                }
            }
        }
        if (needRefreshViewPager) {
            initViewPager();
        }
        // Both adapters read the shared lists, so notifying them after the refill is what makes
        // the new categories show up.
        pagerAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();

        setProgressVisibility(View.GONE);
        setGiftListVisibility(View.VISIBLE);
    }

    /**
     * The title adapter reads tabTitles on each call, so its count follows the list; returning
     * null from getIndicator draws no indicator line.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the page; ViewPagerHelper keeps the titles in
                        // step when the user swipes instead.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Creates the title navigator, then a pager adapter over the shared fragments list, and
     * listens for page changes.
     */
    private void initViewPager() {
        initMagicIndicator();
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPage still holds the page being left, e.g. moving from page 0 to 2 clears
                // page 0's selection and then sets currentPage to 2.
                Fragment fragment = fragments.get(currentPage);
                if (fragment != null) {
                    ((GivingGifFragment) fragment).clearSelectionAndRefresh();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Switches the view to the fixed iconSize square before loading, so the placeholder's
     * wrap-content size does not stay; a null view or empty url leaves the view unchanged.
     */
    private void loadGiftImage(String url, ImageView iv) {
        if (iv != null && !TextUtils.isEmpty(url)) {
            setIconWrapContent(iv,false);
            Glide.with(getContext())
                    .load(url)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .dontAnimate()
                    .into(iv);
        }
    }

    /**
     * Shows the progress view and loads the catalog for the anchor, from the stored copy when it
     * is under an hour old and from GiftApi otherwise; nothing happens when anchorId is empty.
     */
    private void loadWishlistGifts() {
        try {
            if(!StringUtils.isEmpty(anchorId)){
                setGiftListVisibility(View.GONE);
                setProgressVisibility(View.VISIBLE);
                String indexID = "wish_list";
                // last successful load time, in seconds
                long unixTime = new PrefsStore("common").getLong(indexID + "TIME", 0);
                long nowTime = System.currentTimeMillis() / 1000;
                long interval = nowTime - unixTime;
                // One hour is 3600 seconds; e.g. a stamp of 1000 and a current time of 4000 give
                // 3000, under the limit, so the stored list is used. A missing stamp reads 0,
                // which puts the interval far past an hour.
                long intervalHour = 1 * 60 * 60;
                if (interval < intervalHour) {
                    // The stored list is read under the current config key prefix plus
                    // "wish_list"; if it is missing or fails to parse, the code falls through to
                    // the network request.
                    String strSendGiftsInfo = new PrefsStore(PrefKeys.GIFT_LIST_STORE).getString(ConfigKeys.current.keyPrefix + indexID);
                    if (!TextUtils.isEmpty(strSendGiftsInfo)) {
                        GiftsListsInfo sendGiftsInfo = GiftsListsInfo.PaseJsonData(strSendGiftsInfo);
                        if (sendGiftsInfo != null) {
                            bindGiftLists(sendGiftsInfo.allgifts, false,indexID);
                            return;
                        }
                    }
                }
                new GiftApi().getGiftList("0", indexID, anchorId, new HttpCallback2<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo giftListsInfo) {
                        // A sheet closed while the list was loading has no views left to fill.
                        if (getView() == null) {
                            return;
                        }
                        if(null != giftListsInfo){
                            // The time is stamped only for a non-null response, so a failed load
                            // does not block a retry within the hour.
                            new PrefsStore("common").putLong(indexID + "TIME", System.currentTimeMillis() / 1000);
                            bindGiftLists(giftListsInfo.allgifts, true,indexID);
                        }else{
                            ToastUtil2.show("礼物列表加载失败(1)");
                            setProgressVisibility(View.GONE);
                            setGiftListVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil2.show("礼物列表加载失败(2)");
                        setProgressVisibility(View.GONE);
                        setGiftListVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refuses a gift already in any slot, including the slot being replaced, then shows its image
     * and "name*count" in the current slot and records it under the slot's key.
     */
    private void addGiftToWishlist(GiftsListsInfo.GiftBean giftBean) {
        if (giftBean != null) {
            if(null != selectedIds && selectedIds.contains(giftBean.id)){//已经有该礼物
                ToastUtil2.show("已经有该礼物的心愿单了");
                return;
            }else{
                selectedIds.add(giftBean.id);
                if (slot == 1) {
                    loadGiftImage(giftBean.url, iv_gift1);
                    tv_gift_name1.setText(giftBean.name + "*" + giftBean.choosenum);
                    layout_gift_del1.setVisibility(View.VISIBLE);
                    // The new id is added before the old one is removed; e.g. slot 1 held "a" and
                    // "b" is chosen: selectedIds goes [a] to [a,b] to [b].
                    selectedIds.remove(giftId1);
                    giftId1 = giftBean.id;
                    GiftSelection g = new GiftSelection(giftBean.id, giftBean.choosenum);
                    selectedGifts.put("1", g);
                } else if (slot == 2) {
                    loadGiftImage(giftBean.url, iv_gift2);
                    tv_gift_name2.setText(giftBean.name + "*" + giftBean.choosenum);
                    layout_gift_del2.setVisibility(View.VISIBLE);
                    selectedIds.remove(giftId2);
                    giftId2 = giftBean.id;
                    GiftSelection g = new GiftSelection(giftBean.id, giftBean.choosenum);
                    selectedGifts.put("2", g);
                } else if (slot == 3) {
                    loadGiftImage(giftBean.url, iv_gift3);
                    tv_gift_name3.setText(giftBean.name + "*" + giftBean.choosenum);
                    layout_gift_del3.setVisibility(View.VISIBLE);
                    selectedIds.remove(giftId3);
                    giftId3 = giftBean.id;
                    GiftSelection g = new GiftSelection(giftBean.id, giftBean.choosenum);
                    selectedGifts.put("3", g);
                }
            }
        }
        updateSubmitButton();
    }

    /**
     * selected and clickable together act as the enabled state of the submit button; with no gifts
     * it is grey and ignores taps.
     */
    private void updateSubmitButton() {
        //若列表为空则不可点击提交按钮
        if (selectedGifts == null || selectedGifts.size() <= 0) {
            btn_addwishlist.setSelected(false);
            btn_addwishlist.setClickable(false);
            btn_addwishlist.setTextColor(getResources().getColor(R.color.text_ff878787));
        } else {
            btn_addwishlist.setSelected(true);
            btn_addwishlist.setClickable(true);
            btn_addwishlist.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.layout_gift1, R.id.layout_gift_del1, R.id.layout_gift2, R.id.layout_gift_del2,
            R.id.layout_gift3, R.id.layout_gift_del3, R.id.layout_gift_total,R.id.tv_btn_cancel,
            R.id.iv_back_gift, R.id.edit_return,R.id.layout_gift_num,R.id.layout_gift_reduce,
            R.id.layout_gift_add,R.id.layout_gift_choose,R.id.tv_btn_sure,R.id.btn_addwishlist})
    public void onViewClicked(View view) {
        // One handler serves every bound view, dispatching on the view id.
        int viewId = view.getId();

        if (viewId == R.id.btn_addwishlist) {
            submitWishlist();
        } else if (viewId == R.id.iv_back_gift) {
            setGiftTotalVisibility(View.GONE);
        } else if(viewId == R.id.edit_return){
            edit_return.requestFocus();
            KeyboardUtil.showKeyboard(edit_return);
        }else if (viewId == R.id.layout_gift1) {
            selectGiftSlot(1);
        } else if (viewId == R.id.layout_gift2) {
            selectGiftSlot(2);
        } else if (viewId == R.id.layout_gift3) {
            selectGiftSlot(3);
        } else if (viewId == R.id.layout_gift_del1) {
            clearGiftSlot(1);
        } else if (viewId == R.id.layout_gift_del2) {
            clearGiftSlot(2);
        } else if (viewId == R.id.layout_gift_del3) {
            clearGiftSlot(3);
        } else if(viewId == R.id.layout_gift_choose || viewId == R.id.tv_btn_cancel){
            // Tapping the chooser's background or cancel hides the chooser without touching any
            // slot.
            showGiftChooser(View.GONE, null);
        }else if(viewId == R.id.layout_gift_num){
            setGiftNumEditable(1);
        }else if(viewId == R.id.layout_gift_add){
            setGiftNumText(++giftCount);
        }else if(viewId == R.id.layout_gift_reduce){
            if(giftCount > 1){
                setGiftNumText(--giftCount);
            }
        }else if(viewId == R.id.tv_btn_sure){
            // An empty count is refused with a toast. Otherwise both overlays are hidden, the text
            // is converted with StringUtils.toInt and the result becomes both giftCount and the
            // gift's choosenum, so the slot label shows that number.
            String giftNum = edit_gift_num.getText().toString().trim();
            if(!TextUtils.isEmpty(giftNum)){
                showGiftChooser(View.GONE, null);
                setGiftTotalVisibility(View.GONE);
                selectedGift.choosenum = giftNum;
                int num = StringUtils.toInt(giftNum,1);
                giftCount = num;
                selectedGift.choosenum = String.valueOf(giftCount);
                addGiftToWishlist(selectedGift);
            }else{
                ToastUtil2.show("礼物数量不能少于1");
            }
        }
    }

    private void setGiftTotalVisibility(int visiblity) {
        if (null != layout_gift_total) {
            layout_gift_total.setVisibility(visiblity);
        }
    }

    private void setGiftNumText(int num) {
        if (null != edit_gift_num) {
            edit_gift_num.setText(""+num);
        }
    }

    /**
     * selectable 0不可选 1可选
     *
     * @param selectable
     */
    private void setGiftNumEditable(int selectable) {
        // Makes the count field editable and opens the keyboard on it; any other value makes it
        // read-only, resets it to "1" and hides the keyboard.
        if (selectable == 1) {
            edit_gift_num.setFocusable(true);
            edit_gift_num.setFocusableInTouchMode(true);
            edit_gift_num.setCursorVisible(true);
            edit_gift_num.setSelected(true);
            String giftNum = edit_gift_num.getText().toString().trim();
            if (!TextUtils.isEmpty(giftNum)) {
                // Puts the cursor after the last digit, e.g. "12" gives position 2, so typing
                // appends.
                edit_gift_num.setSelection(giftNum.length());
            } else {
                edit_gift_num.setSelection(0);
            }
            KeyboardUtil.showKeyboard(edit_gift_num);
        } else {
            edit_gift_num.setCursorVisible(false);
            edit_gift_num.setSelected(false);
            edit_gift_num.setFocusable(false);
            edit_gift_num.setText("1");
            KeyboardUtil.hideKeyboard(edit_gift_num);
        }
    }

    /**
     * Casts to LinearLayout params, so the image's parent must be a LinearLayout. true gives the
     * placeholder its natural size; false gives a gift image the iconSize square.
     */
    private void setIconWrapContent(ImageView imageView,boolean isTrue) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if(isTrue){
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }else{
            params.height = iconSize;
            params.width = iconSize;
        }
        imageView.setLayoutParams(params);
    }

    private void setGiftListVisibility(int visiblity) {
        if (null != layout_giftlist_total) {
            layout_giftlist_total.setVisibility(visiblity);
        }
    }

    private void setProgressVisibility(int visiblity) {
        if (null != layout_progress) {
            layout_progress.setVisibility(visiblity);
        }
    }

    /**
     * With a gift, makes it selectedGift, shows its image, name and price and resets the count to
     * 1; with null only the panel's visibility changes and selectedGift is kept.
     */
    private void showGiftChooser(int visibility, GiftsListsInfo.GiftBean giftBean) {
        if (layout_gift_choose != null) {
            if (giftBean != null) {
                selectedGift = giftBean;
                loadGiftImage(giftBean.url, iv_gift);
                tv_gift_name.setText(""+giftBean.name);
                tv_gift_price.setText(giftBean.price + "聊币");
                giftCount = 1;
                setGiftNumText(giftCount);
            }
            layout_gift_choose.setVisibility(visibility);
        }
    }
}
