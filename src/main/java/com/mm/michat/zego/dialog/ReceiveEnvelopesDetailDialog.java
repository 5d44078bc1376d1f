/*
 * Shows the result of opening a red envelope: the sender's avatar, name and the amount obtained
 * above a list of envelope entries. onCreate must run first, because it reads the room and
 * envelope ids from the arguments and creates the list and price spans used later. onViewCreated
 * then builds the list and calls loadDetails, which requests the details for the current user. A
 * successful reply fills the header views through bindUserInfo and the list through
 * appendHongbaoItems. A missing reply or data, a non-zero errno, an empty list or a failed request
 * swaps the list for tv_empty.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;

/**
 * 领取红包结果弹窗
 *
 */
public class ReceiveEnvelopesDetailDialog extends BaseDialogFragment {

    /**
     * Views filled by ButterKnife from the dialog layout through the generated binder; they are
     * null until binding runs, which is why loadDetails checks recycler_view first.
     */
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.cir_head)
    public ImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_rob_money)
    public TextView tv_rob_money;
    @BindView(R.id.tv_bottom_text)
    public TextView tv_bottom_text;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * Read from the "room_id" and "envelopes_id" arguments; they stay null when no arguments were
     * given and are passed to the request as they are.
     */
    private String roomId, envelopesId;
    private RecyclerAdapter<EnvelopesDetailEntity.DataBean.HongbaolistBean> adapter;
    /**
     * Holds the items of the latest reply only, because it is cleared before each fill and then
     * passed whole to adapter.addAll.
     */
    private List<EnvelopesDetailEntity.DataBean.HongbaolistBean> hongbaoList;
    /**
     * Created once in onCreate and reused on every bind; they style only the price digits in
     * tv_rob_money.
     */
    private AbsoluteSizeSpan priceSizeSpan;
    private ForegroundColorSpan priceColorSpan;


    /**
     * Starts the details request for this room, envelope and current user, showing the recycler's
     * progress view until a callback switches the state.
     */
    private void loadDetails() {
        // Guards against being called before the views are bound.
        if (recycler_view == null) return;

        recycler_view.showProgress();
        LiveRoomApi.getInstance().requestEnvelopesDetail(roomId, UserSession.getInstance().getUserid(),
                envelopesId, new HttpCallback2<EnvelopesDetailEntity>() {
                    @Override
                    public void onSuccess(EnvelopesDetailEntity envelopesDetailEntity) {
                        try {
                            // Checked before errno, so a reply with no data shows the empty view
                            // without a toast.
                            if (envelopesDetailEntity == null || envelopesDetailEntity.getData() == null) {
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                                return;
                            }

                            recycler_view.setVisibility(View.VISIBLE);
                            recycler_view.showRecycler();
                            // Both are cleared before refilling so that a repeated load does not
                            // duplicate rows.
                            adapter.clear();
                            hongbaoList.clear();
                            // Only errno 0 counts as success; any other value toasts the server's
                            // content text and shows the empty view.
                            if (envelopesDetailEntity.getErrno() == 0) {
                                EnvelopesDetailEntity.DataBean data = envelopesDetailEntity.getData();

                                EnvelopesDetailEntity.DataBean.UserinfoBean userinfoBean = data.getUserinfo();
                                bindUserInfo(userinfoBean);

                                List<EnvelopesDetailEntity.DataBean.HongbaolistBean> hongbaolistBeans = data.getHongbaolist();
                                // An empty list still hides the recycler, even though the user
                                // info above it has already been bound.
                                appendHongbaoItems(hongbaolistBeans);
                            } else {
                                ToastUtil2.show(envelopesDetailEntity.getContent());
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        try {
                            // The error code and message are ignored here; every failure gives the
                            // same empty state.
                            recycler_view.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 绑定并增加列表数据
     *
     * @param hongbaolistBeans
     */
    private void appendHongbaoItems(List<EnvelopesDetailEntity.DataBean.HongbaolistBean> hongbaolistBeans) {
        // A null or zero-length list counts as no entries.
        if (hongbaolistBeans == null || hongbaolistBeans.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            return;
        }

        hongbaoList.addAll(hongbaolistBeans);
        adapter.addAll(hongbaoList);
    }

    private void initRecyclerView() {
        // Vertical, non-reversed list.
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        adapter = new RecyclerAdapter<EnvelopesDetailEntity.DataBean.HongbaolistBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new EnvelopesDetailViewHolder(parent);
            }
        };

        // The header is a blank spacer View 76dp tall (converted by DensityUtil.dp2px). It holds
        // no content, so onBindView has nothing to do.
        RecyclerAdapter.HeaderBinder headerView = new RecyclerAdapter.HeaderBinder() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                View headerView = new View(getActivity());
                headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(getActivity(), 76.0F)));
                return headerView;
            }

            @Override
            public void onBindView(View view) {

            }
        };

        adapter.addHeader(headerView);

        // Both showing and tapping the error view call resumeMore on the adapter.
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

        // The adapter must exist before loadDetails runs, since its success callback calls
        // adapter.clear and adapter.addAll.
        recycler_view.setAdapterWithProgress(adapter);

        loadDetails();
    }

    /**
     * 绑定用户信息
     *
     * @param userinfoBean
     */
    private void bindUserInfo(EnvelopesDetailEntity.DataBean.UserinfoBean userinfoBean) {
        // A null user block leaves the avatar, name and amount views unchanged.
        if (userinfoBean == null) return;

        // Loads the medium avatar into cir_head with memory and full disk caching, falling back to
        // head_default if the load fails.
        Glide.with(getContext()).load(userinfoBean.getMidleheadpho()).skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(cir_head);

        String nickName = userinfoBean.getNickname();
        // An empty name writes an empty string so no earlier text is left behind.
        if (!TextUtils.isEmpty(nickName)) {
            tv_name.setText(nickName);
        } else {
            tv_name.setText("");
        }

        // A non-empty price is shown with the " 聊币" suffix. The size and colour spans cover only
        // the price characters. For example, "100" becomes "100 聊币" with the spans on indexes 0 to
        // 3, and the suffix keeps the default style.
        String hongbaoMsg = userinfoBean.getPrice();
        if (!TextUtils.isEmpty(hongbaoMsg)) {
            SpannableString spannableString = new SpannableString(hongbaoMsg + " 聊币");
            //设置字号
            spannableString.setSpan(priceSizeSpan, 0, hongbaoMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            spannableString.setSpan(priceColorSpan, 0, hongbaoMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_rob_money.setText(spannableString);
        } else {
            // No price means the fixed text is shown and the bottom line is cleared.
            tv_rob_money.setText("红包已抢完");
            tv_bottom_text.setText("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            roomId = arguments.getString("room_id");
            envelopesId = arguments.getString("envelopes_id");
        }

        hongbaoList = new ArrayList<>();
        // The second argument true makes the size 26dp rather than 26px.
        priceSizeSpan = new AbsoluteSizeSpan(26, true);
        priceColorSpan = new ForegroundColorSpan(Color.parseColor("#FF2A3C"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title and makes the window full width, content height and centred, with a
        // scale animation. The transparent ColorDrawable set last is the background in effect.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Back and outside taps cannot close the dialog, so iv_close is the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // The content view comes from the base class, which is given the layout through
        // getLayoutId.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, because initRecyclerView uses recycler_view and then starts loading.
        initRecyclerView();


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout the base class inflates for this dialog.
        return R.layout.dialog_receive_envelopes_detail;
    }
}
