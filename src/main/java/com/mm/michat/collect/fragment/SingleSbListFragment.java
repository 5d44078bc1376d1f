/*
 * Shows a paged list of room users, each row with an invite button and a countdown until that user
 * can be invited again. onRefresh() fetches page 0 and replaces the list, and loadMore() fetches
 * the next page and appends it. The scroll listener calls loadMore() near the end of the list, and
 * the shared loading flag keeps requests from piling up. dataList is the model the row holders
 * read from, and both loaders keep it in step with the adapter. A VisibleItemTicker notifies
 * registered holders once a second, and each holder redraws its button only while inside the
 * visible range; tapping the invite area calls sendInvite(), whose success puts the returned
 * countdown onto the matching rows.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.BaseViewHolder2;
import unnamed.BlindDateApi;
import unnamed.ApiResponse;
import unnamed.BaseFragment2;
import unnamed.ClickThrottle;
import unnamed.HttpCallback2;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.VisibleItemTicker;
import org.greenrobot.eventbus.EventBus;

/**
 * Paged list of room users with a per-second invite countdown; onRefresh() reloads page 0 and loadMore()
 * appends the next page.
 */
public class SingleSbListFragment extends BaseFragment2
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.AdapterErrorListener {
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Backing model read by bindItemViewHolder() and the click handlers; each loader mirrors its
     * changes into the adapter so indices match. After a refresh with data it is the response's
     * own list, so loadMore() appends into that list.
     */
    private List<SingleDogListBean.DataBean> dataList = new ArrayList<>();
    private RecyclerAdapter<SingleDogListBean.DataBean> adapter;

    /**
     * True while a page request is in flight; the scroll listener returns early while it is set,
     * so a burst of scroll events sends one loadMore() at a time.
     */
    private boolean loading;

    public Unbinder unbinder;

    private String roomId;
    private String anchorId;
    private String type;
    /**
     * Filter passed to every list request: "1", "2" or "" as mapped in initView(), or whatever
     * setCondition() stored last.
     */
    private String condition;
    /**
     * Zero-based page of the latest request; onRefresh() resets it to 0 and loadMore() increments
     * it before asking.
     */
    private int page;
    private int currentPosition;

    /**
     * Holders register here and expect a VisibleRange in update(); released in onDestroy().
     */
    private VisibleItemTicker mVisibilityTracker;

    /**
     * Replaces the filter and reloads from page 0 at once, dropping any pages already loaded.
     */
    public void setCondition(String condition) {
        this.condition = condition;
        onRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_single_item;
    }

    /**
     * initView() reads these values back under the same keys, so the keys in both places must
     * match.
     */
    public static SingleSbListFragment newInstance(String anchorId, String roomId, String type, int currentCondition) {
        Bundle args = new Bundle();
        SingleSbListFragment singleSbListFragment = new SingleSbListFragment();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        args.putString("type", type);
        args.putInt("currentCondition", currentCondition);
        singleSbListFragment.setArguments(args);
        return singleSbListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView(), which uses recycler_view; the Unbinder is released
        // in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("room_id");
            anchorId = arguments.getString("anchor_id");
            type = arguments.getString("type");
            int currentCondition = arguments.getInt("currentCondition");
            // Maps the numeric condition to the request filter: 1 gives "1", 2 gives "2", anything
            // else gives "". A missing key reads as 0 from Bundle.getInt, so it also gives "".
            if (currentCondition == 1) {
                condition = "1";
            } else if (currentCondition == 2) {
                condition = "2";
            } else {
                condition = "";
            }
        }

        // ticks every second so visible items can refresh their countdown
        mVisibilityTracker = new VisibleItemTicker(1000, false);
        // The tracker is attached to the inner RecyclerView before any holder can register with
        // it.
        mVisibilityTracker.attach(recycler_view.getRecyclerView());
        adapter = new RecyclerAdapter<SingleDogListBean.DataBean>(hostContext) {

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                LiveOnlineMemberViewHolder holder = new LiveOnlineMemberViewHolder(parent);
                // Every new holder joins the ticker, and start() is called on each creation, so
                // ticking begins with the first row.
                mVisibilityTracker.register(holder);
                mVisibilityTracker.start();
                return holder;
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder2 viewHolder, int position) {
                super.bindItemViewHolder(viewHolder, position);
                LiveOnlineMemberViewHolder holder = (LiveOnlineMemberViewHolder) viewHolder;
                // position feeds the visible-range check in update(), and data is the row the
                // countdown is drawn from; both change whenever a recycled holder is rebound.
                holder.position = position;
                holder.data = dataList.get(position);
                updateInviteButton(holder.tv_count_down, holder.data, holder.rb_invite);
                // Registers the holder again if the ticker no longer holds it, so a rebound holder
                // keeps receiving ticks.
                if (!mVisibilityTracker.isRegistered(holder)) {
                    mVisibilityTracker.register(holder);
                }
            }
        };
        // Both callbacks hand control back to the adapter with resumeMore(), whether the error
        // view appears or is tapped.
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
                try {
                    // Ignores clicks on an empty list; an index past the end would throw and be
                    // caught below.
                    if (dataList == null || dataList.size() == 0) {
                        return;
                    }
                    SingleDogListBean.DataBean dataBean = dataList.get(position);
                    LiveRoomUtils.showUserCard(getContext(), dataBean.getUserid(), anchorId, roomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The error view's reload button starts a full refresh from page 0.
        TextView rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        EasyRecyclerView easyRecyclerView = this.recycler_view;
        View emptyView = easyRecyclerView.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        tv_empty.setText("房间暂无用户~");
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        easyRecyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(hostContext);
        easyRecyclerView.setLayoutManager(layoutManager);
        easyRecyclerView.setRefreshListener(this);
        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int find = layoutManager1.findLastVisibleItemPosition();
                // With 20 items this threshold is 18, so the next page loads once the last visible
                // position reaches 18 or 19 while dy is positive.
                int transform = recyclerView.getLayoutManager().getItemCount() - 2;

                // load the next page when scrolling down near the end of the list
                if (find >= transform && dy > 0) {
                    if (loading) {
                        Logger.error("ignore manually update!");
                        return;
                    }
                    // Set before the call so further scroll events are ignored until a loader
                    // callback clears it.
                    loading = true;
                    loadMore();
                }
            }
        });

        initData();
    }

    /**
     * elapsedRealtime holds the seconds left before this user can be invited again. At 0 or below
     * the countdown text clears and the button follows the server status. Otherwise the text shows
     * the time left, converted to milliseconds for formatMinuteTime (90 becomes 90000), except for
     * status "1"; status "0" is drawn as "3" so the row shows the inviting state. A null row, as
     * for an unbound holder, changes nothing.
     */
    private void updateInviteButton(TextView tvCountDown, SingleDogListBean.DataBean dataBean, RoundButton rbInvite) {
        if (dataBean == null) {
            return;
        }
        String status = dataBean.getStatus();
        if (dataBean.getElapsedRealtime() <= 0) {
            tvCountDown.setText("");
            updateButtonState(rbInvite, status);
        } else {
            if ("1".equals(status)) {
                tvCountDown.setText("");
            } else {
                tvCountDown.setText("去邀请" + "(还剩" + StringUtils.formatMinuteTime((int) (dataBean.getElapsedRealtime() * 1000)) + ")");
            }
            updateButtonState(rbInvite, "0".equals(dataBean.getStatus()) ? "3" : status);
        }
    }

    /**
     * Sets label and background color per status; a value outside "0" to "3" leaves the button as
     * it was, so a recycled holder may keep an earlier row's look. The background must be a
     * GradientDrawable or the cast throws.
     */
    private void updateButtonState(RoundButton rbInvite, String status) {
        if ("0".equals(status)) {
            rbInvite.setText("邀请相亲");
            //0、不在相亲
            ((GradientDrawable) rbInvite.getBackground()).setColor(Color.parseColor("#FE4F6A"));
        } else if ("1".equals(status)) {
            rbInvite.setText("正在相亲");
            //1、相亲中
            ((GradientDrawable) rbInvite.getBackground()).setColor(Color.parseColor("#FE4F6A"));
        } else if ("2".equals(status)) {
            rbInvite.setText("拒绝上麦");
            //2、拒绝上麦
            ((GradientDrawable) rbInvite.getBackground()).setColor(Color.parseColor("#fcccd4"));
        } else if ("3".equals(status)) {
            //3、邀请中
            rbInvite.setText("等待回复");
            ((GradientDrawable) rbInvite.getBackground()).setColor(Color.parseColor("#fcccd4"));
        }
    }

    /**
     * The first page is loaded through onDataReady(), not here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Set first so the scroll listener cannot start loadMore() while page 0 loads.
        loading = true;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        page = 0;
        BlindDateApi.getInstance().getSingleDogList(anchorId, roomId, page, type, condition, new HttpCallback2<SingleDogListBean>() {
            @Override
            public void onSuccess(SingleDogListBean response) {
                // Responses arriving after the activity is gone or finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (response == null)
                    return;
                try {
                    // An empty page stops paging and sets the error layout; the list is still
                    // cleared below and the empty view shown. Null data skips this block but also
                    // ends at the empty view.
                    if (response.getData() != null && response.getData().size() == 0) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        loading = false;
                    }
                    recycler_view.setRefreshing(false);// 停止刷新
                    // Adapter and dataList are cleared together and refilled together, so adapter
                    // positions keep matching dataList indices.
                    adapter.clear();
                    dataList.clear();
                    if (response.getData() != null && response.getData().size() != 0) {
                        dataList = response.getData();
                        for (SingleDogListBean.DataBean bean : dataList) {
                            // Seeds each row's countdown from the server's remaining value before
                            // the rows are shown.
                            bean.setElapsedRealtime(bean.getRemaining());
                        }
                        adapter.addAll(dataList);
                    } else {
                        if (recycler_view != null)
                            recycler_view.showEmpty();
                    }
                    loading = false;
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                try {
                    // A failed refresh stops paging, sets the error layout and shows the empty
                    // view.
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                    if (recycler_view != null)
                        recycler_view.showEmpty();
                } catch (Exception e) {

                }
            }
        });
    }

    public void loadMore() {
        // Advances before the request is sent, so the first call after a refresh asks for page 1.
        page = page + 1;
        BlindDateApi.getInstance().getSingleDogList(anchorId, roomId, page, type, condition, new HttpCallback2<SingleDogListBean>() {
            @Override
            public void onSuccess(SingleDogListBean response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                try {
                    // A null or empty page stops paging; loading is cleared on both branches so
                    // scrolling can trigger a request again.
                    if (response == null || response.getData() == null
                            || response.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                    } else {
                        List<SingleDogListBean.DataBean> dataBeans = response.getData();
                        for (SingleDogListBean.DataBean bean : dataBeans) {
                            bean.setElapsedRealtime(bean.getRemaining());
                        }
                        // Appends to dataList and adapter in the same order so indices stay
                        // aligned.
                        dataList.addAll(dataBeans);
                        adapter.addAll(dataBeans);
                        loading = false;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                try {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                    // The empty view appears only when nothing was loaded; rows already shown stay
                    // visible.
                    if (recycler_view != null && dataList.isEmpty())
                        recycler_view.showEmpty();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onDataReady() {
        // Reached through the base class hook, this runs the same path as a pull-to-refresh and
        // gives the fragment its first page.
        this.onRefresh();
    }

    @Override
    public void onErrorClick() {
    }

    /**
     * Asks the server to invite one user. On code 0 the server's remaining_time, or "120" when
     * that key is absent, becomes the countdown of every row with that user id, and each such row
     * is redrawn; other codes show the server message. A non-numeric value throws inside the try
     * and is swallowed before any row or toast changes, and a failure does nothing.
     */
    private void sendInvite(String anchorId, String roomId, final String inviteUserId, String sex) {
        BlindDateApi.getInstance().linkInvite(anchorId, roomId, inviteUserId, sex, new HttpCallback2<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (response == null)
                    return;
                try {
                    if (response.getCode() == 0) {
                        String remaining_time = "120";
                        if (response.getData().getAsJsonObject().has("remaining_time")) {
                            remaining_time = response.getData().getAsJsonObject().get("remaining_time").getAsString();
                        }
                        int parseInt = Integer.parseInt(remaining_time);
                        // The countdown goes to the rows of the invited user.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i) != null && TextUtils.equals(inviteUserId, dataList.get(i).getUserid())) {
                                dataList.get(i).setElapsedRealtime(parseInt);
                                adapter.notifyItemChanged(i);
                            }
                        }
                        ToastUtil2.show("邀请成功");
                    } else {
                        ToastUtil2.show(response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Row holder that draws one user and redraws its countdown on ticker updates; position and
     * data are set by bindItemViewHolder() and read by update().
     */
    public class LiveOnlineMemberViewHolder extends BaseViewHolder2<SingleDogListBean.DataBean> implements Observer {

        /**
         * Each view is looked up with findView() as the holder is built and is also annotated for
         * Butter Knife.
         */
        @BindView(R.id.tv_count_down)
        public TextView tv_count_down = (TextView) findView(R.id.tv_count_down);

        @BindView(R.id.rb_invite)
        public RoundButton rb_invite = (RoundButton) findView(R.id.rb_invite);

        @BindView(R.id.cir_head)
        public CircleImageView cir_head = (CircleImageView) findView(R.id.cir_head);

        @BindView(R.id.view_sex)
        public View view_sex = findView(R.id.view_sex);

        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);

        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findView(R.id.tv_name);

        @BindView(R.id.tv_info)
        public TextView tv_info = (TextView) findView(R.id.tv_info);

        @BindView(R.id.ll_invite)
        public LinearLayout ll_invite = (LinearLayout) findView(R.id.ll_invite);

        /**
         * -1 and null until the first bind; updateInviteButton() returns early on null data, so
         * ticks before binding draw nothing.
         */
        public int position = -1;
        public SingleDogListBean.DataBean data;

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single_dog);
        }

        @Override
        public void setData(SingleDogListBean.DataBean item) {
            LiveRoomUtils.loadHeadImage(item.getHeadpho(), cir_head);
            // Sex "2" picks the woman drawables; any other value, null included, falls to the man
            // drawables.
            if ("2".equals(item.getSex())) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }


            String usernameTv;
            // Falls back to username when nickname is null or empty.
            if (TextUtils.isEmpty(item.getNickname()))
                usernameTv = item.getUsername();
            else
                usernameTv = item.getNickname();
            tv_name.setText(usernameTv);
            tv_info.setText(LiveRoomUtils.formatUserInfo(item.getAge(), item.getHeight(), item.getArea()));
            // The invite area shows only while LiveConstants.isRecording is set; it is read at
            // bind time, so rows bound earlier keep their visibility until rebound.
            if (LiveConstants.isRecording) {
                //显示邀请相亲的按钮
                ll_invite.setVisibility(View.VISIBLE);
                ll_invite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks within 2000 ms at the same adapter position are dropped. A row
                        // still counting down only shows the seconds left instead of inviting
                        // again.
                        if (!ClickThrottle.isFastClick(getAdapterPosition(), 2000)) {
                            currentPosition = getAdapterPosition();
                            if (item.getElapsedRealtime() <= 0) {
                                sendInvite(anchorId, roomId, item.getUserid(), item.getSex());
                            } else {
                                ToastUtil2.show(item.getElapsedRealtime() + "s后可再次邀请该用户");
                            }
                        }
                    }
                });
            } else {
                ll_invite.setVisibility(View.GONE);
            }

        }

        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof VisibleItemTicker.VisibleRange) {
                VisibleItemTicker.VisibleRange itemVisibility = (VisibleItemTicker.VisibleRange) data;
                // Skips holders outside the visible range: with range 3 to 9, a holder at position
                // 12 returns without drawing.
                if (position < itemVisibility.first || position > itemVisibility.last) {
                    return;
                }
                updateInviteButton(tv_count_down, this.data, rb_invite);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from EventBus.getDefault().
        EventBus.getDefault().unregister(this);
        // Stops the ticker; the field is null if initView() never ran.
        if (mVisibilityTracker != null) {
            mVisibilityTracker.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter before the fields are cleared and the views unbound. Network
        // callbacks that arrive later and touch adapter or recycler_view throw inside their try
        // blocks, where the exception is swallowed.
        recycler_view.getRecyclerView().setAdapter(null);
        recycler_view = null;
        adapter = null;
        rootView = null;
        unbinder.unbind();
    }
}
