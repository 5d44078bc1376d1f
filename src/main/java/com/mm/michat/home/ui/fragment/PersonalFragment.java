/*
 * Renders the signed-in user's profile page: avatar, nickname, ID, verification badges, a
 * four-column menu grid, a vertical menu list, an image carousel, and the coin and diamond
 * balances. Page data comes from a JSON response cached in preferences and then from a network
 * request. Both paths go through bindPersonalData, which does nothing unless viewCreated is true;
 * that flag is set in onViewCreated and cleared in onDestroyView. Event-bus messages, registered
 * in onCreate and unregistered in onDestroy, trigger reloads through initData, either at once or
 * after a delay. A new avatar flows from the picture selector through handleSelectedMedia and
 * uploadHeadImage to saveHeadpho, which posts a HeadPhotoEvent that this fragment also receives.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.PerfectHeadDialog;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.UserNicknameView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.CarouselContent;
import com.mm.michat.personal.model.MimeMenuBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import unnamed.DelayRefreshEvent;
import androidx.annotation.RequiresApi;
import unnamed.LiveToMainTabEvent;
import unnamed.ConfigKeys;
import unnamed.DrawableCache;
import unnamed.IntentNavigator;
import unnamed.PerfectHeadEvent;
import unnamed.PictureSelectorUtil;
import unnamed.IntentActionResolver;
import unnamed.GlideImageLoader;
import unnamed.LineMenuAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.MineDataEvent;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HeadPhotoEvent;
import unnamed.HttpCallback2;
import unnamed.UserInfoEvent;
import unnamed.PrefKeys;
import unnamed.UploadService;
import unnamed.DensityUtil;
import unnamed.ExchangeStat;
import org.greenrobot.eventbus.Subscribe;
import unnamed.OnPictureSelectCallback;
import unnamed.HolderCreator;
import unnamed.EnvUtil;
import unnamed.ActivityStack;
import unnamed.ViewHolder;
import unnamed.ApiClient;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.PickResultCallback;
import unnamed.PictureSelectorHelper;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.RefreshMineEvent;
import unnamed.BoxMenuAdapter;
import unnamed.ApiResponse;

/**
 * Implements OnPictureSelectCallback, so picture-selector results arrive through
 * onPictureSelectResult as well as through onActivityResult.
 */
public class PersonalFragment extends BaseFragment2 implements OnPictureSelectCallback {

    @BindView(R.id.ifv_bg_head)
    public ImageFilterView ifvBgHead;
    @BindView(R.id.ic_right)
    public AppCompatImageView icRight;
    @BindView(R.id.tv_selfhome)
    public AppCompatTextView tvSelfhome;
    @BindView(R.id.tv_edituserinfo)
    public AppCompatTextView tvEdituserinfo;
    @BindView(R.id.ifv_head)
    public CircleImageView ifvHead;
    /**
     * Becomes visible when an avatar is still under review or right after an upload, and is hidden
     * when the server answers update_status "5" or only an approved photo exists.
     */
    @BindView(R.id.group_headpho)
    public Group groupHeadpho;
    @BindView(R.id.tv_nickname)
    public UserNicknameView tvNickname;
    @BindView(R.id.iv_iconvip)
    public AppCompatImageView ivIconvip;
    @BindView(R.id.iv_icongold)
    public AppCompatImageView ivIcongold;
    @BindView(R.id.iv_iconzuanshi)
    public AppCompatImageView ivIconzuanshi;
    @BindView(R.id.layout_topinfo)
    public ConstraintLayout layoutTopinfo;
    @BindView(R.id.rv_boxdata)
    public RecyclerView rvBoxdata;
    @BindView(R.id.rv_linedata)
    public RecyclerView rvLinedata;
    @BindView(R.id.bannerlist)
    public MZBannerView mzBannerlist;
    @BindView(R.id.layout_friendinfo)
    public LinearLayout layoutFriendinfo;
    @BindView(R.id.tv_num_friend)
    public TextView tvNumFriend;
    @BindView(R.id.tv_num_fans)
    public TextView tvNumFans;
    @BindView(R.id.tv_num_visit)
    public TextView tvNumVisit;
    @BindView(R.id.tv_num_force)
    public TextView tvNumForce;
    @BindView(R.id.layout_wallet)
    public ConstraintLayout layoutWallet;
    @BindView(R.id.gline_money)
    public Guideline glineMoney;
    @BindView(R.id.tv_goldtitle)
    public AppCompatTextView tvGoldtitle;
    @BindView(R.id.tv_gold_data)
    public AppCompatTextView tvGoldData;
    @BindView(R.id.view_goldclick)
    public View viewGoldclick;
    @BindView(R.id.tv_zuanshititle)
    public AppCompatTextView tvZuanshititle;
    @BindView(R.id.tv_zuanshi_data)
    public AppCompatTextView tvZuanshiData;
    @BindView(R.id.view_zuanshiclick)
    public View viewZuanshiclick;
    @BindView(R.id.layout_vipinfo)
    public ConstraintLayout layoutVipinfo;
    @BindView(R.id.tv_viptitle)
    public AppCompatTextView tvViptitle;
    @BindView(R.id.tv_vipcontent)
    public AppCompatTextView tvVipcontent;
    @BindView(R.id.tv_vipbutton)
    public AppCompatTextView tvVipbutton;
    @BindView(R.id.tv_usernum)
    public AppCompatTextView tvUsernum;
    @BindView(R.id.tv_useracccountverify)
    public UserVerifyStatusView tvUseraccountverify;
    @BindView(R.id.tv_userrealpersonstatus)
    public UserVerifyStatusView tvUserrealpersonstatus;
    @BindView(R.id.tv_userrealnamestatus)
    public UserVerifyStatusView tvUserrealnamestatus;
    @BindView(R.id.ll_visit)
    public LinearLayout llVisit;
    @BindView(R.id.ll_force)
    public LinearLayout llForce;
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    /**
     * This hint and the diamond hint below are shown only when the server sends non-empty
     * first_pay_hint or exchangeloghint text.
     */
    @BindView(R.id.tv_goldhint)
    public RoundButton tvGoldhint;
    @BindView(R.id.tv_zuanshihint)
    public RoundButton tvZuanshihint;


    /**
     * Used only by saveHeadpho to register the uploaded avatar URLs with the server.
     */
    public UserApiClient headphoApi = new UserApiClient();
    /**
     * Gate for bindPersonalData: true from onViewCreated until onDestroyView, so binding never
     * touches views that ButterKnife has not bound or has released.
     */
    public boolean viewCreated = false;
    public ApiClient personalListApi = new ApiClient();
    /**
     * Both adapters are created in initView; initListeners and bindPersonalData dereference them,
     * so they must run after it.
     */
    public BoxMenuAdapter boxMenuAdapter;
    public LineMenuAdapter lineMenuAdapter;
    /**
     * Replaced by the server's list reference on each bind instead of being filled in place.
     */
    public List<MimeMenuBean> boxMenus = new ArrayList<>();
    public List<MimeMenuBean> lineMenus = new ArrayList<>();
    /**
     * Most recent data from the cache or the network; the gold and diamond click handlers read
     * gopay, goexchange and exchangelog from it.
     */
    public PersonalListBean personalListBean;
    /**
     * The banner click handler indexes this list by page position, so it has to stay in step with
     * the pages given to mzBannerlist.
     */
    public List<CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Holds the under-review photo URL when one exists, otherwise the approved one; passed to the
     * self-home screen and to the cached-file lookup.
     */
    public String headphoUrl;
    /**
     * Assigned only in initPictureCallback.
     */
    public PickResultCallback pictureCallback;
    public Unbinder unbinder;

    /**
     * Static forwarders that let the anonymous callbacks reach the private instance methods.
     */
    public static void showHeadpho(PersonalFragment personalFragment, String url) {
        personalFragment.loadHeadImage(url);
    }

    public static void handlePictureList(PersonalFragment personalFragment, ArrayList<LocalMedia> pictureList) {
        personalFragment.handleSelectedMedia(pictureList);
    }

    /**
     * Only the first selected item is used, and an empty list does nothing. The path is chosen by
     * processing state: cropped but not compressed uses the crop path; neither cropped nor
     * compressed uses the sandbox path in sandbox mode and the real path otherwise; any compressed
     * item uses the compress path, whether or not it was cropped.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> pictureList) {
        if (!pictureList.isEmpty()) {
            LocalMedia media = pictureList.get(0);
            String finalPath;
            if (media.isCut() && !media.isCompressed()) {
                finalPath = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                if (EnvUtil.isSandboxMode()) {
                    finalPath = media.getSandboxPath();
                } else {
                    finalPath = media.getRealPath();
                }
            } else {
                finalPath = media.getCompressPath();
            }
            // An empty path means no usable file, so the user is asked to pick again instead of
            // starting an upload.
            if (!StringUtils.isEmpty(finalPath)) {
                uploadHeadImage(finalPath);
            } else {
                ToastUtil2.show("图片文件损坏，请重新选择");
            }
        }
    }


    private void requestPersonalInfo() {
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.fetchPersonalInfo(null, new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds a selector callback that sends results through handlePictureList; cancel only defers
     * to the base behaviour.
     */
    private void initPictureCallback() {
        this.pictureCallback = new PickResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> pictureList) {
                super.onResult(pictureList);
                handlePictureList(PersonalFragment.this, pictureList);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
    }

    /**
     * Needs the adapters and the bound banner, which is why initView calls this as its last step.
     */
    private void initListeners() {
        boxMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The clicked item's jumpurl both picks the target action, through resolveAction,
                // and is passed on with the name and the right-side label and URL.
                MimeMenuBean access = boxMenuAdapter.getItem(position);
                String jumpurl = access.jumpurl;
                String name = access.name;
                String rightname = access.rightname;
                String rightjumpurl = access.rightjumpurl;

                ActivityLauncher.openJumpTarget(getContext(), IntentActionResolver.resolveAction(jumpurl), jumpurl, name, rightname, rightjumpurl);

                // 埋点
                EventReporter.getInstance().reportMineTabPage(access.name);//埋点
                // When the item shows a hint (regular or lady variant), the click is stored per
                // item key through PersonalHintTime.update, and only that row is redrawn so it
                // reflects the stored click.
                if (!TextUtils.isEmpty(access.boxhint) || !TextUtils.isEmpty(access.boxhintlady)) {
                    PersonalHintTime hintTime = new PersonalHintTime();
                    hintTime.type = access.key;
                    hintTime.isClick = true;
                    hintTime.update();
                    boxMenuAdapter.notifyItemChanged(position);
                }
            }
        });

        // Same flow as the grid above, but the hint check uses the linehint fields.
        lineMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                MimeMenuBean access = lineMenuAdapter.getItem(position);
                String jumpurl = access.jumpurl;
                String name = access.name;
                String rightname = access.rightname;
                String rightjumpurl = access.rightjumpurl;

                ActivityLauncher.openJumpTarget(getContext(), IntentActionResolver.resolveAction(jumpurl), jumpurl, name, rightname, rightjumpurl);

                // 埋点
                EventReporter.getInstance().reportMineTabPage(access.name);//埋点
                if (!TextUtils.isEmpty(access.linehint) || !TextUtils.isEmpty(access.linehintlady)) {
                    PersonalHintTime hintTime = new PersonalHintTime();
                    hintTime.type = access.key;
                    hintTime.isClick = true;
                    hintTime.update();
                    lineMenuAdapter.notifyItemChanged(position);
                }
            }
        });
        mzBannerlist.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The position indexes carouselContents, so an out-of-step list would open the
                // wrong URL.
                SchemeRouter.handleUri(carouselContents.get(position).carouselUrl, getContext());
            }
        });
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * new Handler() binds to the calling thread's looper; the callers are main-thread event
     * handlers, so initData runs on the main thread. A delay of 0 still defers the reload until
     * the current message has finished.
     */
    private void initDataDelayed(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, delayMillis);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_personal;
    }


    /**
     * Loads at high priority with memory and full disk caching and falls back to head_default on
     * error. It then reveals groupHeadpho; the null check covers a call that arrives after the
     * views were unbound.
     */
    private void loadHeadImage(String url) {
        Glide.with(getContext())
                .load(url)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(ifvHead);


        if (groupHeadpho != null)
            groupHeadpho.setVisibility(View.VISIBLE);
    }

    /**
     * A null File from FileUtil stops before any upload and asks the user to choose again.
     */
    private void uploadHeadImage(String finalPath) {
        File mediaPathFile = FileUtil.getFile(finalPath);
        if (mediaPathFile != null) {
            LoadingDialogUtil.showLoadingDialogWithCancel(getContext(), "上传头像中", false, false);
            UploadService uploadService = new UploadService();
            // While the request runs a loading dialog is shown; it is dismissed first thing on
            // success and last thing on failure.
            uploadService.uploadFileWithSmallPic("image", mediaPathFile, "Y", new HttpCallback2<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean upLoadBean) {
                    try {
                        LoadingDialogUtil.dismissLoadingDialog();
                        // An upload counts as accepted when update_status is empty or "1" and a
                        // URL is present. For example, status "2" only dismisses the dialog and
                        // leaves the avatar unchanged. On acceptance the image is shown, sent to
                        // the server, and stored in the session, in that order.
                        if (("".equals(upLoadBean.update_status)
                                || "1".equals(upLoadBean.update_status))
                                && !StringUtils.isEmpty(upLoadBean.url)) {
                            showHeadpho(PersonalFragment.this, upLoadBean.url);
                            saveHeadpho(upLoadBean.url, upLoadBean.smallurl, upLoadBean.midleurl);
                            UserSession.getInstance().saveSelfHeadpho(upLoadBean.url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.error(errMsg);
                    // Codes below -101 show the server's own message; for example -102 shows
                    // errMsg, while -101 or -1 show the generic network-failure toast.
                    if (errCode < -101) {
                        ToastUtil2.show(errMsg);
                    } else {
                        ToastUtil2.show("上传失败，请检查网络重新上传");
                    }

                    LoadingDialogUtil.dismissLoadingDialog();
                }
            });
        } else {
            ToastUtil2.show("图片文件损坏，请重新选择");
        }

    }

    /**
     * 图片轮播是否一样
     */
    public boolean isCarouselSame(List<CarouselContent> d1, List<CarouselContent> d2) {
        // Lists count as equal only when both are non-null, the same size, and match pairwise on
        // carouselImg, title and slideImg. carouselUrl is not compared: two lists that differ only
        // in URL are "same", so the banner is not rebuilt, but carouselContents still takes the
        // new list and clicks use the new URLs. A null banner list, as on first bind, always
        // counts as different.
        boolean isSame = false;
        if (d1 == null) {
            return false;
        }
        if (d2 == null) {
            return false;
        }
        if (d1.size() != d2.size()) {
            return false;
        }

        for (int i = 0; i < d1.size(); i++) {
            if (!TextUtils.equals(d1.get(i).carouselImg, d2.get(i).carouselImg) || !TextUtils.equals(d1.get(i).title, d2.get(i).title) || !TextUtils.equals(d1.get(i).slideImg, d2.get(i).slideImg)) {
                return false;
            }
        }
        isSame = true;

        return isSame;
    }

    @Override
    public void onPictureSelectResult(PictureSelectorHelper.SelectResult result) {
        // A null result is ignored.
        if (result == null) {
            return;
        }

        // An OK result is handled. A cancel is only logged. Other codes are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            this.handleSelectedMedia(PictureSelectorUtil.getSelectedMedia(result.data));
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            Logger.info("onSelectFinish PictureSelector Cancel");
        }
    }

    /**
     * 保存头像
     *
     * @param bigurl
     */
    public void saveHeadpho(final String bigurl, final String smallurl, final String midleurl) {
        // Registers the big, small and middle URLs with the server. A failure is silently ignored,
        // leaving the image shown by loadHeadImage in place.
        headphoApi.updateHeadpho(bigurl, smallurl, midleurl, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String dataContent) {
                // The big url is saved to the session again here, after the server accepts all
                // three sizes. Listeners then receive a HeadPhotoEvent carrying every size and
                // the user's sex.
                UserSession.getInstance().saveSelfHeadpho(bigurl);
                EventBus.getDefault().post(new HeadPhotoEvent(bigurl, smallurl, midleurl, UserSession.getInstance().getUserSex()));
                // An optional "content" message from the response is shown as a toast.
                String content = BaseApi.getJsonString(dataContent, "content");
                if (!TextUtils.isEmpty(content)) {
                    ToastUtil2.show(content);
                }

                // Status "5" hides the group that loadHeadImage revealed.
                if (TextUtils.equals("5", BaseApi.getJsonString(dataContent, "update_status"))) {
                    if (groupHeadpho != null) {
                        groupHeadpho.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Applies one PersonalListBean to every page section; it is called with both cached and
     * network data, so each section must tolerate being overwritten.
     */
    public void bindPersonalData(PersonalListBean data) {
        // A null bean, or a call outside the view window, returns without touching any view.
        if (data == null || !viewCreated) {
            return;
        }
        // The under-review photo takes precedence over the approved one; when both are empty,
        // headphoUrl keeps its previous value.
        if (!TextUtils.isEmpty(data.underreviewHeadpho)) {
            headphoUrl = data.underreviewHeadpho;
            groupHeadpho.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.headpho)) {
            headphoUrl = data.headpho;
            groupHeadpho.setVisibility(View.GONE);
        }

        Drawable drawable = null;
        // When a locally cached file exists for the URL, it is decoded as the placeholder and
        // loaded directly with center crop. Otherwise the URL is loaded with the default male
        // image on error.
        File headphoFile = GlideImageLoader.getCachedFileByType(headphoUrl, 3);
        if (headphoFile == null) {
            drawable = hostContext.getResources().getDrawable(R.drawable.shanlian_default_man);
        } else {
            drawable = DrawableCache.getInstance().loadDrawableFromFile(headphoFile.getPath());
        }
        if (headphoFile != null) {
            Glide.with(hostContext)
                    .load(headphoFile)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(drawable)
                    .into(ifvHead);
        } else {
            GlideImageLoader.displayImageWithError(hostContext, headphoUrl, R.drawable.shanlian_default_man, ifvHead);
        }

        // The session stores only the approved photo, never the under-review one, and is cleared
        // to an empty string when there is none.
        if (!TextUtils.isEmpty(data.headpho)) {
            UserSession.getInstance().saveSelfHeadpho(data.headpho);
        } else {
            UserSession.getInstance().saveSelfHeadpho("");
        }
        //个人信息模块
        if (data.boxmenu != null) {
            // A null menu hides the grid, while an empty list keeps it visible with no items; the
            // same rule applies to the line menu below.
            rvBoxdata.setVisibility(View.VISIBLE);
            boxMenus = data.boxmenu;
            boxMenuAdapter.setList(boxMenus);
        } else {
            rvBoxdata.setVisibility(View.GONE);
        }

        //其他菜单入口模块
        if (data.linemenu != null) {
            rvLinedata.setVisibility(View.VISIBLE);
            lineMenus = data.linemenu;
            lineMenuAdapter.setList(lineMenus);
        } else {
            rvLinedata.setVisibility(View.GONE);
        }

        //轮播图
        if (data.carouselInfo != null) {
            // Banner cases: null info or empty content hides it; height above 0 with changed
            // content resizes and rebuilds it; height above 0 with the same content leaves it
            // untouched; height 0 hides it; a negative height leaves it as it was.
            if (data.carouselInfo.content != null && !data.carouselInfo.content.isEmpty()) {
                carouselContents = data.carouselInfo.content;
                boolean isSame = isCarouselSame(mzBannerlist.getmDatas(), carouselContents);
                if (data.carouselInfo.height > 0 && !isSame) {
                    //设置轮播图高度
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(MiChatApplication.getInstance(), data.carouselInfo.height));
                    mzBannerlist.setLayoutParams(linearParams);
                    mzBannerlist.setVisibility(View.VISIBLE);
                    mzBannerlist.setPages(carouselContents, new HolderCreator() {
                        @Override
                        public ViewHolder createViewHolder() {
                            return new CarouselImageHolder();
                        }
                    });
                    // Auto-scrolling at 3000 ms starts only when there are at least two pages.
                    if (carouselContents.size() > 1) {
                        if (mzBannerlist != null) {
                            mzBannerlist.setDelayedTime(3000);
                            mzBannerlist.start();
                        }
                    }
                } else if (data.carouselInfo.height == 0) {
                    mzBannerlist.setVisibility(View.GONE);
                }

            } else {
                mzBannerlist.setVisibility(View.GONE);
            }
        } else {
            mzBannerlist.setVisibility(View.GONE);
        }

        // Falls back to the user number when the nickname is empty.
        if (!StringUtils.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        } else {
            tvNickname.setText(data.usernum);
        }

        //usernum
        if (!StringUtils.isEmpty(data.usernum)) {
            // With an empty usernum the label keeps whatever text it had before.
            tvUsernum.setText("ID " + data.usernum);
        }

        //verify:账号认证状态 4通过
        if (StringUtils.isEqual(data.verify, "4")) {
            // Only status "4" shows the account badge. The real-person and real-name badges below
            // always receive their raw fields and decide their own display.
            tvUseraccountverify.setVisibility(View.VISIBLE);
            tvUseraccountverify.setVerifyInfo(data.verify, data.verifyName, data.verifyColor);
        } else {
            tvUseraccountverify.setVisibility(View.GONE);
        }

        //tvUserrealpersonstatus:真人认证状态
        tvUserrealpersonstatus.setVerifyInfo(data.personVerify, data.personVerifyName, data.personVerifyColor);

        //tvUserrealnamestatus:实名认证状态
        tvUserrealnamestatus.setVerifyInfo(data.nameVerify, data.nameVerifyName, data.nameVerifyColor);

        //存储帮助界面的url到本地
        if (!StringUtils.isEmpty(data.helps_url)) {
            // Stored in the default preferences under "helps_url" only when non-empty; an empty
            // value leaves an earlier one in place.
            PrefsStore preferencesUtil = new PrefsStore(PrefsStore.DEFAULT_NAME);
            preferencesUtil.putString("helps_url", data.helps_url);
        }

        //金币充值
        String lblGolddata;
        String golddata;
        // An empty amount is shown as "0" so the size span below still has valid bounds.
        if (!TextUtils.isEmpty(data.rechargemoney)) {
            lblGolddata = data.rechargemoney + " " + MiChatApplication.coinName;
            golddata = data.rechargemoney;
        } else {
            lblGolddata = "0" + " " + MiChatApplication.coinName;
            golddata = "0";
        }

        //用户本币
        SpannableStringBuilder builder = new SpannableStringBuilder(lblGolddata);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(DensityUtil.dp2px(hostContext, 12.0F));
        // The span covers everything after the number. For rechargemoney "120" the label is "120 "
        // plus coinName, and the span runs from index 3 to the end, so the space and unit render
        // at 12 dp while the number keeps the view's size.
        builder.setSpan(span1, golddata.length(), lblGolddata.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoldData.setText(builder);

        if (!TextUtils.isEmpty(data.first_pay_hint)) {
            tvGoldhint.setText(data.first_pay_hint);
            tvGoldhint.setVisibility(View.VISIBLE);
        } else {
            tvGoldhint.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.rechargemoneydesc)) {
            tvGoldtitle.setText(data.rechargemoneydesc);
        }

        //钻石
        String lblZhuanshidata;
        String zhuanshidata;
        // Same layout as the coins: earnedmoney "35" gives "35 钻石", with the 12 dp span over
        // indices 2 to 5.
        if (!TextUtils.isEmpty(data.earnedmoney)) {
            zhuanshidata = data.earnedmoney;
            lblZhuanshidata = data.earnedmoney + " 钻石";
        } else {
            lblZhuanshidata = 0 + " 钻石";
            zhuanshidata = "0";

        }

        //赚取钻石
        SpannableStringBuilder zBuilder = new SpannableStringBuilder(lblZhuanshidata);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(hostContext, 12.0F));
        zBuilder.setSpan(absoluteSizeSpan, zhuanshidata.length(), lblZhuanshidata.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvZuanshiData.setText(zBuilder);

        if (!TextUtils.isEmpty(data.exchangeloghint)) {
            tvZuanshihint.setText(data.exchangeloghint);
            tvZuanshihint.setVisibility(View.VISIBLE);
        } else {
            tvZuanshihint.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.earnedmoneydesc)) {
            tvZuanshititle.setText(data.earnedmoneydesc);
        }

    }

    // 缓存数据只绑定一次
    public boolean dataLoaded = false;

    /**
     * Shows cached data first, then asks the server. The network result rebinds on every call,
     * while the cached copy is bound at most once per fragment instance.
     */
    @Override
    public void initData() {
        //读取缓存
        PrefsStore storage = new PrefsStore(PrefKeys.PERSONAL_CACHE_FILE);
        String cache = storage.getString(ConfigKeys.CacheKeys.PERSONAL_LIST, "");
        if (!StringUtils.isEmpty(cache)) {
            // The cache holds a whole response envelope; parseResponse extracts its data part
            // before Gson maps it to the bean.
            ApiResponse response = BaseApi.parseResponse(cache);
            PersonalListBean dataBean = new Gson().fromJson(response.getData(), PersonalListBean.class);
            personalListBean = dataBean;
            if (dataBean != null && !dataLoaded) { // 检查标志位
                bindPersonalData(dataBean);
                dataLoaded = true; // 设置标志位
            }
        }


        // On success the bean replaces personalListBean and is rebound. A failure changes nothing,
        // so whatever the cache showed stays.
        personalListApi.getPersonalList(new HttpCallback2<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                PersonalFragment.this.personalListBean = personalListBean;
                if (personalListBean != null) {
                    bindPersonalData(personalListBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    @Override
    public void initView() {
        // Both layout managers refuse to scroll, so the lists lay out all their items and rely on
        // the surrounding page to scroll; the grid uses four columns.
        RecyclerView.LayoutManager layoutManagerleft = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManagerleftTop = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        boxMenuAdapter = new BoxMenuAdapter(R.layout.item_boxmenu);
        lineMenuAdapter = new LineMenuAdapter(R.layout.item_linemenu);

        rvBoxdata.setAdapter(boxMenuAdapter);
        rvLinedata.setAdapter(lineMenuAdapter);

        rvBoxdata.setLayoutManager(layoutManagerleftTop);
        rvLinedata.setLayoutManager(layoutManagerleft);

        // When MiChatApplication.lastId equals "1", the coin and diamond wallet block is hidden.
        boolean isShanhu = MiChatApplication.lastId.equals("1");
        if (isShanhu) {
            layoutWallet.setVisibility(View.GONE);
        } else {
            layoutWallet.setVisibility(View.VISIBLE);
        }
        // Listeners are attached only after the adapters exist, because initListeners calls
        // methods on them.
        initListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 is handled as a picture selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            // Any other request code or result falls through to the superclass only.
            this.handleSelectedMedia(PictureSelectorUtil.getSelectedMedia(data));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy means events can arrive while no
        // view is bound; bindPersonalData's viewCreated check covers that window.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view returned by the base class is bound here, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        Logger.debug("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return convertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on bindPersonalData may update views.
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes before the flag is cleared; any later bind returns early because
        // viewCreated is false.
        unbinder.unbind();
        viewCreated = false;
        Logger.debug("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each banner page is a plain ImageView, stretched with FIT_XY to the height set in
     * bindPersonalData.
     */
    public class CarouselImageHolder implements ViewHolder<CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);

            return imageView;
        }

        @Override
        public void bind(Context context, int position, CarouselContent data) {
            // An empty image URL leaves the page without loading anything.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideImageLoader.displayImageDefault(context, data.carouselImg, imageView);
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )

    @RequiresApi(
            api = 17
    )
    public void onEventBus(LiveToMainTabEvent event) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + event.getText());

        // Returns early when the host activity is finishing or destroyed, before the event itself
        // is inspected.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (event == null) {
            return;
        }

        // Only the "me" tab reloads the page.
        if (event.getText().equals("me")) {
            initData();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(RefreshMineEvent event) {
        // Ignored once the fragment is detached; any non-null event triggers a reload.
        if (this.isDetached()) {
            return;
        }

        if (event != null) {
            initData();
        }

    }


    @OnClick({R.id.ifv_head, R.id.tv_selfhome, R.id.tv_edituserinfo, R.id.layout_vipinfo, R.id.ll_fans, R.id.ll_force, R.id.ll_friend, R.id.ll_visit, R.id.view_goldclick, R.id.view_zuanshiclick})
    public void onViewClicked(View view) {
        // The avatar and the edit label both open user-info editing on the top activity. Fans,
        // force and friend all open the same friends screen.
        switch (view.getId()) {
            case R.id.tv_selfhome:
                IntentNavigator.openMyUserInfoWithHead(getContext(), UserSession.getInstance().getUserid(), headphoUrl);
                break;
            case R.id.ifv_head:
            case R.id.tv_edituserinfo:
                ActivityLauncher.openSetUserInfo((AppCompatActivity) ActivityStack.getInstance().getTopActivity(), false);
                break;
            case R.id.layout_vipinfo:
                ActivityLauncher.openVip(getActivity());
                break;
            case R.id.ll_fans:
                IntentNavigator.openFriends(getContext());
                break;
            case R.id.ll_force:
                IntentNavigator.openFriends(getContext());
                break;
            case R.id.ll_friend:
                IntentNavigator.openFriends(getContext());
                break;
            case R.id.ll_visit:
                ActivityLauncher.openMyAccess(getActivity());
                break;
            case R.id.view_goldclick:
                //充值
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.gopay)) {
                    SchemeRouter.handleUri(personalListBean.gopay, getContext());
                }
                break;
            case R.id.view_zuanshiclick:
                // Opens a web page titled "兑换记录" with the exchange URL and log, then records the
                // click, but only once data with a goexchange URL has arrived.
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.goexchange)) {
                    ActivityLauncher.openWebPage("兑换记录", "", personalListBean.goexchange, getContext(), personalListBean.exchangelog);
                    ExchangeStat.onExchangeClick();
                }
                break;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(DelayRefreshEvent event) {
        // The detached check applies only on API 18 and above; a non-null event reloads after 2000
        // ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isDetached()) {
            return;
        }

        if (event != null) {
            initDataDelayed(2000);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(HeadPhotoEvent faceAuthOkEvent) {
        // Shows the middle-size photo from the event, falling back to the default avatar for the
        // user's sex; exceptions during loading are printed, not rethrown.
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.midleHeadPhoto)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                    .into(ifvHead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.midleHeadPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(PerfectHeadEvent event) {
        if (this.isDetached()) {
            return;
        }
        // Each event shows a new dialog under the child fragment manager; confirming opens
        // user-info editing, and cancelling does nothing.
        PerfectHeadDialog perfectHeadDialog = new PerfectHeadDialog();
        perfectHeadDialog.setListener(new PerfectHeadDialog.PerfectHeadCallback() {
            @Override
            public void onConfirm() {
                ActivityLauncher.openSetUserInfo((AppCompatActivity) ActivityStack.getInstance().getTopActivity(), false);
            }

            @Override
            public void onCancel() {

            }
        });
        perfectHeadDialog.show(getChildFragmentManager(), "perfect_head");
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(UserInfoEvent event) {
        if (this.isDetached()) {
            return;
        }

        if (event != null) {
            // The reload is posted through a zero-delay handler, so it runs after the current
            // event dispatch completes.
            requestPersonalInfo();
            initDataDelayed(0);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(MineDataEvent event) {
        // The event's content serves only as a trigger: an empty one is ignored, and otherwise the
        // page reloads without using it.
        if (event == null || StringUtils.isEmpty(event.getContent())) {
            return;
        }

        initData();
    }


}
