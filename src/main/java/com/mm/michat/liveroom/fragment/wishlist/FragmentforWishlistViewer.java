/*
 * A bottom-anchored dialog that shows a wish list of up to three gifts with progress bars, up to
 * five user heads (avatar, nickname, user id) and an optional reward banner, and lets the viewer
 * send a chosen gift in a chosen quantity. onViewCreated reads the anchor id, anchor name and room
 * id from the arguments and calls loadData. loadData fetches the room gift data and passes it
 * through bindRoomData to bindGiftList and bindHeadList, while showState switches among the
 * loading, content and error panels. Tapping a gift's send button selects it through
 * showGiftChooser, and the confirm button writes the typed count into selectedGift before sendGift
 * hands it to GiftSender. A GiftSendInfo event from the bus then starts a delayed silent reload,
 * which rebinds without the loader and rebroadcasts the updated list. EventBus registration runs
 * from onCreate to onDestroyView.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusEvent;
import unnamed.DismissDialogEvent;
import unnamed.DensityUtil;
import unnamed.GiftSendInfo;
import unnamed.GiftSender;
import unnamed.GiftListUpdateEvent;
import unnamed.HttpCallback2;
import unnamed.KeyboardUtil;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.RoomGiftData;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.BaseDialogFragment;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentforWishlistViewer extends BaseDialogFragment {

    public Unbinder unbinder;
    @BindView(R.id.cardview_choose)
    public CardView cardview_choose;
    @BindView(R.id.civ_head1)
    public CircleImageView civ_head1;
    @BindView(R.id.civ_head2)
    public CircleImageView civ_head2;
    @BindView(R.id.civ_head3)
    public CircleImageView civ_head3;
    @BindView(R.id.civ_head4)
    public CircleImageView civ_head4;
    @BindView(R.id.civ_head5)
    public CircleImageView civ_head5;
    @BindView(R.id.edit_gift_num)
    public EditText edit_gift_num;
    @BindView(R.id.gift_progress1)
    public ProgressBar gift_progress1;
    @BindView(R.id.gift_progress2)
    public ProgressBar gift_progress2;
    @BindView(R.id.gift_progress3)
    public ProgressBar gift_progress3;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.iv_gift1)
    public ImageView iv_gift1;
    @BindView(R.id.iv_gift2)
    public ImageView iv_gift2;
    @BindView(R.id.iv_gift3)
    public ImageView iv_gift3;
    @BindView(R.id.iv_gift_complete1)
    public ImageView iv_gift_complete1;
    @BindView(R.id.iv_gift_complete2)
    public ImageView iv_gift_complete2;
    @BindView(R.id.iv_gift_complete3)
    public ImageView iv_gift_complete3;
    @BindView(R.id.layout_error)
    public LinearLayout layout_error;
    @BindView(R.id.layout_gift1)
    public LinearLayout layout_gift1;
    @BindView(R.id.layout_gift2)
    public LinearLayout layout_gift2;
    @BindView(R.id.layout_gift3)
    public LinearLayout layout_gift3;
    @BindView(R.id.layout_gift_add)
    public LinearLayout layout_gift_add;
    @BindView(R.id.layout_gift_choose)
    public LinearLayout layout_gift_choose;
    @BindView(R.id.layout_gift_num)
    public LinearLayout layout_gift_num;
    @BindView(R.id.layout_gift_reduce)
    public LinearLayout layout_gift_reduce;
    @BindView(R.id.layout_head0)
    public RelativeLayout layout_head0;
    @BindView(R.id.layout_head1)
    public RelativeLayout layout_head1;
    @BindView(R.id.layout_head2)
    public RelativeLayout layout_head2;
    @BindView(R.id.layout_head3)
    public RelativeLayout layout_head3;
    @BindView(R.id.layout_head4)
    public RelativeLayout layout_head4;
    @BindView(R.id.layout_head5)
    public RelativeLayout layout_head5;
    @BindView(R.id.layout_progress)
    public LinearLayout layout_progress;
    @BindView(R.id.layout_reward)
    public LinearLayout layout_reward;
    @BindView(R.id.layout_total)
    public LinearLayout layout_total;
    @BindView(R.id.rb_reloading)
    public RoundButton rb_reloading;
    @BindView(R.id.tv_btn_cancel)
    public TextView tv_btn_cancel;
    @BindView(R.id.tv_btn_sure)
    public TextView tv_btn_sure;
    @BindView(R.id.tv_error)
    public TextView tv_error;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.tv_gift_name1)
    public TextView tv_gift_name1;
    @BindView(R.id.tv_gift_name2)
    public TextView tv_gift_name2;
    @BindView(R.id.tv_gift_name3)
    public TextView tv_gift_name3;
    @BindView(R.id.tv_gift_num1)
    public TextView tv_gift_num1;
    @BindView(R.id.tv_gift_num2)
    public TextView tv_gift_num2;
    @BindView(R.id.tv_gift_num3)
    public TextView tv_gift_num3;
    @BindView(R.id.tv_gift_numtotal1)
    public TextView tv_gift_numtotal1;
    @BindView(R.id.tv_gift_numtotal2)
    public TextView tv_gift_numtotal2;
    @BindView(R.id.tv_gift_numtotal3)
    public TextView tv_gift_numtotal3;
    @BindView(R.id.tv_gift_price)
    public TextView tv_gift_price;
    @BindView(R.id.tv_gift_price1)
    public TextView tv_gift_price1;
    @BindView(R.id.tv_gift_price2)
    public TextView tv_gift_price2;
    @BindView(R.id.tv_gift_price3)
    public TextView tv_gift_price3;
    @BindView(R.id.tv_gift_send1)
    public TextView tv_gift_send1;
    @BindView(R.id.tv_gift_send2)
    public TextView tv_gift_send2;
    @BindView(R.id.tv_gift_send3)
    public TextView tv_gift_send3;
    @BindView(R.id.tv_head1)
    public TextView tv_head1;
    @BindView(R.id.tv_head2)
    public TextView tv_head2;
    @BindView(R.id.tv_head3)
    public TextView tv_head3;
    @BindView(R.id.tv_head4)
    public TextView tv_head4;
    @BindView(R.id.tv_head5)
    public TextView tv_head5;
    @BindView(R.id.tv_livername)
    public TextView tv_livername;
    @BindView(R.id.tv_reward)
    public MarqueTextView tv_reward;
    /**
     * Filled from the "room_id" argument in onViewCreated and passed to GiftSender as the room
     * when sending.
     */
    private String roomId = "";
    private String anchorName = "";
    /**
     * Filled from the "anchor_id" argument; it is both the id the gift data is requested for and
     * the recipient of sent gifts.
     */
    private String anchorId = "";
    /**
     * Quantity shown in the chooser; reset to 1 whenever a gift is picked, changed by the add and
     * reduce buttons, and overwritten by the confirmed count.
     */
    private int giftNum = 1;
    /**
     * The wish item whose send button was tapped last; the confirm handler writes the count into
     * its multClick and sends it.
     */
    private RoomGiftData.WishItem selectedGift;
    private int pendingCount = 0;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment.
     */
    public FragmentforWishlistViewer() {
    }

    /**
     * Loads a gift icon at high priority, disk-caching the decoded resource; a null view or an
     * empty URL is ignored, so the view keeps whatever it already shows.
     */
    private void loadImage(String url, ImageView iv_head) {
        if (iv_head == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getContext())
                .load(url)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate()
                .into(iv_head);
    }

    /**
     * Same as loadImage, but with head_default as placeholder and error image, so an avatar slot
     * is not blank while loading or after a failed load.
     */
    private void loadHeadImage(String url, ImageView iv_head) {
        if (iv_head == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getContext())
                .load(url)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .centerCrop()
                .dontAnimate()
                .into(iv_head);
    }

    /**
     * Requests the gift data for anchorId; silent=true is used by the refresh after a send, so
     * failures show neither the loader, error toasts nor the error panel.
     */
    private void loadData(final boolean silent) {
        try {
            if (!silent) {
                showState(0);
            }
            // With an empty id no request is made, and on a non-silent call the loading panel set
            // just above stays visible.
            if (StringUtils.isEmpty(anchorId)) {
                return;
            }
            LiveRoomApi.getInstance().requestRoomGiftData(anchorId, 1, new HttpCallback2<RoomGiftData>() {
                @Override
                public void onSuccess(RoomGiftData result) {
                    // Results that arrive after the host activity is gone or finishing are
                    // dropped, so views of a closing screen are not touched.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (result != null) {
                            // Code 0 means success; any other code shows the server's message and
                            // the error panel, only for non-silent loads.
                            if (result.code == 0) {
                                bindRoomData(result, silent);
                            } else {
                                if (!silent) {
                                    ToastUtil2.show("" + result.message);
                                    showState(2);
                                }
                            }
                            return;
                        } else if (!silent) {
                            showState(2);
                            ToastUtil2.show("数据加载失败(1)");
                        }
                    }
                }

                @Override
                public void onFail(int resultcode, String msg) {
                    // Failures during a silent refresh are swallowed, so the list already on
                    // screen stays.
                    if (!silent) {
                        showState(2);
                        // A result code of -1 is treated as no network and gets a fixed
                        // connectivity message; any other code shows the message from the
                        // callback.
                        if (resultcode == -1) {
                            ToastUtil2.show("网络连接失败，请检查您的网络");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 1600 ms, then reloads silently; the Handler uses the calling thread's looper, which is
     * the main thread when called from the MAIN-mode subscriber.
     */
    private void scheduleReload() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 1600);
    }

    /**
     * Copies the wish item field by field into the GiftBean shape GiftSender expects, then sends
     * it to anchorId in this room with multClick as the quantity.
     */
    private void sendGift(RoomGiftData.WishItem data) {
        GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
        gift.id = data.id;
        gift.url = data.url;
        gift.name = data.name;
        gift.price = data.price;
        gift.clicknum = data.clickNum;
        gift.svg_url = data.svgUrl;
        gift.multClick = data.multClick;

        //双击连击
        if (!TextUtils.isEmpty(data.svgaUrl) && !data.svgaUrl.startsWith("http")) {
            // An svgaUrl that does not start with "http" is decrypted with the app key and written
            // back into the wish item, so a later send of the same item skips this step.
            data.svgaUrl = CryptoUtil2.decrypt(data.svgaUrl, MiChatApplication.appContext, AppConstants.encryptKey);
        }
        // The combo animation URL is set only for items with a positive clickNum, and only when
        // the quantity reaches it: clickNum 10 with multClick 12 gets svgaUrl, multClick 5 gets an
        // empty string, and with clickNum 0 the field is left unset.
        if (data.clickNum > 0) {
            if (data.multClick >= data.clickNum) {
                gift.double_hit_svga_url = data.svgaUrl;
            } else {
                gift.double_hit_svga_url = "";
            }
        }
        // Send mode 1 is set on the shared GiftSender before every send.
        int flz = 1;
        GiftSender.getInstance().setSendMode(flz);
        GiftSender.getInstance().sendGift("",
                "", getContext(), gift, anchorId,
                "live", roomId, data.multClick);
    }

    /**
     * Flag 1 opens the count field for typing; any other value locks it, resets its text to "1"
     * and hides the keyboard.
     */
    private void setGiftNumEditable(int flag) {
        try {
            if (flag == 1) {
                edit_gift_num.setFocusable(true);
                edit_gift_num.setFocusableInTouchMode(true);
                edit_gift_num.setCursorVisible(true);
                edit_gift_num.setSelected(true);

                // Puts the cursor after the existing digits, so typing appends instead of
                // inserting at the start.
                String sTemp = edit_gift_num.getText().toString().trim();
                if (!TextUtils.isEmpty(sTemp)) {
                    edit_gift_num.setSelection(sTemp.length());
                }

                KeyboardUtil.showKeyboard(edit_gift_num);
            } else {
                edit_gift_num.setCursorVisible(false);
                edit_gift_num.setFocusableInTouchMode(false);
                edit_gift_num.setSelected(false);
                edit_gift_num.setFocusable(false);

                // Because of this reset, callers must read the typed value before calling this
                // method with 0, as the confirm handler does.
                edit_gift_num.setText("1");

                KeyboardUtil.hideKeyboard(edit_gift_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps rewardInfo and hands its wish list and head list to their binders; a null result or
     * null rewardInfo leaves the panels as they were, so a first load would stay on the loader.
     */
    private void bindRoomData(RoomGiftData result, final boolean silent) {
        if (result == null) {
            return;
        }
        try {
            RoomGiftData.RewardInfo rewardInfo = result.rewardInfo;
            if (rewardInfo == null) {
                return;
            }
            String rewardText = rewardInfo.text;
            // The banner is hidden when the text is empty, so an old banner does not stay up after
            // a refresh.
            if (!TextUtils.isEmpty(rewardText)) {
                tv_reward.setText(rewardText);
                layout_reward.setVisibility(View.VISIBLE);
            } else {
                layout_reward.setVisibility(View.GONE);
            }
            // The wish list is bound first because bindGiftList switches to the content or error
            // panel; bindHeadList only changes its own slots.
            bindGiftList(rewardInfo.wishList, silent);
            bindHeadList(rewardInfo.headList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 shows the loading panel, 1 the content and 2 the error panel; for those values exactly one
     * is visible, and any other value hides all three.
     */
    private void showState(int state) {
        if (layout_total != null) {
            layout_total.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
        if (layout_progress != null) {
            layout_progress.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        }
        if (layout_error != null) {
            layout_error.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With a bean, makes it the selected gift, fills the chooser header and resets the quantity to
     * 1; with null, locks the count field; the given visibility is applied in both cases.
     */
    private void showGiftChooser(int visible, RoomGiftData.WishItem bean) {
        if (layout_gift_choose == null) {
            return;
        }
        try {
            if (bean != null) {
                selectedGift = bean;
                loadImage(bean.url, iv_gift);
                tv_gift_name.setText("" + bean.name);
                // Prices get the 聊币 suffix, matching the list slots.
                tv_gift_price.setText("" + bean.price + "聊币");
                giftNum = 1;
                setGiftNumText(giftNum);
            } else {
                setGiftNumEditable(0);
            }
            layout_gift_choose.setVisibility(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills at most three fixed slots by list position; items past the third are not shown, and a
     * null item leaves its slot untouched.
     */
    private void bindGiftList(LinkedList<RoomGiftData.WishItem> wishList, final boolean silent) {
        try {
            // A null or empty list is shown as the error panel with a toast, on silent reloads as
            // well.
            if (wishList == null || wishList.size() <= 0) {
                showState(2);
                ToastUtil2.show("数据加载失败(2)");
                return;
            }
            for (int i = 0; i < wishList.size(); i++) {
                RoomGiftData.WishItem data = wishList.get(i);
                if (data == null) {
                    continue;
                }
                // Each slot has its own try, so a failure in one item does not stop the later
                // slots from binding.
                try {
                    if (i == 0) {
                        loadImage(data.url, iv_gift1);
                        tv_gift_name1.setText(data.name);
                        tv_gift_price1.setText("" + data.price + "聊币");
                        // The bar is capped at the target: owned 7 of total 5 fills the bar to 5
                        // and shows the complete badge while the text reads 7 and 5; owned 3 of 5
                        // shows 3 and hides the badge.
                        gift_progress1.setMax(data.total);
                        if (data.owned >= data.total) {
                            gift_progress1.setProgress(data.total);
                            iv_gift_complete1.setVisibility(View.VISIBLE);
                        } else {
                            gift_progress1.setProgress(data.owned);
                            iv_gift_complete1.setVisibility(View.GONE);
                        }
                        tv_gift_num1.setText("" + data.owned);
                        tv_gift_numtotal1.setText("" + data.total);
                        layout_gift1.setVisibility(View.VISIBLE);
                        // The item is stored on the send button, so the click handler can pass it
                        // to showGiftChooser.
                        tv_gift_send1.setTag(data);
                    } else if (i == 1) {
                        loadImage(data.url, iv_gift2);
                        tv_gift_name2.setText("" + data.name);
                        tv_gift_price2.setText("" + data.price + "聊币");
                        gift_progress2.setMax(data.total);

                        if (data.owned >= data.total) {
                            gift_progress2.setProgress(data.total);
                            iv_gift_complete2.setVisibility(View.VISIBLE);
                        } else {
                            gift_progress2.setProgress(data.owned);
                            iv_gift_complete2.setVisibility(View.GONE);
                        }
                        tv_gift_num2.setText("" + data.owned);
                        tv_gift_numtotal2.setText("" + data.total);
                        layout_gift2.setVisibility(View.VISIBLE);
                        tv_gift_send2.setTag(data);
                    } else if (i == 2) {
                        loadImage(data.url, iv_gift3);
                        tv_gift_name3.setText("" + data.name);
                        tv_gift_price3.setText("" + data.price + "聊币");
                        gift_progress3.setMax(data.total);

                        if (data.owned >= data.total) {
                            gift_progress3.setProgress(data.total);
                            iv_gift_complete3.setVisibility(View.VISIBLE);
                        } else {
                            gift_progress3.setProgress(data.owned);
                            iv_gift_complete3.setVisibility(View.GONE);
                        }
                        tv_gift_num3.setText("" + data.owned);
                        tv_gift_numtotal3.setText("" + data.total);
                        layout_gift3.setVisibility(View.VISIBLE);
                        tv_gift_send3.setTag(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The content panel is shown once, after all slots are bound.
            showState(1);
            // Only silent loads, the refreshes after a send, post the new list as a
            // GiftListUpdateEvent for other subscribers.
            if (silent) {
                EventBus.getDefault().post(new GiftListUpdateEvent(wishList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGiftNumText(int num) {
        if (edit_gift_num != null) {
            edit_gift_num.setText("" + num);
        }
    }

    /**
     * Hides all six head layouts first, so slots from an earlier bind do not stay visible, then
     * shows one slot per list position, up to five.
     */
    private void bindHeadList(LinkedList<RoomGiftData.HeadItem> list) {
        try {
            layout_head0.setVisibility(View.GONE);
            layout_head1.setVisibility(View.GONE);
            layout_head2.setVisibility(View.GONE);
            layout_head3.setVisibility(View.GONE);
            layout_head4.setVisibility(View.GONE);
            layout_head5.setVisibility(View.GONE);
            // layout_head0 is shown only when the list is null or empty; it stays hidden whenever
            // the list has entries, even if they are all null.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RoomGiftData.HeadItem data = list.get(i);
                    if (data == null) {
                        continue;
                    } else {
                        // Position i fills slot i+1; a null entry leaves its slot hidden, and
                        // entries after the fifth are ignored.
                        if (i == 0) {
                            layout_head1.setVisibility(View.VISIBLE);
                            loadHeadImage(data.avatarUrl, civ_head1);
                            tv_head1.setText(LiveRoomUtils.formatTenThousands(data.nickname));
                            // The user id is stored on the name view; the avatar click handler
                            // reads it back to open that user's info.
                            tv_head1.setTag(data.userId);
                        } else if (i == 1) {
                            layout_head2.setVisibility(View.VISIBLE);
                            loadHeadImage(data.avatarUrl, civ_head2);
                            tv_head2.setText(LiveRoomUtils.formatTenThousands(data.nickname));
                            tv_head2.setTag(data.userId);
                        } else if (i == 2) {
                            layout_head3.setVisibility(View.VISIBLE);
                            loadHeadImage(data.avatarUrl, civ_head3);
                            tv_head3.setText(LiveRoomUtils.formatTenThousands(data.nickname));
                            tv_head3.setTag(data.userId);
                        } else if (i == 3) {
                            layout_head4.setVisibility(View.VISIBLE);
                            loadHeadImage(data.avatarUrl, civ_head4);
                            tv_head4.setText(LiveRoomUtils.formatTenThousands(data.nickname));
                            tv_head4.setTag(data.userId);
                        } else if (i == 4) {
                            layout_head5.setVisibility(View.VISIBLE);
                            loadHeadImage(data.avatarUrl, civ_head5);
                            tv_head5.setText(LiveRoomUtils.formatTenThousands(data.nickname));
                            tv_head5.setTag(data.userId);
                        }
                    }
                }
            } else {
                layout_head0.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开个人信息界面
     */
    private void openOtherUserInfo(String userId) {
        // Posts a "check_other_info" BusEvent whose entity has only userId set; a null or empty
        // id, such as from a slot never filled, posts nothing.
        try {
            if (!TextUtils.isEmpty(userId)) {
                LiveOnlineMemberEntity entity=new LiveOnlineMemberEntity();
                entity.userId=userId;
                EventBus.getDefault().post(new BusEvent("check_other_info", entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout resource handed to BaseDialogFragment for this dialog.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wishlist_viewer;
    }

    /**
     * Turns the dialog into a bottom sheet: full width, 470 dp high, no decor padding, the
     * BottomDialog_Animation enter and exit style, and a fully transparent background, since
     * 0x000000 has zero alpha.
     */
    public void setupDialogWindow() {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = DensityUtil.dp2px(getContext(), 470.0F);
            wlp.gravity = Gravity.BOTTOM;
            //设置进出动画
            wlp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(0x000000));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroyView; the subscribers below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so this call
        // comes before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes right after inflation, so setupDialogWindow and every later callback can
        // use the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupDialogWindow();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted GiftSendInfo carrying a gift gets a success toast and a delayed silent reload, so
     * the progress bars catch up; on API 18 and above, events are ignored while the fragment is
     * detached or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSendInfo event) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            if ((isDetached() || isHidden())) {
                return;
            }
        if (event != null) {
            if (event.getGift() != null) {
                ToastUtil2.show("赠送成功");
                scheduleReload();
            }
        }
    }

    @OnClick({R.id.civ_head1, R.id.layout_gift_choose, R.id.tv_btn_cancel, R.id.rb_reloading, R.id.tv_btn_sure, R.id.layout_gift_add, R.id.layout_gift_reduce, R.id.layout_gift_num, R.id.civ_head2, R.id.civ_head3, R.id.civ_head4, R.id.civ_head5, R.id.tv_gift_send1, R.id.tv_gift_send2, R.id.tv_gift_send3, R.id.cardview_choose})
    public void onViewClicked(View view) {
        // Clicks are dispatched by view id; an id must also be listed in @OnClick above to reach
        // this switch.
        switch (view.getId()) {
            case R.id.tv_gift_send1:
            case R.id.tv_gift_send2:
            case R.id.tv_gift_send3:
                // The tag is the wish item that bindGiftList stored on this button.
                RoomGiftData.WishItem tag = (RoomGiftData.WishItem) view.getTag();
                showGiftChooser(View.VISIBLE, tag);
                break;
            case R.id.rb_reloading:
                loadData(false);
                break;
            case R.id.civ_head1:
                // The avatars carry no tag themselves; the user id is read from the matching name
                // view.
                openOtherUserInfo((String) tv_head1.getTag());
                break;
            case R.id.civ_head2:
                openOtherUserInfo((String) tv_head2.getTag());
                break;
            case R.id.civ_head3:
                openOtherUserInfo((String) tv_head3.getTag());
                break;
            case R.id.civ_head4:
                openOtherUserInfo((String) tv_head4.getTag());
                break;
            case R.id.civ_head5:
                openOtherUserInfo((String) tv_head5.getTag());
                break;
            // Add has no upper bound; reduce never goes below 1.
            case R.id.layout_gift_add:
                giftNum++;
                setGiftNumText(giftNum);
                break;
            case R.id.layout_gift_reduce:
                if (giftNum > 1) {
                    giftNum--;
                    setGiftNumText(giftNum);
                }
                break;
            // Tapping the chooser backdrop or the cancel button closes the chooser and locks the
            // count field.
            case R.id.layout_gift_choose:
            case R.id.tv_btn_cancel:
                showGiftChooser(View.GONE, null);
                break;
            // Tapping the count area makes it typeable and brings up the keyboard.
            case R.id.layout_gift_num:
                setGiftNumEditable(1);
                break;
            case R.id.tv_btn_sure:
                // The text is read before setGiftNumEditable(0) resets it to "1"; it is parsed
                // with a default of 0, so empty or non-numeric input ends in the "at least 1"
                // toast.
                String sNum = edit_gift_num.getText().toString().trim();
                if (!TextUtils.isEmpty(sNum)) {
                    setGiftNumEditable(0);
                    int giftNum = StringUtils.toInt(sNum, 0);
                    if (giftNum != 0) {
                        this.giftNum = giftNum;
                        // The confirmed count reaches GiftSender as the item's multClick, and the
                        // chooser is closed before the send.
                        selectedGift.multClick = giftNum;
                        showGiftChooser(View.GONE, null);
                        sendGift(selectedGift);
                    } else {
                        ToastUtil2.show("礼物数量不能少于1");
                    }
                } else {
                    ToastUtil2.show("礼物数量不能少于1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog must be created with arguments; the title is set only when a name is present,
     * then the first, non-silent load starts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        anchorId = arguments.getString("anchor_id");
        anchorName = arguments.getString("anchor_name");
        roomId = arguments.getString("room_id");
        if (!TextUtils.isEmpty(anchorName)) {
            tv_livername.setText(anchorName + "的心愿单");
        }
        loadData(false);
    }

    /**
     * A DismissDialogEvent of type 1 closes this dialog, with the same detached or hidden guard on
     * API 18 and above; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DismissDialogEvent event) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
            if ((isDetached() || isHidden())) {
                return;
            }
        if (event != null) {
            if (event.type == 1) {
                dismiss();
            }
        }
    }


}
