/*
 * Shows one user's gift wall as tabbed pages of gift grids. The activity reads the target user
 * from the intent and titles the screen by whether that user is the signed-in one. It then fetches
 * gift data through GiftApi. In the reply, the "title" array gives tab names and HTML summary
 * texts, and each entry's key names a gift list that becomes one GiftGridFragment in the
 * ViewPager; a MagicIndicator tab strip is built over these pages. Grid cells and the empty and
 * error views report back through one shared OnItemActionListener with action codes 1 (reload), 2
 * (send this gift) and 3 (show senders). A TailorGiftRefreshEvent on EventBus, registered in
 * onCreate and unregistered in onDestroy, also reloads the whole wall.
 */
package com.mm.michat.home.ui.activity;

import unnamed.DesignWidthDensity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.OnItemActionListener;
import unnamed.RecyclerAdapter;
import unnamed.TailorGiftRefreshEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.ViewPagerHelper;

public class UserGiftWallActivity extends MichatBaseActivity {

    /**
     * Summary row that holds tvMoney; it is shown only on the signed-in user's own wall (see
     * initView).
     */
    @BindView(R.id.ll_moneyinfo)
    public LinearLayout ll_moneyinfo;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Receives the selected tab's content string, rendered as HTML in onSelected.
     */
    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.conver_magic_indicator)
    public MagicIndicator conver_magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Rebuilt on every successful load, so the pager always gets a fresh adapter over the current
     * fragments list.
     */
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * One GiftGridFragment per title entry with a non-empty key; loadGiftData clears and refills
     * it, then hands it to the pager adapter.
     */
    public List<Fragment> fragments= new ArrayList<>();
    /**
     * Whose wall is shown. It is empty until getIntentData runs, and becomes null if the intent
     * lacks the extra.
     */
    public String userId="";
    public String fromUserId="";
    public String userName="";

    /**
     * Tab labels, one per title entry with a non-empty name; its size sets both the tab count and
     * each title's width.
     */
    private List<String> titles= new ArrayList<>();
    /**
     * HTML summary strings, one per title entry with a non-empty content; looked up by tab index
     * when a tab is selected.
     */
    private List<String> contents= new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_usergiftwall;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra keys must match exactly; a missing one gives null. A null userid makes the
        // own-wall check false unless the session id is also null.
        userId = getIntent().getStringExtra("userid");
        fromUserId = getIntent().getStringExtra("fromuserid");
        userName = getIntent().getStringExtra("username");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click. It runs after super.onCreate, so
        // the layout from getLayoutResId must already be set by then.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without that the default bus would keep a reference
        // to the finished activity.
        EventBus.getDefault().register(this);
    }
    /**
     * Reloads the whole wall when a TailorGiftRefreshEvent arrives. The event is delivered on the
     * main thread because initData rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTailorGift(TailorGiftRefreshEvent event) {
        //当Activity的onDestroy方法被执行后。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from API 17, hence the version gate; below it the event
            // reloads unconditionally.
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        initData();
    }
    @Override
    public void initView() {

        DesignWidthDensity.init(this);
        if(tv_title!=null) {
            // Own wall when the session user id equals userId; TextUtils.equals treats two nulls
            // as equal. Only then is the money summary row shown.
            if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
                tv_title.setText("我的礼物墙");
                if (ll_moneyinfo != null) {
                    ll_moneyinfo.setVisibility(View.VISIBLE);
                }

            } else {
                // Another user's wall: use their name when the intent gave one, else the generic
                // title, and hide the money row.
                if(!TextUtils.isEmpty(userName)) {
                    tv_title.setText(userName+"的礼物墙");

                }else{
                    tv_title.setText("礼物墙");
                }
                if (ll_moneyinfo != null) {
                    ll_moneyinfo.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {

        // Action code 1 and the refresh event both land here, and each starts a fresh network
        // request.
        loadGiftData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the class's simple name, so onPageStart here and onPageEnd in
        // onPause use the same string.
        MobclickAgent.onPageStart(getClass().getSimpleName());

        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    /**
     * Single listener shared by every grid fragment and, through them, by every cell. Code 1
     * reloads the wall, 2 opens the count dialog for the tapped gift and 3 opens the list of users
     * who sent it; any other code is ignored.
     */
    private OnItemActionListener giftClickListener=new OnItemActionListener() {
        @Override
        public void onclick(int actionType, Object object) {
            if(actionType==1){
                initData();
            }else if(actionType==2){
                try {
                    // ChooseGiftCountDialog takes the chat-side GiftBean, so the wall's
                    // OtherUserInfoGifts fields are copied over one by one.
                    GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();

                    // object must be an OtherUserInfoGifts; any other type throws
                    // ClassCastException, which the catch below only logs.
                    OtherUserInfoGifts giftBean = (OtherUserInfoGifts) object;
                    // A price of exactly "0" stops here with a toast saying the gift is off sale.
                    // The one id listed here is exempt and still opens the dialog.
                    if(TextUtils.equals("0", giftBean.price) && !TextUtils.equals("1934", giftBean.id)){
                        ToastUtil2.show("该礼物已下架");
                        return;
                    }
                    gift.id = giftBean.id;
                    gift.name = giftBean.name;
                    gift.url = giftBean.url;
                    gift.price = giftBean.price;

                    // The dialog targets userId, the wall owner, and is given "giftwall" as its
                    // tag argument.
                    new ChooseGiftCountDialog(UserGiftWallActivity.this, gift, userId, "giftwall",getSupportFragmentManager()).showDialog(getSupportFragmentManager());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(actionType==3){

                try {
                    OtherUserInfoGifts giftBean = (OtherUserInfoGifts) object;
                    // Hands userId, the gift name and that gift's sendUserList to the sheet
                    // IntentNavigator opens; a wrong object type is only logged.
                    IntentNavigator.showUserGiftWallHead(getSupportFragmentManager(),userId,giftBean.name, giftBean.sendUserList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    };
    /**
     * Fetches the wall and rebuilds all pages. The expected reply is a "title" array of objects
     * with name, content and key, plus one top-level array per key that holds that tab's gifts. A
     * failure, an empty body or a missing "title" array leaves the current pages untouched.
     */
    private void loadGiftData() {

        GiftApi giftApi= new GiftApi() ;

        giftApi.getUserGiftData(userId, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String res) {
                if(!TextUtils.isEmpty(res)){
                    try{
                        JSONObject dataJson = new JSONObject(res);
                        JSONArray titleArray= dataJson.optJSONArray("title");
                        if(titleArray!=null){
                            if(fragments!=null){
                                // Clearing happens only once a title array is known to exist, so a
                                // reply without one does not blank the existing tabs.
                                fragments.clear();
                            }
                            if(titles!=null){
                                titles.clear();
                            }
                            if(contents!=null){
                                contents.clear();
                            }
                            // Each list grows only when its own field is non-empty, so tab labels,
                            // summaries and pages line up by index only while every title entry
                            // carries all three fields.
                            for(int i=0;i<titleArray.length();i++){
                                // The cast assumes each element is a JSON object; anything else
                                // throws and ends parsing through the outer catch.
                                JSONObject titleObj=(JSONObject) titleArray.get(i);
                                if(titleObj!=null){
                                    String name=titleObj.optString("name");
                                    if(!TextUtils.isEmpty(name)) {
                                        titles.add(name);
                                    }
                                    String content=titleObj.optString("content");
                                    if(!TextUtils.isEmpty(content)) {
                                        contents.add(content);
                                    }
                                    String key=titleObj.optString("key");
                                    if(!TextUtils.isEmpty(key)) {
                                        try{
                                            // The key names a sibling array in the same reply; for
                                            // example, an entry with key "a" reads the top-level
                                            // "a" array.
                                            JSONArray giftArray= dataJson.optJSONArray(key);
                                            String keyJson= giftArray.toString();
                                            if(!TextUtils.isEmpty(keyJson)) {
                                                // Gson builds the gift list. If it yields null, an
                                                // empty list is used instead, so the tab still gets
                                                // a page, which then shows its empty view.
                                                List<OtherUserInfoGifts> datalist= new Gson().fromJson(keyJson,new TypeToken<List<OtherUserInfoGifts>>(){}.getType());
                                                if(datalist==null){
                                                    datalist= new ArrayList<>();
                                                }
                                                // The first two arguments are passed empty; userId
                                                // lets the fragment tell the owner's own wall from
                                                // another user's.
                                                GiftGridFragment fragment= GiftGridFragment.newInstance( "",  "",  datalist,userId);
                                                // Set right after newInstance, before the fragment
                                                // is attached, so its cells receive the listener
                                                // when they are created.
                                                fragment.setClickListener(giftClickListener);
                                                if(fragments!=null) {
                                                    fragments.add(fragment);
                                                }
                                            }

                                        }catch (JsonSyntaxException e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            try{
                                // Built only after all pages are in place, because the adapter and
                                // the tab count read fragments and titles as they stand now.
                                initTabs();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }
    /**
     * Wires the pager and the tab strip to the current fragments and titles. It runs after every
     * successful load and replaces the previous adapter and navigator.
     */
    private void initTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, not fragments, so the two lists must be the same
                // size for every tab to have a page.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // Each tab inflates view_title_usergiftwall and sizes its my_title text view
                // itself.
                commonPagerTitleView.setContentView(R.layout.view_title_usergiftwall);

                final TextView myTitle = (TextView) commonPagerTitleView.findViewById(R.id.my_title);
                int w= DensityUtil.getScreenWidth();
                int marginH = DensityUtil.dp2px(UserGiftWallActivity.this, 14);
                LinearLayout.LayoutParams layoutParams=  (LinearLayout.LayoutParams) myTitle.getLayoutParams();
                if(titles!=null && titles.size()>0) {
                    // Tabs split the screen width, less marginH on each side, equally. For
                    // example, a width of 1080, a marginH of 42 and 3 titles give (1080 - 84) / 3
                    // = 332 per tab. The divisor 3 is used only when titles is empty.
                    layoutParams.width = (w - marginH*2) / titles.size();
                }else{
                    layoutParams.width = (w - marginH*2) / 3;
                }
                myTitle.setLayoutParams(layoutParams);
                myTitle.setText(titles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {

                        // An unselected tab drops its highlight by painting the transparent color.
                        myTitle.setBackgroundColor(context.getResources().getColor(R.color.transparent0));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {

                        // The highlight drawable marks the current tab, because getIndicator
                        // supplies no indicator view.
                        myTitle.setBackground(context.getResources().getDrawable(R.drawable.bg_usergiftwall_btn));
                        try {
                            // The index is bounds-checked because contents can be shorter than
                            // titles when some entries lacked content; tvMoney then keeps its
                            // previous text.
                            if(contents!=null&&index>=0&&index<contents.size()){
                                String content=contents.get(index);
                                if(!TextUtils.isEmpty(content)){
                                    if(tvMoney!=null){
                                        // content is parsed as HTML, so markup in the server
                                        // string styles the money line.
                                        tvMoney.setText(Html.fromHtml(content));
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The tab position is used as the page position, which is only right
                            // while titles and fragments line up.
                            viewPager.setCurrentItem(index);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is marked only by the background set in
                // onSelected.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab gets equal weight, matching the equal widths set in getTitleView.
                return 1;
            }
        });

        conver_magic_indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(conver_magic_indicator, viewPager);
    }
    /**
     * One page of the wall: a three-column grid of the gifts passed in through its arguments.
     * Clicks on cells and on the empty and error views go to clickListener, which the owner sets
     * before the view is created.
     */
    public static class GiftGridFragment extends BaseFragment2 {

        @BindView(R.id.recyclerView)
        public EasyRecyclerView recyclerView;
        private RecyclerAdapter<OtherUserInfoGifts> giftAdapter;
        private  List<OtherUserInfoGifts> gifts;
        private String userId;
        public GiftGridFragment(){

        }

        /**
         * Stores everything in the argument bundle. datalist must be an ArrayList of Parcelable
         * gifts, because it is cast and stored with putParcelableArrayList.
         */
        public static GiftGridFragment newInstance(String timeTypeNo, String loadImmode, List<OtherUserInfoGifts> datalist,String userId) {
            Bundle bundle = new Bundle();
            GiftGridFragment fragment = new GiftGridFragment();
            bundle.putString("timetype", timeTypeNo);
            bundle.putString("immode", loadImmode);
            bundle.putString("userid",userId);
            bundle.putParcelableArrayList("giftlist", (ArrayList) datalist);
            fragment.setArguments(bundle);
            return fragment;

        }

        @Override
        public void onDataReady() {

        }
        /**
         * Set by the activity after newInstance. It may stay null, and every use checks for that.
         */
        private OnItemActionListener clickListener;
        public void setClickListener(OnItemActionListener clickListener){
            this.clickListener=clickListener;
        }
        @Override
        public int getContentView() {
            return R.layout.fragment_giftwall_list;
        }

        @Override
        public void initView() {
            // Reads back the arguments written by newInstance; gifts is null if the bundle has no
            // giftlist.
            userId = getArguments().getString("userid");
            gifts = getArguments().getParcelableArrayList("giftlist");
            // Each new cell gets the listener that is current when the cell is created, so the
            // listener must be set before the adapter builds cells.
            giftAdapter = new RecyclerAdapter<OtherUserInfoGifts>(getActivity()) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    GiftInfoViewHolder giftInfoViewHolder=  new GiftInfoViewHolder(parent);
                    giftInfoViewHolder.setClickListener(clickListener);
                    return giftInfoViewHolder;
                }
            };
            if(gifts!=null && gifts.size()>0) {
                giftAdapter.addAll(gifts);
            }
            recyclerView.setAdapter(giftAdapter);
            // Three columns; the item decoration below is set up for the same count, so change
            // both together.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));

            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));

            giftAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    OtherUserInfoGifts giftBean = giftAdapter.getItem(position);
                    if(clickListener!=null){
                        // Action code 2 asks the activity to open the send dialog for the tapped
                        // gift.
                        clickListener.onclick(2,giftBean);
                    }

                }
            });

            // An empty or missing list shows the empty view instead of the grid.
            if(gifts!=null && gifts.size()>0) {
                recyclerView.showRecycler();
            }else{

                recyclerView.showEmpty();
            }

            View emptyView = recyclerView.getEmptyView();
            if (emptyView != null) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            // Tapping the empty area sends action code 1, which reloads the whole
                            // wall.
                            clickListener.onclick(1,null);
                        }
                    }
                });
                RoundButton btn = (RoundButton)emptyView.findViewById(R.id.rb_button);
                if(btn!=null){
                    // On the user's own wall the button is hidden; on someone else's wall it opens
                    // the bottom gift dialog for userId.
                    if(TextUtils.equals(UserSession.getInstance().getUserid(),userId)){
                        btn.setVisibility(View.GONE);
                    }else{
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.showBottomGiftDialog(getActivity(),userId,"","giftwall",0);

                            }
                        });
                    }
                }
            }

            View errorView = recyclerView.getErrorView();
            if (errorView != null) {
                // The error view also reloads, the same way the empty view does.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            clickListener.onclick(1,null);
                        }
                    }
                });
            }
        }

        @Override
        public void initData() {
        }

        /**
         * Grid cell for one gift: its image, name and count, plus avatars for up to three users
         * who sent it. Tapping an avatar sends action code 3 with the whole gift.
         */
        public static class GiftInfoViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
            @BindView(R.id.iv_gift)
            public ImageView ivGift = (ImageView) findView(R.id.iv_gift);
            @BindView(R.id.tv_giftname)
            public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
            @BindView(R.id.tv_giftnum)
            public TextView tv_giftnum = (TextView) findView(R.id.tv_giftnum);

            @BindView(R.id.layout_head)
            public RelativeLayout layout_head = (RelativeLayout) findView(R.id.layout_head);
            @BindView(R.id.iv_gift_head1)
            public CircleImageView iv_gift_head1 = (CircleImageView) findView(R.id.iv_gift_head1);
            @BindView(R.id.iv_gift_head2)
            public CircleImageView iv_gift_head2 = (CircleImageView) findView(R.id.iv_gift_head2);
            @BindView(R.id.iv_gift_head3)
            public CircleImageView iv_gift_head3 = (CircleImageView) findView(R.id.iv_gift_head3);
            private OnItemActionListener clickListener;
            public void setClickListener(OnItemActionListener clickListener){
                this.clickListener=clickListener;
            }
            /**
             * Inflates item_usergiftwall, which must contain every id that the fields look up.
             */
            public GiftInfoViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_usergiftwall);
            }
            public GiftInfoViewHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }
            /**
             * Avatar loads may use Glide's memory cache, keep source data on disk, skip the
             * fade-in, and fall back to a placeholder on error.
             */
            private void loadImage(ImageView imageView, String urlStr){


                Glide.with(getContext())
                        .load(urlStr)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .error(R.drawable.bg_usergiftwall_smallhead)
                        .into(imageView);
            }
            /**
             * Every avatar in a cell reports the same gift, not the individual sender.
             */
            private void bindHeadClick(CircleImageView circleImageView,OtherUserInfoGifts gift) {
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(clickListener!=null) {
                            clickListener.onclick(3,gift);
                        }
                    }
                });
            }
            @Override
            public void setData(OtherUserInfoGifts giftBean) {
                super.setData(giftBean);
                // A null item leaves the views as they were.
                if (giftBean == null) return;
                if (!StringUtils.isEmpty(giftBean.name)) {
                    tvGiftname.setText(giftBean.name);
                }
                if (!StringUtils.isEmpty(giftBean.num)) {
                    tv_giftnum.setText(giftBean.num);
                }
                List<OtherUserInfoGifts.GiftSendBean> sendUserList= giftBean.sendUserList;
                if(sendUserList!=null){
                    int size= sendUserList.size();
                    if(size>0){
                        // Only the first three senders get an avatar; later entries are passed
                        // over without effect.
                        for(int i=0;i<size;i++){
                            OtherUserInfoGifts.GiftSendBean sendUser= sendUserList.get(i);
                            if(sendUser!=null){
                                if(i==0){
                                    if(iv_gift_head1!=null){
                                        loadImage(iv_gift_head1, sendUser.headpho);
                                        bindHeadClick(iv_gift_head1,giftBean);
                                    }
                                }else if(i==1){
                                    if(iv_gift_head2!=null){
                                        loadImage(iv_gift_head2, sendUser.headpho);
                                        bindHeadClick(iv_gift_head2,giftBean);
                                    }
                                }else if(i==2){
                                    if(iv_gift_head3!=null){
                                        loadImage(iv_gift_head3, sendUser.headpho);
                                        bindHeadClick(iv_gift_head3,giftBean);
                                    }
                                }
                            }
                        }
                        // The group's layout depends on the sender count. One sender shows only
                        // the first avatar in a 25dp box. Two senders show two avatars in 40dp,
                        // with the third INVISIBLE so it keeps its slot. Three or more show all
                        // three in 40dp.
                        iv_gift_head1.setVisibility(View.VISIBLE);
                        int margin = DensityUtil.dp2px(getContext(), 3);

                        // The width is replaced next with 25dp for one avatar
                        // or 40dp for the overlapped group.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Both margins are 3dp, which keeps the group in from its parent's left
                        // and top edges.
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin;
                        if(size==1){

                            iv_gift_head2.setVisibility(View.GONE);
                            iv_gift_head3.setVisibility(View.GONE);

                            layoutParams.width = DensityUtil.dp2px(getContext(), 25);
                        }else{
                            iv_gift_head2.setVisibility(View.VISIBLE);
                            if(size==2){

                                iv_gift_head3.setVisibility(View.INVISIBLE);
                            }else{
                                iv_gift_head3.setVisibility(View.VISIBLE);
                            }

                            layoutParams.width = DensityUtil.dp2px(getContext(), 40);
                        }

                        // Replaces the group's layout params outright, so no rules from the XML
                        // layout remain on it.
                        layout_head.setLayoutParams(layoutParams);
                    }
                }
                if (!StringUtils.isEmpty(giftBean.url)) {
                    // Gift images bypass the memory cache but keep source data on disk; a failed
                    // load shows the empty-gift image.
                    Glide.with(getContext())
                            .load(giftBean.url)//网络或本地图片的地址
                            .skipMemoryCache(true)//禁止Glide内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .dontAnimate()
                            .error(R.mipmap.recycleview_giftsenpty)
                            .into(ivGift);
                }

            }
        }
    }


    /**
     * Only the back button is wired here, and it closes the wall.
     */
    @OnClick({R.id.iv_title_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_title_goback:
                finish();
                break;

        }
    }

}
