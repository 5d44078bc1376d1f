/*
 * Shows a centered dialog for sending a chosen number of one gift to a target user, then sends it
 * through GiftApi and reports the result. The constructor fixes the gift, target and mode;
 * initView builds the layout and the count picker; the send button reads the count and picks one
 * of two send paths based on extraInfo. Each send path plays the gift animation on success, flags
 * the stored gift balance for refresh, and posts EventBus events. On failure it shows a toast or
 * hands the error text to SchemeRouter, so gift, count, countText and requestId are shared between
 * the UI and the callbacks.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.liveroom.model.LuckGiftBackBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialogUtil;
import unnamed.GiftSentEvent;
import unnamed.AvatarLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.BaseDialogFragment;
import unnamed.HttpCallback2;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import unnamed.ActivityStack;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.GiftSendResult;
import unnamed.ChoiceDialog;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.GiftAnimationManager;
import unnamed.GiftSendInfo;

@SuppressLint("ValidFragment")
public class ChooseGiftCountDialog extends BaseDialogFragment {
    @BindView(R.id.rb_commitsend)
    public RoundButton rbCommitsend;
    @BindView(R.id.img_head1)
    public CircleImageView imgHead1;
    @BindView(R.id.img_head2)
    public CircleImageView imgHead2;
    @BindView(R.id.img_spec_gift_bg)
    public OvalImageView imgSpecGiftBg;
    @BindView(R.id.ll_bggift)
    public RelativeLayout llBggift;
    @BindView(R.id.normal_gift_round_layout)
    public RoundLayout normalGiftRoundLayout;
    @BindView(R.id.spec_gift_layout)
    public FrameLayout specGiftLayout;
    @BindView(R.id.siv_giftpic)
    public SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    public TextView tvGiftname;
    @BindView(R.id.tv_giftprice)
    public TextView tvGiftprice;
    @BindView(R.id.tv_gifthint)
    public TextView tvGifthint;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.drop_edit)
    public DropEditText dropEdit;
    public String logTag = "ChooseGiftCountActivity";
    public String message = "";
    /**
     * Chosen in the constructor and read in initView to pick which layout is visible; it is also
     * passed as text to every gift animation.
     */
    public int giftType = 0; // 0 显示普通礼物布局，其他显示双头像布局

    /**
     * Raw text from the count field, sent as the amount; it may not parse as a number, unlike
     * count.
     */
    public String countText = "1";
    private GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
    private int chooseIndex = -1;// 记录选中的index
    public Unbinder unbinder;
    public Unbinder createUnbinder;
    /**
     * Every network call in this dialog goes through this one instance.
     */
    public GiftApi giftService = new GiftApi();
    public LayoutInflater inflater;
    /**
     * Parsed form of countText, used only for the animation; it keeps its last value when parsing
     * fails, so it starts at 1.
     */
    public int count = 1;
    /**
     * Set once per initView, then reused by sendGiftItem and by the sendGift retry that the -999
     * prompt can start.
     */
    public String requestId = "";
    public String targetUserId;
    public FragmentManager fragmentManager;

    public String giftModel;
    public String extraInfo;
    public String contextClassName;

    /**
     * Context passed to the constructor; it is used for Glide and ChoiceDialog instead of
     * getContext(). The no-arg constructor leaves it null, so initView dismisses the dialog right
     * away.
     */
    public Context context;

    /**
     * Leaves context null and gift as an empty bean, so a dialog built this way closes itself in
     * initView.
     */
    public ChooseGiftCountDialog() {
    }

    /**
     * @param gift 礼物对象
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean gift, String targetUserId, String giftModel, FragmentManager fragmentManager) {
        // Fields this overload does not set keep their defaults: extraInfo null selects
        // sendGiftItem, and giftType 0 selects the single-image layout.
        this.targetUserId = targetUserId;
        this.giftModel = giftModel;
        this.context = context;
        this.gift = gift;
        this.fragmentManager = fragmentManager;
    }

    /**
     * @param gift 礼物对象
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean gift, String targetUserId, String giftModel, String extraInfo, FragmentManager fragmentManager) {
        // A non-empty extraInfo makes the send button use sendGiftWithMessage instead of
        // sendGiftItem.
        this.targetUserId = targetUserId;
        this.giftModel = giftModel;
        this.context = context;
        this.gift = gift;
        this.extraInfo = extraInfo;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A giftType other than 0 switches initView to the two-avatar layout with a blurred-style gift
     * background.
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean gift, String targetUserId, String giftModel, int giftType, FragmentManager fragmentManager) {
        this.targetUserId = targetUserId;
        this.giftModel = giftModel;
        this.context = context;
        this.gift = gift;
        this.giftType = giftType;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sets both extraInfo and giftType, so both the send path and the layout can differ from the
     * defaults.
     */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean gift, String targetUserId, String giftModel, String extraInfo, int giftType, FragmentManager fragmentManager) {
        this.targetUserId = targetUserId;
        this.giftModel = giftModel;
        this.context = context;
        this.gift = gift;
        this.extraInfo = extraInfo;
        this.giftType = giftType;
        this.fragmentManager = fragmentManager;
    }

    /**
     * 获取Activity
     */
    public static Activity unwrapActivity(Context context) {
        // Walks down through ContextWrapper base contexts, one level per call, until it reaches an
        // Activity. It returns null when it reaches a context that is neither an Activity nor a
        // wrapper.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // 获取包裹之后的真实环境，进而进行递归获取
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choosegiftcount;
    }

    /**
     * Calls the confirm endpoint; it is reached only when the user accepts the prompt shown for
     * error -999 in sendGiftItem, and it reuses that call's requestId.
     */
    public void sendGift() {
        giftService.sendGiftConfirm(
                requestId,
                "1",
                targetUserId,
                gift.id,
                countText,
                giftModel,
                message,
                new HttpCallback2<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        // The animation needs a positive count, so an unparsed amount that left
                        // count at 0 or below plays nothing.
                        if (getGift(ChooseGiftCountDialog.this) != null && count > 0) {
                            GiftsListsInfo.GiftBean current = getGift(ChooseGiftCountDialog.this);
                            showGiftAnimation(current.url, current.svg_url, count, current.id, current.name, targetUserId, current.anim_type, "" + giftType, bean.jifens);
                        }
                        // Sets a flag in the user preferences file so that code reading
                        // GET_GIFTS_BALANCE knows to refresh it.
                        new PrefsStore(PrefKeys.FILE_USER).putBoolean("GET_GIFTS_BALANCE", true);
                        EventBus.getDefault().post(new GiftSendInfo(bean));
                        dismiss();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // A network failure only shows a toast and returns early, so the dialog
                        // stays open.
                        if (errno == -1) {
                            if (getContext() != null)
                                ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                            return;
                        }
                        if (errmsg != null) {
                            // For 502 the error text is treated as a URI and routed. When the
                            // fragment is no longer attached, the application context is used
                            // instead.
                            if (errno == 502) {
                                if (getContext() != null)
                                    SchemeRouter.handleUri(errmsg, getContext());
                                else
                                    SchemeRouter.handleUri(errmsg, MiChatApplication.getInstance());
                            } else
                                ToastUtil2.show(errmsg);
                            dismiss();
                        } else {
                            dismiss();
                        }

                    }
                });
    }

    /**
     * Normal send path, used when extraInfo is empty. Its callbacks close the loading dialog that
     * onViewClicked opened.
     */
    public void sendGiftItem() {
        giftService.sendGift(
                requestId,
                targetUserId,
                gift,
                countText,
                giftModel,
                message,
                new HttpCallback2<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (getGift(ChooseGiftCountDialog.this) != null && count > 0) {
                            GiftsListsInfo.GiftBean current = getGift(ChooseGiftCountDialog.this);
                            showGiftAnimation(current.url, current.svg_url, count, current.id, current.name, targetUserId, current.anim_type, "" + giftType, bean.jifens);
                        }
                        // Fills in the amount and gift id before posting, so subscribers to
                        // GiftSendInfo can read both.
                        bean.count = countText;
                        bean.giftid = gift.id;
                        EventBus.getDefault().post(new GiftSendInfo(bean));

                        // Stamps the chosen count, model and index onto the shared gift bean, so
                        // the object posted below carries the user's last choice.
                        getGift(ChooseGiftCountDialog.this).choosenum = countText;
                        getGift(ChooseGiftCountDialog.this).giftModel = giftModel;
                        getGift(ChooseGiftCountDialog.this).chooseIndex = getChooseIndex(ChooseGiftCountDialog.this);

                        // For the gift with id "2242", one event is posted per entry in lucky_arr.
                        // Each event uses a clone whose name, image URLs and amount come from that
                        // entry, so the shared bean is left unchanged.
                        if (TextUtils.equals("2242", gift.id)) {
                            if (bean.lucky_arr != null && bean.lucky_arr.size() > 0) {
                                int size = bean.lucky_arr.size();
                                for (int i = 0; i < size; i++) {
                                    try {
                                        GiftsListsInfo.GiftBean o = getGift(ChooseGiftCountDialog.this).clone();
                                        LuckGiftBackBean luckGiftBackBean = bean.lucky_arr.get(i);
                                        o.name = luckGiftBackBean.name;
                                        o.svg_url = luckGiftBackBean.svg_url;
                                        o.url = luckGiftBackBean.url;
                                        o.num = "" + luckGiftBackBean.giftnum;
                                        EventBus.getDefault().post(new GiftSentEvent(o));
                                    } catch (Exception e) {
                                        Logger.error("GiftBean错误(4)," + "e：" + e.getMessage());
                                    }
                                }
                            } else {
                                // When lucky_arr is missing or empty, the gift itself is posted,
                                // as for any other gift.
                                EventBus.getDefault().post(new GiftSentEvent(getGift(ChooseGiftCountDialog.this)));
                            }
                        } else {
                            EventBus.getDefault().post(new GiftSentEvent(getGift(ChooseGiftCountDialog.this)));
                        }
                        new PrefsStore(PrefKeys.FILE_USER).putBoolean("GET_GIFTS_BALANCE", true);
                        dismiss();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (errno == -1) {
                            if (getContext() != null)
                                ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                            return;
                        }
                        // For -999 the user is asked to confirm with a two-button prompt.
                        // Accepting calls sendGift, and either button closes the prompt.
                        if (errno == -999) {
                            new ChoiceDialog(context, R.style.CustomDialog, errmsg, (dialog, where) -> {
                                if (where) {
                                    sendGift();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }).builder().setCancelTextColor("#999999").setSubmitTextColor("#333333").setSubmitText("确认赠送").setCancelText("取消").setTitleText("提示").show();
                        }
                        if (errmsg != null) {
                            if (errno == 502) {
                                // For 502 the route depends on the foreground activity. Inside one
                                // of the three call screens, a FastFragment is shown with
                                // fragmentManager; elsewhere the URI is opened against that
                                // activity. With no foreground activity or no fragmentManager, the
                                // application context is used.
                                Context topActivity = ActivityStack.getInstance().getCurrentActivity();
                                if (topActivity != null && fragmentManager != null) {
                                    Activity aty = unwrapActivity(topActivity);
                                    Logger.debug(aty.getClass().getName());
                                    if (aty != null && (aty.getClass().getName().equals(TRTCVideoCallActivity.class.getName())
                                            || aty.getClass().getName().equals(TRTCAudioCallActivity.class.getName())
                                            || aty.getClass().getName().equals(TRTCMatchVideoCallActivity.class.getName()))) {
                                        Logger.debug("FastFragment");
                                        new FastFragment(topActivity, errmsg).showDialog(fragmentManager);
                                    } else {
                                        Logger.debug("parseWebViewTag");
                                        SchemeRouter.handleUri(errmsg, topActivity);
                                    }
                                } else {
                                    Logger.debug("MiChatApplication");
                                    SchemeRouter.handleUri(errmsg, MiChatApplication.getInstance());
                                }
                            } else if (errno != -999)
                                ToastUtil2.show(errmsg);
                            dismiss();
                        } else {
                            ToastUtil2.show("礼物赠送失败");
                            dismiss();
                        }
                    }
                });
        // Closes the dialog as soon as the request has been handed to giftService; the callbacks
        // call dismiss again.
        dismiss();
    }

    /**
     * Send path used when extraInfo is set, which is passed as sendMessage. It does not use
     * requestId and builds its own token from the user id and the current time in milliseconds.
     */
    public void sendGiftWithMessage(String sendMessage) {
        // The user id and the time are joined as strings, so user "42" at time 1000 gives
        // "421000".
        final String content = UserSession.getInstance().getUserid() + System.currentTimeMillis();
        giftService.sendGiftToAnchor(
                targetUserId,
                gift,
                countText,
                giftModel,
                message,
                sendMessage,
                content,
                new HttpCallback2<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        ToastUtil2.show("礼物赠送成功~~");
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (getGift(ChooseGiftCountDialog.this) != null && count > 0) {
                            GiftsListsInfo.GiftBean current = getGift(ChooseGiftCountDialog.this);
                            showGiftAnimation(current.url, current.svg_url, count, current.id, current.name, targetUserId, current.anim_type, "" + giftType, bean.jifens);
                        }
                        new PrefsStore(PrefKeys.FILE_USER).putBoolean("GET_GIFTS_BALANCE", true);
                        GiftsListsInfo.GiftBean sent = getGift(ChooseGiftCountDialog.this);
                        // Posts a GiftSendResult built from the gift fields and the count, along
                        // with the server bean.
                        EventBus.getDefault().post(new GiftSendResult(sent.url, count, sent.id, sent.name, targetUserId, sent.anim_type, bean));
                        dismiss();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        Log.i(logTag, "sendGift error = " + errno + " message = " + errmsg);
                        LoadingDialogUtil.dismissLoadingDialog();
                        // This generic failure toast shows on every failure, before the
                        // code-specific handling, so a network error shows two messages.
                        ToastUtil2.show("礼物赠送失败~~");
                        if (errno == -1) {
                            if (getContext() != null)
                                ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                            return;
                        }
                        if (errmsg != null) {
                            if (errno == 502) {
                                if (getContext() != null)
                                    SchemeRouter.handleUri(errmsg, getContext());
                                else
                                    SchemeRouter.handleUri(errmsg, MiChatApplication.getInstance());
                            } else
                                ToastUtil2.show(errmsg);
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }
                });

        dismiss();
    }

    /**
     * Passes the arguments on to GiftAnimationManager, with two extra 0 arguments placed between
     * giftType and jifens.
     */
    public void showGiftAnimation(String url, String svgUrl, int count, String id, String name, String targetId, String showlevel, String giftType, String jifens) {
        GiftAnimationManager.getInstance().play(targetId, url, svgUrl, count, id, name, showlevel, giftType, 0, 0, jifens);
    }

    /**
     * Adapter for the drop-down count list, backed by countLabels. It relies on inflater and
     * countLabels, which are set in initView, so it is only usable after initView.
     */
    public BaseAdapter countAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return countLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return countLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, because convertView is not reused.
            TextView view = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            view.setText(countLabels.get(position));
            return view;
        }
    };

    /**
     * countValues and countLabels are parallel lists, matched by index: row i shows countLabels[i]
     * and offers countValues[i]. The eighth value is empty and pairs with the last label.
     */
    public List<String> countValues;
    public List<String> countLabels;

    public void setChooseIndex(int index) {
        this.chooseIndex = index;
    }

    /**
     * Static accessors that the anonymous callbacks use to read the dialog's current state through
     * ChooseGiftCountDialog.this.
     */
    public static int getChooseIndex(ChooseGiftCountDialog dialog) {
        return dialog.chooseIndex;
    }

    public static GiftsListsInfo.GiftBean getGift(ChooseGiftCountDialog dialog) {
        return dialog.gift;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding made here is kept in createUnbinder; onDestroyView releases only the binding
        // from initView.
        createUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog window, for example when shown as an embedded fragment, no window sizing
        // is applied.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        wl.dimAmount = getDimAmount();
        // The dialog takes 85% of the display width: a 1080-pixel-wide display gives 918.
        wl.width = (int) (dm.widthPixels * 0.85);//设置宽度
        wl.alpha = 1.0f;
        // This value replaces the getDimAmount result assigned three lines above, so the window
        // always dims by 0.6.
        wl.dimAmount = 0.6f;

        // A positive getDialogHeight gives a fixed height; otherwise the dialog wraps its content.
        if (getDialogHeight() > 0) {
            wl.height = getDialogHeight();
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }   //设置高度

        wl.gravity = Gravity.CENTER; // 设置重力
        window.setAttributes(wl);
    }

    /**
     * 初始Dialog数据
     */
    @Override
    public void initView(View view) {
        // Bound before the null-context check, so unbinder is set for onDestroyView even when the
        // dialog closes here.
        unbinder = ButterKnife.bind(this, view);

        // The user id and the time in whole seconds are joined as strings: user "42" at second
        // 1000 gives "421000".
        requestId = UserSession.getInstance().getUserid() + System.currentTimeMillis() / 1000;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBggift.getLayoutParams();
        // The background box is 80% of the screen width, with a 16:10 ratio. The division by 16 is
        // integer division, so a 1080-pixel screen gives 864 wide, 864/16 = 54, and 540 high.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(MiChatApplication.getInstance()) * 0.8);
        layoutParams.height = layoutParams.width / 16 * 10;
        llBggift.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        // The gift image is a square at 80% of the box height: 540 gives 432.
        imgParams.width = imgParams.height = (int) (layoutParams.height * 0.8);
        sivGiftpic.setLayoutParams(imgParams);

        if (context == null) {
            dismiss();
            return;
        }
        contextClassName = context.getClass().getName();
        inflater = LayoutInflater.from(getContext());
        countValues = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");

            }
        };
        countLabels = new ArrayList<String>() {
            {
                add("1      一心一意");
                add("10     十全十美");
                add("99     天长地久");
                add("100    百依百顺");
                add("188    要抱抱");
                add("520    我爱你");
                add("1314   一生一世");
                add("其他数量");
            }
        };

        // Layout 0 shows only the gift picture. The special layout is hidden only when the gift
        // has a URL, so a gift without one leaves both layouts as inflated.
        if (giftType == 0) {
            if (!StringUtils.isEmpty(gift.url)) {
                Glide.with(this).load(gift.url)
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(new DrawableImageViewTarget(sivGiftpic));
                specGiftLayout.setVisibility(View.GONE);
            }
        } else {
            // Loads the gift as a Bitmap, re-encodes it as PNG bytes, then loads those bytes into
            // imgSpecGiftBg at the bitmap's own size. The null check skips the second load if the
            // view has already been unbound.
            Glide.with(MiChatApplication.getInstance())
                    .asBitmap() //强制Glide返回一个Bitmap对象
                    .load(gift.url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                            byte[] b = out.toByteArray();
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            if (imgSpecGiftBg != null)
                                Glide.with(context)
                                        .load(b)
                                        .override(width, height)
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .dontAnimate()
                                        .error(R.mipmap.recycleview_giftsenpty)
                                        .into(imgSpecGiftBg);
                        }

                        @Override
                        public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                        }
                    });
            specGiftLayout.setVisibility(View.VISIBLE);
            normalGiftRoundLayout.setVisibility(View.GONE);
            // imgHead1 shows the target user's avatar and imgHead2 shows the current user's
            // avatar, loaded with the user's sex.
            AvatarLoader.loadByUserId(targetUserId, imgHead1);
            AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), imgHead2, UserSession.getInstance().getUserSex());
        }
        // Name, price and hint are set only when non-empty, so the layout's own defaults stay
        // otherwise. The hint is rendered as HTML and its view is hidden when empty.
        if (!StringUtils.isEmpty(gift.name)) {
            tvGiftname.setText(gift.name);
        }
        if (!StringUtils.isEmpty(gift.price)) {
            tvGiftprice.setText(gift.price);
        }
        if (!StringUtils.isEmpty(gift.hint)) {
            tvGifthint.setText(Html.fromHtml(gift.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }
        // The count field starts at the gift's default amount, or at "1" when none is given.
        if (!StringUtils.isEmpty(gift.defaultnum)) {
            dropEdit.setText(gift.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        dropEdit.setAdapter(countAdapter,countValues);

    }


    /**
     * Clicks are handled by view id. Only the send button and the close icon have branches; any
     * other id goes to default.
     */
    @OnClick({2131362830, 2131362336, 2131364068})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commitsend:
                // This check runs on the previous countText, before the field is read. It starts
                // as "1", so the first click always goes through.
                if (StringUtils.isEmpty(countText)) {
                    return;
                }

                // The raw text is kept for the request even if parsing fails. In that case count
                // keeps its earlier value, and the stack trace is printed.
                countText = dropEdit.getText();
                try {
                    count = Integer.parseInt(countText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // This loading dialog is closed in the send callbacks.
                LoadingDialogUtil.showLoadingDialog(getActivity(), "卖力加载中...");

                if (StringUtils.isEmpty(extraInfo)) {
                    sendGiftItem();
                } else {
                    sendGiftWithMessage(extraInfo);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
