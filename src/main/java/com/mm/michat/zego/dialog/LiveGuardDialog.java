/*
 * Shows a bottom-anchored dialog listing an anchor's guards in two horizontal lists, online and
 * offline, with a button to open or extend the current user's own guard. Room and anchor values
 * arrive as fragment arguments in onCreate. onViewCreated builds both adapters and then calls
 * loadGuardData, whose callback fills the lists and the button text and picks either the content
 * view or the empty view. emptyCount is shared by updateOnline, updateOffline and that callback to
 * make the choice. Tapping a guard posts a check_other_info bus event; the guard button or a
 * click_user_dialog_item bus event dismisses the dialog.
 */
package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPeopleOnLineViewHolder;
import com.mm.michat.liveroom.adapters.GuardPeopleOutLineViewHolder;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveGuardDetailEntity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TimeUtils;
import unnamed.ToastUtil2;

/**
 * 直播间守护列表弹窗
 */

public class LiveGuardDialog extends BaseDialogFragment {


    /**
     * Created in initViews; both must exist before loadGuardData's callback calls setData on them.
     */
    private RecyclerAdapter<LiveGuardDetailEntity.DataBean.OnlineBean> onlineAdapter;
    private RecyclerAdapter<LiveGuardDetailEntity.DataBean.OfflineBean> offlineAdapter;
    /**
     * Activity inflater kept for the adapters' view holders; it is set in onCreate, before
     * initViews runs.
     */
    private LayoutInflater inflater;

    private boolean isHost;
    //在线、离线列表为空的个数，为2时显示空页面
    private int emptyCount = 0;
    /**
     * Argument values read in onCreate; they stay null when the dialog is shown without arguments.
     */
    private String roomId;
    private String anchorId;
    private String anchorHead;
    private String anchorName;
    /**
     * Formats the guard expiry as year/month/day for the button label in updateMyGuard.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.ll_guard)
    public LinearLayout ll_guard;

    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;

    @BindView(R.id.recycler_view_online)
    public EasyRecyclerView recycler_view_online;
    @BindView(R.id.recycler_view_outline)
    public EasyRecyclerView recycler_view_outline;

    @BindView(R.id.ll_online)
    public LinearLayout ll_online;
    @BindView(R.id.ll_outline)
    public LinearLayout ll_outline;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.rl_progress)
    public RelativeLayout rl_progress;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.tv_online_count)
    public TextView tv_online_count;
    @BindView(R.id.tv_outline_count)
    public TextView tv_outline_count;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_guard;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onStop, so onEventBus only receives events between
        // those two callbacks.
        EventBus.getDefault().register(this);

        inflater = LayoutInflater.from(getActivity());

        // Keys must match those set by whoever creates this dialog; a missing key leaves false or
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHost = bundle.getBoolean("is_host");
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
            anchorHead = bundle.getString("anchor_head");
            anchorName = bundle.getString("anchor_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, because a window feature cannot be requested once
        // the dialog's content has been set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉系统window背景
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A full-width, content-height window pinned to the bottom edge, with the
            // bottom-dialog enter and exit animation and a transparent background behind the
            // layout.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        if (event == null) {
            return;
        }
        try {
            String eventType = event.getAction();
            // Any bus event with this action closes the guard dialog, wherever it was posted from.
            if ("click_user_dialog_item".equals(eventType)) {//点击列表中任一item
                LiveGuardDialog.this.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rb_guard})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_guard:
                // Dismisses first, then starts OpenGuardActivity with the room id, anchor id and
                // avatar; the anchor name is not passed on.
                LiveGuardDialog.this.dismiss();
                Intent intent = new Intent(getContext(), OpenGuardActivity.class);
                intent.putExtra("room_id", roomId);
                intent.putExtra("anchor_id", anchorId);
                intent.putExtra("anchor_head", anchorHead);
                startActivity(intent);
                break;
        }
    }

    private void postCheckOtherInfo(String user_id, String nickName) {
        // The check_other_info receiver gets only the user id and nickname; the entity's other
        // fields keep their defaults.
        LiveOnlineMemberEntity userLabelEntity = new LiveOnlineMemberEntity();
        userLabelEntity.setUserId(user_id);
        userLabelEntity.setNickName(nickName);
        EventBus.getDefault().post(new BusEvent("check_other_info", userLabelEntity));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The own-guard section is shown only when the signed-in user id differs from anchorId.
        if (!UserSession.getInstance().getUserid().equals(anchorId)) {
            ll_guard.setVisibility(View.VISIBLE);
        } else {
            ll_guard.setVisibility(View.GONE);
        }
        // Loading starts after initViews so that the adapters exist when the response arrives.
        loadGuardData();
    }

    private void initViews() {
        // Without an anchor name, the title keeps the text from its layout.
        if (!TextUtils.isEmpty(anchorName)) {
            tv_name.setText(anchorName + "的守护");
        }
        onlineAdapter = new RecyclerAdapter<LiveGuardDetailEntity.DataBean.OnlineBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                // Both holders use the same item layout; inflating with a null parent means the
                // item root's layout params are not applied by the inflater.
                return new GuardPeopleOnLineViewHolder(inflater.inflate(R.layout.item_live_guard_online, null));
            }
        };

        offlineAdapter = new RecyclerAdapter<LiveGuardDetailEntity.DataBean.OfflineBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GuardPeopleOutLineViewHolder(inflater.inflate(R.layout.item_live_guard_online, null));
            }
        };

        // Both lists scroll horizontally and are not reversed.
        recycler_view_online.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_online.setAdapter(onlineAdapter);
        recycler_view_outline.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_outline.setAdapter(offlineAdapter);

        onlineAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (null != onlineAdapter) {
                    List<LiveGuardDetailEntity.DataBean.OnlineBean> list = onlineAdapter.getAllData();
                    // A null or empty list returns early; otherwise the clicked position indexes
                    // getAllData directly.
                    if (null == list || list.isEmpty()) {
                        return;
                    }

                    LiveGuardDetailEntity.DataBean.OnlineBean item = list.get(position);
                    postCheckOtherInfo(item.getUser_id(), item.getName());
                }
            }
        });

        // Same handling as the online list, but reads the offline adapter's data.
        offlineAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (null != offlineAdapter) {
                    List<LiveGuardDetailEntity.DataBean.OfflineBean> list = offlineAdapter.getAllData();
                    if (null == list || list.isEmpty()) {
                        return;
                    }
                    LiveGuardDetailEntity.DataBean.OfflineBean item = list.get(position);
                    postCheckOtherInfo(item.getUser_id(), item.getName());
                }
            }
        });
    }

    private void updateMyGuard(LiveGuardDetailEntity.DataBean.MyDataBean mydata) {
        if (null != mydata) {
            // A myguard of 0 gets the open-guard label; any other value shows the expiry date
            // instead.
            if (mydata.getMyguard() == 0) {
                rb_guard.setText("开通守护");
            } else {
                String timeStampStr = mydata.getValidity();
                // validity is treated as a seconds timestamp string and scaled to milliseconds. A
                // null or non-numeric value throws NumberFormatException, which loadGuardData's
                // catch absorbs, so the visibility updates after it are skipped.
                String time = TimeUtils.formatTime(Long.parseLong(timeStampStr) * 1000L, dateFormat);
                rb_guard.setText(time + "到期延续");
            }
        }
        // The button is shown even when mydata is null, keeping its layout text in that case.
        rb_guard.setVisibility(View.VISIBLE);
    }

    private void updateOnline(List<LiveGuardDetailEntity.DataBean.OnlineBean> online) {
        // A null or empty list adds one to emptyCount and hides its section; updateOffline does
        // the same, so two empty lists give a count of 2.
        if (null == online || online.size() == 0) {
            emptyCount++;
            ll_online.setVisibility(View.GONE);
        } else {
            ll_online.setVisibility(View.VISIBLE);
            onlineAdapter.setData(online);

            int size = online.size();
            String tvText = "在线(" + size + ")";
            SpannableString spanText = new SpannableString(tvText);
            // The span starts after the three characters 在线( and covers only the digits: a size of
            // 12 gives 在线(12), with [3, 5) coloured.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2C55")), 3, String.valueOf(size).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_online_count.setText(spanText);
        }
    }

    private void updateOffline(List<LiveGuardDetailEntity.DataBean.OfflineBean> offline) {
        // Mirrors updateOnline for the offline section and also feeds emptyCount.
        if (null == offline || offline.size() == 0) {
            emptyCount++;
            ll_outline.setVisibility(View.GONE);
        } else {
            ll_outline.setVisibility(View.VISIBLE);
            offlineAdapter.setData(offline);

            int size = offline.size();
            String tvText = "离线(" + size + ")";
            SpannableString spanText = new SpannableString(tvText);
            // Same span logic as updateOnline, but in grey: a size of 7 colours [3, 4) of 离线(7).
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, String.valueOf(size).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_outline_count.setText(spanText);
        }
    }

    public void loadGuardData() {
        // Requests the guard detail for this anchor, this room and the signed-in user; the
        // callback fills both lists and the own-guard button.
        LiveRoomApi.getInstance().requestLiveGuardDetail(anchorId, roomId, UserSession.getInstance().getUserid(), new HttpCallback2<LiveGuardDetailEntity>() {

            @Override
            public void onSuccess(LiveGuardDetailEntity liveGuardDetailEntity) {
                try {
                    // A null response returns before any view changes, leaving the progress area
                    // as it was.
                    if (null == liveGuardDetailEntity) {
                        return;
                    }
                    LiveGuardDetailEntity.DataBean bean = liveGuardDetailEntity.getData();
                    // errno 0 fills both lists; -2 forces the empty page by setting emptyCount to
                    // 2; any other code shows the server's content as a toast.
                    if (liveGuardDetailEntity.getErrno() == 0) {
                        // With errno 0 but no data, emptyCount stays unchanged and the content
                        // view is shown below.
                        if (bean != null) {
                            List<LiveGuardDetailEntity.DataBean.OnlineBean> online = bean.getOnline();
                            List<LiveGuardDetailEntity.DataBean.OfflineBean> offline = bean.getOffline();
                            updateOnline(online);
                            updateOffline(offline);
                        }
                    } else if (liveGuardDetailEntity.getErrno() == -2) {
                        emptyCount = 2;
                    } else {
                        ToastUtil2.show(liveGuardDetailEntity.getContent());
                    }
                    // Own-guard data is applied whatever the errno, as long as data is present.
                    if (bean != null) {
                        LiveGuardDetailEntity.DataBean.MyDataBean myData = bean.getMydata();
                        updateMyGuard(myData);
                    }
                    // A count of 2 means both lists were empty or errno was -2: show the empty
                    // page and stop the spinner. Otherwise hide the whole progress area and show
                    // the content.
                    if (emptyCount == 2) {
                        ll_empty.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        rl_progress.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String content) {
                try {
                    // Each view is null-checked before use; on failure only the empty page and
                    // spinner change, and the content view is left untouched.
                    if (ll_empty != null) {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    if (progress_bar != null) {
                        progress_bar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
