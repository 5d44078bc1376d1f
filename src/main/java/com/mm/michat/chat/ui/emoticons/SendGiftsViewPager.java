/*
 * A gift picker panel with a row of gift-category tabs, a paged grid of the selected category's
 * gifts with page dots, a balance line with a recharge button, and a link to the gift shop.
 * setGifts stores the gift map and the target user. bindTypes then turns the map's keys, in
 * insertion order, into tab names and loads the first category's pages; setupTypeTabs builds the
 * tab row and highlightType colours the first tab. Tapping a tab reloads the pages through
 * loadPages, and tapping a gift opens ChooseGiftCountDialog. updateBagGift lowers counts in the
 * "背包" list after gifts from it are sent.
 */
package com.mm.michat.chat.ui.emoticons;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.GiftGridAdapter;
import unnamed.ViewPagerAdapter;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.StringUtils;

public class SendGiftsViewPager extends RelativeLayout {

    public String logTag         = SendGiftsViewPager.class.getSimpleName();
    /**
     * Gift list of the category loaded last by loadPages; grid clicks index into it.
     */
    private List<GiftsListsInfo.GiftBean> currentGifts = new ArrayList<>();
    public FragmentManager fragmentManager;
    public String[] typeNames;
    /**
     * Category name to gift list; insertion order is what ties a tab index to a map entry in both
     * bindTypes and loadPages.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;
    /**
     * Each grid page holds up to this many gifts; pageCount is derived from it.
     */
    private int giftsPerPage = 8;

    private List<View> pageViews;
    public Context context;
    public View rootView;

    public GiftsListsInfo giftsInfo;
    public LinearLayout typeLayout;
    /**
     * One TextView per category, in the same order as typeNames.
     */
    public TextView[]   typeTexts;
    public int selectedTypeIndex = 0;

    public TextView moneyText;
    public LinearLayout moreLayout;
    public LinearLayout moneyLayout;
    public RoundButton payButton;
    public TextView moreText;

    public LinearLayout giftLayout;

    private LinearLayout dotLayout;
    private int pageCount;
    /**
     * Page whose dot is currently highlighted; reset to 0 on each loadPages.
     */
    private int currentPage = 0;
    private LayoutInflater inflater;
    /**
     * One adapter per page of the current category, replaced on each loadPages.
     */
    private GiftGridAdapter[]      gridAdapters  = new GiftGridAdapter[]{};

    public ViewPager viewPager;
    /**
     * Where the panel was opened from; "message" lets gifts from the bag tab switch to the
     * "message_knapsack" source.
     */
    public String sourceType = "";

    private String targetUserId;
    public int knapsackIndex = -1;//背包礼物的索引位置
    public SendGiftsViewPager(Context context) {
        // Leaves fragmentManager null, which is the manager later handed to the gift-count
        // dialogs.
        this(context, null);
    }
    public SendGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context,null, fragmentManager);

    }
    /**
     * At construction giftsInfo is still null, so bindTypes only looks up viewPager and dotLayout,
     * setupTypeTabs gets null names and only wires the fixed controls, and highlightType returns
     * because typeTexts is null; gifts appear only after setGifts.
     */
    public SendGiftsViewPager(Context context, AttributeSet attrs, FragmentManager fragmentManager) {
        super(context, attrs);
        this.context = context;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's views children of this panel, so the findViewById
        // calls elsewhere resolve against it.
        rootView = inflater.inflate(R.layout.view_sendgiftsview, this);
        this.setBackgroundColor(getResources().getColor(R.color.background_gray1));
        bindTypes(allGifts);
        setupTypeTabs(getContext(), typeNames);
        highlightType(0);
    }


    /**
     * Order matters: bindTypes must fill typeNames and load page 0 before setupTypeTabs builds
     * tabs from those names. A null giftsInfo throws NullPointerException on the allgifts read.
     */
    public void setGifts(GiftsListsInfo giftsInfo, String uid, String sourceType){
        this.targetUserId=uid;
        this.giftsInfo =giftsInfo;
        this.allGifts = giftsInfo.allgifts;
        this.sourceType = sourceType;
        bindTypes(allGifts);
        setupTypeTabs(getContext(), typeNames);
        highlightType(0);
    }

    public void setupTypeTabs(final Context context, final String[] names){
        typeLayout = (LinearLayout) findViewById(R.id.layout_gift_type);
        payButton =  (RoundButton) findViewById(R.id.btn_pay);
        moneyText =  (TextView) findViewById(R.id.tv_money);

        giftLayout = (LinearLayout) findViewById(R.id.gift_layout);
        moneyLayout = (LinearLayout) findViewById(R.id.ll_money);
        moreLayout = (LinearLayout) findViewById(R.id.layout_more);
        moreText= (TextView) findViewById(R.id.tv_more);

        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop link turns gold and all tabs grey before the shop opens.
                highlightMore();
                IntentNavigator.openGiftShop(context,"store","store",targetUserId,"","","");
            }
        });

        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开充值页面
                ActivityLauncher.openPayMoney(SendGiftsViewPager.this.context);
            }
        });

        // measure(0, 0) passes UNSPECIFIED specs, giving each layout's natural width for the space
        // calculation below.
        moneyLayout.measure(0, 0);
        int moneyLayoutWith = moneyLayout.getMeasuredWidth();

        moreLayout.measure(0, 0);
        int giftshopWith = moreLayout.getMeasuredWidth();

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        if(typeLayout!=null){
            // Clears tabs from an earlier call so a repeated setGifts does not duplicate them.
            typeLayout.removeAllViews();
        }

        if(giftsInfo!=null){
            // A null balance shows "未知" after the coin name.
            moneyText.setText(MiChatApplication.coinName+": "+(giftsInfo.money!=null?giftsInfo.money:"未知"));
        }

        // Running sum of tab widths plus their 40 px right margins, used below to size giftLayout.
        int typesWith=0;

        //礼物分类
        if(null != names && names.length > 0){
            typeTexts =new TextView[names.length];
            for(int i=0;i<typeTexts.length;i++){
                typeTexts[i] = new TextView(context);
                typeTexts[i].setText(names[i]);
                typeLayout.addView(typeTexts[i]);

                // addView has just given the TextView LinearLayout params, so the cast holds and
                // the edits are applied by setLayoutParams below.
                LinearLayout.LayoutParams textLP  = (LinearLayout.LayoutParams)typeTexts[i].getLayoutParams();
                typeTexts[i].measure(0, 0);
                int textHeight = typeTexts[i].getMeasuredHeight();
                // Centres the text in the 35 dp strip; at 3x density the strip is 105 px, so 45 px
                // of text gets a (105 - 45) / 2 = 30 px top margin.
                int top_margin_value = (DensityUtil.dp2px(context,35.0F)-textHeight)/2;

                textLP.rightMargin = 40;
                textLP.topMargin = top_margin_value;
                int textWith = typeTexts[i].getMeasuredWidth();
                typesWith=typesWith+textWith+40;
                typeTexts[i].setLayoutParams(textLP);
            }

            for(int j=0;j<= typeTexts.length-1;j++){
                // The tag carries the tab's index to its click handler.
                typeTexts[j].setTag(j);
                typeTexts[j].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        Log.i(logTag,"onclick = "+index);
                        // Pages load before recolouring; names is the array captured when the tabs
                        // were built.
                        loadPages(index);//索引
                        highlightType(index);
                        EventReporter.getInstance().reportGiftMenu("礼物菜单切换:"+names[index]);
                    }
                });
            }
        }

        // Space left for the tabs after the balance, the shop link and 50 px; e.g. 1080 - 300 -
        // 200 - 50 = 530, so tabs totalling 600 px get a 530 px strip, while tabs totalling 400 px
        // get exactly 400.
        int maxWith =width - moneyLayoutWith - giftshopWith - 50;
        RelativeLayout.LayoutParams giftLP  = (RelativeLayout.LayoutParams)giftLayout.getLayoutParams();

        if(typesWith>=maxWith){
            giftLP.width = maxWith;
        }else{
            giftLP.width = typesWith;
        }
        // Same 35 dp height used for the vertical centring above.
        giftLP.height = DensityUtil.dp2px(context,35.0F);
        giftLayout.setLayoutParams(giftLP);
    }

    /**
     * 设置TypeText颜色
     * @param index
     */
    public void highlightType(int index){
        // Returns before touching moreText when there are no tabs.
        if(typeTexts == null){
            return ;
        }
        if(typeTexts.length == 0){
            return ;
        }
        for(int i=0;i<typeTexts.length;i++){
            // An index outside the array leaves every tab grey.
            if(i == index){
                typeTexts[i].setTextColor(getResources().getColor(R.color.gold));
            }else{
                typeTexts[i].setTextColor(Color.rgb(122,122,122));
            }
        }
        // The shop link goes grey so only one entry looks selected.
        moreText.setTextColor(Color.rgb(122,122,122));
    }

    /**
     * The reverse of highlightType, skipped entirely when there are no tabs.
     */
    public void highlightMore(){
        if(typeTexts == null){
            return ;
        }
        if(typeTexts.length == 0){
            return ;
        }
        for(int i=0;i<typeTexts.length;i++){
            typeTexts[i].setTextColor(Color.rgb(122,122,122));
        }
        moreText.setTextColor(getResources().getColor(R.color.gold));
    }

    /**
     * Overwrites ViewPager's private mTouchSlop by reflection so a drag of this many pixels starts
     * a swipe; if the field is missing or inaccessible the exception is printed and the default
     * slop stays.
     */
    public void setTouchSlop(ViewPager viewPager, int mTouchSlop) {
        // parameter: ViewPager, touch slop in pixels
        try {
            Field mTouchSlopField = ViewPager.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            mTouchSlopField.setInt(viewPager, mTouchSlop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPages(int index) {
        // Stored before the guards, so the page-dwell report uses the tapped tab even if loading
        // stops early.
        selectedTypeIndex = index;

        if(null == giftsInfo){
            return ;
        }

        if(null == allGifts){
            return ;
        }

        if(allGifts.size() == 0){
            return ;
        }

        if(null != viewPager){
            // Drops the old pages' views before a new adapter is set.
            viewPager.removeAllViews();
        }

        int i = -1;

        // Walks the map in insertion order to the index-th entry; an index past the end keeps the
        // previous category's list.
        for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()){
            i++;
            if(i == index){
                currentGifts = entry.getValue();
                break;
            }
        }

        //得到一共能分为多少页
        pageCount = (int) Math.ceil((float) (currentGifts.size() * 1.0 / giftsPerPage));
        //填页
        pageViews = new ArrayList<View>();
        //创建存放gridadapter的列表
        gridAdapters = new GiftGridAdapter[pageCount];
        //开始填页
        for (int j = 0; j < pageCount; j++) {
            // Runs pageCount times, where pageCount is the gift count divided by 8 and rounded up:
            // 17 gifts give 3 pages, 0 gifts give none. viewPager is passed only for layout
            // params, not as a parent.
            GridView gridView = (GridView) inflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Each adapter receives the whole category list, its page number j and the tab name.
            GiftGridAdapter gridAdapter = new GiftGridAdapter(context, currentGifts, j,typeNames[index]);
            // knapsackIndex ends as the bag tab's last page number and is never set back to -1
            // afterwards.
            if(TextUtils.equals("背包",typeNames[index])) {
                // Set once the "背包" tab has been built. updateBagGift then refreshes every
                // page's grid.
                knapsackIndex = j;
            }
            gridView.setAdapter(gridAdapter);
            gridAdapters[j]=gridAdapter;
            // 添加礼物点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @TargetApi(16)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses id, not position, as the index into currentGifts, so it relies on the
                    // adapter's item ids being indexes into the full category list.
                    GiftsListsInfo.GiftBean gift = currentGifts.get((int) id);
                    String source = sourceType;
                    // 如果是消息私信界面, 打开的是背包礼物
                    // 则更换source类型
                    if (TextUtils.equals("message", sourceType)
                            && null != typeNames && typeNames.length > 0) {
                        // index is the tab captured when this grid was built, so the click is
                        // checked against the grid's own tab.
                        String string = typeNames[index];
                        if (TextUtils.isEmpty(string)) {
                            source = sourceType;
                        } else if (string.equals("背包")) {
                            // 背包打赏
                            source = "message_knapsack";
                        }
                    }
                    // 选择数量
                    ChooseGiftCountDialog dialog =
                            new ChooseGiftCountDialog(context, gift, targetUserId, source,fragmentManager);
                    // Passes the same list index used to pick the gift above.
                    dialog.setChooseIndex((int) id);
                    dialog.showDialog(fragmentManager);

                    // 礼物菜单打点上报
                    EventReporter.getInstance().reportGiftMenu("choose_gift_count");
                }
            });

            pageViews.add(gridView);

        }
        //填充ViewPager的数据适配器
        ViewPagerAdapter pageAdapter = new ViewPagerAdapter(pageViews,context);
        // Needs viewPager from bindTypes; currentPage is reset below because the new adapter
        // starts at page 0 and setOvalLayout uses it to clear the right dot.
        viewPager.setAdapter(pageAdapter);

        //最小拉取距离 触发其他页面滚动事件
        setTouchSlop(viewPager,15);
        //点击时始终在第一页
        currentPage = 0;
        // 设置底部小点
        setOvalLayout();
    }

    // 当使用背包中的打赏礼物之后
    // 需要修改背包中的礼物个数
    public void updateBagGift(String chooseGiftCount,final int total, int index){
        try {
            // Acts only for the "update_prop_gift" action with a non-negative index; a missing bag
            // list or an index past its end throws and is caught and printed below.
            if("update_prop_gift".equals(chooseGiftCount) && index > -1){
                List<GiftsListsInfo.GiftBean> gifts = allGifts.get("背包");
                GiftsListsInfo.GiftBean giftBean =gifts.get(index);
                // 背包中该礼物的剩余个数
                int countSum = StringUtils.toInt(giftBean.num) - total;
                if(countSum<=0){
                    // Removing shifts every later bag gift down one index.
                    try {
                        // 则删除该条记录
                        gifts.remove(index);
                    } catch (Exception e) {
                        String errorMsg ="礼物送完之后，计算个数";
                        Logger.debug(errorMsg + ",e:" + e.getMessage());

                    }
                } else {
                    giftBean.num = String.valueOf(countSum);
                    // Writes back the same object already changed above.
                    gifts.set(index,giftBean);
                }

                // Refreshes every stored page adapter of the bag tab. knapsackIndex stays -1 until
                // the bag tab has been loaded.
                if(knapsackIndex >= 0)//背包的索引不为负数
                    for (GiftGridAdapter adapter : gridAdapters) adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty amount shows the same "未知" placeholder as setupTypeTabs uses for a null balance.
     */
    public void setMoneyData(String money){
        if(null!=moneyText){
            moneyText.setText(StringUtils.isEmpty(money)?MiChatApplication.coinName+": "+"未知":MiChatApplication.coinName+": "+money);
        }
    }

    //设置小点
    public void setOvalLayout() {
        // Needs dotLayout and viewPager from bindTypes; rebuilds one dot per page and marks the
        // first.
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dotLayout.addView(inflater.inflate(R.layout.gift_dot, null));
        }
        //默认显示第一页
        if(dotLayout.getChildCount()!=0){
            dotLayout.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        }
        //设置滚动监听器
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the previous page's dot through currentPage before moving the mark to the
                // new page.
                dotLayout.getChildAt(currentPage)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                dotLayout.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);

                // The dwell report names the category through selectedTypeIndex set in loadPages.
                currentPage=position;
                // 停留页面打点上报
                EventReporter.getInstance().reportGiftMenu("礼物菜单:"+typeNames[selectedTypeIndex]+"-- 停留页面："+position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up viewPager and dotLayout before any guard, so both exist even with no gifts set,
     * then copies the map keys in iteration order into typeNames and loads the first category.
     */
    private void bindTypes(Map<String, List<GiftsListsInfo.GiftBean>> gifts) {

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        dotLayout = (LinearLayout) findViewById(R.id.ll_dot);

        if(null==giftsInfo)
            return;

        if(null==gifts)
            return;

        if(gifts.size()==0)
            return;

        // Past the empty check, this sizes the array with one slot per category.
        if(gifts.size() > 0){
            typeNames = new String[gifts.size()];
        }

        List<String> result = new ArrayList<>();
        for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : gifts.entrySet()){
            result.add(entry.getKey());
        }
        for(int i=0;i<result.size();i++){
            typeNames[i] = result.get(i).toString();
        }

        // Loads category 0 so the pager has content before the tab row is built.
        loadPages(0);
    }

    private void release(){

    }


}
