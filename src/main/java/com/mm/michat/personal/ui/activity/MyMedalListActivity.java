/*
 * Lists the medals of one honor for a user: initView reads the userid and honorid intent extras,
 * sets up the title bar, builds the adapter and then calls loadMedals. loadMedals shows a progress
 * view and asks UserApiClient.getHonorsNewByMedal for the data. On success it replaces the
 * adapter's rows with the response's medal list, or shows the empty view. Each row is drawn by
 * OtherHonorsViewHolder, which fills the icon, name, start time and keep time, coloring the keep
 * time by how much remains. Tapping the error view repeats the request, and analytics page start
 * and end follow onResume and onPause.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

public class MyMedalListActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    /**
     * Request keys taken from the intent extras; they stay null if the extras are absent and are
     * passed to the request unchanged.
     */
    private String userId;
    private String honorId;
    private RecyclerAdapter<OtherUserInfoHonors> adapter;
    /**
     * Holds the last medal list received; the displayed rows live in adapter.
     */
    private List<OtherUserInfoHonors> medals;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_commom_recycle_notitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start in onResume pairs with page end in onPause, so each visible period is counted
        // separately.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("我的勋章",R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        // Registers this activity for title bar callbacks such as left_1_click.
        titleBar.setTitleBarCall(this);

        userId = getIntent().getStringExtra("userid");
        honorId = getIntent().getStringExtra("honorid");

        // The adapter must exist before loadMedals runs, because onSuccess only fills rows when
        // adapter is non-null.
        setupRecyclerView();
        loadMedals();
    }


    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
        // The back icon closes the screen after the base class has handled the click.
        finish();
    }

    /**
     * Left empty, because the title bar is configured in initView instead.
     */
    @Override
    public void initTopTitleBar() {

    }


    private void loadMedals() {
        // The progress view stays until a callback switches the view; a null response leaves it
        // showing, because onSuccess then does nothing.
        recycler_view.showProgress();
        new UserApiClient().getHonorsNewByMedal(userId, honorId, new HttpCallback2<OtherUserInfoHonorsNew>() {
            @Override
            public void onSuccess(OtherUserInfoHonorsNew otherUserInfoHonorsNew) {
                if (otherUserInfoHonorsNew != null) {
                    recycler_view.showRecycler();
                    if (otherUserInfoHonorsNew != null && adapter != null) {
                        medals = otherUserInfoHonorsNew.medal;
                        // Clearing before addAll replaces earlier rows, so a retry from the error
                        // view does not duplicate medals; a null or empty list shows the empty
                        // view instead.
                        if (medals != null && medals.size() > 0) {
                            adapter.clear();
                            adapter.addAll(medals);
                            adapter.notifyDataSetChanged();
                        } else {
                            recycler_view.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String failContent) {
                // The server message is shown as a toast only when present; the recycler is then
                // shown with whatever rows it already held.
                if (!TextUtils.isEmpty(failContent)) {
                    ToastUtil2.show(failContent);
                }
                if (recycler_view != null) {
                    recycler_view.showRecycler();
                }
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The error view may be absent, hence the null check; when it exists, tapping it reruns
        // loadMedals.
        View errorView = recycler_view.getErrorView();
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMedals();
                }
            });
        }
        recycler_view.setAdapterWithProgress(adapter);
    }

    public class OtherHonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {

        @BindView(R.id.ic_gift)
        public ImageView ic_gift;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.tv_expirytime_left)
        public TextView tv_expirytime_left;

        @BindView(R.id.tv_expirytime)
        public TextView tv_expirytime;

        public OtherHonorsViewHolder(ViewGroup parent) {
            // Inflates item_myownhonorslist and looks up each row view with findView, filling the
            // same fields that the @BindView annotations name.
            super(parent, R.layout.item_myownhonorslist);
            ic_gift = findView(R.id.ic_gift);
            tv_name = findView(R.id.tv_name);
            tv_time = findView(R.id.tv_time);
            tv_expirytime_left = findView(R.id.tv_expirytime_left);
            tv_expirytime = findView(R.id.tv_expirytime);
        }

        @Override
        public void setData(final OtherUserInfoHonors otherUserInfoHonors) {

            // An empty img skips the load, leaving ic_gift with whatever it showed before.
            // Otherwise Glide bypasses the memory cache, caches everything on disk, loads at high
            // priority and falls back to default_img on error.
            if (!TextUtils.isEmpty(otherUserInfoHonors.img)) {

                Glide.with(getContext())
                        .load(otherUserInfoHonors.img)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.default_img)
                        .into(ic_gift);
            }

            // A missing name or start time makes the view INVISIBLE rather than GONE, so it still
            // takes up its space in the row.
            if (!StringUtils.isEmpty(otherUserInfoHonors.name)) {
                tv_name.setText(otherUserInfoHonors.name);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(otherUserInfoHonors.starttime)) {
                tv_time.setText(otherUserInfoHonors.starttime);
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(otherUserInfoHonors.keep_time)) {

                // A keep_time that contains the marker 过期 is shown in light grey #BFBFBF, and the
                // left label is removed with GONE.
                if (otherUserInfoHonors.keep_time.contains("过期")) {
                    tv_expirytime.setText(otherUserInfoHonors.keep_time);
                    tv_expirytime.setTextColor(Color.parseColor("#BFBFBF"));
                    tv_expirytime_left.setVisibility(View.GONE);
                } else {
                    // The remaining amount is parsed from the digits HomeHelper extracts, with -1
                    // as the fallback. For example, digits "15" give 15, which is at most 30, so
                    // the text turns white; "45" turns it grey #FF999999.
                    String strValue = HomeHelper.getInstance().extractDigits(otherUserInfoHonors.keep_time);
                    int value = -1;
                    if (!TextUtils.isEmpty(strValue)) {
                        value = StringUtils.toInt(strValue, -1);
                    }
                    // When no number is found, value stays -1 and the text keeps its previous
                    // color.
                    if (value > -1) {
                        if (value <= 30) {
                            tv_expirytime.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            tv_expirytime.setTextColor(Color.parseColor("#FF999999"));
                        }
                    }
                    tv_expirytime.setText(otherUserInfoHonors.keep_time);
                    tv_expirytime.setVisibility(View.VISIBLE);
                    tv_expirytime_left.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a keep_time, both the value and its label become INVISIBLE.
                tv_expirytime.setVisibility(View.INVISIBLE);
                tv_expirytime_left.setVisibility(View.INVISIBLE);
            }

        }


    }

}
