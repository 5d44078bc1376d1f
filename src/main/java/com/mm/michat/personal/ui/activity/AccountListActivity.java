/*
 * Lists the accounts stored in AccountStore, marks the active one and lets the user switch to
 * another or, in edit mode, delete inactive ones. Tapping a row other than the current user opens
 * a confirmation dialog. Confirming logs out the current account, stores the chosen id as the one
 * to activate and restarts the app. The editMode flag is shared by the edit toggle and the view
 * holder; because rows read it only when they bind, every toggle reloads the list. Deleting
 * removes that user's database through DatabaseHolder2 and then reloads. beforeCreate measures the
 * status bar height that initView uses to size the top spacer.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.AccountListBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import unnamed.AccountStore;
import unnamed.AppUtils;
import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog;
import unnamed.ConfirmDialog2;
import unnamed.DatabaseHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.LiveRoomUtils;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * @Description: 账号切换
 */
public class AccountListActivity extends MichatBaseActivity {
    /**
     * Log tag used when the view holder binds a row outside edit mode.
     */
    public String tag = this.getClass().getSimpleName();

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @BindView(R.id.tv_editmode)
    public TextView tvEditmode;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Parts of the recycler's own empty view. initView replaces its image and text.
     */
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Created in initView. loadAccounts skips the adapter refresh while it is still null.
     */
    private RecyclerAdapter<AccountListBean> adapter;
    @BindView(R.id.rl_findaccount)
    public RelativeLayout rlFindaccount;
    /**
     * Latest list returned by AccountStore. Each load replaces it.
     */
    public ArrayList<AccountListBean> accountList = new ArrayList<>();

    /**
     * Status bar height in pixels, taken from the system dimension or from a 20dp fallback.
     */
    private int statusBarHeight = 0;
    /**
     * When false, rows show only the selection mark. When true, rows that are not active also show
     * a delete button. Rows read it at bind time, so changing it needs loadAccounts.
     */
    private boolean editMode = false;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up the platform "status_bar_height" dimension. A missing id, a non-positive
            // size or a thrown exception all fall back to 20dp.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Sizes the spacer to exactly the status bar height so the content below starts under the
        // bar.
        LinearLayout.LayoutParams paramsStatusBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(paramsStatusBar);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        this.setImmersive(getResources().getColor(R.color.transparent0), false);

        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_messageenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("出现点小状况~~~");
        emptyText.setGravity(Gravity.CENTER);
        //线条的颜色，宽度，左右间距
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f),
                DensityUtil.dp2px(this, 20), 10);
        // Draws a divider under the last row as well, but never around a header or footer.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        //header不开启
        recyclerView.addItemDecoration(itemDecoration);

        // Every row uses AccountListViewHolder, whatever the view type.
        adapter = new RecyclerAdapter<AccountListBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new AccountListViewHolder(parent);
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int posititon) {
                // Switching is blocked with a toast when no current user id is known. Tapping the
                // row of the account already in use does nothing.
                if (!StringUtils.isEmpty(AccountStore.currentUserId)) {
                    if (!AccountStore.currentUserId.equals(adapter.getItem(posititon).getUserid())) {
                        confirmSwitchAccount(adapter.getItem(posititon).getUserid());
                    }
                } else {
                    ToastUtil2.show("账号切换异常，建议检查网络或者重启APP");
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        // Loads only after the adapter exists, so the rows appear at once.
        loadAccounts();
    }

    /**
     * Binds one account row: avatar, nickname, ID label, selection mark and, in edit mode, a
     * delete button.
     */
    public class AccountListViewHolder extends BaseViewHolder2<AccountListBean> {
        @BindView(R.id.img_headpho)
        public CircleImageView imgHeadpho;
        @BindView(R.id.img_select)
        public ImageView imgSelect;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.txt_userId)
        public TextView txtUserId;
        @BindView(R.id.tv_deleteaccount)
        public TextView tvDeleteaccount;

        /**
         * Looks up each view by id after the super constructor has inflated item_account_list.
         */
        public AccountListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_account_list);
            imgHeadpho = findView(R.id.img_headpho);
            imgSelect = findView(R.id.img_select);
            txtNickname = findView(R.id.txt_nickname);
            txtUserId = findView(R.id.txt_userId);
            tvDeleteaccount = findView(R.id.tv_deleteaccount);
        }

        @Override
        public void setData(final AccountListBean bean) {
            // A null bean leaves the row as it was last bound.
            if (bean == null) {
                return;
            }
            try {
                LiveRoomUtils.loadImageFromCacheOrNet(bean.getHeadphp(), imgHeadpho);

                if (!StringUtils.isEmpty(bean.getNickname())) {
                    txtNickname.setText(bean.getNickname());
                }

                // The public number is preferred for the ID label. For example, usernum "" with
                // userid "123" shows "ID:123", while usernum "88" shows "ID:88".
                if (StringUtils.isEmpty(bean.getUsernum())) {
                    if (!StringUtils.isEmpty(bean.getUserid())) {
                        txtUserId.setText("ID:" + bean.getUserid());
                    }
                } else {
                    txtUserId.setText("ID:" + bean.getUsernum());
                }

                // The active account is decided in order: currentUserId if it is set, otherwise
                // the stored activate id, otherwise the row whose index is "0". The active row
                // gets the check mark; in edit mode every other row gets the delete button.
                if (editMode) {
                    String activateUserId = AccountStore.getInstance().getActivateUserId(AccountListActivity.this);
                    if (!StringUtils.isEmpty(AccountStore.currentUserId)) {
                        if (bean.getUserid().equals(AccountStore.currentUserId)) {
                            imgSelect.setVisibility(View.VISIBLE);
                            tvDeleteaccount.setVisibility(View.GONE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                            tvDeleteaccount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!StringUtils.isEmpty(activateUserId)) {
                            if (bean.getUserid().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bean.getIndex().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The delete listener is attached only in edit mode. The non-edit branch
                    // clears it so a recycled row does not keep it.
                    tvDeleteaccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConfirmDialog deleteDialog = new ConfirmDialog(getContext()).builder();
                            deleteDialog.setMessage("删除后无法恢复聊天信息，确认是否删除该账号？ ");
                            deleteDialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteDialog.dismiss();
                                    String deleteuserId = bean.getUserid();
                                    // An empty id stops after the dialog has been dismissed, and
                                    // nothing is deleted.
                                    if (StringUtils.isEmpty(deleteuserId)) {
                                        return;
                                    }
                                    // The account in use is refused even if its row somehow shows
                                    // the delete button.
                                    if (deleteuserId.equals(AccountStore.currentUserId)) {
                                        ToastUtil2.showLong("无法删除正在使用的账号");
                                        return;
                                    }
                                    // The success toast appears only when the delete returns true.
                                    // The list reloads either way.
                                    if (DatabaseHolder2.getInstance().deleteUserDatabase(deleteuserId)) {
                                        ToastUtil2.showLong("删除成功");
                                    }
                                    loadAccounts();
                                }
                            });
                            deleteDialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.setCancelable(false);
                            deleteDialog.show();
                        }
                    });
                } else {
                    tvDeleteaccount.setVisibility(View.GONE);
                    tvDeleteaccount.setOnClickListener(null);
                    String activateUserId = AccountStore.getInstance().getActivateUserId(AccountListActivity.this);
                    Log.i(tag, "activateUserId = " + activateUserId);
                    Log.i(tag, "AccountStore.currentUserdId = " + AccountStore.currentUserId);
                    if (!StringUtils.isEmpty(AccountStore.currentUserId)) {
                        if (bean.getUserid().equals(AccountStore.currentUserId)) {
                            imgSelect.setVisibility(View.VISIBLE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                        }
                    } else {
                        if (!StringUtils.isEmpty(activateUserId)) {
                            if (bean.getUserid().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                            }
                        } else {
                            if (bean.getIndex().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while binding is only printed, and the row keeps whatever views
                // were already set.
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces all rows with a fresh list from AccountStore. An exception is only printed, leaving
     * the earlier rows shown.
     */
    public void loadAccounts() {
        try {
            //获取要展示的数据
            accountList = AccountStore.getInstance().getAccountList(this);
            // Before initView the adapter is null, so only accountList is updated.
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(accountList);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount(final String userId) {
        // The loading dialog is dismissed on failure. On success the app restarts instead.
        LoadingDialogUtil.showLoadingDialog(this, "账号切换中....");
        AccountStore.getInstance().exitCurrentAccount(AccountListActivity.this, new AccountStore.ExitCallback() {
            @Override
            public void onFailed(int status, String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                // Status -1 gets a fixed network-failure message; any other status shows the
                // message from the callback.
                if (-1 == status) {
                    ToastUtil2.showLong("网络连接失败，请重试");
                } else {
                    ToastUtil2.showLong(msg);
                }
            }

            @Override
            public void onSuccess() {
                //记录要激活的账号并重启应用
                AccountStore.getInstance().setActivateUserId(AccountListActivity.this, userId);
                // Restarts only after the id has been stored. When currentUserId is empty, the row
                // selection logic falls back to this stored id.
                AppUtils.restartApp(AccountListActivity.this);
            }
        });
    }

    public void confirmSwitchAccount(final String userId) {
        try {
            // Both buttons dismiss the dialog, and only confirm calls switchAccount. Failures
            // while building or showing the dialog are only printed.
            new ConfirmDialog2(this, R.style.CustomDialog, "是否确认切换到此账号?", new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        switchAccount(userId);
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setCancelText("取消").setConfirmText("确认").setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife routes clicks on these three views here.
     */
    @OnClick({R.id.iv_topback, R.id.rl_findaccount, R.id.tv_editmode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rl_findaccount:
                String url = "in://findaccount";
                SchemeRouter.handleUri(url, AccountListActivity.this);
                break;
            case R.id.tv_editmode:
                // Flips the mode and relabels the button. loadAccounts then rebinds every row so
                // the delete buttons appear or disappear.
                if (editMode) {
                    editMode = false;
                    tvEditmode.setText("编辑");
                    loadAccounts();
                } else {
                    editMode = true;
                    tvEditmode.setText("完成");
                    loadAccounts();
                }
                break;
        }
    }
}
