/*
 * Shows another user's profile: a cover banner, avatars, colour badges, height, ID and age chips,
 * a follow or moderation label, and a three-page tab pager. loadUser is the entry point: when the
 * user id changes, it binds any cached profile from UserInfoCache at once, then requests the full
 * profile and rebinds it if the reply still matches the current id and the view exists.
 * bindCacheData fills a lighter part of the header from a ShortVideoModel. bindUserInfo ends by
 * rebuilding the tabs and their fragments through setupTabs, which keeps the tab strip and pager
 * in step both ways. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.HolderCreator;
import unnamed.HttpCallback2;
import unnamed.ITabEntity;
import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.PageSelectEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;
import unnamed.ViewHolder;

public class UserinfoFragment extends BaseFragment2 {
    public static final String TAG = UserinfoFragment.class.getSimpleName();
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_manage)
    public RoundButton rbManage;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyage;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.tv_userinfo_nickname)
    public TextView tvUserinfoNickname;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.tv_followuser)
    public TextView tvFollowuser;
    @BindView(R.id.tv_chat)
    public TextView tvChat;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.uc_avater)
    public CircleImageView ucAvater;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedcarmen;

    @BindView(R.id.title_userinfo_avater)
    public CircleImageView titleUserinfoAvater;
    @BindView(R.id.title_userinfo_nickname)
    public TextView titleUserinfoNickname;

    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.title_center_layout)
    public LinearLayout titleCenterLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;

    @BindView(R.id.middle_layout)
    public NestedScrollView middleLayout;
    @BindView(R.id.userinfo_tablayout)
    public CommonTabLayout userinfoTablayout;
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.container)
    public CoordinatorLayout container;

    /**
     * Last position passed to updateToolbar; it starts at 1 and is written nowhere else.
     */
    private int currentTab = 1;


    /**
     * Client that loadUser uses to fetch the full profile of another user.
     */
    public UserApiClient presenter = new UserApiClient();
    /**
     * Banner source list; bindUserInfo and bindCacheData replace it with a new list rather than
     * editing it, and banner clicks read it through getHeadBeans, so a preview gets the list
     * current at click time.
     */
    private List<UserHeadphoBean> headBeans = new ArrayList<>();
    /**
     * Id of the user on screen; starting empty lets the first loadUser with a real id through, and
     * the request callback compares against it to drop stale replies.
     */
    public String userId = "";
    private boolean isFemale = false;
    private boolean isFollowed = false;
    private boolean isBlack = false;
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Static accessor used by BannerHolder's click handler; it returns a raw List that the caller
     * casts back to UserHeadphoBean.
     */
    public static List getHeadBeans(UserinfoFragment fragment) {
        return fragment.headBeans;
    }

    /**
     * Static entry used by the request callback to reach the private bindUserInfo.
     */
    public static void loadUserInfo(UserinfoFragment fragment, OtherUserInfoReqParam userinfo) {
        fragment.bindUserInfo(userinfo);
    }

    /**
     * Profile for the current user: first the request parameters (from cache or new), then the
     * server reply once it arrives; bindUserInfo reads its status for system users.
     */
    public OtherUserInfoReqParam userInfoParam;
    public ShortVideoModel shortVideoModel;
    /**
     * Clears and refills the tab entries and fragments on each call, so repeated binds give three
     * pages, not six; a null argument leaves the tabs untouched. Tab taps move the pager with a
     * smooth scroll, and page selection moves the tab strip back, resizes the pager and posts a
     * PageSelectEvent.
     */
    private void setupTabs(OtherUserInfoReqParam userInfoParam) {
        if (userInfoParam != null) {
            viewPager.clearObjects();
            tabEntities.clear();
            fragments.clear();

            tabEntities.add(new TabEntity("资料", 0, 0));
            tabEntities.add(new TabEntity("相册", 0, 0));
            tabEntities.add(new TabEntity("动态", 0, 0));

            // All three pages share the same profile object and pager, and each gets its own
            // index, matching the tab order 0, 1, 2.
            fragments.add(new OtherUserInfoFormiliao(userInfoParam, viewPager, 0));
            fragments.add(new OtherUserInfoPhofoFormiliao(userInfoParam, viewPager, 1));
            fragments.add(new OtherUserInfoTrendFormiliao(userInfoParam, viewPager, 2));
            userinfoTablayout.setTabData(tabEntities);
            userinfoTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position=" + position);
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position=" + position);
                }
            });
            // The child fragment manager is used because the pages live inside this fragment; a
            // fresh adapter is made each rebuild over the same fragments list.
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);


            // The listener from the previous rebuild is removed before a new one is added, so
            // each page change runs once.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.error("viewPager setpos = " + position);
                    userinfoTablayout.setCurrentTab(position);
                    viewPager.updateLayoutHeight(position);
                    EventBus.getDefault().post(new PageSelectEvent(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Sizes the pager for the first page at once, since onPageSelected only runs on later
            // page changes.
            viewPager.updateLayoutHeight(0);
        }
    }


    /**
     * 将封面列表转为头部轮播图数据
     */
    private List<UserHeadphoBean> buildCoverBeans(OtherUserInfoReqParam userInfoParam) {
        // Keeps only covers with a non-empty URL; a null or empty coverList yields an empty list,
        // which leaves the banner with no pages.
        List<UserHeadphoBean> headBeans = new ArrayList<>();
        if (userInfoParam.coverList != null && userInfoParam.coverList.size() != 0) {
            for (SelfCoverlInfo.CoverPho coverPho : userInfoParam.coverList) {
                if (!StringUtils.isEmpty(coverPho.coverpho)) {
                    headBeans.add(new UserHeadphoBean(false, coverPho.coverpho));
                }
            }
        }
        return headBeans;
    }

    /**
     * 将小头像转为头部轮播图数据
     */
    private List<UserHeadphoBean> buildHeadBeans(ShortVideoModel userInfoParam) {
        // Yields at most one entry, the small head photo, or an empty list when it is empty.
        List<UserHeadphoBean> headBeans = new ArrayList<>();
        if (!StringUtils.isEmpty(userInfoParam.smallheadpho)) {
            headBeans.add(new UserHeadphoBean(false, userInfoParam.smallheadpho));
        }
        return headBeans;
    }


    /**
     * The bundle carries no arguments; all profile data arrives later through loadUser.
     */
    public static UserinfoFragment newInstance() {
        Bundle args = new Bundle();
        UserinfoFragment fragment = new UserinfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only sex "2" counts as female; any other value shows the male age chip further down.
     */
    private void bindUserInfo(OtherUserInfoReqParam userInfoParam) {
        if (userInfoParam.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        headBeans = buildCoverBeans(userInfoParam);
        // The banner always takes the new list, so with no non-empty covers it shows no pages.
        headbanner.setPages(headBeans, new HolderCreator() {
            @Override
            public ViewHolder createViewHolder() {
                return new BannerHolder();
            }
        });
        // An empty URL skips the load, so the avatar keeps whatever image it showed before.
        if (!StringUtils.isEmpty(userInfoParam.midleheadpho)) {
            Glide.with(getContext()).load(userInfoParam.midleheadpho)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ucAvater);
        }
        if (!StringUtils.isEmpty(userInfoParam.smallheadpho)) {
            Glide.with(getContext()).load(userInfoParam.smallheadpho)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(titleUserinfoAvater);
        }

        // Each badge is made visible only when its flag is exactly "Y"; the code here does not
        // hide badges.
        if (userInfoParam.vipInfo != null) {
            if (!StringUtils.isEmpty(userInfoParam.vipInfo.yellow)) {
                if (userInfoParam.vipInfo.yellow.equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(userInfoParam.vipInfo.blue)) {
                if (userInfoParam.vipInfo.blue.equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(userInfoParam.vipInfo.purple)) {
                if (userInfoParam.vipInfo.purple.equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(userInfoParam.vipInfo.red)) {
                if (userInfoParam.vipInfo.red.equals("Y")) {
                    ivRedcarmen.setVisibility(View.VISIBLE);
                }
            }

        }

        // A height of "170" shows "身高:170CM"; an empty value hides the chip.
        if (userInfoParam.height != null && !StringUtils.isEmpty(userInfoParam.height)) {
            rbHeigh.setText("身高:" + userInfoParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        if (userInfoParam.usernum != null && !StringUtils.isEmpty(userInfoParam.usernum)) {
            rbID.setText("ID:" + userInfoParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        // An empty memo shows the fixed placeholder text instead of blank space.
        if (!StringUtils.isEmpty(userInfoParam.memotext)) {
            tvMemotext.setText(userInfoParam.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        // For a system user, the label offers ban or unban based on status "2", whatever the
        // follow flag; other users see "已关注" only when isfollow is "Y", else "关注". isFollowed is
        // true only for "Y".
        if (!StringUtils.isEmpty(userInfoParam.isfollow)) {
            if (userInfoParam.isfollow.equals("Y")) {
                isFollowed = true;
                if (UserSession.getInstance().isSystemUser()) {
                    if (this.userInfoParam.status.equals("2")) {
                        tvFollowuser.setText("解禁该用户");
                    } else {
                        tvFollowuser.setText("禁用该用户");
                    }
                } else {
                    tvFollowuser.setText("已关注");
                }
            } else {
                isFollowed = false;
                if (UserSession.getInstance().isSystemUser()) {
                    if (this.userInfoParam.status.equals("2")) {
                        tvFollowuser.setText("解禁该用户");
                    } else {
                        tvFollowuser.setText("禁用该用户");
                    }
                } else {
                    tvFollowuser.setText("关注");
                }
            }
        } else {
            isFollowed = false;
            if (UserSession.getInstance().isSystemUser()) {
                if (this.userInfoParam.status.equals("2")) {
                    tvFollowuser.setText("解禁该用户");
                } else {
                    tvFollowuser.setText("禁用该用户");
                }
            } else {
                tvFollowuser.setText("关注");
            }
        }
        // isBlack is true only when isblack is exactly "Y"; empty or any other value clears it.
        if (!StringUtils.isEmpty(userInfoParam.isblack)) {
            if (userInfoParam.isblack.equals("Y")) {
                isBlack = true;
            } else {
                isBlack = false;
            }
        } else {
            isBlack = false;
        }

        // With no nickname, the user number stands in for both the header and title names.
        if (!StringUtils.isEmpty(userInfoParam.nickname)) {
            tvUserinfoNickname.setText(userInfoParam.nickname);
            titleUserinfoNickname.setText(userInfoParam.nickname);
        } else {
            tvUserinfoNickname.setText(userInfoParam.usernum);
            titleUserinfoNickname.setText(userInfoParam.usernum);
        }

        // Only one age chip is visible at a time; an age that is null or "0" leaves the chip's
        // previous text.
        if (!isFemale) {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
            if (userInfoParam.age != null && !userInfoParam.age.equals("0")) {
                rbManage.setText(userInfoParam.age);
            }
        } else {
            rbManage.setVisibility(View.GONE);
            rbLadyage.setVisibility(View.VISIBLE);
            if (userInfoParam.age != null && !userInfoParam.age.equals("0")) {
                rbLadyage.setText(userInfoParam.age);
            }
        }
        // The tab pages are rebuilt last, after the header reflects the new profile.
        setupTabs(userInfoParam);

    }

    /**
     * Both icons take the given alpha; for positions 1 and 2 they are also set to the standard
     * more and return drawables, and for any other position only the alpha changes.
     */
    public void updateToolbar(float alpha, int position) {
        currentTab = position;
        ivMore.setAlpha(alpha);
        ivBack.setAlpha(alpha);
        switch (position) {
            case 0:
                if (currentTab != 0) {
                    ivMore.setImageResource(R.drawable.ic_userinfo_more);
                    ivBack.setImageResource(R.drawable.ic_userinfo_return);
                }
                break;
            case 1:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            case 2:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            default:
                break;
        }

    }

    /**
     * Fills the header quickly from a short-video record. Unlike bindUserInfo, the banner is
     * replaced only when a small head photo exists, the small photo goes into the large avatar,
     * and isfollow "Y" hides the follow button instead of changing its text.
     */
    public void bindCacheData(ShortVideoModel userInfoParam) {
        Logger.error("setCacheData");
        this.shortVideoModel = userInfoParam;
        headBeans = buildHeadBeans(userInfoParam);
        if (headBeans.size() > 0) {
            headbanner.setPages(headBeans, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new BannerHolder();
                }
            });
        }
        if (!StringUtils.isEmpty(userInfoParam.nickname)) {
            tvUserinfoNickname.setText(userInfoParam.nickname);
        }
        if (!StringUtils.isEmpty(userInfoParam.isfollow)) {
            if (userInfoParam.isfollow.equals("Y")) {
                tvFollowuser.setVisibility(View.GONE);
            } else {

                tvFollowuser.setVisibility(View.VISIBLE);
            }
        } else {
            tvFollowuser.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(userInfoParam.usernum)) {
            rbID.setText("ID:" + userInfoParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userInfoParam.smallheadpho)) {
            Glide.with(getContext()).load(userInfoParam.smallheadpho)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ucAvater);
        }
        // An empty sex shows the male age chip, the same as any value other than "2".
        if (!StringUtils.isEmpty(userInfoParam.sex)) {
            if (userInfoParam.sex.equals("2")) {
                rbManage.setVisibility(View.GONE);
                rbLadyage.setVisibility(View.VISIBLE);
            } else {
                rbManage.setVisibility(View.VISIBLE);
                rbLadyage.setVisibility(View.GONE);
            }
        } else {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
        }


    }


    /**
     * Builds one banner page per UserHeadphoBean and wires its tap to either a video player or a
     * photo preview.
     */
    public final class BannerHolder implements ViewHolder<UserHeadphoBean> {
        private ImageView cover;
        private ImageView recordPreview;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            recordPreview = (ImageView) view.findViewById(R.id.record_preview);
            cover = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bind(Context context, int position, final UserHeadphoBean item) {
            recordPreview.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getHeadpho())) {
                // The cover's tag holds the URL last loaded into it, so binding the same URL again
                // skips a reload; the current drawable is the placeholder, so the old image stays
                // until the new one arrives.
                if (cover.getTag() == null) {
                    Glide.with(context).load(item.getHeadpho())
                            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(cover.getDrawable())
                            .into(cover);
                    cover.setTag(item.getHeadpho());
                } else {
                    // On a different URL the tag is set to null rather than to the new URL, so the
                    // next bind of this view loads unconditionally.
                    if (!cover.getTag().equals(item.getHeadpho())) {
                        cover.setTag(null);
                        Glide.with(context).load(item.getHeadpho())
                                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .placeholder(cover.getDrawable())
                                .into(cover);
                    }
                }
            } else {
                // An item with no URL shows the default head drawable.
                Glide.with(context).load(R.drawable.head_default)
                        .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .into(cover);
            }
            // Video items open the player with the video URL and use the photo as its thumbnail;
            // other items open a preview of every banner URL starting at this position, e.g.
            // tapping the second of three covers opens the preview at index 1.
            if (item.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openVideoPlayer(UserinfoFragment.this.getContext(), item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> headpho = new ArrayList<>();
                        for (UserHeadphoBean phobean : (List<UserHeadphoBean>) getHeadBeans(UserinfoFragment.this)) {
                            headpho.add(phobean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhoPreview(UserinfoFragment.this.getContext(), headpho, position);
                    }
                });
            }

        }
    }


    /**
     * Null input and an unchanged id return early, so calling with userid "100" twice sends one
     * request. An empty id is still stored but sends no request.
     */
    public void loadUser(ShortVideoModel user) {
        if (user == null) {
            return;
        }
        if (userId.equals(user.userid)) {//id没变不需要刷新
            return;
        }
        userId = user.userid;
        if (!StringUtils.isEmpty(userId)) {
            // A cache hit is shown at once while the request runs; a miss starts from an empty
            // parameter object.
            userInfoParam = UserInfoCache.get(userId);

            if (userInfoParam != null) {
                bindUserInfo(userInfoParam);
            } else {
                userInfoParam = new OtherUserInfoReqParam();
            }
            // The flags ask the server to include the photo, trend, honor, gift and eval header
            // sections.
            userInfoParam.userid = userId;
            userInfoParam.getphotoheader = "Y";
            userInfoParam.getphotoheader = "Y";
            userInfoParam.gettrendheader = "Y";
            userInfoParam.gethonorheader = "Y";
            userInfoParam.getgiftheader = "Y";
            userInfoParam.getevalheader = "Y";
            // The id at request time is captured so a late reply for an earlier user is ignored:
            // load A, then B, and A's reply is dropped.
            final String requestUserId = userId;
            presenter.getOtherUserInfo(userInfoParam, new HttpCallback2<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam userinfo) {
                    if (!requestUserId.equals(userId)) {
                        return;
                    }
                    // The reply is kept even when the view is gone, but only bound when both view
                    // and context exist.
                    userInfoParam = userinfo;
                    if (getView() == null || getContext() == null) {
                        return;
                    }
                    loadUserInfo(UserinfoFragment.this, userinfo);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    // Error code -1 shows a network-failure toast; any other code shows the
                    // server's message.
                    if (errCode == -1) {
                        ToastUtil2.show("网络连接失败，请检查你的网络~");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown so no field keeps pointing at destroyed views.
        unbinder.unbind();
    }

    @Override
    public int getContentView() {
        // Layout the base class inflates for this fragment.
        return R.layout.fragment_userinfo;
    }

    @Override
    public void onDataReady() {
        // Only logs; all loading is driven by loadUser and bindCacheData.
        Logger.error("lazyFetchData");
    }
}
