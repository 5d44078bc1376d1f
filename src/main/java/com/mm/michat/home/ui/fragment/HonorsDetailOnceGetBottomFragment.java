/*
 * Shows a bottom dialog listing the gifts still missing for a set of honors, lets the user toggle
 * each one, and sends the selected gifts in one request. The constructor stores the gift list,
 * owner id and honor id. initViews fills the adapter from that same list and marks everything
 * selected through updateTotalPrice(null). Each view holder flips a gift's isSelected and reports
 * it through clickListener, which recomputes the total shown in tvSendMoney. Tapping the send
 * layout turns the selected gifts into JSON and passes them to GiftApi.sendMedal; on success it
 * posts a GiftSendInfo event and dismisses.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialogUtil;
import unnamed.GiftApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseBottomDialog;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.GridSpacingItemDecoration;
import unnamed.AppLogger;
import unnamed.ToastUtil;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.GiftSendInfo;
import unnamed.ActionCallback;
import unnamed.UnlitTransformation;

/**
 * 多个勋章一次性获得内容底部dialog
 */
public class HonorsDetailOnceGetBottomFragment extends BaseBottomDialog implements View.OnClickListener {

    private LinearLayout layoutSend;
    private TextView tvSendMoney;
    private EasyRecyclerView giftList;
    private RecyclerAdapter<GiftsListsInfo.GiftBean> giftAdapter;
    /**
     * Returned by getDialogHeight; updateTotalPrice replaces the starting 336 with 274, 384 or 519
     * depending on how many gifts there are.
     */
    private int bottomHeight = 336;
    /**
     * Source list for the adapter, the price total and the send request; the isSelected flag on
     * its entries decides what is counted and what is sent.
     */
    private List<GiftsListsInfo.GiftBean> gifts;
    private String ownerId;
    private String honorId;

    /**
     * Leaves gifts null, so initViews adds no rows, the total reads 0, and a send attempt ends in
     * the data-error toast.
     */
    public HonorsDetailOnceGetBottomFragment() {}

    @SuppressLint("ValidFragment")
    public HonorsDetailOnceGetBottomFragment(String ownerId, String honorId, List<GiftsListsInfo.GiftBean> gifts) {
        this.gifts = gifts;
        this.ownerId = ownerId;
        this.honorId = honorId;
    }

    @Override
    public int getDialogHeight() {
        return bottomHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.newbottomdialog_onceget_honor;
    }

    @Override
    public void initViews(View view) {
        layoutSend = view.findViewById(R.id.layout_send);
        layoutSend.setOnClickListener(this);
        tvSendMoney = view.findViewById(R.id.tv_send_money);

        giftList = view.findViewById(R.id.easyrecycler);
        // Added no matter which layout manager is chosen below, including the horizontal row used
        // for fewer than four gifts.
        giftList.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        giftAdapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                HonorsGiftInfoViewHolder holder = new HonorsGiftInfoViewHolder(parent);
                // Every holder shares the fragment's clickListener, so a toggle in any cell comes
                // back to updateTotalPrice.
                holder.setClickListener(HonorsDetailOnceGetBottomFragment.this.clickListener);
                return holder;
            }
        };

        if (gifts != null && gifts.size() > 0) {
            // The adapter is given the fragment's own list entries, and later isSelected changes
            // on those entries decide what each row shows when it is rebound.
            giftAdapter.addAll(gifts);

            // Four or more gifts use a 4-column grid; one to three use a single horizontal row,
            // e.g. 3 gifts sit side by side. With no gifts, no layout manager is set.
            if (gifts.size() >= 4)
                giftList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            else
                giftList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        giftList.setAdapter(giftAdapter);

        //初始化所有礼物需要的总价格和高度
        updateTotalPrice(null);
    }

    /**
     * Receives toggles from the view holders. Type 1 carries the GiftBean whose isSelected the
     * holder has already flipped; other types are ignored.
     */
    public ActionCallback clickListener = new ActionCallback() {
        @Override
        public void onAction(int type, Object data1, Object data2) {
            switch (type) {
                case 1://用户选中某个礼物
                    if (data1 != null) {
                        final GiftsListsInfo.GiftBean gift = (GiftsListsInfo.GiftBean) data1;
                        if (gift != null) {
                            //修改指定礼物的状态，然后改变总价格
                            updateTotalPrice(gift);
                        }
                    }
                    break;
            }
        }
    };

    //根据礼物数量，礼物 显示条数和每条礼物的数量,礼物价格
    private void updateTotalPrice(GiftsListsInfo.GiftBean gift) {
        // With null, every gift is selected and the total covers them all. With a gift, its
        // isSelected is copied onto the list entry that has the same id, and only selected entries
        // are totalled.
        int send_money = 0;
        if (gifts != null) {
            int size = gifts.size();
            // Height follows the gift count in bands, e.g. 3 gifts give 274, 6 give 384 and 9 give
            // 519.
            if (size <= 4) {
                bottomHeight = 274;
            } else if (size <= 8) {
                bottomHeight = 384;
            } else {
                bottomHeight = 519;
            }

            for (int i = 0; i < gifts.size(); i++) {
                final GiftsListsInfo.GiftBean bean = gifts.get(i);
                // Matching is by id, so entries that share an id all take the new state and each
                // row is refreshed.
                if (bean != null && gift != null && TextUtils.equals(bean.id, gift.id)) {//修改选中状态
                    bean.isSelected = gift.isSelected;
                    // Refreshing the row reloads its icon with or without the unlit transform to
                    // match the new state.
                    giftAdapter.notifyItemChanged(i);
                }

                if (gift == null || bean.isSelected) {//礼物全选||礼物单选且是选中状态
                    if (gift == null) {//礼物全选
                        // Only the initial null call sets flags, so the dialog opens with every
                        // gift chosen.
                        bean.isSelected = true;
                    }
                    // Each counted gift adds its missing quantity times its price; e.g. needcount
                    // 5, usercount 2 and price "10" adds 3 × 10 = 30. A price is read through
                    // StringUtils.toInt with 0 as the fallback.
                    send_money = send_money + (bean.needcount - bean.usercount) * StringUtils.toInt(bean.price, 0);
                }
            }
        }
        // Shows a whole number, which is 0 when nothing is selected or gifts is null.
        tvSendMoney.setText("(" + send_money + "聊币)");
    }

    /**
     * 要赠送多个礼物，则礼物数量下的所有信息对象数组，主要包含礼物id和礼物数量给后台接口
     * json数组
     */
    public class MulitGift implements Parcelable {
        /**
         * Gift id and quantity for the request. The quantity is the same needcount minus usercount
         * that the price uses.
         */
        public String giftid;
        public int num;

        /**
         * Reads the string and then the int, the same order writeToParcel writes them; changing
         * one order without the other would misread the parcel.
         */
        public void readFromParcel(Parcel source) {
            giftid = source.readString();
            num = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(giftid);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public MulitGift() {
        }

        public MulitGift(Parcel in) {
            giftid = in.readString();
            num = in.readInt();
        }

        public final Creator<MulitGift> CREATOR = new Creator<MulitGift>() {
            @Override
            public MulitGift createFromParcel(Parcel source) {
                return new MulitGift(source);
            }

            @Override
            public MulitGift[] newArray(int size) {
                return new MulitGift[size];
            }
        };
    }

    //根据选中的数据封装出来毁掉给后台
    private void sendSelectedGifts() {
        // Stays null unless at least one gift is selected, and the empty check below turns that
        // into the data-error toast.
        String send_gifts = null;
        try {
            List<MulitGift> multi_gifts_list = new ArrayList<>();
            // A null gifts list throws here and is caught below, which leaves send_gifts null.
            for (int i = 0; i < gifts.size(); i++) {
                GiftsListsInfo.GiftBean bean = gifts.get(i);
                if (bean != null && bean.isSelected) {

                    // Always sends the full missing quantity, e.g. needcount 3 and usercount 1
                    // sends num 2; the user cannot choose a smaller quantity per gift.
                    int allnum = bean.needcount - bean.usercount;
                    MulitGift mgift = new MulitGift();
                    mgift.giftid = bean.id;
                    mgift.num = allnum;

                    multi_gifts_list.add(mgift);
                }
            }

            // JSON is built only for a non-empty selection, so an empty selection never reaches
            // the server.
            if (multi_gifts_list.size() > 0) {
                //封装成后台要的json格式
                Gson gson = new Gson();
                send_gifts = gson.toJson(multi_gifts_list);
            }

        } catch (Exception e) {
            AppLogger.log("sendgifttest","e="+e.getMessage());
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(send_gifts)) {
            ToastUtil2.show("赠送失败,数据错误");
            return;
        }

        // The loading dialog is dismissed first in both callbacks, before any toast.
        LoadingDialogUtil.showLoadingDialog(getActivity(), "卖力加载中...");
        new GiftApi().sendMedal(ownerId, honorId, send_gifts, new HttpCallback2<SendGiftBean>() {

            @Override
            public void onSuccess(SendGiftBean bean) {

                LoadingDialogUtil.dismissLoadingDialog();

                ToastUtil2.show("礼物赠送成功");

                // Notifies subscribers elsewhere through EventBus with the response bean and type
                // 1, and only then closes the dialog.
                EventBus.getDefault().post(new GiftSendInfo(bean, 1));

                dismiss();

            }

            @Override
            public void onFail(int errno, String message) {
                LoadingDialogUtil.dismissLoadingDialog();
                // -1 is shown as a network failure and returns early; 502 skips the generic toast;
                // every code except -1 then passes the message to SchemeRouter.
                if (errno == -1) {
                    // getContext() is null once the fragment is detached, and the toast is skipped
                    // then. The cast expects the host context to be an Activity.
                    if (getContext() != null) {
                        ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }
                    return;
                } else if (errno != 502) {
                    ToastUtil2.show("礼物赠送失败");
                }
                SchemeRouter.handleUri(message, MiChatApplication.getInstance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In initViews, only the send layout is registered with this listener.
        switch (v.getId()) {
            case R.id.layout_send:
                sendSelectedGifts();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Renders one missing gift: its name, missing count, selection mark and icon, loaded through
     * UnlitTransformation while unselected.
     */
    public class HonorsGiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
        /**
         * The constructor also looks up each view with findView, so these fields are filled
         * without a ButterKnife bind call in this class.
         */
        @BindView(R.id.civ_gift)
        public CircleImageView civGift;
        @BindView(R.id.tv_giftcount)
        public TextView tvGiftcount;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.tv_gift_choose)
        public TextView tv_gift_choose;
        /**
         * Set by the adapter right after the holder is built. While it is null, a tap on the
         * choose mark does nothing, not even a toggle.
         */
        public ActionCallback clickListener;

        public void setClickListener(ActionCallback clickListener) {
            this.clickListener = clickListener;
        }

        public HonorsGiftInfoViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_honor_onceget_info);
            civGift = findView(R.id.civ_gift);
            tvGiftcount = findView(R.id.tv_giftcount);
            tvGiftname = findView(R.id.tv_giftname);
            tv_gift_choose = findView(R.id.tv_gift_choose);
        }

        @Override
        public void setData(final GiftsListsInfo.GiftBean gift) {
            super.setData(gift);
            if (!StringUtils.isEmpty(gift.name)) {
                tvGiftname.setText(gift.name);
            }
            // Shows what is still missing, e.g. needcount 5 and usercount 3 displays x2.
            int num = gift.needcount - gift.usercount;
            tvGiftcount.setText("x" + num);

            tv_gift_choose.setSelected(gift.isSelected);//是否选中单个礼物
            // A new listener is set on every bind so it captures the gift currently bound.
            tv_gift_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Flips the flag on the bound gift before reporting it. updateTotalPrice
                        // then copies the flag to the list entry with the same id and refreshes
                        // that row.
                        gift.isSelected = !gift.isSelected;
                        clickListener.onAction(1, gift, null);
                    }
                }
            });
            // Unselected gifts get UnlitTransformation; selected ones load unchanged.
            if (gift.isSelected) {
                Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(civGift);
            } else {
                Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).transform(new UnlitTransformation()).into(civGift);
            }
        }
    }
}
