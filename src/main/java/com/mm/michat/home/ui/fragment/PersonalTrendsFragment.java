/*
 * Shows one user's trend posts, photo or video, as a paged list whose user id comes from the
 * fragment arguments. onCreateView binds the views and calls initView, which builds the adapter,
 * the empty and error views and the listeners. onDataReady then loads page 0, and onLoadMore
 * appends later pages through the same user API client. Pull-to-refresh, the reload button and
 * EventBus events for refresh, new posts or a ready connection all lead back to onDataReady.
 * trendsList and the adapter are filled together, while page and isLoadingMore track paging
 * between calls. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderK1;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolderK1;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConnectionReadyEvent;
import androidx.annotation.RequiresApi;
import unnamed.ConfigKeys;
import unnamed.AppStateManager;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DividerDecoration;
import unnamed.UserApi2;
import unnamed.BaseApi;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.BaseFragment2;
import androidx.annotation.Nullable;
import unnamed.ApiResponse;

/**
 * Acts as its own load-more and pull-to-refresh listener; initView registers it for both.
 */
public class PersonalTrendsFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener ,
	SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
	private boolean isLoaded = false;
	public static String PHOTO_TYPE = "0";//照片
	public static String VIDEO_TYPE = "1";//视频
	@BindView(R.id.easyrecyclerview)
	public EasyRecyclerView easyrecyclerview;
	public ImageView emptyImageView;
	public TextView emptyTextView;
	public RoundButton reloadButton;
	public View errorView;
	public View emptyView;
	/**
	 * Index of the last requested page: 0 is the first page, onDataReady resets it and onLoadMore
	 * advances it.
	 */
	private int page;
	public UserApiClient trendsRepository = new UserApiClient();
	public UserApi2 trendsHelper = new UserApi2();
	/**
	 * Set while a load-more request is in flight so that requestLoadMore does not start a second
	 * one; the request's callbacks clear it.
	 */
	private boolean isLoadingMore;
	private RecyclerAdapter<TrendsModel> adapter;
	/**
	 * Mirrors the rows handed to the adapter; the two are cleared and refilled together.
	 */
	private List<TrendsModel> trendsList = new ArrayList<>();
	private String userId;
	/**
	 * When true, a failed first-page load falls back to the cached response stored in the local
	 * database.
	 */
	private boolean useLocalCache;
	public Unbinder unbinder;
	public View rootView;

	/**
	 * These static accessors expose private state to code that receives the fragment as a
	 * parameter.
	 */
	public static RecyclerAdapter getAdapter(PersonalTrendsFragment fragment) {
		return fragment.adapter;
	}

	public static List getTrendsList(PersonalTrendsFragment fragment) {
		return fragment.trendsList;
	}

	public static boolean isUseLocalCache(PersonalTrendsFragment fragment) {
		return fragment.useLocalCache;
	}

	public static boolean setLoadingMore(PersonalTrendsFragment fragment, boolean loadingMore) {
		fragment.isLoadingMore = loadingMore;
		return loadingMore;
	}
	/**
	 * Stores the user id under "user_id". initView reads it back from the arguments, so the
	 * fragment must be created through this factory.
	 */
	public static PersonalTrendsFragment newInstance(String userId) {
		Bundle args = new Bundle();
		PersonalTrendsFragment fragment = new PersonalTrendsFragment();
		args.putString("user_id", userId);
		fragment.setArguments(args);
		return fragment;
	}


	public void notifyAdapterChanged() {
		// 通知 adapter 更新数据
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void requestLoadMore(){
		// Skips the call while a previous page is still loading.
		if (!isLoadingMore) {
			onLoadMore();
			isLoadingMore = true;
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void RefreshTrends(TrendsEvents.RefreshTrendsEvent event) {
		if (event == null) {
			return;
		}
		// Compares the event's user id with the signed-in user, not with this fragment's userId,
		// so only events about the signed-in user cause a reload.
		if (event.getUserId().equals(UserSession.getInstance().getUserid())) {
			onDataReady();
		}
	}
	@Override
	public void onRefresh() {
		onDataReady();
	}

	@Override
	public void onDataReady(){
		page = 0;
		// Shows the progress view first; each callback then replaces it with the list, the empty
		// view or the error view.
		easyrecyclerview.showProgress();
		trendsRepository.getUserTrends(userId, page, new HttpCallback2<List<TrendsModel>>() {
			@Override
			public void onSuccess(List<TrendsModel> data) {
				// The callbacks return early when the host activity is gone or finishing, so no
				// view is touched after the screen closes.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				try {
					adapter.clear();
					trendsList.clear();
					easyrecyclerview.showRecycler();
					// A null or empty first page shows the empty view rather than the error view.
					if (data == null || data.size() == 0) {
						easyrecyclerview.showEmpty();
					} else {
						trendsList.addAll(data);
						adapter.addAll(trendsList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int code, String msg) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				try {
					// Without the cache flag, a failed first page just shows the error view; with
					// it, the cached trends row is parsed and shown instead.
					if (isUseLocalCache(PersonalTrendsFragment.this)) {
						// 本地取数据
						MyUserInfoForSelfModel myuserInfo = new Select().from(MyUserInfoForSelfModel.class)
								.where(MyUserInfoForSelfModel_Table.type.eq(ConfigKeys.CacheTypes.USERTRENDSMODEL)).querySingle();
						if (myuserInfo != null) {
							String responsejson = myuserInfo.responsejson;
							if (responsejson != null) {
								ApiResponse listData = BaseApi.parseResponse(responsejson);
								List<TrendsModel> data = new ArrayList<TrendsModel>();
								Gson gson = new Gson();
								data = gson.fromJson(listData.getData(), new TypeToken<List<TrendsModel>>() {}.getType());
								// Re-serialises pictures and share into picturesJson and shareJson
								// for each parsed model.
								for (TrendsModel model : data) {
									String picturesStr = gson.toJson(model.pictures);
									String shareStr = gson.toJson(model.share);
									model.picturesJson = picturesStr;
									model.shareJson = shareStr;
								}
								adapter.clear();
								trendsList.clear();
								easyrecyclerview.showRecycler();
								// Unlike an empty live response, an empty cached list shows the
								// error view.
								if (data == null || data.size() == 0) {
									easyrecyclerview.showError();
								} else {
									trendsList.addAll(data);
									adapter.addAll(trendsList);
								}
							}
						}
					} else {
						easyrecyclerview.showError();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onLoadMore(){
		// Page is advanced before the request and rolled back on failure, so a retry asks for
		// the same page.
		page ++;
		// Captured so the failure callback can tell whether page has moved since this request
		// started.
		final int requestedPage = page;
		trendsRepository.getUserTrends(userId, page, new HttpCallback2<List<TrendsModel>>() {
			@Override
			public void onSuccess(List<TrendsModel> data) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				//添加数据
				if (adapter != null) {
					if (data == null || data.size() == 0) {
						// An empty page ends load-more for this list.
						adapter.stopMore();
					} else {
						trendsList.addAll(data);
						adapter.addAll(data);
					}
				}
				isLoadingMore = false;
				Logger.debug(data);
			}

			@Override
			public void onFail(int code, String msg) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				// Rolls back only if page still equals this request's page. For example, page is
				// 2, the request for page 3 fails, and page returns to 2. If onDataReady reset
				// page to 0 in the meantime, it stays 0.
				if (page == requestedPage) {
					page --;
				}
				if (adapter != null) {
					adapter.stopMore();
					adapter.setError(R.layout.view_adaptererror);
					isLoadingMore = false;
				}
			}
		});
	}
	@Override
	public void initView() {
		userId = getArguments().getString("user_id");
		adapter = new RecyclerAdapter<TrendsModel>(getActivity(), trendsList) {
			@Override
			public int getViewType(int position) {
				// Maps isvideo to a view type by matching it against the photo or video holder's
				// code string and parsing that code as an int; any other value gives 0.
				TrendsModel model = getItem(position);
				int itemViewType = 0;
				if (model.isvideo.equals(UserTrendsPhotoViewHolderK1.defaultCode)) {
					itemViewType = Integer.valueOf(UserTrendsPhotoViewHolderK1.defaultCode);
				} else if (model.isvideo.equals(UserTrendsVideoViewHolderK1.defaultType)) {
					itemViewType = Integer.valueOf(UserTrendsVideoViewHolderK1.defaultType);
				}
				return itemViewType;
			}

			@Override
			public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
				BaseViewHolder2 baseViewHolder = null;
				// Builds the holder whose code matches the view type; a type that matches neither
				// code leaves the holder null.
				if (viewType == Integer.valueOf(UserTrendsPhotoViewHolderK1.defaultCode)) {
					baseViewHolder = new UserTrendsPhotoViewHolderK1(parent, getActivity().getSupportFragmentManager(), "", "trends", true);
				} else if(viewType == Integer.valueOf(UserTrendsVideoViewHolderK1.defaultType)){
					baseViewHolder = new UserTrendsVideoViewHolderK1(parent, getActivity().getSupportFragmentManager(), "", "trends", true);
				}
				return baseViewHolder;
			}
		};


		adapter.setMore(R.layout.view_more, this);
		// Both showing and tapping the adapter's error row call resumeMore.
		adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {

			@Override
			public void onErrorClick() {
				adapter.resumeMore();
			}

			@Override
			public void onErrorShow() {
				adapter.resumeMore();
			}
		});
		errorView = easyrecyclerview.getErrorView();
		reloadButton = errorView.findViewById(R.id.rb_reloading);
		emptyView = easyrecyclerview.getEmptyView();
		emptyImageView = emptyView.findViewById(R.id.iv_empty);
		// Pushes the empty-state image 50dp down; the cast requires the image's parent to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyImageView.getLayoutParams();
		int padding = DensityUtil.dp2px(hostContext, 50);
		params.topMargin = padding;
		emptyImageView.setLayoutParams(params);
		emptyImageView.setImageResource(R.mipmap.recycleview_trendsenpty);
		emptyTextView = emptyView.findViewById(R.id.tv_empty);
		// The error view's reload button restarts loading from page 0.
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDataReady();
			}
		});

		LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				// The list does not scroll by itself; the enclosing page scrolls it.
				return false;
			}
		};
		easyrecyclerview.setLayoutManager(layoutManager);
		// 设置 item 之间的分割线
		DividerDecoration divider = new DividerDecoration(Color.parseColor("#F4F4F4"), DensityUtil.dp2px(getActivity(), 5.0f));
		easyrecyclerview.addItemDecoration(divider);
		easyrecyclerview.setAdapterWithProgress(adapter);
		easyrecyclerview.setRefreshListener(this);
		// Applies only on another user's profile: the cache fallback is turned off and the empty
		// text suggests looking at other users' trends.
		if (!userId.equals(UserSession.getInstance().getUserid())) {
			//查看别人的动态
			useLocalCache = false;
			emptyTextView.setText("TA还没有动态哦，去看看其他人的动态吧~");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void isAddTrends(TrendsEvents.AddTrendsEvent event) {
		// easyrecyclerview is null after onDestroyView, so an event that arrives without a view is
		// ignored.
		if (event.isAdded() && easyrecyclerview != null) {
			onDataReady();
		}
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so events reach the fragment for its whole life,
		// including while its view is destroyed.
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(ConnectionReadyEvent event) {
		// On API 18 and above, a detached or hidden fragment ignores the event; below that, only
		// the later checks apply.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (isDetached() || isHidden()) {
				return;
			}
		}
		try {
			// Reloads only for a "trends" connection event while the fragment is the visible page
			// and the app is active. Exceptions, such as a null value, are printed and dropped.
			if (event.getValue().equals("trends")
					&& getUserVisibleHint()
					&& AppStateManager.getInstance().isActive()
					) {
				onDataReady();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The views must be bound before initView runs, because initView reads easyrecyclerview.
		unbinder = ButterKnife.bind(this, rootView);
		Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
		// Casts the host to OtherUserInfoActivityK1, so any other host activity throws here; the
		// root view is registered with that activity's pager at position 2.
		OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
		if (activity != null && activity.getViewPager() != null) {
			activity.getViewPager().setObjectForPosition(rootView, 2);
		}
		initView();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_personal_trends;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the adapter and drops the view references; after this, isAddTrends sees
		// easyrecyclerview as null.
		easyrecyclerview.getRecyclerView().setAdapter(null);
		easyrecyclerview = null;
		easyrecyclerview = null;
		rootView = null;
		unbinder.unbind();
	}

	public void onLoadFinished() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onErrorShow() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onErrorClick() {
		// A fragment-level error click reloads the first page.
		onDataReady();
	}
}
