/*
 * Shows one medal's details for one user: the medal image, name, reward, description, expiry, a
 * horizontal list of required gifts with "got/needed" badges, and up to three top contributors.
 * initView reads the user id, medal id and an optional parcelled record from the arguments that
 * newInstance writes, then loadHonors fetches the medal and bindHonorInfo fills the views.
 * bindHonorInfo runs again after every reload and after every local count change, and it reuses
 * the gift adapter after the first call. EventBus handlers, registered from onCreate to onDestroy,
 * react to sent or received gifts. They update counts in honorsDetail in place, post a
 * HonorUpdateEvent, and may schedule a delayed reload whose delay depends on giftMode. Whether the
 * session user is the page's user decides which buttons and click targets appear.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import androidx.annotation.RequiresApi;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import unnamed.GiftReceivedEvent;
import unnamed.HomeHelper;
import unnamed.GiftSender;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.UnlitTransformation;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.HonorUpdateEvent;
import unnamed.Logger;
import unnamed.ChoiceDialog;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.GiftSendInfo;

public class HonorsDetailFragment extends unnamed.BaseFragment2 {

    @BindView(R.id.ll_honorsinfos_head)
    public RelativeLayout ll_honorsinfos_head;//整个上部分布局(从头像到成就值)
    //Head层
    @BindView(R.id.iv_honors)
    public ImageView ivHonors;
    @BindView(R.id.tv_honorsname)
    public TextView tvHonorsname;
    @BindView(R.id.tv_award)
    public TextView tvAward;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_onceget)
    public TextView tv_onceget;//一键点亮
    @BindView(R.id.tv_expirytime)
    public TextView tv_expirytime;//有效期
    @BindView(R.id.tv_gift_update)
    public TextView tv_gift_update;//刷新显示系统礼物
    /**
     * Shows the medal's usercount. bindHonorInfo makes it visible only for values above 1, and
     * hides it again for gift_hidden medals on the owner's page.
     */
    @BindView(R.id.tv_geted_num)
    public TextView tv_geted_num;

    //头像列表
    @BindView(R.id.layout_honors_list_total)
    public LinearLayout layout_honors_list_total;//成员贡献计划
    @BindView(R.id.layout_honors_list_top)
    public LinearLayout layout_honors_list_top;//顶部布局整体
    @BindView(R.id.tv_honors_list_name)
    public TextView tv_honors_list_name;
    @BindView(R.id.layout_honors_list)
    public LinearLayout layout_honors_list;//显示实际列表布局
    @BindView(R.id.layout_honors_list_null)
    public LinearLayout layout_honors_list_null;//底部暂无贡献信息

    @BindView(R.id.layout_honors_smallhead1)
    public LinearLayout layout_honors_smallhead1;
    @BindView(R.id.layout_honors_smallhead2)
    public LinearLayout layout_honors_smallhead2;
    @BindView(R.id.layout_honors_smallhead3)
    public LinearLayout layout_honors_smallhead3;

    @BindView(R.id.tv_honors_line2)
    public TextView tv_honors_line2;
    @BindView(R.id.tv_honors_line3)
    public TextView tv_honors_line3;

    @BindView(R.id.honors_small_process1)
    public ProgressBar honors_small_process1;//贡献成员横向进度条1-3
    @BindView(R.id.honors_small_process2)
    public ProgressBar honors_small_process2;
    @BindView(R.id.honors_small_process3)
    public ProgressBar honors_small_process3;

    @BindView(R.id.iv_honors_smallhead1)
    public RoundImageView iv_honors_smallhead1;
    @BindView(R.id.iv_honors_smallhead2)
    public RoundImageView iv_honors_smallhead2;
    @BindView(R.id.iv_honors_smallhead3)
    public RoundImageView iv_honors_smallhead3;

    @BindView(R.id.iv_honors_small_name1)
    public TextView iv_honors_small_name1;
    @BindView(R.id.iv_honors_small_name2)
    public TextView iv_honors_small_name2;
    @BindView(R.id.iv_honors_small_name3)
    public TextView iv_honors_small_name3;

    //勋章获取条件
    @BindView(R.id.easyrectclerview_honorsGiftinfo)
    public EasyRecyclerView easyrectclerviewHonorsGiftinfo;
    /**
     * Created on the first bindHonorInfo call with data. Later calls only replace its items, so
     * the layout manager and spacing decoration are added once.
     */
    private RecyclerAdapter<GiftsListsInfo.GiftBean> giftAdapter;

    @BindView(R.id.ll_honorsinfos)
    public LinearLayout llHonorsinfos;
    @BindView(R.id.ll_honorsinfos_down)
    public LinearLayout ll_honorsinfos_down;//下半部分


    /**
     * Expanded state of the contributors section, flipped by taps on its header. It is kept in a
     * field so that rebinding the medal does not reset it.
     */
    private boolean giftListExpanded = false;

    /**
     * initView clears this when the viewer owns the page, and bindHonorInfo applies it to the
     * lower section on every bind.
     */
    private boolean downSectionHidden = true;//默认收起详情布局
    /**
     * Filled by handleUserConfig with the whole config group that holds the "system_gift_hidden"
     * item. It is never reset, so a group found earlier still counts on later refreshes.
     */
    private UserConfigInfo.TwoListparamBean upgradeParam = null;//勋章升级参数
    /**
     * Starts as the parcelled argument and is replaced by each successful load. Gift events change
     * its counts in place. The row holders read its ishide flag while binding.
     */
    private OtherUserInfoHonors honorsDetail;//勋章详情
    /**
     * The GiftSendInfo handler sets this to 2 when the sent gift carries multi_gift JSON and to 1
     * otherwise. scheduleRefresh reads it to pick refresh_max or refresh_mini.
     */
    private int giftMode = 1;//1:点亮一个礼物,2:点亮多个礼物

    private String userId;//用户id
    private String honorId;//勋章id

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Null input does nothing. Any exception thrown part way is caught and printed, which leaves
     * the views after that point as they were.
     */
    public void bindHonorInfo(OtherUserInfoHonors honorsInfo) {//绑定勋章信息

        if (null != honorsInfo) {
            try {
                // Glide needs a live activity. When there is none, only the image is skipped and
                // the rest of the binding still runs.
                if (getActivity() != null) {
                    // The plain image is used when the medal is hidden, is_own is empty, or is_own
                    // does not end in "1". For example, ishide "0" with is_own "1" loads
                    // image_owner instead.
                    if (TextUtils.equals("1", honorsInfo.ishide) || StringUtils.isEmpty(honorsInfo.is_own) || !honorsInfo.is_own.endsWith("1")) {//勋章是否已经获得
                        Glide.with(getActivity()).load(honorsInfo.image).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.default_img).into(ivHonors);
                    } else {
                        Glide.with(getActivity()).load(honorsInfo.image_owner).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.default_img).into(ivHonors);
                    }
                }

                if (downSectionHidden) {
                    ll_honorsinfos_down.setVisibility(View.GONE);
                } else {
                    ll_honorsinfos_down.setVisibility(View.VISIBLE);
                }

                if (!(TextUtils.equals("1", honorsInfo.ishide))) {
                    // Only counts above 1 are shown. For example, "3" shows, while "1" or "0"
                    // leaves the view as the layout or an earlier bind left it.
                    if (!TextUtils.isEmpty(honorsInfo.usercount) && StringUtils.toInt(honorsInfo.usercount, 0) > 1) {
                        tv_geted_num.setVisibility(View.VISIBLE);
                        tv_geted_num.setText(honorsInfo.usercount);
                        // Only the owner of the page gets a click that opens the list of users
                        // holding this medal.
                        if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
                            tv_geted_num.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    IntentNavigator.openMyMedalList(getContext(),userId,honorId);
                                }
                            });
                        }
                    }
                }

                if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {//本人勋章处理
                    // The owner's share button appears only when field is not 1 and the session
                    // user is not a boy. Otherwise the button is made invisible.
                    if (honorsInfo.field != 1 && !UserSession.getInstance().isBoy()) {//一键点亮按钮处理
                        if (null != ivHonors) {
                            // The medal image becomes clickable only when the medal is not hidden
                            // and is_own is exactly "1".
                            if (!TextUtils.equals("1", honorsInfo.ishide) && (TextUtils.equals("1", honorsInfo.is_own))) {//勋章是否隐藏
                                ivHonors.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {//跳转到获取数量列表页面
                                        IntentNavigator.openMyMedalList(getContext(),userId,honorId);
                                    }
                                });
                            }
                        }
                        tv_onceget.setVisibility(View.VISIBLE);
                        tv_onceget.setText("让Ta点亮");
                        tv_onceget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The share payload is built at click time from the record passed
                                // to this bind, using the owned image as the picture.
                                ShareHororInfo shareHororInfo = new ShareHororInfo();
                                shareHororInfo.userid = userId;
                                shareHororInfo.honorid = honorsInfo.id;
                                shareHororInfo.honorname = honorsInfo.name;
                                shareHororInfo.honorurl = honorsInfo.image_owner;
                                IntentNavigator.openChooseFriendForHonor(getContext(), shareHororInfo);
                            }

                        });
                    }else {//隐藏一键点亮
                        tv_onceget.setVisibility(View.INVISIBLE);
                    }

                    if (null != tv_gift_update) {//更新系统隐藏勋章的展示
                        // For gift_hidden medals the count is hidden and a refresh button is shown
                        // instead. That button starts the user-config check in requestUserConfig.
                        if (1 == honorsInfo.gift_hidden) {//判断是隐藏勋章
                            tv_geted_num.setVisibility(View.GONE);
                            tv_gift_update.setVisibility(View.VISIBLE);
                            tv_gift_update.setOnClickListener(new View.OnClickListener() {//请求刷新
                                public void onClick(View view) {
                                    requestUserConfig();
                                }
                            });
                        }
                    }
                } else {//点亮勋章处理
                    // When the page belongs to someone else, the one-tap button is offered only
                    // for field values 2 and 3.
                    if (honorsInfo.field == 2 || honorsInfo.field == 3) {
                        tv_onceget.setVisibility(View.VISIBLE);
                        tv_onceget.setText("一键点亮");
                        tv_onceget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Nothing happens when LiveRoomUtils reports that a live dialog
                                // cannot be shown now.
                                if (!LiveRoomUtils.canShowLiveDialog()) {
                                    return;
                                }

                                if (null != honorsInfo && null != honorsInfo.giftinfo) {
                                    int size = honorsInfo.giftinfo.size();
                                    if (size > 0) {
                                        List<GiftsListsInfo.GiftBean> giftBeans;
                                        giftBeans = new ArrayList<>();
                                        // Only gifts still short of their target go to the bottom
                                        // sheet. For example, 3/5 is included and 5/5 is left out.
                                        // The sheet opens whenever giftinfo has any entries, even
                                        // if this filtered list ends up empty.
                                        for (int i = 0; i < size; i++) {
                                            GiftsListsInfo.GiftBean gift = honorsInfo.giftinfo.get(i);
                                            if (null != gift && (gift.usercount < gift.needcount)) {
                                                giftBeans.add(gift);
                                            }
                                        }
                                        HonorsDetailOnceGetBottomFragment giftBottomFragment = new HonorsDetailOnceGetBottomFragment(userId, honorId, giftBeans);
                                        giftBottomFragment.show(getActivity().getSupportFragmentManager());
                                    }

                                } else {
                                    ToastUtil2.show("礼物信息获取失败");
                                }
                            }
                        });
                    } else {//隐藏一键点亮
                        tv_onceget.setVisibility(View.INVISIBLE);
                    }
                }

                if (!StringUtils.isEmpty(honorsInfo.name)) {
                    tvHonorsname.setText(honorsInfo.name);
                }

                if (!StringUtils.isEmpty(honorsInfo.reward)) {
                    tvAward.setText(honorsInfo.reward);
                    tvAward.setVisibility(View.VISIBLE);
                } else {
                    tvAward.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(honorsInfo.desc)) {
                    tvHint.setText(honorsInfo.desc);
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils.isEmpty(honorsInfo.expirytime)) {
                    tv_expirytime.setText(honorsInfo.expirytime);
                    tv_expirytime.setVisibility(View.VISIBLE);
                } else {
                    tv_expirytime.setVisibility(View.GONE);
                }

                // On the first bind, set up a horizontal list with 10dp spacing. Later binds keep
                // the adapter and its decoration so the spacing does not add up.
                if (null == giftAdapter) {
                    easyrectclerviewHonorsGiftinfo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    easyrectclerviewHonorsGiftinfo.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 10.0F)));
                    giftAdapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
                        @Override
                        public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                            return new HonorsGiftInfoViewHolder(parent);
                        }
                    };
                    // Tapping a gift opens ChooseGiftCountDialog for that gift, sent to userId,
                    // with an empty string as its fourth argument.
                    giftAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                        @Override
                        public void onItemClick(int position) {
                            //请求获取而每一列表的时候请求礼物窗口
                            GiftsListsInfo.GiftBean gift = giftAdapter.getAllData().get(position);
                            ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(),gift,userId,"",getFragmentManager());
                            chooseGiftCountDialog.showDialog(getFragmentManager());
                        }
                    });
                    if (null != honorsInfo.giftinfo && honorsInfo.giftinfo.size() > 0) {
                        giftAdapter.addAll(honorsInfo.giftinfo);
                    }
                    easyrectclerviewHonorsGiftinfo.setAdapter(giftAdapter);
                } else {
                    // A null or empty giftinfo on a later bind keeps the previous rows instead of
                    // clearing them.
                    if (null != honorsInfo.giftinfo && honorsInfo.giftinfo.size() > 0) {
                        giftAdapter.clear();
                        giftAdapter.addAll(honorsInfo.giftinfo);
                    }
                    // Runs even when the items are unchanged, so each row re-reads its counts
                    // (which the event handlers change in place) and honorsDetail's ishide flag.
                    giftAdapter.notifyDataSetChanged();
                }

                // The contributors section is hidden for gift_hidden or hidden medals. Otherwise
                // its header gets a toggle listener again on each bind.
                if (1 == honorsInfo.gift_hidden || TextUtils.equals("1", honorsInfo.ishide)) {
                    layout_honors_list_total.setVisibility(View.GONE);
                } else {
                    layout_honors_list_total.setVisibility(View.VISIBLE);
                    layout_honors_list_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (giftListExpanded) {
                                giftListExpanded = false;
                                layout_honors_list.setVisibility(View.GONE);
                                layout_honors_list_null.setVisibility(View.GONE);
                                // The right-hand arrow points down when collapsed and up when
                                // expanded. Expanding draws the rows from the honorList of the
                                // record bound last.
                                tv_honors_list_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_honor_detail_top_gift, 0, R.drawable.icon_honor_detail_down, 0);
                            } else {
                                giftListExpanded = true;
                                tv_honors_list_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_honor_detail_top_gift, 0, R.drawable.icon_honor_detail_up, 0);
                                showGiftContributors(honorsInfo.honorList);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An inner, non-static class, so it can read the fragment's honorsDetail and resources. It
     * renders one gift as name, a "got/needed" badge and an icon that is dimmed until the gift is
     * complete.
     */
    public class HonorsGiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {

        @BindView(R.id.civ_gift)
        public CircleImageView civGift;

        @BindView(R.id.tv_giftcount)
        public TextView tvGiftcount;

        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;


        /**
         * The superclass inflates item_honorsgiftinfo. The findView calls then fill the annotated
         * fields directly.
         */
        public HonorsGiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_honorsgiftinfo);
            civGift = (CircleImageView) findView(R.id.civ_gift);
            tvGiftcount = (TextView) findView(R.id.tv_giftcount);
            tvGiftname = (TextView) findView(R.id.tv_giftname);

        }


        @Override
        public void setData(GiftsListsInfo.GiftBean data) {
            super.setData(data);
            if (!StringUtils.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            }

            // With needcount 0 the badge keeps whatever text and colour it already had.
            if (0 != data.needcount) {
                tvGiftcount.setText(data.usercount + "/" + data.needcount);
                // The complete colour bgverify4 is used only when the detail is loaded, the medal
                // is not hidden, usercount is non-zero, and usercount is at least needcount. For
                // example, 5/5 gets bgverify4, while 3/5 or 0/0 gets honorback.
                if (!(null == honorsDetail || (TextUtils.equals("1", honorsDetail.ishide)) || 0 == data.usercount || data.usercount < data.needcount)) {
                    // The cast requires the badge's current background to be a GradientDrawable.
                    // Any other drawable throws ClassCastException here.
                    GradientDrawable myGrad = (GradientDrawable) tvGiftcount.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.bgverify4));
                    tvGiftcount.setBackgroundResource(R.drawable.bg_honorsgiftcount);
                } else {
                    GradientDrawable myGrad = (GradientDrawable) tvGiftcount.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.honorback));
                    tvGiftcount.setBackgroundResource(R.drawable.bg_honorsgiftcount);
                }
            }

            if (!StringUtils.isEmpty(data.url)) {
                // This is the same completeness test as the badge. Incomplete gifts go through
                // UnlitTransformation, and complete ones load without it.
                if (null == honorsDetail ||
                        (TextUtils.equals("1", honorsDetail.ishide)) ||
                        0 == data.usercount || data.usercount < data.needcount) {
                    Glide.with(getContext())
                            .load(data.url)
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .priority(Priority.HIGH)
                            .error(R.drawable.default_img)
                            .transform(new UnlitTransformation())
                            .into(civGift);
                } else {
                    Glide.with(getContext())
                            .load(data.url)
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .priority(Priority.HIGH)
                            .error(R.drawable.default_img)
                            .into(civGift);
                }
            }


        }
    }

    /**
     * Android re-creates fragments through this public no-argument constructor. Callers pass data
     * through newInstance.
     */
    public HonorsDetailFragment() {
        super();

    }


    /**
     * The three argument keys are read back in initView. Keeping them in the arguments Bundle lets
     * a re-created fragment find them again.
     */
    public static HonorsDetailFragment newInstance(OtherUserInfoHonors honorsDetail, String userid, String honorid) {//进入不同的勋章详情
        HonorsDetailFragment fragment = new HonorsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("HonorsDetail", honorsDetail);
        args.putString("userid", userid);
        args.putString("honorid", honorid);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null view is ignored. For anyone other than the page owner, no listener is set at all.
     */
    private void bindOwnerClick(View view){
        if (null != view){
            if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//跳转到获取数量列表页面
                        IntentNavigator.openMyOneMedalDevoteList(getContext(),userId,honorId);
                    }
                });
            }
        }
    }

    /**
     * Shows at most the first three contributors. With one entry, rows 2 and 3 and their dividers
     * are hidden. With two, row 3 is hidden. Entries past the third are ignored. An empty list
     * shows the placeholder. A null list hides the rows without showing the placeholder.
     */
    private void showGiftContributors(List<OtherUserInfoHonors.GiftContributeBean> list) {//处理成员贡献计划
        if (null != list) {
            int length = list.size();
            if (length == 0) {
                layout_honors_list.setVisibility(View.GONE);
                layout_honors_list_null.setVisibility(View.VISIBLE);
            } else {
                layout_honors_list.setVisibility(View.VISIBLE);
                layout_honors_list_null.setVisibility(View.GONE);

                // Row 1 is made clickable for the owner as soon as the list has entries. Rows 2
                // and 3 become clickable only when their entries are non-null.
                bindOwnerClick(layout_honors_smallhead1);

                if (length == 1) {
                    tv_honors_line2.setVisibility(View.GONE);
                    layout_honors_smallhead2.setVisibility(View.GONE);
                    tv_honors_line3.setVisibility(View.GONE);
                    layout_honors_smallhead3.setVisibility(View.GONE);

                    OtherUserInfoHonors.GiftContributeBean contributeBean = list.get(0);
                    if (null != contributeBean) {
                        loadImage(iv_honors_smallhead1, contributeBean.headpho, contributeBean.gender);
                        iv_honors_small_name1.setText(contributeBean.nickname);
                        // percent is passed straight to setProgress, so its scale must match the
                        // bar's maximum from the layout.
                        honors_small_process1.setProgress(contributeBean.percent);
                    }
                } else if (length == 2) {
                    // With two contributors, only the third row and its divider are hidden.
                    tv_honors_line3.setVisibility(View.GONE);
                    layout_honors_smallhead3.setVisibility(View.GONE);

                    OtherUserInfoHonors.GiftContributeBean contributeBean = list.get(0);
                    if (null != contributeBean) {
                        loadImage(iv_honors_smallhead1, contributeBean.headpho, contributeBean.gender);
                        iv_honors_small_name1.setText(contributeBean.nickname);
                        honors_small_process1.setProgress(contributeBean.percent);
                    }
                    OtherUserInfoHonors.GiftContributeBean contributeBean2 = list.get(1);
                    if (null != contributeBean2) {
                        loadImage(iv_honors_smallhead2, contributeBean2.headpho, contributeBean2.gender);
                        iv_honors_small_name2.setText(contributeBean2.nickname);
                        honors_small_process2.setProgress(contributeBean2.percent);
                        bindOwnerClick(layout_honors_smallhead2);
                    }
                } else if (length >= 3) {
                    // With three or more contributors, each of the first three rows is filled only
                    // when its entry is non-null.
                    OtherUserInfoHonors.GiftContributeBean contributeBean = list.get(0);
                    if (null != contributeBean) {
                        loadImage(iv_honors_smallhead1, contributeBean.headpho, contributeBean.gender);
                        iv_honors_small_name1.setText(contributeBean.nickname);
                        honors_small_process1.setProgress(contributeBean.percent);
                    }
                    OtherUserInfoHonors.GiftContributeBean contributeBean2 = list.get(1);
                    if (null != contributeBean2) {
                        loadImage(iv_honors_smallhead2, contributeBean2.headpho, contributeBean2.gender);
                        iv_honors_small_name2.setText(contributeBean2.nickname);
                        honors_small_process2.setProgress(contributeBean2.percent);
                        bindOwnerClick(layout_honors_smallhead2);
                    }
                    OtherUserInfoHonors.GiftContributeBean contributeBean3 = list.get(2);
                    if (null != contributeBean3) {
                        loadImage(iv_honors_smallhead3, contributeBean3.headpho, contributeBean3.gender);
                        iv_honors_small_name3.setText(contributeBean3.nickname);
                        honors_small_process3.setProgress(contributeBean3.percent);

                        bindOwnerClick(layout_honors_smallhead3);
                    }
                }
            }
        } else {
            layout_honors_list.setVisibility(View.GONE);
        }
    }

    /**
     * On a load error, the default avatar for the given gender is shown instead.
     */
    private void loadImage(ImageView imageView, String url, String gender) {
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .error(HomeHelper.getInstance().getDefaultAvatar(gender))
                .into(imageView);
    }

    /**
     * Called from initView and from the delayed task in scheduleRefresh. A successful non-null
     * result replaces honorsDetail and rebinds. A null result is ignored. A failure shows the
     * server message only when it is non-empty.
     */
    public void loadHonors() {
        try {
            new UserApiClient().getMedal(userId, honorId, new HttpCallback2<OtherUserInfoHonors>() {
                @Override
                public void onSuccess(OtherUserInfoHonors data) {
                    if (null != data) {
                        honorsDetail = data;
                        bindHonorInfo(honorsDetail);
                    }
                }


                @Override
                public void onFail(int code, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil2.show(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing user id shows a toast, finishes the activity and stops here before anything else
     * runs.
     */
    @Override
    public void initView() {
        userId = getArguments().getString("userid");
        if (TextUtils.isEmpty(userId)) {
            ToastUtil2.show("用户数据为空(1)");
            getActivity().finish();
            return;
        }

        // Viewing your own page opens the lower details section.
        if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
            downSectionHidden = false;
        }
        // The explicit medal id wins. The parcelled record's id is used only when the argument is
        // empty.
        honorId = getArguments().getString("honorid");
        honorsDetail = getArguments().getParcelable("HonorsDetail");
        if (null != honorsDetail) {
            if (TextUtils.isEmpty(honorId)) {
                honorId = honorsDetail.id;
            }

        }
        // A missing medal id finishes the activity but does not return, so the margin adjustment
        // below still runs.
        if (TextUtils.isEmpty(honorId)) {
            ToastUtil2.show("勋章数据为空");
            getActivity().finish();
        } else {
            // The parcelled record is not bound directly. It only serves the row holders and gift
            // events until the request returns and bindHonorInfo runs.
            loadHonors();
        }

        /*根据不同的手机屏幕高度差异化处理*/
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_honorsinfos_head.getLayoutParams();
        // The header's top margin depends on the screen height. Below 2030 it is 90dp, at 2340 or
        // more it is 130dp, and in between, for example at 2200, it keeps the margin from the
        // layout.
        int heightRate = DensityUtil.getScreenHeight(getContext());
        if (heightRate < 2030) {
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 90.0F);
        } else if (heightRate >= 2340) {
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 130.0F);
        }
        ll_honorsinfos_head.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    /**
     * Subscribing in onCreate and unsubscribing in onDestroy keeps this fragment on the bus for
     * longer than its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflate, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class inflated from getContentView.
        unbinder = ButterKnife.bind(this, view);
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
        // Releases the bindings created in onCreateView.
        unbinder.unbind();
    }

    @Override
    public int getContentView() {
        return R.layout.view_honorsdetail;
    }

    @Override
    public void onDataReady() {

    }

    /**
     * Handles a received gift. On API 18 and above it ignores events while the fragment is
     * detached or hidden, and it also requires the user-visible hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftReceivedEvent event) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) return;
        }
        String giftId = event.giftId;
        try {
            if (!TextUtils.isEmpty(giftId)) {
                if (getUserVisibleHint()) {
                    Logger.debug("当前收到的礼物id: " + giftId);

                    if (null != honorsDetail) {
                        List<GiftsListsInfo.GiftBean> giftBeans = honorsDetail.giftinfo;
                        if (null != giftBeans) {
                            int size = giftBeans.size();
                            if (size > 0) {
                                // The counts are not changed here. A match with any of this
                                // medal's gifts only triggers a delayed server reload and a type-2
                                // HonorUpdateEvent.
                                boolean delay = false;
                                for (int i = 0; i < size; i++) {
                                    GiftsListsInfo.GiftBean gift = honorsDetail.giftinfo.get(i);
                                    if (null != gift) {
                                        if (TextUtils.equals(gift.id, giftId)) {
                                            delay = true;
                                            break;
                                        }
                                    }
                                }
                                //如果是代表一键点亮的勋章中收到的礼物
                                if (delay) {
                                    scheduleRefresh();

                                    HonorUpdateEvent eventBusGiftInfo = new HonorUpdateEvent(honorsDetail, 2);
                                    EventBus.getDefault().post(eventBusGiftInfo);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 5000 ms default applies only while honorsDetail is null. Otherwise a multi-gift send
     * (giftMode 2) waits refresh_max and anything else waits refresh_mini.
     */
    private void scheduleRefresh() {
        long delayTime = 5000;
        if (null != honorsDetail) {
            if (giftMode == 2) {
                delayTime = honorsDetail.refresh_max;
            } else {
                delayTime = honorsDetail.refresh_mini;
            }
        }
        Logger.debug("延时请求勋章列表-详情页面,delayTime:" + delayTime);
        // A Handler without a Looper argument uses the calling thread's looper. Both callers are
        // MAIN-thread subscribers, so the reload is posted to the main thread.
        new Handler().postDelayed(new Runnable() {//发完礼物后延迟刷新
            @Override
            public void run() {
                Logger.debug("延时请求勋章列表-详情页面");
                loadHonors();
            }
        }, delayTime);
    }


    /**
     * Handles a gift sent from this device. It uses the same detach, hidden and visibility guards
     * as the received-gift handler, updates counts locally, and ends by rebinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo giftSendInfo) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) return;
        }
        try {
            if (getUserVisibleHint()) {
                if (null != giftSendInfo) {
                    if (null != honorsDetail) {
                        List<GiftsListsInfo.GiftBean> giftBeans = honorsDetail.giftinfo;
                        if (null != giftBeans) {
                            int size = giftBeans.size();
                            if (size > 0) {
                                if (null != giftSendInfo.getGift()) {
                                    boolean delay = false;
                                    // A non-empty multi_gift string means several gifts were sent
                                    // at once, as produced by the one-tap sheet. Otherwise a
                                    // single giftid and count are used.
                                    String multiGiftStr = giftSendInfo.getGift().multi_gift;
                                    //多个礼物
                                    if (!TextUtils.isEmpty(multiGiftStr)) {
                                        // The mode is set before parsing, so it stays 2 even if
                                        // the JSON fails to parse. A parse failure is caught
                                        // below, and the rebind still runs.
                                        giftMode = 2;
                                        try {
                                            Gson gson = new Gson();
                                            List<HonorsDetailOnceGetBottomFragment.MulitGift> mulitGifts = gson.fromJson(multiGiftStr, new TypeToken<List<HonorsDetailOnceGetBottomFragment.MulitGift>>() {
                                            }.getType());
                                            if (null != mulitGifts) {
                                                int msize = mulitGifts.size();
                                                if (msize > 0) {
                                                    for (int j = 0; j < msize; j++) {
                                                        HonorsDetailOnceGetBottomFragment.MulitGift hgiftbean = mulitGifts.get(j);
                                                        if (null != hgiftbean) {
                                                            for (int i = 0; i < size; i++) {
                                                                GiftsListsInfo.GiftBean gift = honorsDetail.giftinfo.get(i);
                                                                if (null != gift) {
                                                                    // Each parsed entry adds its num to the first gift
                                                                    // with the same id and plays that gift's animation
                                                                    // once with that num.
                                                                    if (TextUtils.equals(gift.id, hgiftbean.giftid)) {
                                                                        gift.usercount += hgiftbean.num;

                                                                        GiftSender.getInstance().playGiftAnimation(gift.url, hgiftbean.num, gift.id, gift.name, userId, gift.anim_type, "0");
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Checks whether any gift is still below its target
                                                    // after all the additions.
                                                    for (int i = 0; i < size; i++) {
                                                        GiftsListsInfo.GiftBean gift = honorsDetail.giftinfo.get(i);
                                                        if (null != gift && (gift.usercount < gift.needcount)) {
                                                            delay = true;
                                                            break;
                                                        }
                                                    }
                                                    // When every gift is complete, the medal is marked
                                                    // owned, listeners get a type-2 update, the
                                                    // owned-medal dialog opens and a reload is
                                                    // scheduled. If any gift is still short, only the
                                                    // type-2 update is posted.
                                                    if (!delay) {
                                                        if (null != honorsDetail) {
                                                            honorsDetail.is_own = "1";//通知详情也要更新
                                                            HonorUpdateEvent eventBusGiftInfo = new HonorUpdateEvent(honorsDetail, 2);
                                                            EventBus.getDefault().post(eventBusGiftInfo);
                                                            openHonorPage(honorsDetail.image_owner, honorsDetail.name);

                                                            scheduleRefresh();
                                                        }
                                                    } else {
                                                        HonorUpdateEvent eventBusGiftInfo = new HonorUpdateEvent(honorsDetail, 2);
                                                        EventBus.getDefault().post(eventBusGiftInfo);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Single-gift path. delay starts true and is cleared by
                                        // any gift still below its target, so it ends true only
                                        // when all gifts are complete.
                                        giftMode = 1;
                                        delay = true;
                                        for (int i = 0; i < size; i++) {
                                            GiftsListsInfo.GiftBean gift = honorsDetail.giftinfo.get(i);
                                            if (null != gift) {
                                                if (TextUtils.equals(gift.id, giftSendInfo.getGift().giftid)) {
                                                    // The count falls back to 1 when it cannot be read
                                                    // as a number.
                                                    int count = StringUtils.toInt(giftSendInfo.getGift().count, 1);
                                                    gift.usercount += count;
                                                    // defaultnum becomes the remaining amount. For
                                                    // example, needcount 10 and usercount 7, after
                                                    // sending 2, gives usercount 9 and defaultnum "1".
                                                    gift.defaultnum = String.valueOf(gift.needcount - gift.usercount);
                                                    honorsDetail.giftinfo.set(i, gift);
                                                }
                                                if (gift.usercount < gift.needcount) {
                                                    delay = false;
                                                }
                                            }
                                        }

                                        // Completing the medal marks it owned, posts a type-2
                                        // update, shows the dialog and schedules a reload. A
                                        // partial send posts a type-1 update and schedules no
                                        // reload.
                                        if (delay) {
                                            if (null != honorsDetail) {
                                                honorsDetail.is_own = "1";//通知详情也要更新
                                                HonorUpdateEvent eventBusGiftInfo = new HonorUpdateEvent(honorsDetail, 2);
                                                EventBus.getDefault().post(eventBusGiftInfo);
                                                openHonorPage(honorsDetail.image_owner, honorsDetail.name);

                                                scheduleRefresh();
                                            }
                                        } else {
                                            HonorUpdateEvent eventBusGiftInfo = new HonorUpdateEvent(honorsDetail, 1);
                                            EventBus.getDefault().post(eventBusGiftInfo);
                                        }
                                    }

                                    // Redraws from the locally updated record. The adapter's rows
                                    // share these gift objects, so their badges pick up the new
                                    // counts.
                                    bindHonorInfo(honorsDetail);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog that shows the owned medal's image and name.
     */
    private void openHonorPage(String honorPicUrl, String honorName) {//显示勋章图片的dialog

        IntentNavigator.showMyHonorDialog(getContext(), honorPicUrl, honorName);
    }

    private void requestUserConfig() {//隐藏勋章的刷新
        // The loading dialog stays up until handleUserConfig runs on success or onFail dismisses
        // it.
        LoadingDialogUtil.showLoadingDialog(getContext(), "加载中...");
        UserApiClient mine = new UserApiClient();
        mine.getUserConfig(new HttpCallback2<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo userConfigInfo) {
                handleUserConfig(userConfigInfo);
            }

            @Override
            public void onFail(int errCode, String msg) {
                Logger.error(msg);
                LoadingDialogUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Dismisses the loading dialog first, then looks through each config group for an item keyed
     * "system_gift_hidden".
     */
    private void handleUserConfig(UserConfigInfo userConfigInfo) {//处理隐藏勋章刷新信息
        LoadingDialogUtil.dismissLoadingDialog();
        List<UserConfigInfo.TwoListparamBean> twolistparams = userConfigInfo.twolistparam;
        if (null != twolistparams && twolistparams.size() > 0) {
            for (int i = 0; i < userConfigInfo.twolistparam.size(); i++) {
                UserConfigInfo.TwoListparamBean twolistparamBean = userConfigInfo.twolistparam.get(i);
                if (null != twolistparamBean) {
                    List<UserConfigInfo.ListOneBean> listOnes = twolistparamBean.lists;
                    if (null != listOnes) {
                        for (int j = 0; j < listOnes.size(); j++) {
                            UserConfigInfo.ListOneBean listOneBean = listOnes.get(j);
                            if (null != listOneBean) {
                                // The first matching item stores its whole group. The inner break
                                // ends that group's scan, and the check after the loop ends the
                                // outer scan.
                                if (TextUtils.equals("system_gift_hidden", listOneBean.key)) {
                                    upgradeParam = twolistparamBean;
                                    break;
                                }
                            }
                        }
                        if (null != upgradeParam) {
                            break;
                        }
                    }
                }
            }
        }

        // When no group has that key, a toast is shown. When one does, the user is offered the
        // upgrade dialog.
        if (null == upgradeParam) {
            Logger.debug("没有勋章升级选项");
            ToastUtil2.show("勋章不需要升级");
        } else {
            showUpgradeDialog();
        }
    }

    private void showUpgradeDialog() {
        // The message warns that the upgrade requires turning off a profile-page setting.
        // Confirming opens that system setting for upgradeParam and then dismisses the dialog.
        final ChoiceDialog messageDialog = new ChoiceDialog(getContext(), R.style.CustomDialog, "开通勋章升级,需要关闭资料页[只显示我与Ta相关的勋章]权限", new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean sure) {
                if (sure) {
                    if (upgradeParam != null) {
                        ActivityLauncher.openSystemSettingItem(getContext(), upgradeParam);
                    }
                    dialog.dismiss();
                }
            }
        });

        // Both text sizes are 15, both text colours are #313131, and the buttons are "去设置" and
        // "取消".
        messageDialog.builder().setContentColor("#313131").setTitleColor("#313131").setTitleSize(15).setContentTextSize(15).setSubmitText("去设置").setCancelText("取消").show();
    }

}
