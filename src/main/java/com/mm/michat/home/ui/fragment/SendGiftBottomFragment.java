/*
 * Bottom dialog that shows the gift panel for the user whose id arrives in the arguments. onCreate
 * registers with EventBus and reads "userid" and "fromindex". onCreateView makes the window full
 * width, 358dp tall plus 40dp of top padding, and anchors it at the bottom. onViewCreated then
 * loads the gift list, either from a preference cache less than 30 minutes old or from GiftApi,
 * and binds it to sendGiftView. GiftSendInfo events update the panel's money value, and onDismiss
 * drops the view so later callbacks and events do nothing.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.entity.SendGiftBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigKeys;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StringUtils;
import unnamed.BaseDialogFragment;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.GiftSendInfo;

/**
 * 聊天页面的底部礼物面板
 */
public class SendGiftBottomFragment extends BaseDialogFragment {

    /**
     * Target user; an empty value makes initView dismiss the dialog without loading anything.
     */
    private String userId;
    /**
     * Read from the arguments with a default of 0, but only logged here.
     */
    private int fromIndex;
    /**
     * Shared by the cache path, the network callbacks and sendGift; stays null until one of them
     * fills it.
     */
    private GiftsListsInfo giftsListsInfo;

    /**
     * Set to null in onDismiss, so sendGift and the event handler check it before use.
     */
    @BindView(R.id.sendGiftView)
    public SendGiftsViewPager2 sendGiftView;

    @BindView(R.id.layoutSendGiftView)
    public LinearLayout layoutSendGiftView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_sendgift_button_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for gift-send events; unregistered in onDetach.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userid");
            // fromindex falls back to 0 when the argument is absent.
            fromIndex = bundle.getInt("fromindex", 0);
            Logger.debug("====userid====" + userId + "  fromindex=" + fromIndex);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Example at density 2: paddingTop is 80px and height is 716 + 80 = 796px, so the padding
        // sits inside the window height.
        int paddingTop = DensityUtil.dp2px(getActivity(), 40.0F);
        int height = DensityUtil.dp2px(getActivity(), 358.0F) + paddingTop;
        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The top padding leaves a 40dp strip above the panel inside the window.
            window.getDecorView().setPadding(0, paddingTop, 0, 0);

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = height;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(wlp);
            // A transparent background lets only the panel itself show.
            window.setBackgroundDrawable(ContextCompat.getDrawable(super.context, R.color.transparent0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clears the panel's list and then drops the view, so sendGift and the event handler
        // return early afterwards.
        sendGiftView.giftsByCategory = null;
        sendGiftView = null;
    }

    public void initView() {

        // Without a target user nothing can be sent, so the dialog closes at once.
        if (TextUtils.isEmpty(userId)) {
            dismiss();
            return;
        }
        loadGiftsAndSend();
    }

    private void loadGiftsAndSend() {
        if (StringUtils.isEmpty(userId))
            return;

        // cached gift list is used for 30 minutes
        boolean inValid = System.currentTimeMillis() - new PrefsStore(PrefKeys.SP_NAME).getLong("last_gift_timemessage_new", 0L) > 30 * 60 * 1000L;
        // A missing timestamp reads as 0 and counts as expired; if the list was saved 20 minutes
        // ago, inValid is false and the cached JSON is used.
        if (!inValid) {
            String strGifts = new PrefsStore(PrefKeys.SP_NAME).getString(ConfigKeys.GiftCache.KEY_PREFIX + "message_new", "");
            // An empty cache string leaves giftsListsInfo null, which falls through to the network
            // request.
            if (!StringUtils.isEmpty(strGifts)) {
                giftsListsInfo = GiftsListsInfo.PaseJsonData(strGifts);
            }
        }

        // A list served from cache is bound with the flag set to true, the same as a failed
        // request, and no request is made.
        if (giftsListsInfo != null) {
            sendGift(true);
          return;
        }

        GiftApi giftApi=new GiftApi();
        // A fresh list from the server is bound with the flag set to false.
        giftApi.getGiftList("0", "message_new", userId, new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                giftsListsInfo = data;
                sendGift(false);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the cached JSON is used whatever its age.
                String gifts = new PrefsStore(PrefKeys.SP_NAME).getString(ConfigKeys.GiftCache.KEY_PREFIX + "message_new", "");
                giftsListsInfo= GiftsListsInfo.PaseJsonData(gifts);
                sendGift(true);
            }
        });

    }

    /**
     * isLoadError is passed to the panel unchanged; binding happens only when both the list and
     * the view exist, so a response that arrives after dismissal does nothing.
     */
    private void sendGift(boolean isLoadError) {

        if (StringUtils.isEmpty(userId)) {
            return;
        }
        if (giftsListsInfo != null && sendGiftView != null) {
            sendGiftView.bindDataWithBalance(giftsListsInfo, userId, "message", isLoadError, "message_new");

        }
    }


    /**
     * Delivered on the main thread because it touches the panel view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo obj) {

        if (obj == null)
            return;

        SendGiftBean giftBean = obj.getGift();
        if (giftBean == null)
            return;

        if (sendGiftView == null)
            return;

        // Pushes the sent gift's money value to the panel.
        sendGiftView.setMoneyData(giftBean.money);

    }


}
