/*
 * Shows a vertical ranked list of users who contributed to one medal, using the user id and medal
 * id passed in the launching intent. initView reads those ids, builds the list and then starts the
 * load. The load callback replaces the adapter's rows with the returned honorList, or switches the
 * list to its empty state. DevotePersonViewHolder fills each row and works out the rank badge from
 * the row's adapter position, so the order of the server's list is the ranking. Tapping a row
 * opens that user's profile, and tapping the error view repeats the load.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil2;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.DividerDecoration;
import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.RecyclerAdapter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApiClient;

public class MyOneMedalDevoteListActivity extends MichatBaseActivity {
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Created in initRecyclerView. loadData's callback fills rows only when this is non-null, so
     * it must exist before the first response arrives.
     */
    private RecyclerAdapter<OtherUserInfoHonors.GiftContributeBean> adapter;
    /**
     * Read from the intent extras "userid" and "honorid" in initView, and sent unchanged with
     * every load request.
     */
    private String userId;
    private String honorId;
    /**
     * Holds the honorList from the latest successful response. Its items are copied into the
     * adapter, and the adapter is what the list displays.
     */
    private List<OtherUserInfoHonors.GiftContributeBean> contributeList;

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(MyOneMedalDevoteListActivity.this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("勋章贡献榜", R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);
        // These ids must be read before loadData sends them. A missing extra leaves the field
        // null.
        userId = getIntent().getStringExtra("userid");
        honorId = getIntent().getStringExtra("honorid");
        // The adapter is built before the first load because the success callback skips filling
        // rows while adapter is still null.
        initRecyclerView();
        loadData();
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
        // After the base handling runs, the back arrow in the title bar closes this screen.
        finish();
    }

    private void loadData() {
        // The progress state stays until a callback switches to the recycler view or the empty
        // view.
        recycler_view.showProgress();
        new UserApiClient().getHonorsNewByMedalB(userId, honorId, new HttpCallback2<OtherUserInfoHonorsNew>() {
            @Override
            public void onSuccess(OtherUserInfoHonorsNew data) {
                // A null response leaves the progress view showing. With data, the recycler view
                // is shown and then either refilled or switched to the empty state.
                if (data != null) {
                    recycler_view.showRecycler();
                    if (data != null) {
                        if (adapter != null) {
                            contributeList=data.honorList;
                           if (contributeList!=null&&contributeList.size()>0){
                               // Clearing before addAll replaces the rows instead of appending
                               // them, so a reload from the error view does not duplicate entries.
                               // A null or empty honorList shows the empty state instead.
                               adapter.clear();
                               adapter.addAll(contributeList);
                               adapter.notifyDataSetChanged();
                           }else {
                               recycler_view.showEmpty();
                           }
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The server message is toasted only when it is non-empty. The list then returns
                // to the recycler view rather than the error view.
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil2.show(errMsg);
                if (recycler_view != null)
                    recycler_view.showRecycler();
            }
        });
    }

    private void initRecyclerView() {
        // Every row uses the same holder, so viewType is not consulted.
        adapter = new RecyclerAdapter<OtherUserInfoHonors.GiftContributeBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new DevotePersonViewHolder(parent);
            }
        };
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(MyOneMedalDevoteListActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager2);
        // Adds a gray divider 0.5 dp thick, converted to pixels for this screen.
        // setDrawLastItem(false) keeps it from being drawn under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, DensityUtil.dp2px(this, 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        recycler_view.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int pos) {
                // Only a non-null item opens a profile, using that item's userid.
                OtherUserInfoHonors.GiftContributeBean contributeBean = adapter.getItem(pos);
                if (contributeBean != null) {
                    IntentNavigator.openOtherUserInfo(MyOneMedalDevoteListActivity.this, contributeBean.userid);
                }
            }
        });
        recycler_view.setAdapter(adapter);
        View view = recycler_view.getErrorView();
        if (view != null) {
            // Tapping the error view reruns the same request with the same two ids.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }

        recycler_view.setAdapterWithProgress(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_commom_recycle_notitle;
    }

    /**
     * Row for one contributor, inflated from item_dialog_rank. Its views are looked up by id when
     * the holder is constructed.
     */
    public class DevotePersonViewHolder extends BaseViewHolder2<OtherUserInfoHonors.GiftContributeBean> {
        @BindView(R.id.cirheadpho)
        public CircleImageView cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.iv_ranking)
        public ImageView iv_ranking = (ImageView) findView(R.id.iv_ranking);
        @BindView(R.id.tv_ranking)
        public TextView tv_ranking = (TextView) findView(R.id.tv_ranking);
        @BindView(R.id.ll_age)
        public LinearLayout ll_age = (LinearLayout) findView(R.id.ll_age);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
        @BindView(R.id.tv_age)
        public TextView tv_age = (TextView) findView(R.id.tv_age);
        @BindView(R.id.tv_value)
        public TextView tv_value = (TextView) findView(R.id.tv_value);
        @BindView(R.id.tv_percent)
        public TextView tv_percent = (TextView) findView(R.id.tv_percent);

        public DevotePersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_rank);
        }

        /**
         * Pads the rank to at least two digits: rank 4 gives "04", 10 gives "10" and 123 gives
         * "123".
         */
        private String formatRank(int rank) {
            DecimalFormat df = new DecimalFormat("00");
            return df.format(rank);
        }

        @Override
        public void setData(OtherUserInfoHonors.GiftContributeBean sucData) {
            // The rank comes from the adapter position, not from the bean, so the list order
            // decides which badge each row gets.
            final int position = getAdapterPosition();
            // Positions 0 to 2 show a medal image and hide the text. From position 3 on, the text
            // rank shows instead; for example, position 3 displays "04".
            if (position < 3) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if (position == 1) {
                iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if (position == 2) {
                iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                tv_ranking.setText(formatRank(position + 1));
                // The avatar border width is set to zero only on text-ranked rows.
                cirheadpho.setBorderWidth(0);
            }
            // When headpho is empty, no load starts. Otherwise the gender's default avatar serves
            // as both placeholder and error image, the memory cache is bypassed, and the disk
            // cache keeps all versions.
            if (!TextUtils.isEmpty(sucData.headpho)) {
                Glide.with(getContext())
                        .load(sucData.headpho)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(HomeHelper.getInstance().getDefaultAvatar(sucData.gender))
                        .placeholder(HomeHelper.getInstance().getDefaultAvatar(sucData.gender))
                        .into(cirheadpho);
            }
            // An empty nickname is made INVISIBLE rather than GONE, so it keeps its space and the
            // row layout does not shift.
            if (!StringUtils.isEmpty(sucData.nickname)) {
                nickname.setText(sucData.nickname);
                nickname.setVisibility(View.VISIBLE);
            } else {
                nickname.setVisibility(View.INVISIBLE);
            }
            ll_age.setVisibility(View.VISIBLE);
            // Gender "2" selects the woman background and icon. Any other value, including null,
            // gets the man styling.
            if ("2".equals(sucData.gender)) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
            // tv_percent is written and shown only when sum is non-empty. Otherwise that view is
            // left as it was.
            if (!StringUtils.isEmpty(sucData.sum)) {
                tv_percent.setText(sucData.sum + "");
                tv_percent.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a light-mode status bar after the base onCreate has run.
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named by this class's simple name, matching the onPageStart call
        // in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the same analytics page name that onPause ends.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
