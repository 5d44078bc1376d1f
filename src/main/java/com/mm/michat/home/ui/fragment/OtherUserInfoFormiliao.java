/*
 * Shows another user's profile as one page of a MyViewPager. Once its views are bound, initView
 * sizes the info rows and builds two horizontal lists, one for gifts and one for honors. It then
 * passes the OtherUserInfoReqParam given to the constructor to fillData, which copies each field
 * into the views, picks the female or male panel from sex, and hides rows whose value is blank.
 * Taps on list items and on the two header texts open the full gift or honor screens through
 * IntentNavigator, using the same request. While its view exists, the fragment listens on EventBus
 * for PageSelectEvent and redraws both lists when the event value is 0.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.PageSelectEvent;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class OtherUserInfoFormiliao extends BaseFragment2 {
    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;


    public Unbinder unbinder;
    /**
     * Root view from the base class. It is handed to the pager in both onCreateView and fillData.
     */
    public View rootView;
    /**
     * Screen width in pixels, read in initView to size the info rows.
     */
    public int screenWidth;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;
    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherLabelinfo;

    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;

    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;

    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.tv_work)
    public TextView tvWork;

    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.tv_married)
    public TextView tvMarried;


    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView(R.id.tv_manplute)
    public TextView tvManplute;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;


    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;

    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;


    /**
     * Recomputed on every fillData call from sex. It selects the female or male panel.
     */
    private boolean isLady = false;
    private boolean isLoaded = false;
    /**
     * Created in initView. fillData only refills an adapter that already exists; if fillData runs
     * first, the list stays empty.
     */
    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;
    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    /**
     * Profile data given at construction. The click handlers also read it for the user id,
     * nickname, exclusive-gift flag and medal list.
     */
    public OtherUserInfoReqParam reqParam;
    /**
     * Prefix for gift tag images. It is read from preferences at the start of fillData, before the
     * gift list is filled, so GiftsViewHolder already has it when it builds mark URLs.
     */
    public String giftTagUrl = "";
    public MyViewPager viewPager;
    public int position;

    /**
     * Stores the request, the pager and this page's index in the pager; none of the views exist
     * yet.
     */
    public OtherUserInfoFormiliao(OtherUserInfoReqParam param,MyViewPager viewPager,int position) {
        reqParam = param;
        this.viewPager = viewPager;
        this.position = position;
    }

    /**
     * Maps every request field onto the bound views, so it needs the binding to have run first.
     * Repeated calls are handled: both lists are cleared and the label chips removed before they
     * are added again.
     */
    public void fillData(OtherUserInfoReqParam reqParam) {

        PrefsStore preferenceUtil = new PrefsStore(PrefsStore.DEFAULT_NAME);
        giftTagUrl = preferenceUtil.getString("gifttag_url");


        // sex "2" marks a female user
        if (reqParam.sex.equals("2")) {
            isLady = true;
        } else {
            isLady = false;
        }

        // The gifts block shows only when a list exists and giftscount is not "0". The number in
        // the heading comes from giftscount, not from the size of the list.
        if (null != reqParam.giftsList && (!reqParam.giftscount.equals("0"))) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftText("礼物 (" + reqParam.giftscount + ")");
            if (null != giftsAdapter) {
                giftsAdapter.clear();
                List<OtherUserInfoGifts> giftsList = reqParam.giftsList;
                if (null != giftsList) {
                    giftsAdapter.addAll(giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }

        // Honors use the same gating on medalscount, but the number in the heading is
        // medalsusercount.
        if (null != reqParam.medalsList && (!reqParam.medalscount.equals("0"))) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftText("成就 (" + reqParam.medalsusercount + ")");
            if (null != honorsAdapter) {
                honorsAdapter.clear();
                List<OtherUserInfoHonors> honorsList = reqParam.medalsList;
                if (null != honorsList) {
                    honorsAdapter.addAll(honorsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        // Each of the four flags shows its badge only when it equals "Y". Any other value leaves
        // that badge's visibility as it was, so nothing here hides a badge.
        if (reqParam.vipInfo != null) {

            if (!StringUtils.isEmpty(reqParam.vipInfo.yellow)) {
                if (reqParam.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.blue)){
                if (reqParam.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.purple)) {
                if (reqParam.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(reqParam.vipInfo.red)) {
                if (reqParam.vipInfo.red.equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!StringUtils.isEmpty(reqParam.label)) {
            // Old chips are removed first so that a repeated fillData does not duplicate them.
            if (otherLabelinfo.getChildCount() > 0) {
                otherLabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // The character class splits on a literal pipe, so "a|b|c" yields three chips.
            // String.split drops trailing empty parts, so "a|b|" gives two chips, while "a||b"
            // keeps an empty middle chip.
            String[] split = reqParam.label.split("[|]");
            if (split.length > 0) {
                List<String> tempList = Arrays.asList(split);
                List<String> nicknames = new ArrayList<String>(tempList);
                for (String value : nicknames) {
                    LabelTextviewForUserinfo labelTextview = new LabelTextviewForUserinfo(getContext());
                    labelTextview.setText(value);
                    otherLabelinfo.addView(labelTextview);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        // A blank height hides the button instead of showing an empty value; the same rule applies
        // to the ID below.
        if (reqParam.height != null && !StringUtils.isEmpty(reqParam.height)) {
            rbHeigh.setText("身高:" + reqParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        if (reqParam.usernum != null && !StringUtils.isEmpty(reqParam.usernum)) {
            rbID.setText("ID:" + reqParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }

        // A blank memo gets fixed placeholder text rather than hiding the row.
        if (!StringUtils.isEmpty(reqParam.memotext)) {
            tvMemotext.setText(reqParam.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");

        }

        if (reqParam.birthday != null && !StringUtils.isEmpty(reqParam.birthday)) {
            tvBirthday.setText(reqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(reqParam.area)) {
            // keep the area only up to and including the city part
            String substring = null;
            // Example: for "A市B区", indexOf returns 1 and substring(0, 2) gives "A市". When the area
            // has no such character, substring stays null and the whole area is shown.
            if (reqParam.area.contains("市")) {
                substring = reqParam.area.substring(0, reqParam.area.indexOf("市") + 1);
            }

            if (!StringUtils.isEmpty(substring)) {
                tvCity.setText(substring);
            } else {
                tvCity.setText(reqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        if (reqParam.work != null && !StringUtils.isEmpty(reqParam.work)) {
            tvWork.setText(reqParam.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Codes "1", "2" and "3" map to three fixed labels, and an empty value falls back to the
        // label for "1". Any other code leaves the text unchanged.
        if (!StringUtils.isEmpty(reqParam.married)) {
            if ("1".equals(reqParam.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(reqParam.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(reqParam.married)) {
                tvMarried.setText("离异");
            }
        } else {
            tvMarried.setText("未婚");
        }


        // Both branches switch the age button, parameter block and price block together, so only
        // one gender's panel is visible.
        if (null != reqParam.sex) {

            if (!isLady) {
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                // A null or "0" age leaves the button's current text in place.
                if ((null != reqParam.age && !reqParam.age.equals("0"))) {
                    rbManAge.setText(reqParam.age);
                }

                // A missing charm value shows "0.0", and a missing plute value is masked as "***".
                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvMancharm.setText(reqParam.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(reqParam.plutevalue)) {
                    tvManplute.setText(reqParam.plutevalue);
                } else {
                    tvManplute.setText("***");
                }
            } else {
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                if ((null != reqParam.age && !reqParam.age.equals("0"))) {
                    rbLadyAge.setText(reqParam.age);
                }
                // INVISIBLE rather than GONE keeps the price's space in the row. The shown text is
                // the price, a space, then pricedesc; for example, "50" with desc D gives "50 D".
                if (!StringUtils.isEmpty(reqParam.videoprice) && !reqParam.videoprice.equals("0")) {
                    tvVideoprice.setText(reqParam.videoprice + " " + reqParam.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.soundprice) && !reqParam.soundprice.equals("0")) {
                    tvSoundprice.setText(reqParam.soundprice + " " + reqParam.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvLadycharm.setText(reqParam.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }

                if (!StringUtils.isEmpty(reqParam.responseRate)) {
                    // responseRate is a fraction: "0.856" times 100 is 85.6, which Math.round
                    // turns into 86, shown as "86%". A non-numeric value makes Float.valueOf throw
                    // NumberFormatException.
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(reqParam.responseRate) * 100) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }

                // An empty or "0" rating sets "0.0" and hides the row with INVISIBLE, which keeps
                // its space in the layout.
                if (!StringUtils.isEmpty(reqParam.assess) && !reqParam.assess.equals("0")) {
                    tvLadyassess.setText(reqParam.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Registers rootView with the pager again under this page's position once the content has
        // been filled.
        viewPager.setObjectForPosition(rootView,position);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_otheruserinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Example: on a 1080 px screen where 24 dp is 72 px, each row gets (1080 - 72) / 2 = 504
        // px.
        screenWidth = DensityUtil.getScreenWidth(getContext());
        // two info items per row, minus the horizontal margins
        int itemWidth = (screenWidth - DensityUtil.dp2px(MiChatApplication.getInstance(), 24)) / 2;
        // All five info rows get the same fixed width and wrap their height.
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The gifts list scrolls horizontally, with 8 dp between items.
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayout.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // Any item tap opens the full gift screen whatever position was tapped, which is the same
        // destination as the gifts header.
        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(getContext(), reqParam.userid, reqParam.nickname, reqParam.isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayout.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };

        // Any honor tap opens the honors screen with the whole medal list, not only the tapped
        // item.
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(getContext(), reqParam.userid, reqParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
        // fillData runs last, after both adapters exist, so the lists can be filled.
        if (null != reqParam) {
            fillData(reqParam);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife.bind must follow before any bound field
        // is touched.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        viewPager.setObjectForPosition(rootView,position);
        // Paired with unregister in onDestroyView. EventBus throws if the same object registers
        // twice, so the pairing must be kept.
        EventBus.getDefault().register(this);
        Logger.error("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    /**
     * Item view for one received gift: picture, optional tag badge, name and count.
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            if (!StringUtils.isEmpty(data.url)) {
                // Images skip the memory cache but use Glide's disk cache. head_default shows
                // while loading, and a blank url leaves the view as it was.
                Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(roundimageview);
            }
            // The tag badge is shown only for a non-empty mark other than "0", and only when
            // giftTagUrl is set.
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0")) {
                String url = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    // For example, with prefix P and mark "3", the image URL is P followed by
                    // "3.png".
                    url = giftTagUrl + data.mark + ".png";
                }
                if (!StringUtils.isEmpty(url)) {
                    Glide.with(ivNewgift.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // A blank name or num leaves whatever text the view already holds.
            if (!StringUtils.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            }
            if (!StringUtils.isEmpty(data.num)) {
                // A num of "3" is shown as "x3".
                rbGiftnum.setText("x" + data.num);
            }
        }
    }


    /**
     * Item view for one honor: picture and name.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors data) {
            super.setData(data);
            // owned honors use the owner image
            if (!StringUtils.isEmpty(data.is_own) && data.is_own.endsWith("1")) {
                Glide.with(getContext()).load(data.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }
            if (!StringUtils.isEmpty(data.name)) {
                tvHonorsname.setText(data.name);
            }
        }
    }

    /**
     * The two header texts open the same screens as tapping an item in the matching list.
     */
    @OnClick({R.id.stv_moregifts, R.id.stv_morehonors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(getContext(), reqParam.userid, reqParam.nickname, reqParam.isexclusivegift);
                break;
            case R.id.stv_morehonors:
                IntentNavigator.openHonorsList(getContext(), reqParam.userid, reqParam.medalsList);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, then stops event delivery so a fragment without a view gets no
        // more PageSelectEvent calls.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        Logger.error("onDestroyView" + getClass().getName() + "====" + toString());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each posted PageSelectEvent while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent event) {
        // Early exit for a detached or hidden fragment; the check only runs from API level
        // JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        // The catch also absorbs a NullPointerException when an event arrives before initView has
        // created the adapters.
        try {
            // Only value 0 triggers a redraw, and both lists rebind their current items without
            // refetching.
            if (event.getValue() == 0) {
                honorsAdapter.notifyDataSetChanged();
                giftsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
