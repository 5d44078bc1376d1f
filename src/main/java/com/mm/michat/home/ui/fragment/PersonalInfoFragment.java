/*
 * Fills a user's profile tab from an OtherUserInfoReqParam: tag chips for birthday, location,
 * marital status and job, liked labels, an introduction, charm and call-rate or wealth figures,
 * call prices, and a horizontal strip of honors. Data arrives in two ways. The parcelable given to
 * newInstance is read by initView and bound when onDataReady runs, and later UserInfoEvent posts
 * on the EventBus rebind the same views through bindUserInfo. honorsAdapter is created in
 * initView, so a bind that runs earlier updates the honors header but adds no tiles. bindUserInfo
 * replaces honorsList, and both honors click paths hand that list to the honors screen.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.IntentNavigator;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.UserInfoEvent;

public class PersonalInfoFragment extends BaseFragment2 {
    public static final String TITLE = "title";

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView and is released in
     * onDestroyView, so it is null before the first onCreateView.
     */
    public Unbinder binder;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.info_flow_layout)
    public TagFlowLayout info_flow_layout;
    @BindView(R.id.label_flow_layout)
    public TagFlowLayout label_flow_layout;
    @BindView(R.id.ll_video)
    public LinearLayout ll_video;
    @BindView(R.id.tv_video_price)
    public TextView tv_video_price;
    @BindView(R.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R.id.tv_audio_price)
    public TextView tv_audio_price;
    @BindView(R.id.tv_charm)
    public TextView tv_charm;
    @BindView(R.id.tv_connect_rate)
    public TextView tv_connect_rate;

    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;// 荣誉展示
    @BindView(R.id.stv_morehonors)
    public TextView stvMorehonors;// 更多荣誉
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    /* 荣誉列表 */
    public List<OtherUserInfoHonors> honorsList = new ArrayList<>();

    @BindView(R.id.tv_charm_text)
    public TextView tv_charm_text;
    @BindView(R.id.tv_connect_text)
    public TextView tv_connect_text;
    @BindView(R.id.tv_label_text)
    public TextView tv_label_text;

    public RecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    /**
     * Rebuilt on every bindTags call and read by the info chip adapter through getInfoTags.
     */
    private List<String> infoTags;
    private List<String> labelList;

    /**
     * Empty until initView copies the "userid" argument; Bundle.getString yields null if that key
     * was never put.
     */
    private String userId = "";

    /**
     * Profile parcelable from the "data" argument, bound in onDataReady; it stays null when no
     * arguments were set.
     */
    private OtherUserInfoReqParam reqParam;

    /**
     * Static accessor used from the anonymous item-click listener built in initView.
     */
    public static String getUserId(PersonalInfoFragment frag) {
        return frag.userId;
    }

    public static List getInfoTags(PersonalInfoFragment frag) {
        return frag.infoTags;
    }

    public PersonalInfoFragment() {
    }

    /**
     * Builds fresh infoTags and labelList and gives each flow layout a new adapter, so repeated
     * calls replace the chips instead of adding to them. Info chips keep a fixed order: birthday,
     * location, marital status, job.
     */
    private void bindTags(OtherUserInfoReqParam reqParam) {
        infoTags = new ArrayList<>();
        labelList = new ArrayList<>();
        if (reqParam.birthday != null && !StringUtils.isEmpty(reqParam.birthday)) {
            infoTags.add(reqParam.birthday);
        }
        if (!StringUtils.isEmpty(reqParam.area)) {
            String city = null;
            // Keeps the text up to and including the first 市, so "广州市天河区" becomes "广州市"; an area
            // without 市 is shown whole.
            if (reqParam.area.contains("市")) {
                city = reqParam.area.substring(0, reqParam.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                infoTags.add(city);
            } else {
                infoTags.add(reqParam.area);
            }

        }
        // Codes "1", "2" and "3" map to single, married and divorced; any other non-empty code
        // adds no chip, while an empty value falls back to single.
        if (!StringUtils.isEmpty(reqParam.married)) {
            if ("1".equals(reqParam.married)) {
                infoTags.add("单身");
            } else if ("2".equals(reqParam.married)) {
                infoTags.add("结婚");
            } else if ("3".equals(reqParam.married)) {
                infoTags.add("离异");
            }
        } else {
            infoTags.add("单身");
        }
        if (reqParam.work != null && !StringUtils.isEmpty(reqParam.work)) {
            infoTags.add(reqParam.work);
        }
        if (info_flow_layout != null) {
            info_flow_layout.setAdapter(new TagAdapter<String>(infoTags) {
                // Caps the chips at 15: with 4 tags getCount returns 4, with 20 it would return
                // 15.
                @Override
                public int getCount() {
                    if (PersonalInfoFragment.getInfoTags(PersonalInfoFragment.this).size() < 15) {
                        return super.getCount();
                    }
                    return 15;
                }

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each chip is a fresh TextView inflated without attaching to the parent,
                    // which the flow layout adds itself.
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_video_lady_label, info_flow_layout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        if (!StringUtils.isEmpty(reqParam.likelabel)) {
            tv_label_text.setVisibility(View.VISIBLE);
            label_flow_layout.setVisibility(View.VISIBLE);
            // The regex [|] matches a literal pipe, so "music|travel|film" yields three labels;
            // String.split drops trailing empty pieces.
            String[] likes = reqParam.likelabel.split("[|]");
            if (likes.length > 0) {
                List list = Arrays.asList(likes);
                if (list.size() != 0) {
                    labelList.addAll(list);
                }
            }
        } else {
            tv_label_text.setVisibility(View.GONE);
            label_flow_layout.setVisibility(View.GONE);
        }
        label_flow_layout.setAdapter(new TagAdapter<String>(labelList) {
            @Override
            public int getCount() {
                if (PersonalInfoFragment.getInfoTags(PersonalInfoFragment.this).size() < 15) {
                    return super.getCount();
                }
                return 15;
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_info_label, label_flow_layout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * initView reads these arguments back under the same "userid" and "data" keys, so the strings
     * must stay in step.
     */
    public static PersonalInfoFragment newInstance(String userid, OtherUserInfoReqParam reqData) {
        PersonalInfoFragment f = new PersonalInfoFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putParcelable("data", reqData);
        f.setArguments(args);
        return f;
    }

    /**
     * Redraws the current honors tiles without changing the adapter's items; it does nothing
     * before initView has created the adapter.
     */
    public void refreshHonors() {
        if (honorsAdapter != null) {
            honorsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every section from data and is called by onDataReady with the argument parcelable
     * and by onEventBus with newer data. Most views are dereferenced without checks, so it needs
     * the ButterKnife bindings to be live.
     */
    public void bindUserInfo(OtherUserInfoReqParam data) {
        honorsList = data.medalsList;
        bindTags(data);
        if (!StringUtils.isEmpty(data.memotext)) {
            tv_introduce.setText(data.memotext);
        } else {
            tv_introduce.setText("这个人很懒，什么都没有留下~");
        }
        if (!StringUtils.isEmpty(data.charmvalue)) {
            tv_charm.setText(data.charmvalue);
        } else {
            tv_charm.setText("0");
        }
        // Sex "2" shows the response rate, the call prices and the charm and call icons. Any other
        // value, null included, shows the male labels, puts plutevalue in the same rate TextView
        // and hides both price rows.
        if ("2".equals(data.sex)) {
            if (!StringUtils.isEmpty(data.responseRate)) {
                // responseRate is a fraction: "0.857" becomes 85.7, rounds to 86 and shows as
                // "86%".
                int connectRate = Math.round(Float.valueOf(data.responseRate) * 100);
                tv_connect_rate.setText(connectRate + "%");
            } else {
                tv_connect_rate.setText("0%");
            }
            // A price of "0" hides its row just like a missing one; the shown text is the price, a
            // space, then pricedesc.
            if (!StringUtils.isEmpty(data.videoprice) && !data.videoprice.equals("0")) {
                tv_video_price.setText(data.videoprice + " " + data.pricedesc);
                ll_video.setVisibility(View.VISIBLE);
            } else {
                ll_video.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.soundprice) && !data.soundprice.equals("0")) {
                tv_audio_price.setText(data.soundprice + " " + data.pricedesc);
                ll_audio.setVisibility(View.VISIBLE);
            } else {
                ll_audio.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_charm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(drawable, null, null, null);
            tv_charm_text.setText("魅力值:");

            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_call);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(drawable1, null, null, null);
            tv_connect_text.setText("接通率:");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_charm_man);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(drawable, null, null, null);
            tv_charm_text.setText("男神值:");

            Drawable drawable1 = getResources().getDrawable(R.drawable.per_icon_local);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(drawable1, null, null, null);
            tv_connect_text.setText("土豪值:");
            if (!StringUtils.isEmpty(data.plutevalue)) {
                tv_connect_rate.setText(data.plutevalue);
            } else {
                tv_connect_rate.setText("***");
            }
            ll_video.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
        }
        // A null or empty medal list hides the whole honors section. Otherwise the header shows
        // the count, so 3 medals gives "获得成就 (3)", and the adapter's items are swapped by clear
        // followed by addAll.
        if (honorsList != null && honorsList.size() != 0) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setText("获得成就 (" + honorsList.size() + ")");
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                honorsAdapter.addAll(honorsList);
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the arguments and builds the honors strip; the adapter created here is the one
     * bindUserInfo later fills.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            reqParam = bundle.getParcelable("data");
            userId = bundle.getString("userid");
        }
        //左右布局
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 3dp of spacing between honor tiles, converted to pixels for the current screen density.
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 3.0F)));

        honorsAdapter = new RecyclerAdapter<OtherUserInfoHonors>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // A click on any tile opens the full honors list; the clicked position is not passed on.
        honorsAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openHonorsList(getActivity(), getUserId(PersonalInfoFragment.this), honorsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
    }


    @Override
    public void initData() {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events can arrive while no view
        // exists; onEventBus checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; they hold those views until
        // onDestroyView calls unbind.
        binder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        // The host must be OtherUserInfoActivityK1 because the cast is unchecked; this view is
        // registered as page 0 of its pager, PersonalPhotoFragment's view as page 1.
        OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            activity.getViewPager().setObjectForPosition(view, 0);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Any event delivered after this but before onDestroy
        // is ignored by onEventBus.
        binder.unbind();
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    /**
     * Runs on the main thread and returns early on API 18 and above when the fragment is detached,
     * and whenever the event or the view is missing, so bindUserInfo only writes to live views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoEvent event) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
                && isDetached()) {
            return;
        }
        if (event == null) return;
        if (getView() == null) return;
        OtherUserInfoReqParam data = event.getUserInfo();
        if (data != null) {
            bindUserInfo(data);
        }
    }

    @Override
    public void onDataReady() {
        // Binds the argument parcelable; without one, the tab stays at its layout defaults until a
        // UserInfoEvent arrives.
        if (reqParam != null) {
            bindUserInfo(reqParam);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are both keyed by the class's simple name, so each onResume pairs
        // with the next onPause in the Umeng page statistics.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * Reports the "more_achievement" event first, then opens the honors list with the current
     * userId and honorsList.
     */
    @OnClick(R.id.stv_morehonors)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_morehonors:
                EventReporter.getInstance().reportOtherPersonInfo("more_achievement");
                IntentNavigator.openHonorsList(getActivity(), userId, honorsList);
                break;
        }
    }

    /**
     * Each holder inflates item_otheruserinfohonors_k1 and also fetches its two views with
     * findView in the constructor.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfohonors_k1);
            roundimageview = findView(R.id.roundimageview);
            tvHonorsname = findView(R.id.tv_honorsname);
        }

        @Override
        public void setData(final OtherUserInfoHonors item) {
            super.setData(item);
            // An is_own value ending in "1" picks image_owner, otherwise image is loaded. Both
            // loads skip Glide's memory cache but keep all disk cache entries and run at high
            // priority.
            if (!StringUtils.isEmpty(item.is_own) && item.is_own.endsWith("1")) {
                Glide.with(getContext())
                        .load(item.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(item.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
            if (!StringUtils.isEmpty(item.name)) {
                tvHonorsname.setText(item.name);
            }
        }

    }
}
