/*
 * Shows another user's profile details: gift and honor strips, interest labels, birthday, city,
 * work and marital status. The fragment registers on the default EventBus in onCreate and receives
 * each UserInfoEvent on the main thread. onEventBus stores the payload in userInfoParam and
 * exclusiveGift, and calls fillUserInfo at once only if the view already exists. Otherwise
 * initView builds both horizontal lists and their adapters and then applies the stored payload
 * itself, so the data and the views may arrive in either order. fillUserInfo sets the visibility
 * and text of each section and refills the two adapters.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.IntentNavigator;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.UserInfoEvent;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * Profile detail tab for another user. Its data arrives only through onEventBus. initView
 * builds the gift and honor lists and applies any data already stored through fillUserInfo.
 */
public class UserInfoItemFragment extends BaseFragment2 {
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private String userId = "";
    public UserApiClient presenter = new UserApiClient();
    /**
     * Latest profile payload from onEventBus. It is null until the first event arrives, and
     * initView fills the views only when it is set.
     */
    public OtherUserInfoReqParam userInfoParam;
    /**
     * Passed to the gift list screen on a gift tap; it stays "0" until an event supplies
     * isexclusivegift.
     */
    public String exclusiveGift = "0";
    private boolean isFemale = false;
    /**
     * Base URL for gift badge images, read from preferences in initView. GiftsViewHolder appends
     * the mark and .png to it, and an empty value hides every badge.
     */
    public String giftTagUrl = "";

    /**
     * Stores the user id under USERID. initView reads it back through getArguments(), so the
     * arguments bundle has to be present.
     */
    public static UserInfoItemFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("USERID", userId);
        UserInfoItemFragment fragment = new UserInfoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_userinfoitem;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDataReady() {

    }


    /**
     * Applies one payload to the bound views, so it needs the views bound first; if initView has
     * not yet created the adapters, the list refill is skipped. Each section is shown or set to
     * GONE on its own. A null sex throws before any view changes, and both callers catch and print
     * that exception.
     */
    public void fillUserInfo(OtherUserInfoReqParam userInfoReqParam) {
        // Only "2" marks the user as female, and isFemale is recomputed on every fill.
        if (userInfoReqParam.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }

        // The strip is shown only when a list exists and the count is not "0". For example,
        // giftscount "5" gives a header ending in (5) plus the list contents.
        if (null != userInfoReqParam.giftsList && !userInfoReqParam.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftText("礼物 (" + userInfoReqParam.giftscount + ")");
            // Clearing before addAll makes a repeated event replace the items instead of appending
            // them.
            if (null != giftsAdapter) {
                giftsAdapter.clear();
                if (null != userInfoReqParam.giftsList) {
                    giftsAdapter.addAll(userInfoReqParam.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }

        // Visibility is decided by medalscount, while the number in the header comes from
        // medalsusercount.
        if (null != userInfoReqParam.medalsList && !userInfoReqParam.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftText("成就 (" + userInfoReqParam.medalsusercount + ")");
            if (null != honorsAdapter) {
                honorsAdapter.clear();
                if (null != userInfoReqParam.medalsList) {
                    honorsAdapter.addAll(userInfoReqParam.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }


        // Label views are rebuilt from scratch on each fill, so an updated label string does not
        // add duplicate chips.
        if (!StringUtils.isEmpty(userInfoReqParam.label)) {
            if (otherlabelinfo.getChildCount() > 0) {
                otherlabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);


            // labels are separated by '|'
            String delims = "[|]";
            // The character class matches a literal pipe, so "music|travel" yields two labels.
            // split drops trailing empty pieces, so a label of just "|" gives a zero-length array
            // and no label views, even though the section is already visible.
            String[] strings = userInfoReqParam.label.split(delims);
            if (strings.length > 0) {
                List<String> list = Arrays.asList(strings);
                List<String> slist = new ArrayList<String>(list);


                for (String str : slist) {
                    LabelTextviewForUserinfo tv = new LabelTextviewForUserinfo(getContext());
                    tv.setText(str);

                    otherlabelinfo.addView(tv);
                }

            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }


        if (null != userInfoReqParam.birthday && !StringUtils.isEmpty(userInfoReqParam.birthday)) {
            tvBirthday.setText(userInfoReqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(userInfoReqParam.area)) {
            // show the area only up to and including the city character
            String cityname = null;
            if (userInfoReqParam.area.contains("市")) {
                // indexOf finds the first occurrence, so any text after it, such as a district, is
                // cut off. An area without that character is shown whole.
                cityname = userInfoReqParam.area.substring(0, userInfoReqParam.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(cityname)) {
                tvCity.setText(cityname);
            } else {
                tvCity.setText(userInfoReqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
        if (null != userInfoReqParam.work && !StringUtils.isEmpty(userInfoReqParam.work)) {
            tvWork.setText(userInfoReqParam.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Codes "1", "2" and "3" select fixed status texts. Any other non-empty code leaves the
        // previous text in place.
        if (!StringUtils.isEmpty(userInfoReqParam.married)) {
            if ("1".equals(userInfoReqParam.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(userInfoReqParam.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(userInfoReqParam.married)) {
                tvMarried.setText("离异");
            }
        } else {
            // An empty code shows the same text as code "1".
            tvMarried.setText("未婚");
        }

    }


    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    /**
     * Created in initView; until then fillUserInfo leaves both lists unfilled.
     */
    public RecyclerAdapter<OtherUserInfoGifts> giftsAdapter;
    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;

    @Override
    public void initView() {
        // userId comes from the newInstance arguments and is passed to both click targets.
        userId = getArguments().getString("USERID");
        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // Read once per view creation. GiftsViewHolder reads this field each time it binds an
        // item.
        giftTagUrl = prefsStore.getString("gifttag_url");

        // A horizontal, non-reversed list with an 8dp gap, converted to pixels for the current
        // screen density.
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        // Every row uses GiftsViewHolder; viewType is ignored.
        giftsAdapter = new RecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }

        };

        giftsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Any gift tap opens the same full gift list, since position is not used. The call
                // reads userInfoParam.nickname, so it depends on an event having arrived.
                IntentNavigator.openUserGifts(UserInfoItemFragment.this.getContext(), userId, userInfoParam.nickname, exclusiveGift);
            }
        });

        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };

        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole medals list of the latest payload, whichever honor was tapped.
                IntentNavigator.openHonorsList(getContext(), userId, userInfoParam.medalsList);
            }
        });

        easyrectclerviewHonors.setAdapter(honorsAdapter);

        // Applies a payload that arrived before the view existed. The try/catch keeps a malformed
        // payload from failing view setup.
        if (null != userInfoParam) {
            try {
                fillUserInfo(userInfoParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoEvent event) {
        // On API 18 and above, events that arrive while the fragment is detached or hidden are
        // dropped without being stored, so a later initView will not see them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (null != event) {
                // The payload is stored before the viewCreated check so that initView can apply it
                // later. If getUserInfo() returns null, the next line throws and the catch below
                // handles it.
                userInfoParam = event.getUserInfo();
                exclusiveGift = userInfoParam.isexclusivegift;
                if (viewCreated) {
                    fillUserInfo(userInfoParam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life.
        // Events can therefore arrive while no view exists, which is why onEventBus checks
        // viewCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;
    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherlabelinfo;
    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherevaluateinfo;

    /**
     * Set by onCreateView and unbound in onDestroyView, so each new view creation rebinds the
     * fields to the new root.
     */
    public Unbinder viewUnbinder;
    public Unbinder unbinder;


    /**
     * Releases the view references bound in onCreateView before the fragment outlives its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    /**
     * Row for one gift: icon, optional badge, name and count. As an inner class, setData can read
     * the fragment's giftTagUrl.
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
        public void setData(OtherUserInfoGifts dataObject) {
            // The icon load skips the memory cache and uses the disk cache. An empty url leaves
            // whatever image the recycled view already had.
            if (!StringUtils.isEmpty(dataObject.url)) {
                Glide.with(getContext()).load(dataObject.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).placeholder(R.drawable.shanlian_default_man).into(roundimageview);
            }
            // A badge shows only when mark is non-empty and not "0" and giftTagUrl is non-empty.
            // For example, mark "2" loads giftTagUrl followed by 2.png. Every other case sets the
            // badge to GONE, so recycled rows lose old badges.
            if (!StringUtils.isEmpty(dataObject.mark) && !dataObject.mark.equals("0")) {
                String imgUrl = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    imgUrl = giftTagUrl + dataObject.mark + ".png";
                }

                if (!StringUtils.isEmpty(imgUrl)) {
                    Glide.with(ivNewgift.getContext()).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // An empty name or num leaves the previous text of a recycled row in place. num "3"
            // shows x3.
            if (!StringUtils.isEmpty(dataObject.name)) {
                tvGiftname.setText(dataObject.name);
            }
            if (!StringUtils.isEmpty(dataObject.num)) {
                rbGiftnum.setText("x" + dataObject.num);
            }
        }
    }


    /**
     * Row for one honor, showing either the owned or the unowned image, plus the name.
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
        public void setData(OtherUserInfoHonors dataObject) {
            super.setData(dataObject);

            // An is_own string ending in "1" selects image_owner. Anything else, including an
            // empty value, loads image.
            if (!StringUtils.isEmpty(dataObject.is_own) && dataObject.is_own.endsWith("1")) {
                Glide.with(getContext()).load(dataObject.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);

            } else {
                Glide.with(getContext()).load(dataObject.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }

            if (!StringUtils.isEmpty(dataObject.name)) {
                tvHonorsname.setText(dataObject.name);
            }
        }
    }

}
