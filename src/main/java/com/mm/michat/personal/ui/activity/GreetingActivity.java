/*
 * Shows the user's greeting messages in a list, loads them from the server with a "select"
 * request, and opens screens to add one or to delete some. initView builds the adapter, the empty
 * and error views, the divider and the click handlers, then calls loadGreetings. On success,
 * loadGreetings stores the result in the static greetings list and fills the adapter from it. That
 * static list is shared with GreetingManagerActivity, which deletes from it, and onResume refills
 * the adapter and count label from it each time this screen returns. A matching result from the
 * add screen starts a fresh load.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.GreetInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseViewHolder2;
import unnamed.BottomDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;

/**
 * 招呼语
 */
public class GreetingActivity extends MichatBaseActivity {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.layout_add_greet)
    public RelativeLayout layoutAddGreet;

    @BindView(R.id.txt_greet_total)
    public TextView txtGreetTotal;

    public String logTag = GreetingActivity.class.getSimpleName();
    /**
     * Static so the manager screen reads and prunes the same list. loadGreetings clears it and
     * then points it at the list the server returned.
     */
    public static List<GreetInfoBean> greetings = new ArrayList<>();
    private RecyclerAdapter<GreetInfoBean> adapter;
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyIcon;
    public TextView emptyText;
    public int screenWidth;
    /**
     * Set true when a request starts and set back to false when either callback finishes.
     */
    public boolean loading = false;

    @Override
    public int getLayoutResId() {
        return R.layout.greet;
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Static accessor that lets the anonymous callbacks reach the private adapter through the
     * outer instance.
     */
    public static RecyclerAdapter getAdapter(GreetingActivity activity) {
        return activity.adapter;
    }

    /**
     * Shows a cancelable bottom dialog with the given text and one confirm button. The listener
     * only dismisses the dialog, whatever was pressed.
     */
    public void showTip(String text) {
        BottomDialog bottomDialog = new BottomDialog(this, R.style.BottomDialogEx, text, "", new BottomDialog.BottomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null) dialog.dismiss();
            }
        }).setCancelable(true).setConfirmText("我知道啦").setConfirmColor("#ff7a21");
        bottomDialog.show();
    }

    /**
     * Sends the "select" action with an empty string and no id array. The callback then rebuilds
     * both the adapter and the shared greetings list.
     */
    public void loadGreetings() {
        loading = true;
        new ApiClient().manageGreetMessages("select", "", null, new HttpCallback2<List<GreetInfoBean>>() {
            @Override
            public void onSuccess(List<GreetInfoBean> data) {
                // A null body leaves the current rows, the shared list and the loading flag
                // untouched.
                if (data == null) {
                    return;
                }
                try {
                    // While the shared list is still empty, for example on the first load, the
                    // adapter is first reset into its error state with load-more paused. The code
                    // below then shows the recycler and replaces the rows.
                    if (greetings != null && greetings.size() == 0) {
                        getAdapter(GreetingActivity.this).clear();
                        getAdapter(GreetingActivity.this).setError(R.layout.view_adaptererror);
                        getAdapter(GreetingActivity.this).pauseMore();
                        getAdapter(GreetingActivity.this).notifyDataSetChanged();
                        loading = false;
                    }


                    recyclerView.showRecycler();
                    getAdapter(GreetingActivity.this).clear();
                    // The shared list is emptied first, so an empty result leaves it empty for
                    // onResume and for the manager screen.
                    greetings.clear();
                    if (data == null || data.size() == 0) {
                        txtGreetTotal.setVisibility(View.GONE);
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        greetings = data;
                        getAdapter(GreetingActivity.this).addAll(data);
                        txtGreetTotal.setVisibility(View.VISIBLE);
                        // Count label; for example, three rows gives 共3条.
                        txtGreetTotal.setText("共" + data.size() + "条");
                    }
                    loading = false;

                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the rows are cleared and the adapter's error layout is shown with
                // load-more paused. The shared greetings list is left as it was, so onResume puts
                // the old rows back.
                getAdapter(GreetingActivity.this).clear();
                getAdapter(GreetingActivity.this).setError(R.layout.view_adaptererror);
                getAdapter(GreetingActivity.this).pauseMore();
                loading = false;
                getAdapter(GreetingActivity.this).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("设置招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("管理", R.color.TitleBarTextColorPrimary);
        screenWidth = DensityUtil.getScreenWidth(this);
        adapter = new RecyclerAdapter<GreetInfoBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GreetListHolder(parent);
            }
        };

        // Both error callbacks resume the adapter's load-more state, undoing the pauseMore calls
        // made on the failure paths.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                getAdapter(GreetingActivity.this).resumeMore();

            }

            @Override
            public void onErrorClick() {
                getAdapter(GreetingActivity.this).resumeMore();
            }
        });
        // The error and empty views come from the recycler, so recyclerView must already be bound
        // at this point.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();

        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("暂无添加新的招呼语~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // The reload button inside the error view reruns the same "select" request.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGreetings();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);


        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);

        recyclerView.setLayoutManager(linearLayoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.set_divider_color), DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 12f), DensityUtil.dp2px(this, 12f));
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

        // The position indexes the adapter's data, not the shared list. A row whose status is not
        // 2 shows the tip; a row with status 2 does nothing.
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                GreetInfoBean info = (GreetInfoBean) getAdapter(GreetingActivity.this).getAllData().get(position);
                if (info.getStatus() != 2) {
                    showTip("添加的招呼语正在审核中...");
                }
            }
        });

        // The refresh indicator is turned off and the first load starts as soon as the view is set
        // up.
        recyclerView.setRefreshing(false);
        loadGreetings();
    }

    /**
     * Row holder. The text is dark (#333333) for status 2 and light (#D9D9D9) otherwise, matching
     * the click rule in initView.
     */
    public class GreetListHolder extends BaseViewHolder2<GreetInfoBean> {

        @BindView(R.id.txt_greet)
        public TextView txtGreet;

        public GreetListHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_info);
            txtGreet = (TextView) findView(R.id.txt_greet);
        }

        @Override
        public void setData(GreetInfoBean bean) {
            // Any exception while binding, such as a null bean, is printed and leaves the row
            // partly bound.
            try {
                if (bean.getStatus() == 2) {
                    txtGreet.setTextColor(Color.parseColor("#333333"));
                } else {
                    txtGreet.setTextColor(Color.parseColor("#D9D9D9"));
                }
                txtGreet.setText(bean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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

    @Override
    public void getIntentData() {

    }


    @OnClick(R.id.layout_add_greet)
    public void onViewClicked() {
        // Opens the add screen with request code 0x0F, the code that onActivityResult checks.
        Intent intent = new Intent(this, AddGreetingActivity.class);
        startActivityForResult(intent, 0X0f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 0x0F with result code 0x57 and a non-empty "message"
        // extra. A null intent throws inside the try block and is printed, so no reload happens.
        if (requestCode == 0x0F && resultCode == 0x57) {
            try {
                String success = data.getStringExtra("message");
                if (!TextUtils.isEmpty(success)) {
                    loadGreetings();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume");

        if (greetings != null) {
            adapter.clear();
            adapter.addAll(greetings);
            adapter.notifyDataSetChanged();
            txtGreetTotal.setText("共" + greetings.size() + "条");
        }
    }

    /**
     * The title bar's right text opens the manager screen, which works on the same shared list.
     */
    @Override
    public void right_1_click() {
        startActivity(new Intent(this, GreetingManagerActivity.class));
    }


}
