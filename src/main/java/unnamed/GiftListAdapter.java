/*
 * Binds one page of gift items, ten per page, out of a shared list into grid cells: name, image,
 * optional mark icon, price and selection background. Adapter positions are shifted by page times
 * pageSize in getItem, getItemId and getItemCount. For the category that shows owned items, a cell
 * shows the count and either a fixed due date or a live countdown. The countdown runs on a
 * main-looper Handler whose messages carry the remaining seconds and re-post themselves every
 * second. When the count passes zero, the handler reports the gift id and position to
 * expireListener.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

/**
 * @Des 礼物item Adapter
 */
public class GiftListAdapter extends BaseQuickAdapter<GiftsListsInfo.GiftBean,BaseViewHolder> {
    private CustomPopWindow helper;
    private int pageSize = 10;
    private String category;
    public String userId;

    /**
     * Stays -1 until a bound item has isSelected set; after that it holds the last such position
     * bound.
     */
    private int selectedPosition = -1;
    private int screenWidth = 0 ;
    private int columnWidth = 0;
    private int itemWidth   = 0;
    private int itemHeight  = 0;
    private int columnCount = 5;
    private int page;
    public String iconUrlPrefix;
    private List<GiftsListsInfo.GiftBean> gifts;
    public GiftExpireListener expireListener;

    /**
     * @des GiftListAdapter 构造器
     * @param context 上下文环境
     * @param page 当前页码
     * @param resourceId 布局文件id
     * @param data 要展示的数据集
     */
    public GiftListAdapter(
            Context context,
            int page,
            int resourceId,
            @Nullable List<GiftsListsInfo.GiftBean> data,
            String category,
            String userId,
            GiftExpireListener listener)
    {
        super(resourceId, data);
        this.gifts = data;
        this.page  = page;
        this.category = category;
        this.userId = userId;

        this.expireListener = listener;

        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // Read once at construction; an empty prefix hides every mark icon.
        iconUrlPrefix = prefsStore.getString("gifttag_url");
        screenWidth = DensityUtil.getScreenWidth(context);
        columnWidth = screenWidth/columnCount;
        itemWidth = DensityUtil.dp2px(context,105.0f);
        itemHeight = DensityUtil.dp2px(context,190.0f);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftsListsInfo.GiftBean item) {
        int pos = helper.getAdapterPosition();
        // getItem applies the page offset, so the bean comes from the full list, not from position
        // alone.
        GiftsListsInfo.GiftBean curBean = getItem(pos);
        if(curBean == null) return;

        //palce mark icon
        ImageView img_mark = ((ImageView)helper.getView(R.id.iv_mark));
        // A mark of "0" means no mark, the same as an empty one.
        if(StringUtils.isEmpty(curBean.mark) || curBean.mark.equals("0")){
            img_mark.setVisibility(View.INVISIBLE);
        }else{
            String iconUrl = "";
            if(!StringUtils.isEmpty(iconUrlPrefix)) {
                // For example, a mark of "5" yields the prefix followed by "5.png".
                iconUrl = iconUrlPrefix + curBean.mark + ".png";
            }
            if(!StringUtils.isEmpty(iconUrl)) {
                GlideImageLoader.displayImage(getContext(),iconUrl,img_mark);
                img_mark.setVisibility(View.VISIBLE);
            }else{
                //mark有内容，但icon地址为空时，隐藏标记
                img_mark.setVisibility(View.INVISIBLE);
            }
        }
        //gift name
        helper.setText(R.id.tv_giftname,curBean.name);

        // Only this category shows count and expiry; every other category shows just the price.
        if("背包".equals(category)){
            helper.setText(R.id.rb_num,(curBean.num)+"");
            helper.getView(R.id.rb_num).setVisibility(View.VISIBLE);
            // Cancels any countdown still posted for this recycled view, so ticks from the item it
            // showed before stop updating it.
            countdownHandler.removeMessages(1, helper.getView(R.id.rb_time));
            if (!TextUtils.isEmpty(curBean.dueDate))
            {
                helper.setText(R.id.rb_time,curBean.dueDate+"");
                helper.getView(R.id.rb_time).setVisibility(View.VISIBLE);
            } else if (curBean.validity > 0) {
                // Subtracts the seconds since the last gift from the validity period, e.g. a
                // validity of 3600 with 600 seconds elapsed leaves 3000 seconds, shown as "50:00".
                long remainSeconds = curBean.validity - getLastGiftElapsedSeconds();
                helper.setText(R.id.rb_time, formatCountdown(remainSeconds) + "后过期");

                Message msg = new Message();
                msg.obj = helper.getView(R.id.rb_time);//计数效果应用到哪个父view
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("time",remainSeconds);//剩余秒数
                bundle.putInt("position", pos);
                bundle.putString("id", curBean.id);
                msg.setData(bundle);
                // The view is the message token, which lets later binds and the expiry branch
                // cancel exactly this cell's ticks.
                countdownHandler.removeMessages(1,msg.obj);
                countdownHandler.sendMessageDelayed(msg, 1000);
                helper.getView(R.id.rb_time).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.rb_time).setVisibility(View.GONE);
            }
            // A price of "0" hides the price label.
            if (!TextUtils.isEmpty(curBean.price) && curBean.price.equals("0")){
                helper.getView(R.id.tv_giftprice).setVisibility(View.GONE);
            }else {
                helper.setText(R.id.tv_giftprice,curBean.price+"聊币");
                helper.getView(R.id.tv_giftprice).setVisibility(View.VISIBLE);
            }
        }else {
            helper.getView(R.id.rb_num).setVisibility(View.GONE);
            helper.getView(R.id.rb_time).setVisibility(View.GONE);
            helper.setText(R.id.tv_giftprice,curBean.price+"聊币");
            helper.getView(R.id.tv_giftprice).setVisibility(View.VISIBLE);
        }


        GlideImageLoader.displayImageWithError(getContext(),
                curBean.url,
                R.mipmap.recycleview_giftsenpty,
                ((ImageView)helper.getView(R.id.iv_gift)));

        //礼物是否选中的效果
        if(curBean.isSelected) {
            helper.itemView.setBackgroundResource(R.drawable.item_private_gift_selected);
            selectedPosition = pos;
        }else
            helper.itemView.setBackgroundResource(R.drawable.item_private_gift_unselected);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Nullable
    @Override
    public GiftsListsInfo.GiftBean getItem(int position)
    {
        // For example, on page 2 position 3 maps to list index 23.
        int pos = position + page * pageSize;
        GiftsListsInfo.GiftBean gift = gifts.get(pos);
        return gift;
    }

    // 上次送礼物的时间
    private long getLastGiftElapsedSeconds() {
        PrefsStore prefsStore = new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY);
        String pKey = "last_gift_time" + userId;
        // The key is per user; with nothing stored, the stored value is 0 and no time counts as
        // elapsed.
        long lastGiftTime = prefsStore.getLong(pKey, 0L);
        long currentTime = System.currentTimeMillis();
        if (lastGiftTime > 0) {
            // Integer division truncates to whole seconds; a clock behind the stored time yields
            // 0.
            long past = (currentTime - lastGiftTime) / 1000;
            if (past > 0) {
                return past;
            }
        }
        return 0;
    }

    //礼物倒计时
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    long currentTime = bundle.getLong("time");
                    currentTime -= 1;
                    if (currentTime >= 0) {
                        // msg.obj must be a RoundButton, otherwise the cast throws and the catch
                        // only prints it.
                        TextView rb_time = (RoundButton) msg.obj;
                        rb_time.setText(formatCountdown(currentTime) + "后过期");

                        Message nextMsg = new Message();
                        nextMsg.obj = rb_time;
                        nextMsg.what = 1;
                        Bundle newBundle = new Bundle();
                        newBundle.putLong("time", currentTime);
                        newBundle.putInt("position", bundle.getInt("position"));
                        newBundle.putString("id", bundle.getString("id"));
                        nextMsg.setData(newBundle);
                        countdownHandler.sendMessageDelayed(nextMsg, 1000);
                    } else {
                        int position = bundle.getInt("position");
                        String id = bundle.getString("id");
                        countdownHandler.removeMessages(1, msg.obj);
                        // A null expireListener throws here, which the catch below logs.
                        expireListener.onGiftExpired(id, position);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public void cancelCountdowns() {
        // Removes every pending tick for all cells, not only visible ones.
        countdownHandler.removeMessages(1);
    }

    // 格式转换
    public String formatCountdown(Long time) {
        String h;
        String mi;
        String s;
        long longHour = time / 60 / 60;
        long longMinute = time / 60 - longHour * 60;
        // The remainder after removing whole hours and minutes, which stays within 0 to 59 for
        // non-negative input.
        long longSencond = time - longMinute * 60 - longHour * 60 * 60;
        if (longHour > 9) {
            h = "" + longHour;
        } else {
            h = "0" + longHour;
        }

        if (longMinute > 9) {
            mi = "" + longMinute;
        } else {
            mi = "0" + longMinute;
        }

        if (longSencond > 9) {
            s = "" + longSencond;
        } else {
            s = "0" + longSencond;
        }

        // Zero hours are dropped, so 125 becomes "02:05".
        if (h.equals("00")) {
            h = mi + ":" + s;
        } else {
            h = h + ":" + mi + ":" + s;
        }

        return h;
    }

    @Override
    public long getItemId(int position)
    {
        // Returns the index in the full list, so ids stay unique across pages.
        return position + page * pageSize;
    }

    @Override
    public int getItemCount()
    {
        // The last page returns the remainder, e.g. 23 gifts on page 2 gives 3; earlier pages give
        // the full 10.
        if (gifts.size() <= (page + 1) * pageSize)
            return gifts.size() - page * pageSize;

        return pageSize;
    }


    public interface GiftExpireListener {
        /**
         * The position is the adapter position captured when the countdown was started.
         */
        void onGiftExpired(String id, int position);
    }
}
