/*
 * Lets the user tick greeting messages and delete them on the server. initView fills the list from
 * GreetingActivity's static greetings list instead of making its own request, and each row's
 * checkbox writes its flag onto its bean. The title bar's right text calls showDeleteConfirm,
 * which counts the ticked rows into checkedCount. On confirm, deleteSelected collects their ids
 * and sends a "delete" request. On success the ticked entries are removed from the shared list and
 * the adapter and total are rebuilt from it, so GreetingActivity sees the change when it resumes.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.GreetInfoBean;

import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.LoadingDialogUtil;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;

/**
 * 招呼语管理
 */
public class GreetingManagerActivity extends MichatBaseActivity {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.txt_greet_total)
    public TextView txtGreetTotal;

    public String logTag = GreetingManagerActivity.class.getSimpleName();
    /**
     * Number of ticked rows as of the last showDeleteConfirm call. deleteSelected sizes its id
     * array from this value.
     */
    public int checkedCount = 0;
    private RecyclerAdapter<GreetInfoBean> adapter;
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyIcon;
    public TextView emptyText;
    public int screenWidth;

    @Override
    public int getLayoutResId() {
        return R.layout.greet_manager;
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Static accessor that lets the anonymous callbacks reach the private adapter.
     */
    public static RecyclerAdapter getAdapter(GreetingManagerActivity activity) {
        return activity.adapter;
    }


    /**
     * Removes every entry whose check flag is set from the shared list. It removes through the
     * iterator, so the list can change during the walk. Any exception is printed and the method
     * still returns true. The adapter's rows are not touched here.
     */
    public synchronized boolean removeChecked() {

        try {
            Iterator<GreetInfoBean> iters = GreetingActivity.greetings.iterator();
            while (iters.hasNext()) {
                GreetInfoBean bean = iters.next();
                if (bean.isCheck()) {
                    iters.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Collects the ids of ticked rows in adapter order. The array length comes from checkedCount,
     * so that count must match the ticked rows at this moment; showDeleteConfirm sets it just
     * before. Example: rows 0 and 2 ticked gives checkedCount 2, index steps from -1 to 0 to 1,
     * and select_id holds the ids of rows 0 and 2.
     */
    public void deleteSelected() {
        int[] select_id = new int[checkedCount];
        int index = -1;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i).isCheck()) {
                select_id[++index] = adapter.getAllData().get(i).getId();
            }
        }

        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialogUtil.showLoadingDialog(this, "卖力加载中...");
        //选中删除
        new ApiClient().manageGreetMessages("delete", "", select_id, new HttpCallback2<List<GreetInfoBean>>() {
            @Override
            public void onSuccess(List<GreetInfoBean> data) {
                // The list the server returns is not used. The shared list is pruned locally, and
                // then the adapter and the total are rebuilt from it.
                removeChecked();
                getAdapter(GreetingManagerActivity.this).clear();
                getAdapter(GreetingManagerActivity.this).addAll(GreetingActivity.greetings);
                getAdapter(GreetingManagerActivity.this).notifyDataSetChanged();
                updateTotal();
                LoadingDialogUtil.dismissLoadingDialog();
                ToastUtil2.show("成功删除");
            }

            @Override
            public void onFail(int code, String message) {
                // On failure nothing is removed and the ticks stay in place, so the user can
                // retry. The server's message is shown.
                LoadingDialogUtil.dismissLoadingDialog();
                ToastUtil2.show(message);
            }
        });

    }

    /**
     * Makes sure at least one row is ticked before asking; with none it shows a toast and returns
     * without a dialog. Both buttons dismiss the dialog, but only confirm goes on to
     * deleteSelected.
     */
    public void showDeleteConfirm(String text) {
        checkedCount = countChecked();
        if (checkedCount <= 0) {
            ToastUtil2.show("请选择删除项");
            return;
        }
        ConfirmDialog2 dialog2 = new ConfirmDialog2(this, R.style.CustomDialog, text, new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    deleteSelected();
                }
            }
        }).setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#9a9a9a");

        dialog2.show();
    }

    /**
     * Counts beans in the adapter's data, not the shared list, whose check flag was set by the row
     * checkboxes.
     */
    public int countChecked() {
        int count = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows 共N条 from the shared list's size and hides the label when the size is zero. A null list
     * leaves the label as it was.
     */
    public void updateTotal() {
        if (GreetingActivity.greetings != null) {
            if (GreetingActivity.greetings.size() > 0) {
                txtGreetTotal.setVisibility(View.VISIBLE);
                txtGreetTotal.setText("共" + GreetingActivity.greetings.size() + "条");
            } else {
                txtGreetTotal.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("设置打招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // This right text acts as the delete button through right_1_click.
        titleBar.setRightText("删除", R.color.TitleBarTextColorPrimary);
        screenWidth = DensityUtil.getScreenWidth(this);

        adapter = new RecyclerAdapter<GreetInfoBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GreetManagerHolder(parent);
            }
        };

        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                getAdapter(GreetingManagerActivity.this).resumeMore();

            }

            @Override
            public void onErrorClick() {
                getAdapter(GreetingManagerActivity.this).resumeMore();
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();

        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("暂无添加新的招呼语~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // On this screen the reload button's handler does nothing.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);

        recyclerView.setLayoutManager(linearLayoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 20f), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e(logTag, "SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e(logTag, "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e(logTag, "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.setRefreshing(false);


        // No request is made here; the rows come from the list GreetingActivity loaded. An empty
        // or null list puts the adapter into its error state with load-more paused.
        if (GreetingActivity.greetings != null && GreetingActivity.greetings.size() > 0) {
            adapter.addAll(GreetingActivity.greetings);
        } else {
            adapter.clear();
            adapter.setError(R.layout.view_adaptererror);
            adapter.pauseMore();
            adapter.notifyDataSetChanged();
        }
        updateTotal();
    }


    /**
     * Row holder with a checkbox. The check state lives in the bean, and the bean's flag is what
     * countChecked and deleteSelected read.
     */
    public class GreetManagerHolder extends BaseViewHolder2<GreetInfoBean> {

        @BindView(R.id.txt_greet)
        public TextView txtGreet;
        @BindView(R.id.cb_hint)
        public CheckBox cbHint;


        public GreetManagerHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_manager_info);
            txtGreet = (TextView) findView(R.id.txt_greet);
            cbHint = (CheckBox) findView(R.id.cb_hint);
        }

        @Override
        public void setData(final GreetInfoBean bean) {
            try {
                txtGreet.setText(bean.getMessage());

                cbHint.setOnCheckedChangeListener(null);
                if (bean.isCheck()) {
                    // The previous listener is detached and the checked state is set before the
                    // new listener is attached. Otherwise the previous row's listener would write
                    // this state onto the wrong bean when the view is recycled.
                    cbHint.setChecked(true);
                } else {
                    cbHint.setChecked(false);
                }
                // The new listener captures this row's bean, so a tick updates the flag that
                // countChecked, deleteSelected and removeChecked read.
                cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.i(logTag, "isChecked = " + isChecked + " id=" + bean.getId());
                        bean.setCheck(isChecked);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void getIntentData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The title bar's right text starts the delete flow with a confirm prompt.
     */
    @Override
    public void right_1_click() {
        showDeleteConfirm("确认删除?");
    }


}
