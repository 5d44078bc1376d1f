/*
 * Shows a dialog about a guard relationship with a friend, built from a GuardDetailInfo and ids
 * passed to a constructor before the view exists. initView goes through the detail's link list and
 * reveals and labels one of five action buttons for each matching button_type. It keeps the url of
 * send_gift and give_up links in storeUrl and giveUpUrl. Text fields render as HTML or are hidden
 * when empty, and the avatar loads through Glide. onViewClicked then uses friendId, productId,
 * productName and those stored urls: send-gift opens the gift shop, three buttons post an action
 * code through UserApiClient, and every handled click dismisses the dialog.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.GuardDetailInfo;

import unnamed.AppLogger;
import unnamed.BaseDialogFragment;
import unnamed.GiftApi;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApiClient;

@SuppressLint("ValidFragment")
public class GuardDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.civ_friendhead)
    public CircleImageView civFriendhead;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.rb_guardsendgift)
    public RoundButton rbGuardsendgift;
    @BindView(R.id.rb_guardinvitegift)
    public RoundButton rbGuardinvitegift;
    @BindView(R.id.rb_guardgiveup)
    public RoundButton rbGuardgiveup;
    @BindView(R.id.rb_guardhidefriendly)
    public RoundButton rbGuardhidefriendly;
    @BindView(R.id.rb_guardrelievefriendly)
    public RoundButton rbGuardrelievefriendly;
    public Unbinder unbinder;
    /**
     * Defaults to an empty instance so the field is not null when the no-arg constructor is used.
     */
    public GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
    /**
     * Filled by initView from send_gift links and stays empty when there are none; with several
     * such links the last one wins.
     */
    public String storeUrl = "";
    /**
     * Set the same way from give_up links, then sent with the give_up request.
     */
    public String giveUpUrl = "";
    /**
     * Identifies the friend in every server call and in the gift-shop navigation.
     */
    public String friendId = "";
    public String productId = "";
    @BindView(R.id.tv_guardfriendly)
    public AlxUrlTextView tvGuardfriendly;
    @BindView(R.id.tv_guardrelation)
    public AlxUrlTextView tvGuardrelation;
    @BindView(R.id.tv_guardnexttitle)
    public AlxUrlTextView tvGuardnexttitle;
    @BindView(R.id.tv_guardtitlename)
    public AlxUrlTextView tvGuardtitlename;
    /**
     * Only the four-argument constructor sets this, so after the three-argument one the gift shop
     * receives an empty name.
     */
    public String productName = "";

    public GuardDialog() {}

    public GuardDialog(GuardDetailInfo guardDetailInfo, String friendId, String productId, String productName) {
        this.guardDetailInfo = guardDetailInfo;
        this.friendId = friendId;
        this.productId = productId;
        this.productName = productName;
    }

    /**
     * Same as the four-argument constructor but leaves productName empty.
     */
    public GuardDialog(GuardDetailInfo guardDetailInfo, String friendId, String productId) {
        this.guardDetailInfo = guardDetailInfo;
        this.friendId = friendId;
        this.productId = productId;

    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_guard;
    }

    /**
     * Sends the server request for each of the three action-code buttons and the give-up button.
     */
    public UserApiClient guardPresenter = new UserApiClient();
    public GiftApi guardHelper = new GiftApi();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder stored here is what onDestroyView releases, unless initView has replaced it
        // with its own binding.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // When link is null no button is touched, so each keeps the visibility its layout gives
        // it.
        if (null != guardDetailInfo.link) {
            // Each link is tested against all five types on its own; unknown types are ignored.
            // For links [send_gift "A" url1, send_gift "B" url2] the button ends labelled "B" and
            // storeUrl is url2.
            for (GuardDetailInfo.Link listinfo : guardDetailInfo.link) {
                if ("send_gift".equals(listinfo.button_type)) {
                    rbGuardsendgift.setVisibility(View.VISIBLE);
                    rbGuardsendgift.setText(listinfo.button_name);
                    storeUrl = listinfo.url;

                }
                if ("invite_gift".equals(listinfo.button_type)) {
                    rbGuardinvitegift.setVisibility(View.VISIBLE);
                    rbGuardinvitegift.setText(listinfo.button_name);

                }

                if ("give_up".equals(listinfo.button_type)) {
                    rbGuardgiveup.setVisibility(View.VISIBLE);
                    rbGuardgiveup.setText(listinfo.button_name);
                    giveUpUrl = listinfo.url;
                }
                if ("hide_friendly".equals(listinfo.button_type)) {
                    rbGuardhidefriendly.setVisibility(View.VISIBLE);
                    rbGuardhidefriendly.setText(listinfo.button_name);

                }
                if ("relieve_friendly".equals(listinfo.button_type)) {
                    rbGuardrelievefriendly.setVisibility(View.VISIBLE);
                    rbGuardrelievefriendly.setText(listinfo.button_name);
                }


            }
        }

        // Each text is parsed as HTML when StringUtils reports it non-empty; otherwise the view is
        // set to GONE so it takes no space.
        if (!StringUtils.isEmpty(guardDetailInfo.friendly)) {
            tvGuardfriendly.setText(Html.fromHtml(guardDetailInfo.friendly));
        } else {
            tvGuardfriendly.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(guardDetailInfo.relation)) {
            tvGuardrelation.setText(Html.fromHtml(guardDetailInfo.relation));
        } else {
            tvGuardrelation.setVisibility(View.GONE);

        }

        if (!StringUtils.isEmpty(guardDetailInfo.nexttitle)) {
            tvGuardnexttitle.setText(Html.fromHtml(guardDetailInfo.nexttitle));
        } else {
            tvGuardnexttitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(guardDetailInfo.names)) {
            tvGuardtitlename.setText(Html.fromHtml(guardDetailInfo.names));
        } else {
            tvGuardtitlename.setVisibility(View.GONE);

        }

        // With an empty img no request is made and the view keeps its layout image; a failed load
        // shows the default drawable.
        if (!StringUtils.isEmpty(guardDetailInfo.img)) {
            Glide.with(civFriendhead.getContext())
                    .load(guardDetailInfo.img)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_woman)
                    .into(civFriendhead);
        }

    }


    /**
     * The close icon and every action button share this handler; each case dismisses the dialog
     * after starting its work.
     */
    @OnClick({R.id.rb_guardsendgift, R.id.rb_guardinvitegift, R.id.rb_guardgiveup, R.id.rb_guardhidefriendly, R.id.rb_guardrelievefriendly, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_guardsendgift:
                // getContext() is null once the fragment is detached, so the application instance
                // serves as the context instead.
                Context context = getContext();
                if (context == null)
                    IntentNavigator.openGiftShop(MiChatApplication.getInstance(), "store", "store", friendId, storeUrl, productId, productName);
                else
                    IntentNavigator.openGiftShop(context, "store", "store", friendId, storeUrl, productId, productName);
                dismiss();
                break;
            case R.id.rb_guardinvitegift:
                // Sends the invite_gift action code; success shows and logs the server message,
                // failure is only logged.
                guardPresenter.setUserMode(friendId, "invite_gift", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil2.show(msg);
                        AppLogger.e(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        AppLogger.e("error" + code + "message" + msg);
                    }
                });
                // Dismisses right after sending, so the callback runs after the dialog has closed.
                dismiss();
                break;
            case R.id.rb_guardgiveup:
                // Unlike the other actions this uses setUserType and also passes giveUpUrl, which
                // is empty if no give_up link was present.
                guardPresenter.setUserType(friendId, "give_up", giveUpUrl, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil2.show(msg);
                        AppLogger.e(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        AppLogger.e("error" + code + "message" + msg);
                    }
                });
                dismiss();
                break;
            case R.id.rb_guardhidefriendly:
                // Sends the hide_friendly action code, with the same success and failure handling
                // as invite_gift.
                guardPresenter.setUserMode(friendId, "hide_friendly", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil2.show(msg);
                        AppLogger.e(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        AppLogger.e("error" + code + "message" + msg);
                    }
                });
                dismiss();
                break;
            case R.id.rb_guardrelievefriendly:
                // Sends relieve_friendly; its failure callback is the only one that shows the user
                // a message.
                guardPresenter.setUserMode(friendId, "relieve_friendly", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil2.show(msg);
                        AppLogger.e(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        AppLogger.e("error" + code + "message" + msg);
                        // 502: balance too low, open the given target
                        if (code == 502) {
                            // Builds the toast from the application's coinName plus a fixed
                            // suffix.
                            ToastUtil2.show(MiChatApplication.coinName + "余额不足");
                            // The dialog is usually dismissed by the time this callback runs, so
                            // getContext() may be null and the application instance is used.
                            if (null != getContext()) {
                                SchemeRouter.handleUri(msg, getContext());
                            } else {
                                SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                            }

                        } else {
                            // Any code other than 502 shows the server's message as it is.
                            ToastUtil2.show(msg);
                        }
                    }
                });
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
