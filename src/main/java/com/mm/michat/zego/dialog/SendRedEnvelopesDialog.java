/*
 * Lets the user pick a red envelope amount and send it to a live room. onCreate reads the envelope
 * info parcel and room id, creates the reusable request object and builds the popup animations.
 * onViewCreated builds a three-column grid of price options with the first one selected, and a tap
 * on an option moves that selection. The send button posts the request with the selected price.
 * Success toasts, posts a "send_envelopes_success" BusEvent carrying the price and closes the
 * dialog. The tips icon opens or closes a popup listing the FAQ entries taken from the envelope
 * info.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.widget.QuickPopup;

import androidx.fragment.app.DialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import razerdp.widget.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;

/**
 * 发红包弹窗
 *
 */
public class SendRedEnvelopesDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Its width sets the tips popup width.
     */
    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;

    /**
     * Inflated by hand in onCreateView; the Unbinder from that binding is released in
     * onDestroyView.
     */
    private View rootView;
    private Unbinder unbinder;

    /**
     * Kept in step with the adapter items. onItemClick and sendEnvelopes index it directly by
     * position and selectedIndex.
     */
    private List<RedEnvelopesPriceEntity> priceList = new ArrayList<>();
    private RecyclerAdapter<RedEnvelopesPriceEntity> adapter;
    // 当前选中金额的下标
    private int selectedIndex = 0;

    /**
     * Built once in onCreate and handed to the tips popup on each show.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    /**
     * Kept so that a second tap on iv_tips can dismiss the open popup.
     */
    private QuickPopup tipsPopup;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    private List<LiveActivityEntity.EnvelopesInfo.Description> descriptions;
    private String descriptionTitle;
    /**
     * Recreated on each showTipsPopup call so earlier FAQ text is not appended twice.
     */
    private StringBuilder descriptionBuilder;
    private String roomId;
    /**
     * A single request object: room and user are set in applyEnvelopesInfo, and amount fields are
     * overwritten on each send.
     */
    private SendRedEnvelopesEntity sendRequest;

    /**
     * Deltas are fractions of the parent's height, so -1 starts one full parent height above. The
     * set shares one interpolator and runs for 300ms. For example, (-1, 0, 0, 1) slides down into
     * place while fading in.
     */
    private AnimationSet createAnimation(float fromYDelta, float toYDelta, float fromAlpha, float toAlpha) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta);
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        return animationSet;
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Missing info or room id stops loading and shows the error layout, returning before
     * sendRequest is filled. In that case descriptionTitle and descriptions stay null.
     */
    private void applyEnvelopesInfo() {
        if (envelopesInfo == null || TextUtils.isEmpty(roomId)) {
            adapter.stopMore();
            adapter.setError(R.layout.view_adaptererror);
            return;
        }

        sendRequest.setRoom_id(roomId);
        sendRequest.setUser_id(UserSession.getInstance().getUserid());

        // No options gives the empty view; otherwise the list is rebuilt with only index 0
        // selected. For example, options [10, 50, 100] produce three entries with the 10 marked,
        // matching the initial selectedIndex of 0.
        List<Integer> priceOption = envelopesInfo.getPrice_option();
        if (priceOption == null || priceOption.size() == 0) {
            if (recycler_view != null) {
                recycler_view.showEmpty();
            }
        } else {
            recycler_view.showRecycler();
            adapter.clear();
            priceList.clear();
            for (int i = 0; i < priceOption.size(); i++) {
                RedEnvelopesPriceEntity envelopesPriceEntity = new RedEnvelopesPriceEntity();
                // 默认选中第一个
                if (i == 0) {
                    envelopesPriceEntity.setSelect(true);
                }
                envelopesPriceEntity.setPrice(priceOption.get(i));
                priceList.add(envelopesPriceEntity);
            }

            adapter.addAll(priceList);
        }


        // Stored for the tips popup whether or not any price options exist.
        descriptionTitle = envelopesInfo.getDescription_title();
        descriptions = envelopesInfo.getDescription_faqs();
    }

    private void initViews() {
        adapter = new RecyclerAdapter<RedEnvelopesPriceEntity>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new ChooseMoneyViewHolder(parent);
            }
        };

        // Clears the old mark, sets the new one and refreshes both rows. Clicking the selected row
        // again ends with it still selected, because the set to true comes after the clear.
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                priceList.get(selectedIndex).setSelect(false);
                priceList.get(position).setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                adapter.notifyItemChanged(position);
                selectedIndex = position;
            }
        });

        //初始化emptyView
        View emptyView = recycler_view.getEmptyView();
        // Hides the empty view's image and sets its text.
        ImageView mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mIvEmpty.setVisibility(View.GONE);
        TextView mTvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无数据");

        // Showing or tapping the error view calls resumeMore on the adapter.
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
        // Prices are laid out three per row.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        iv_tips.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rb_send.setOnClickListener(this);

        // Runs last, because it fills the adapter created above.
        applyEnvelopesInfo();
    }

    /**
     * Fills the request from the selected option: total is its price as text (100 becomes "100"),
     * num is fixed at "10", count_down is empty and send_type is "1".
     */
    private void sendEnvelopes() {
        RedEnvelopesPriceEntity envelopesPriceEntity = priceList.get(selectedIndex);

        sendRequest.setTotal("" + envelopesPriceEntity.getPrice());
        sendRequest.setNum("10");
        sendRequest.setCount_down("");
        sendRequest.setSend_type("1");

        LiveRoomApi.getInstance().requestSendRedEnvelopes(sendRequest, new HttpCallback2<SendRedEnvelopesEntity>() {
            @Override
            public void onSuccess(SendRedEnvelopesEntity sendRedEnvelopesEntity) {
                // Ignores a null reply or one arriving after the dialog has left its activity.
                if (sendRedEnvelopesEntity == null || getActivity() == null) return;

                // errno 0 is success. 502 toasts the content and opens the gotourl from the reply
                // data through SchemeRouter. Any other value only toasts the content.
                int errno = sendRedEnvelopesEntity.getErrno();
                if (errno == 0) {
                    // 发送成功
                    ToastUtil2.show("发送成功");

                    // 发送广播
                    EventBus.getDefault().post(new BusEvent("send_envelopes_success", envelopesPriceEntity.getPrice()));

                    // 关闭弹窗
                    dismissDialog();
                } else if (errno == 502) {
                    ToastUtil2.show(sendRedEnvelopesEntity.getContent());

                    // 打开返回的跳转地址
                    SchemeRouter.handleUri(sendRedEnvelopesEntity.getData().getGotourl(), getActivity());
                } else {
                    ToastUtil2.show(sendRedEnvelopesEntity.getContent());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // Nothing happens when errmsg is null. Otherwise errno 502 treats errmsg as a URI
                // to open, -999 stays silent, other codes toast it, and in every case the dialog
                // closes.
                if (getActivity() == null) return;

                if (errmsg != null) {
                    if (errno == 502) {
                        // Falls back to the application context when the fragment has none.
                        if (getContext() != null) {
                            SchemeRouter.handleUri(errmsg, getContext());
                        } else {
                            SchemeRouter.handleUri(errmsg, MiChatApplication.getInstance());
                        }
                    } else if (errno != -999) {
                        ToastUtil2.show(errmsg);
                    }

                    // 关闭弹窗
                    dismissDialog();
                }
            }
        });
    }

    /**
     * The popup is the width of rl_base minus 10dp and 200dp tall, raised 13dp with a transparent
     * background, and anchored below iv_tips. The title is replaced only when non-empty. FAQ
     * entries are numbered from 1, so two entries give "1.Q\nA\n2.Q\nA\n".
     */
    private void showTipsPopup() {
        descriptionBuilder = new StringBuilder();

        tipsPopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_envelopes_tips)
                .width(rl_base.getWidth() - DensityUtil.dp2px(getContext(), 10.0F))
                .height(DensityUtil.dp2px(getContext(), 200.0F))
                .config(new QuickPopupConfig()
                        .withShowAnimation(showAnimation)
                        .withDismissAnimation(hideAnimation)
                        .offsetX(0)
                        .offsetY(-DensityUtil.dp2px(getContext(), 13.0F))
                        .backgroundColor(Color.parseColor("#00000000")))
                .show(iv_tips);
        // Taps outside close the popup, and it is placed below the anchor.
        tipsPopup.setOutSideDismiss(true);
        tipsPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        TextView tv_title = (TextView) tipsPopup.findViewById(R.id.tv_title);
        TextView tv_tips = (TextView) tipsPopup.findViewById(R.id.tv_tips);

        if (!TextUtils.isEmpty(descriptionTitle)) {
            tv_title.setText(descriptionTitle);
        }

        if (descriptions != null && descriptions.size() != 0) {
            for (int i = 0; i < descriptions.size(); i++) {
                LiveActivityEntity.EnvelopesInfo.Description description = descriptions.get(i);
                descriptionBuilder.append(i + 1);
                descriptionBuilder.append(".");
                descriptionBuilder.append(description.getQuestion());
                descriptionBuilder.append("\n");
                descriptionBuilder.append(description.getContent());
                descriptionBuilder.append("\n");
            }

            tv_tips.setText(descriptionBuilder);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets LiveRoomUtils click state on creation; sending is later gated by
        // LiveRoomUtils.canShowLiveDialog().
        LiveRoomUtils.resetLastClickTime();
        sendRequest = new SendRedEnvelopesEntity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Either value stays null if the bundle lacks it, and applyEnvelopesInfo then shows
            // the error state.
            envelopesInfo = bundle.getParcelable("envelopes_info");
            roomId = bundle.getString("room_id");
        }

        // Show slides down from above while fading in; hide reverses it.
        showAnimation = createAnimation(-1f, 0f, 0f, 1f);
        hideAnimation = createAnimation(0f, -1f, 1f, 0f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and bound at once, so the @BindView fields are set before
        // initViews runs.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_send_envelopes_dialog, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Full width, content height, centred and transparent, with a scale animation; cancelling
        // keeps the DialogFragment defaults.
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

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // Releases the ButterKnife bindings made in onCreateView.
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips:
                // The tips icon toggles the popup: it dismisses it when showing, otherwise builds
                // a new one.
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                } else {
                    showTipsPopup();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_send:
                // Sends only if the LiveRoomUtils gate passes, the info exists and there are
                // options, so priceList.get(selectedIndex) has an entry.
                if (LiveRoomUtils.canShowLiveDialog()
                        && envelopesInfo != null
                        && priceList.size() != 0) {
                    sendEnvelopes();
                }
                break;
        }
    }
}
