/*
 * Shows a user's posts as a paged, pull-to-refresh list that mixes photo and video rows. The user
 * id comes from the launching intent. onRefresh fetches page 0 and replaces the list, while
 * onLoadMore appends the next pages when the adapter asks for them. trendsList and the adapter are
 * filled in step, so a click position maps to a list entry. On one's own profile a failed refresh
 * falls back to a response cached in the local database, and EventBus events about posts trigger a
 * refresh.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.BaseViewHolder2;
import unnamed.ConfigKeys;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.TrendsEvents;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.ActivityLauncher;

public class TrendsActivity extends MichatBaseActivity implements RecyclerAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreate fills this field, so it is null before that call.
     */
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;

    /**
     * These views sit inside the recycler's error and empty states and are looked up in initView
     * rather than bound by annotation.
     */
    public RoundButton reloadButton;
    public TextView emptyText;
    public ImageView emptyImage;
    public View errorView;
    public View emptyView;

    private String userId;
    private boolean isSelf;
    private RecyclerAdapter<TrendsModel> adapter;
    /**
     * Mirrors the adapter's contents, and onItemClick indexes it by adapter position, so every
     * clear or add on the adapter is paired with the same change here.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * Index of the last page that arrived; it is 0 after a refresh.
     */
    private int currentPage;
    private boolean isLoaded = false;
    public UserApiClient userApiClient = new UserApiClient();
    public UserApi2 userApi = new UserApi2();
    public static String TYPE_PHOTO = "0";
    public static String TYPE_VIDEO = "1";

    /**
     * Runs on the main thread so it can touch views. It refreshes only when the event's user id
     * equals the logged-in user, compared with the session and not with the profile on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendsEvents.RefreshTrendsEvent isAddTrendsEvents) {
        String userId = isAddTrendsEvents.getUserId();
        if (userId.equals(UserSession.getInstance().getUserid())) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 means the next onLoadMore asks for page 1.
        currentPage = 0;
        easyrecyclerview.showProgress();
        userApiClient.getUserTrends(userId, currentPage, new HttpCallback2<List<TrendsModel>>() {

            @Override
            public void onSuccess(List<TrendsModel> listResp) {
                // Adapter and backing list are cleared together before refilling so that their
                // positions stay aligned.
                adapter.clear();
                trendsList.clear();
                easyrecyclerview.showRecycler();
                // A null or empty first page switches the recycler to its empty view, whose text
                // initData chose by isSelf.
                if (listResp != null && listResp.size() != 0){
                    trendsList.addAll(listResp);
                    adapter.addAll(trendsList);
                }else {
                    if (isSelf) {
                        easyrecyclerview.showEmpty();
                    } else {
                        easyrecyclerview.showEmpty();
                    }

                }

            }

            @Override
            public void onFail(int errorCode, String error) {
                // Only one's own profile has a cached copy; for any other profile a failure shows
                // the error view with its reload button.
                if (isSelf) {
                    // Own profile: fall back to the locally cached response
                    String responseJson = null;
                    // DBFlow query for the single row whose type is the MySelf marker; it is null
                    // when no such row is stored.
                    MyUserInfoForSelfModel mySelfItem = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfModel_Table.type.eq(ConfigKeys.UserInfoType.MySelf)).querySingle();
                    if (mySelfItem != null) {
                        responseJson = mySelfItem.responsejson;
                        if (responseJson != null) {
                            // The stored text is a full API response, and its data part is
                            // deserialized as a list of TrendsModel.
                            ApiResponse apiResponse = BaseApi.parseResponse(responseJson);
                            List<TrendsModel> trendsModels = new ArrayList<>();
                            Gson gson = new Gson();
                            trendsModels = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>() {
                            }.getType());

                            // Gson fills pictures and share as objects, so each is serialized back
                            // into the picturesJson and shareJson string fields that the model
                            // also carries.
                            for (TrendsModel trendsModel : trendsModels) {
                                String piclist = gson.toJson(trendsModel.pictures);
                                String sharelist = gson.toJson(trendsModel.share);
                                trendsModel.picturesJson = piclist;
                                trendsModel.shareJson = sharelist;
                            }

                            adapter.clear();
                            trendsList.clear();
                            easyrecyclerview.showRecycler();
                            if (trendsModels != null && trendsModels.size() != 0){
                                trendsList.addAll(trendsModels);
                                adapter.addAll(trendsList);
                            }else {
                                // A cached response with no posts is shown as an error rather than
                                // as empty, because the network call itself failed.
                                easyrecyclerview.showError();
                            }
                        }
                    }
                } else {
                    easyrecyclerview.showError();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // currentPage is advanced only after a page arrives, so after a failed load the next
        // attempt asks for the same page again.
        int nextPage;
        // With currentPage 2 this requests page 3, and currentPage becomes 3 only in onSuccess.
        nextPage = currentPage + 1;
        userApiClient.getUserTrends(userId, nextPage, new HttpCallback2<List<TrendsModel>>() {

            @Override
            public void onSuccess(List<TrendsModel> listResp) {
                if (listResp != null && listResp.size() !=0){
                    currentPage = nextPage;
                    trendsList.addAll(listResp);
                    adapter.addAll(listResp);
                }else {
                    // A null or empty page means there is no more data, so the load-more footer
                    // stops.
                    adapter.stopMore();
                }
                Logger.debug(listResp);
            }

            @Override
            public void onFail(int errorCode, String error) {
                adapter.stopMore();
                // Swaps in the error footer. The listener set in initView calls resumeMore when
                // that footer is shown or clicked, so loading can resume.
                adapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    public void initData() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        // The intent must carry a userid extra, because calling equals on a null value throws a
        // NullPointerException.
        userId = getIntent().getStringExtra("userid");
        String myUserid = UserSession.getInstance().getUserid();
        if (userId.equals(myUserid)) {
            isSelf = true;
            // Only one's own profile gets the add button, which right_1_click handles.
            titleBar.setRightImage(R.drawable.ic_mytrends_addtrends);

            // emptyText is assigned in initView, so initView must have run before initData.
            emptyText.setText("您还有发表动态哦，快点击右上角发一条吧~");
        } else {
            isSelf = false;

            emptyText.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }

        onRefresh();
    }

    @Override
    public void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("动态", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        // The adapter is built over trendsList, and each row's view type comes from that item's
        // isvideo string.
        adapter = new RecyclerAdapter<TrendsModel>(this, trendsList) {

            @Override
            public int getViewType(int position) {
                TrendsModel item = getItem(position);
                // The view type is the holder's constant string parsed as an int, so
                // createItemViewHolder can match it back to the same holder class. Any other
                // isvideo value yields type 0.
                if (item.isvideo.equals(UserTrendsPhotoViewHolder2.defaultValue)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.defaultValue);
                } else if (item.isvideo.equals(UserTrendsVideoViewHolder2.defaultStatus)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.defaultStatus);
                }
                return 0;
            }


            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.defaultValue)) {
                    return new UserTrendsPhotoViewHolder2(parent, getSupportFragmentManager(), "", "trends");

                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.defaultStatus)) {
                    return new UserTrendsVideoViewHolder2(parent, getSupportFragmentManager(), "", "trends");
                }

                return null;
            }


        };
        // The view_more footer calls onLoadMore on this activity when the list end is reached.
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The position indexes trendsList, which is why that list is kept in step with the
                // adapter.
                IntentNavigator.openTrendDetailWithLive(TrendsActivity.this, trendsList.get(position).trendid, -1, "");
            }
        });

        // The error and empty views belong to EasyRecyclerView, so their children are looked up
        // here rather than through ButterKnife.
        errorView = easyrecyclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);

        // Reload from the error view restarts at page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        easyrecyclerview.setLayoutManager(linearLayoutManagerWrapper);
        // A light grey 10dp divider between rows, converted to pixels for the screen density.
        DividerDecoration iTemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 10f));
        easyrecyclerview.addItemDecoration(iTemDecoration);
        easyrecyclerview.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls onRefresh.
        easyrecyclerview.setRefreshListener(this);
    }

    /**
     * Any AddTrendsEvent with isAdded true reloads from page 0, whichever user is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendsEvents.AddTrendsEvent isAddTrendsEvents) {

        boolean isAddTrends = isAddTrendsEvents.isAdded();
        if (isAddTrends) {
            onRefresh();
        }
    }

    @Override
    public void left_1_click(boolean isTv) {
        finish();

    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    public void right_1_click() {

        // Opens the add-post screen with request code 1. onActivityResult only passes the result
        // to the superclass, and reloading is left to the EventBus subscribers.
        ActivityLauncher.openAddTrendsForResult(this, 1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields on this activity.
        ButterKnife.bind(this);

        // Registered for the activity's lifetime and unregistered in onDestroy, so the bus holds
        // no reference after destruction.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Static accessors hand the private adapter, list and isSelf flag to code outside the class.
     */
    public static RecyclerAdapter getAdapter(TrendsActivity trendsActivity) {
        return trendsActivity.adapter;
    }

    public static List getTrends(TrendsActivity trendsActivity) {
        return trendsActivity.trendsList;
    }

    public static boolean isSelf(TrendsActivity trendsActivity) {
        return trendsActivity.isSelf;
    }

}
