/*
 * Shows the level list screen: a white title bar over a vertical EasyRecyclerView filled from
 * LiveRoomApi.requestLevelExplain. initView sets up the title bar, the inflater and the list, and
 * initData starts the first request. loadData is also called again from the error view's reload
 * button. The list switches between its progress, data, empty and error states depending on how
 * the callback ends. ButterKnife binds recycler_view in onCreate and the Unbinder is released in
 * onDestroy, while onResume and onPause report page start and end to Umeng analytics.
 */
package com.mm.michat.zego.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.GradeExplainViewHolder;
import com.mm.michat.zego.model.LevelExplainEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.RecyclerAdapter;

/**
 * 描述：等级列表
 */

public class GradeExplainActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private Unbinder unbinder;

    /**
     * Created in setupRecyclerView; until then loadData's success callback returns without
     * touching the rows.
     */
    private RecyclerAdapter<LevelExplainEntity.DataBean> adapter;
    /**
     * Set in initView before setupRecyclerView, because the adapter's createItemViewHolder
     * inflates each row through it.
     */
    private LayoutInflater inflater;

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }



    @Override
    public void initData() {
        getIntent();
        loadData();

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("等级列表", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);
        inflater = LayoutInflater.from(this);
        setupRecyclerView();
    }

    /**
     * 设置列表
     */
    private void setupRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Every row, whatever its viewType, is a GradeExplainViewHolder inflated with attachToRoot
        // false, so the RecyclerView attaches it itself.
        adapter = new RecyclerAdapter<LevelExplainEntity.DataBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GradeExplainViewHolder(inflater.inflate(R.layout.item_grade_explain, parent, false));
            }
        };

        //错误界面
        View errorView = recycler_view.getErrorView();
        RoundButton bt_reload = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        // The error and empty views come from the EasyRecyclerView itself; the empty view gets its
        // own image and the text shown when the response has no levels.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        tv_empty.setText("暂无数据");
        // The reload button on the error view requests the data again.
        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The adapter's own error footer resumes loading more both when it is shown and when it is
        // tapped.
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

        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(this, 0.3f));
        divider.setDrawLastItem(false);
        recycler_view.addItemDecoration(divider);
        // Attaching with progress is what lets showProgress, showRecycler, showEmpty and showError
        // in loadData switch the view's state.
        recycler_view.setAdapterWithProgress(adapter);
    }

    public void loadData() {
        // The progress state is shown first on every call, including reloads from the error
        // button, and is then replaced by whichever state the callback picks.
        recycler_view.showProgress();
        LiveRoomApi.getInstance().requestLevelExplain(new HttpCallback2<LevelExplainEntity>() {

            @Override
            public void onSuccess(LevelExplainEntity gradeExplainEntity) {
                try {
                    // The recycler is shown before any check, so a null response leaves the
                    // previous rows visible. A null or empty data list switches to the empty view;
                    // otherwise the rows are cleared before addAll, so a reload never duplicates
                    // items. Any exception here is caught and dropped.
                    recycler_view.showRecycler();
                    if (gradeExplainEntity != null) {
                        if (adapter == null) {
                            return;
                        }
                        List<LevelExplainEntity.DataBean> itemList = gradeExplainEntity.getData();
                        if (itemList == null || itemList.size() == 0) {
                            recycler_view.showEmpty();
                        } else {
                            adapter.clear();
                            adapter.addAll(itemList);

                        }

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                try {
                    // On failure the progress indicator is swapped for the error view; code and
                    // msg are not used.
                    recycler_view.showError();
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases the ButterKnife binding made in onCreate once the activity is destroyed.
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported under the same simple class name used in onResume, so Umeng can
        // pair the two calls for this screen.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_garde_explain;
    }
}
