/*
 * Shows the anchor's own verification center: initView sets up the list and the red-envelope icon,
 * then fetches the center data through UserApiClient.getAnchorAuth. A successful fetch caches some
 * flags in UserSession, fills the header (avatar, badges, nickname) and flattens the grouped menu
 * into one adapter list. ButterKnife binds the views in onCreate, and the activity registers on
 * EventBus there and unregisters in onDestroy. A head-photo event reloads the avatar directly.
 * Certification and auth-result events go through one throttle and trigger a delayed full refetch.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import unnamed.DesignWidthDensity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.AnchorSettingListViewHolder;
import com.mm.michat.personal.model.AnchorAuthModelNew;
import com.mm.michat.personal.model.SettingListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuthResultEvent;
import androidx.annotation.RequiresApi;
import unnamed.IntentNavigator;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.AnchorAuthEvent;
import unnamed.CertifiedEvent;
import unnamed.BaseViewHolder2;
import unnamed.HeadPhotoEvent;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;

public class AnchorCenterActivity extends MichatBaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_head_checking)
    public TextView tv_head_checking;

    @BindView(R.id.iv_head)
    public CircleImageView iv_head;

    @BindView(R.id.tv_headstate_small)
    public TextView tv_headstate_small;

    @BindView(R.id.tv_state_hongniang)
    public TextView tv_state_hongniang;

    @BindView(R.id.tv_state_live)
    public TextView tv_state_live;

    @BindView(R.id.tv_state_realname)
    public TextView tv_state_realname;

    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.iv_redenvelopes)
    public AppCompatImageView ivRedenvelopes;

    @BindView(R.id.layout_privilege)
    public LinearLayout layoutPrivilege;

    @BindView(R.id.tv_privilege)
    public TextView tv_privilege;


    /**
     * Built once in initView, but only attached to recyclerView by showAuthCenterData, and only
     * when the flattened menu has at least one item.
     */
    private RecyclerAdapter<SettingListBean.SettingMenuBean> adapter;
    private UserApiClient authPresenter = new UserApiClient();


    /**
     * Rebuilt from scratch on each successful load whose menu list is non-empty, so old entries
     * never carry over.
     */
    private List<SettingListBean.SettingMenuBean> menuList;

    /**
     * Overwritten with the server's is_certified on every non-null response, even if that value is
     * empty or null.
     */
    public String isCertified = "0";//各种认证中心主播是否已认证


    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorcenter;
    }

    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        recyclerView.setItemAnimator(null);
        recyclerView.showRecycler();

        // Only sex "2" shows the red-envelope icon; any other value, including null, hides it.
        if(TextUtils.equals(UserSession.getInstance().getUserSex(),"2")){
            ivRedenvelopes.setVisibility(View.VISIBLE);
        }else {
            ivRedenvelopes.setVisibility(View.GONE);
        }

        // Every view type gets the same AnchorSettingListViewHolder, so all rows share one layout.
        adapter = new RecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new AnchorSettingListViewHolder(parent, AnchorCenterActivity.this, null);
            }
        };

        // Runs last because showAuthCenterData, reached from the callback, fills the adapter
        // created just above.
        loadAuthCenterData();
    }

    //刷新主播数据
    private void loadAuthCenterData() {
        // Null-checked because this method is also reached later from the delayed refresh
        // runnable.
        if (recyclerView != null) {
            recyclerView.showProgress();
        }

        authPresenter.getAnchorAuth(new HttpCallback2<AnchorAuthModelNew>() {
            @Override
            public void onSuccess(AnchorAuthModelNew authCenterModel) {
                try{
                    if(authCenterModel != null){
                        //需要认证的数据，保存在session里
                        isCertified = authCenterModel.is_certified;
                        // Only non-empty values are written, so a blank field in the response
                        // keeps the value already cached in the session.
                        if(!TextUtils.isEmpty(isCertified)){
                            UserSession.getInstance().saveIsCertified(isCertified);
                        }

                        //真人认证
                        if (!TextUtils.isEmpty(authCenterModel.verify)) {
                            UserSession.getInstance().saveRealFaceAuth(authCenterModel.verify);//是否真人认证
                        }

                        //显示认证中心数据
                        showAuthCenterData(authCenterModel);
                        if(recyclerView!=null)
                            recyclerView.showRecycler();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                String string = msg;
                // Matches case-insensitively, so "UnknownHostException" (contains "unknownhost")
                // or "ConnectException" (contains "connect") become a generic network message; any
                // other text is shown as sent.
                if(msg.toLowerCase().indexOf("unknownhost")>-1  || msg.toLowerCase().indexOf("connect")>-1 ){
                    string = "手机网络异常，请重试";
                    Logger.debug("getUserAuthCenterData, string:"+string);
                }
                ToastUtil2.show(string);
                // Takes the list out of the progress state started in loadAuthCenterData, even
                // though no data was loaded.
                if(recyclerView!=null)
                    recyclerView.showRecycler();
            }
        });
    }

    public void loadImage(ImageView imageview, String imgurl){
        try{
            // Uses both memory and disk caches at high priority; the placeholder is the default
            // avatar chosen by the user's sex. Load errors are only printed.
            Glide.with(this)
                    .load(imgurl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()))
                    .into(imageview);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //获取主播数据后显示主播数据
    public void showAuthCenterData(AnchorAuthModelNew authCenterModel) {
        if (authCenterModel == null) {
            return;
        }

        // A pending new photo takes precedence over the approved one and shows the "checking"
        // label.
        if (!TextUtils.isEmpty(authCenterModel.new_headpho)) {
            tv_head_checking .setVisibility(View.VISIBLE);
            //有新头像时，显示审核中的图片
            loadImage(iv_head, authCenterModel.new_headpho);
        } else {
            tv_head_checking .setVisibility(View.GONE);
            loadImage(iv_head, authCenterModel.headpho);
        }
        // Saves the approved headpho even while the pending photo is on screen, so the session
        // keeps the approved avatar.
        UserSession.getInstance().saveSelfHeadpho(authCenterModel.headpho);


        // Flags are strings; only an exact "1" shows a badge, and null or anything else hides it.
        if (TextUtils.equals("1",authCenterModel.is_anchor)) {
            tv_state_live.setVisibility(View.VISIBLE);
        } else {
            tv_state_live.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1",authCenterModel.is_hongniang)) {
            tv_state_hongniang.setVisibility(View.VISIBLE);
        } else {
            tv_state_hongniang.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1",authCenterModel.verify)) {
            tv_headstate_small.setText("头像已认证");
        } else {
            tv_headstate_small.setText("头像未认证");
        }

        tv_headstate_small.setVisibility(View.VISIBLE);

        // Stored as given, with no empty check, unlike is_certified and verify above.
        UserSession.getInstance().saveAnchor_status(authCenterModel.anchor_status);

        if (!TextUtils.isEmpty(authCenterModel.verify_name)) {
            tv_state_realname.setText("" + authCenterModel.verify_name);
            tv_state_realname.setVisibility(View.VISIBLE);
        } else {
            tv_state_realname.setVisibility(View.GONE);
        }

        // Falls back to the session user name when the response has no nickname.
        if(!TextUtils.isEmpty(authCenterModel.nickname)){
            tv_nickname.setText(""+authCenterModel.nickname);
        }else{
            tv_nickname.setText(""+UserSession.getInstance().getUserName());
        }


        //菜单
        List<AnchorAuthModelNew.AuthCenterMenuBean> mMenuList = authCenterModel.menu;
        // A null menu leaves the current list as it is, while an empty menu switches the view to
        // its empty state.
        if (mMenuList != null) {
            int size = mMenuList.size();
            if (size > 0) {

                //开始显示数据
                menuList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    AnchorAuthModelNew.AuthCenterMenuBean authCenterMenuBean = authCenterModel.menu.get(i);

                    // Null groups and null items are skipped without breaking the loop.
                    if (authCenterMenuBean == null) {
                        continue;
                    }
                    List<SettingListBean.SettingMenuBean> itemList = authCenterMenuBean.menu;
                    if (itemList != null && itemList.size() > 0) {
                        //一个自定义的小项
                        int itemSize = itemList.size();
                        for (int j = 0; j < itemSize; j++) {
                            SettingListBean.SettingMenuBean itemBean = authCenterMenuBean.menu.get(j);
                            if (itemBean == null) {
                                continue;
                            }

                            if (j == 0) {
                                itemBean.tophint = authCenterMenuBean.title;
                            }
                            menuList.add(itemBean);
                        }
                    }
                }

                if (menuList != null && menuList.size() > 0) {
                    adapter.clear();
                    int listSize = menuList.size();
                    for (int i = 0; i < listSize; i++) {
                        // Each item's index is its position in the flattened list, so in the
                        // example above a1, a2 and b1 get 0, 1 and 2.
                        menuList.get(i).index = i;
                    }
                    adapter.addAll(menuList);
                    // The adapter is attached here, after it has been filled, and again on every
                    // reload.
                    recyclerView.setAdapter(adapter);
                }
            } else {//没有数据
                recyclerView.showEmpty();
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate and come before any use of the annotated views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent mEvent){
        // On API 18 and above, events that arrive after the activity is finishing or destroyed are
        // dropped. Below that level the handler always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ( isFinishing() || isDestroyed() )) {
            return;
        }
        if(mEvent != null){
            // Shows the uploaded photo at once and marks it as under review, without a network
            // refresh.
            String imgurl = mEvent.headPhoto;
            loadImage(iv_head, imgurl);
            tv_head_checking .setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_head,R.id.layout_privilege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Tapping the avatar opens the current user's own profile, using the session user
                // id.
                String myUidStr = UserSession.getInstance().getUserid();
                IntentNavigator.openMyUserInfo(AnchorCenterActivity.this,myUidStr);
                break;

            case R.id.iv_back:
                // The layout has its own back button, since hasTitleBar returns false.
                finish();
                break;

            case R.id.layout_privilege:
                ActivityLauncher.openUserPriceSetting(AnchorCenterActivity.this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CertifiedEvent mEvent){
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ( isFinishing() || isDestroyed() ) ) {
            return;
        }
        // The number passed here only tags log lines (1 certified, 2 anchor auth, 3 auth result).
        scheduleRefresh(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AnchorAuthEvent mEvent	){
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ( isFinishing() || isDestroyed() ) ) {
            return;
        }
        scheduleRefresh(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AuthResultEvent mEvent	){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ( isFinishing() || isDestroyed() )) {
            return;
        }
        Logger.debug("管理中心收到AuthResultEvent广播"+(mEvent!=null?mEvent.resultCode:-1));
        scheduleRefresh(3);
    }

    //600ms内重复触发则忽略，否则延迟1200ms刷新数据
    private void scheduleRefresh(int source) {
        try {
            // All three event handlers share this one check, so a burst of events leads to at most
            // one delayed reload.
            boolean flag = ClickThrottle.isTooFrequent(600);
            if (!flag) {
                if(iv_head != null){
                    Logger.debug("管理中心请求网络 index: "+source);
                    // Posting on the avatar view runs the reload on the main thread after 1200 ms.
                    // It is skipped when the view is not bound.
                    iv_head.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh(AnchorCenterActivity.this);
                        }
                    }, 1200);
                }
            } else {
                Logger.debug("管理中心请求网络，，，重复请求 index: "+source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that simply calls the private loader on the given activity.
     */
    public static void refresh(AnchorCenterActivity activity) {
        activity.loadAuthCenterData();
    }

    @Override
    public boolean hasTitleBar() {
        // Tells the base activity not to add a title bar; the layout supplies its own back button
        // instead.
        return false;
    }
}
