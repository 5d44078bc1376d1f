/*
 * Feeds one page of a gift grid from a shared gift list: each adapter shows the slice starting at
 * page × 8, so getCount, getItem and getItemId all offset positions by that page. getView inflates
 * or reuses a cell sized to a quarter of the screen width (less 32dp) at a 2:3 width-to-height
 * ratio. It loads the gift image and an optional tag badge through Glide, and hides the price on
 * the "背包" tab. When a remove listener is set, getView also reports each expired gift once, posted
 * after layout, with its index in the full list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GiftGridAdapter extends BaseAdapter {

    /**
     * Base URL read from prefs at construction; a gift's mark plus ".png" is appended to build its
     * badge URL, and an empty value turns badges off.
     */
    public String giftTagUrl;
    private Context context;
    private LayoutInflater inflater;
    private List<GiftsListsInfo.GiftBean> gifts;
    /**
     * Zero-based page index; together with pageSize it picks the slice of gifts this adapter
     * shows.
     */
    private int page;
    /**
     * Cells per page; getCount, getItem and getItemId all depend on it.
     */
    private int pageSize = 8;
    private int itemWidth;
    /**
     * Tab name; the value "背包" hides prices in getView.
     */
    private String category;
    private int itemHeight;
    /** 0: gift panel (select and send), 1: picker that only reports the chosen gift. */
    private int fromIndex;
    /** Which screen opened the panel; kept for the owner's bookkeeping. */
    private String fromMode = "";
    private OnGiftRemoveListener removeListener;
    /**
     * Gifts already reported as expired, so a cell rebound on scroll or redraw does not fire the
     * listener again; membership uses GiftBean's equals and hashCode.
     */
    private final Set<GiftsListsInfo.GiftBean> reportedGifts = new HashSet<>();

    /**
     * Told when a gift of the backpack ran out of time (its validity, in seconds since the epoch,
     * has passed) so the owner can drop it from its list; position is the index in the full list.
     */
    public interface OnGiftRemoveListener {
        void onGiftRemoved(String giftId, int position);
    }

    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts,
                           int page) {
        // An empty tab name means prices are shown.
        this(context, gifts, page, "");
    }

    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts,
                           int page, String mCurrentTab) {
        this.inflater = LayoutInflater.from(context);
        this.gifts = gifts;
        this.page = page;
        this.context = context;
        this.category = mCurrentTab;
        // Screen width minus 32dp of margin, split over four columns; e.g. a 1080px screen where
        // 32dp is 96px gives (1080 − 96) / 4 = 246px.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(this.context, 32.0F))/4;
        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        giftTagUrl = sharedPrefs.getString("gifttag_url");
        // Halving before multiplying by 3 gives a 2:3 cell; width 246 gives 123 × 3 = 369. On odd
        // widths integer division drops half a pixel, so 247 also gives 369.
        itemHeight = (itemWidth / 2) * 3;
    }

    /**
     * A page of the send-gift panel: giftType is the tab (as mCurrentTab), fromIndex and fromMode
     * say who opened the panel, listener hears about expired backpack gifts.
     */
    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int page, String giftType,
                           int fromIndex, String fromMode, OnGiftRemoveListener listener) {
        this(context, gifts, page, giftType);
        this.fromIndex = fromIndex;
        // Null becomes empty, so fromMode is never null.
        this.fromMode = fromMode == null ? "" : fromMode;
        this.removeListener = listener;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    /** Drops the listener; call when the panel goes away. */
    public void release() {
        // Stops future expiry reports; runnables already posted keep their own copy of the
        // listener and still run.
        removeListener = null;
    }

    @Override
    public GiftsListsInfo.GiftBean getItem(int position) {
        // Maps a grid position into the full list: on page 2, position 3 reads gifts.get(3 + 16),
        // index 19.
        return gifts.get(position + (page * pageSize));
    }

    @Override
    public int getCount() {
        // Full pages show 8 and the last page shows the remainder. With 19 gifts, pages 0 and 1
        // give 8 (19 > 8, 19 > 16) and page 2 gives 19 − 16 = 3. With 16 gifts, page 1 gives 16 −
        // 8 = 8.
        return gifts.size() > (page + 1) * pageSize ? pageSize : gifts.size()
                - (page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, matching getItem.
        return position + (page * pageSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell looks up its child views once and fixes its size; a recycled cell reuses the
        // holder kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_gridview,
                    parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_giftname);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_giftprice);
            holder.giftImage = (ImageView) convertView
                    .findViewById(R.id.iv_gift);
            holder.markImage = (ImageView) convertView
                    .findViewById(R.id.iv_mark);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);

            holder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GiftsListsInfo.GiftBean gift = getItem(position);
        // A backpack gift whose validity has passed is reported once, after this layout pass.
        if (removeListener != null && gift.validity != null && gift.validity > 0
                && gift.validity * 1000L <= System.currentTimeMillis()
                && reportedGifts.add(gift)) {
            // Validity is in seconds, hence the × 1000 before comparing it with the millisecond
            // clock. reportedGifts.add is the last check, so only gifts that pass every other test
            // are recorded.
            final int index = position + (page * pageSize);
            final OnGiftRemoveListener listener = removeListener;
            // Posted rather than called directly, so the callback runs after getView returns and
            // the owner can change its list then.
            convertView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGiftRemoved(gift.id, index);
                }
            });
        }
        // A mark that is empty or "0" means no badge; otherwise a badge shows only when giftTagUrl
        // is set. Every branch sets the badge's visibility, so a recycled cell never shows a stale
        // badge.
        if (!StringUtils.isEmpty(gift.mark) && !gift.mark.equals("0")) {
            String gifttagUrl = "";
            if (!StringUtils.isEmpty(giftTagUrl)){
                gifttagUrl = giftTagUrl+gift.mark+".png";
            }
            if (!StringUtils.isEmpty(gifttagUrl)) {
                // The badge bypasses the memory cache, keeps every variant on disk and loads at
                // high priority.
                Glide.with(context)
                        .load(gifttagUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(holder.markImage);
                holder.markImage.setVisibility(View.VISIBLE);
            } else {
                holder.markImage.setVisibility(View.GONE);
            }
        } else {
            holder.markImage.setVisibility(View.GONE);
        }
        holder.nameText.setText(gift.name);
        // Price text is hidden on the "背包" tab and shows the gift's price on every other tab.
        if (TextUtils.equals("背包",category)) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setText(gift.price);
            holder.priceText.setVisibility(View.VISIBLE);
        }
        // The gift image uses the memory cache with no fade, and shows the empty-gift drawable if
        // loading fails.
        Glide.with(context)
                .load(gift.url)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.recycleview_giftsenpty)
                .into(holder.giftImage);
        return convertView;
    }

    /**
     * Child views found once per inflated cell and stored in the cell's tag.
     */
    public class ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public ImageView giftImage;
        public ImageView markImage;
        public RelativeLayout itemLayout;
        public TextView spareText;
    }
}
