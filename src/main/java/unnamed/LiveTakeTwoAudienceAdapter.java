/*
 * Feeds a RecyclerView of call cards from a list of entities. Each row shows a state label and
 * cover, a nickname (or the user id when the nickname is missing), a price and an age badge. The
 * list is changed only through the methods here, and each method sends its own kind of
 * notification or, in some cases, none. Taps on a row, its call area or its head image pass the
 * bound entity to the callback with action code 1 or 2. Most methods catch exceptions and print or
 * log them instead of throwing to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class LiveTakeTwoAudienceAdapter extends RecyclerView.Adapter<LiveTakeTwoAudienceAdapter.LiveItemViewHolder> {
    private Context context;
    /**
     * Created once and only changed in place, so the null checks below always see a list.
     */
    private ArrayList<LiveTakeTwoEntity> items = new ArrayList<>();
    /**
     * May be null; every click handler checks it before calling.
     */
    private ActionCallback listener;

    public LiveTakeTwoAudienceAdapter(Context context, ActionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    private void loadImage(Context context, ImageView imageView, String url) {
        if (imageView != null) {
            try {
                // skipMemoryCache(true) makes each bind load from the disk cache or the network.
                // The 0.4 thumbnail shows a 40%-size version first. Any exception from Glide is
                // printed and the view keeps its previous image.
                Glide.with(this.context).load(url).priority(Priority.HIGH).dontAnimate().thumbnail(0.4f).downsample(DownsampleStrategy.CENTER_OUTSIDE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    private void bindCover(LiveItemViewHolder liveItemViewHolder, int position, boolean showCover, String coverUrl) {
        try {
            // When true, the cover is shown and a load starts. Otherwise it is hidden and no image
            // request is made.
            if (showCover) {
                liveItemViewHolder.coverImage.setVisibility(View.VISIBLE);
                loadImage(this.context, liveItemViewHolder.coverImage, coverUrl);
                return;
            }
            liveItemViewHolder.coverImage.setVisibility(View.GONE);
        } catch (Exception exc) {
            Logger.debug(("LiveTakeTwoAudiceFragment2 \u5217\u8868\u9002\u914d\u5668 setLoadUI Exception :" + exc.getMessage()));
        }
    }

    public void removeItemAt(int type, int position, int item, int page) {
        try {
            if (this.items != null) {
                // Removes by position. An index outside 0..size-1 throws, is caught, and
                // nothing is notified.
                this.items.remove(position);
                // An item-level notify lets RecyclerView animate the removal and shift later rows
                // up by one.
                notifyItemRemoved(position);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void removeItem(LiveTakeTwoEntity liveTakeTwoEntity) {
        try {
            if (!(this.items == null || liveTakeTwoEntity == null)) {
                // Removes the first element equal to the entity, using equals.
                this.items.remove(liveTakeTwoEntity);
            }
            // Runs even when the entity is null or not found, rebinding every visible row.
            notifyDataSetChanged();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void replaceItem(int position, int page, LiveTakeTwoEntity liveTakeTwoEntity) {
        try {
            if (!(this.items == null || liveTakeTwoEntity == null)) {
                // Sends no notification, so the row keeps showing the old data until something
                // later notifies or rebinds it.
                this.items.set(position, liveTakeTwoEntity);
            }
        } catch (Exception exc) {
            // The entity is non-null here, because only the set call can throw and it runs only
            // for a non-null entity; for example, an out-of-range position is logged together with
            // that position.
            Logger.debug((" LiveTakeTwoAudiceFragment repleaceData \u66f4\u65b0\u6570\u636e\u9879\uff1a position\uff1a" + position + "  \u6635\u79f0\uff1a" + liveTakeTwoEntity.nickname + "   \u9519\u8bef:" + exc.getMessage()));
        }
    }

    public void replaceItemAt(int position, LiveTakeTwoEntity liveTakeTwoEntity) {
        try {
            if (!(this.items == null || liveTakeTwoEntity == null)) {
                // Only the changed row is notified. With 5 items, position 5 throws
                // IndexOutOfBoundsException before the notify, and the exception is logged.
                this.items.set(position, liveTakeTwoEntity);
                notifyItemChanged(position);
            }
        } catch (Exception exc) {
            Logger.debug((" LiveTakeTwoAudiceFragment repleaceData \u66f4\u65b0\u6570\u636e\u9879\uff1a position\uff1a" + position + "  \u6635\u79f0\uff1a" + liveTakeTwoEntity.nickname + "   \u9519\u8bef:" + exc.getMessage()));
        }
    }

    public void setItems(List<LiveTakeTwoEntity> list, boolean replace) {
        if (list != null) {
            try {
                // With replace true the list becomes exactly the given items; with false they are
                // appended. Either way a full refresh follows. A null list changes nothing and
                // sends no notify.
                if (replace) {
                    this.items.clear();
                }
                this.items.addAll(list);
                notifyDataSetChanged();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void appendItems(List<LiveTakeTwoEntity> list, int page) {
        if (list != null && list.size() > 0) {
            // The inserted range starts at the old size. For example, 10 existing and 5 new items
            // give notifyItemRangeInserted(10, 5), which covers positions 10 to 14. Null or empty
            // input is skipped with no notify.
            int size = this.items.size();
            this.items.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    public void clearItems() {
        try {
            if (this.items != null) {
                // No notify is sent, so the RecyclerView keeps its old rows until a later notify
                // or rebind.
                this.items.clear();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public LiveTakeTwoEntity getItem(int position) {
        // Returns null instead of throwing for an empty list or a position outside 0..size-1. For
        // example, size 3 and position 3 give null.
        if (this.items.size() <= 0 || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public List<LiveTakeTwoEntity> getItems() {
        // Returns the backing list itself. Changes made through it send no notification.
        return this.items;
    }

    @Override
    public void onBindViewHolder(LiveItemViewHolder liveItemViewHolder, int position) {
        LiveTakeTwoEntity liveTakeTwoEntity;
        if (this.items != null) {
            int size = this.items.size();
            // An out-of-range position leaves the entity null, so the row is not touched and keeps
            // whatever an earlier bind set.
            if (size <= 0 || position <= -1 || position >= size) {
                liveTakeTwoEntity = null;
            } else {
                liveTakeTwoEntity = this.items.get(position);
            }
            if (liveTakeTwoEntity != null) {
                // State "1" shows the red state label and the cover image. Any other state,
                // including null, hides the state layout and the cover.
                if (("1".equals(liveTakeTwoEntity.getState()))) {
                    liveItemViewHolder.stateText.setText("已被抢呼");
                    liveItemViewHolder.stateText.setBackgroundResource(R.drawable.bg_videochat_state_red);
                    liveItemViewHolder.stateLayout.setVisibility(View.VISIBLE);
                    // In the taken state the loading views and call tip are hidden. The other
                    // branch leaves them as the layout or an earlier bind set them.
                    liveItemViewHolder.loadingLayout.setVisibility(View.GONE);
                    liveItemViewHolder.loadingIndicator.setVisibility(View.GONE);
                    liveItemViewHolder.loadingIndicator.hide();
                    liveItemViewHolder.callTipIcon.setVisibility(View.GONE);
                    bindCover(liveItemViewHolder, 0, true, liveTakeTwoEntity.headpho);
                } else {
                    liveItemViewHolder.stateLayout.setVisibility(View.GONE);
                    // Text and green background are reset even though the state layout is hidden,
                    // so a recycled row does not keep the red label.
                    liveItemViewHolder.stateText.setText("等待呼叫");
                    liveItemViewHolder.stateText.setBackgroundResource(R.drawable.bg_videochat_state_green);
                    bindCover(liveItemViewHolder, 0, false, null);
                }

                // Falls back to the user id when the nickname is null or empty. The "" + prefix
                // turns the value into text, so a null shows as the word null.
                if (TextUtils.isEmpty(liveTakeTwoEntity.getNickname())) {
                    liveItemViewHolder.nicknameText.setText("" + liveTakeTwoEntity.getUserid());
                } else {
                    liveItemViewHolder.nicknameText.setText("" + liveTakeTwoEntity.getNickname());
                }
                liveItemViewHolder.priceText.setText("" + liveTakeTwoEntity.getPrice());

                // The age badge is hidden for an empty age or the text 0. For example, "0" hides
                // it and "25" shows 25.
                if (TextUtils.isEmpty(liveTakeTwoEntity.getAge()) || TextUtils.equals("0", liveTakeTwoEntity.getAge())) {
                    liveItemViewHolder.ageButton.setVisibility(View.GONE);
                } else {
                    liveItemViewHolder.ageButton.setText("" + liveTakeTwoEntity.getAge());
                    liveItemViewHolder.ageButton.setVisibility(View.VISIBLE);
                }
                // Setting a listener makes this area clickable, so a tap on it is handled here and
                // does nothing.
                liveItemViewHolder.nicknamePriceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The entity is stored as the view tag and read back on click, so the callback
                // gets the entity from this view's latest bind.
                liveItemViewHolder.itemLayout.setTag(liveTakeTwoEntity);
                liveItemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LiveTakeTwoAudienceAdapter.this.listener != null) {
                            // Action code 1 is shared with the call area and code 2 is used for
                            // the head image. The last argument is 0 in all three handlers.
                            LiveTakeTwoAudienceAdapter.this.listener.onAction(1, view.getTag(), 0);
                        }
                    }
                });
                liveItemViewHolder.callLayout.setTag(liveTakeTwoEntity);
                liveItemViewHolder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LiveTakeTwoAudienceAdapter.this.listener != null) {
                            LiveTakeTwoAudienceAdapter.this.listener.onAction(1, view.getTag(), 0);
                        }
                    }
                });
                // A keyed tag, read back with the same key in the listener; the view's plain tag
                // is left unset.
                liveItemViewHolder.headImage.setTag(R.id.tag_item_param, liveTakeTwoEntity);
                liveItemViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LiveTakeTwoAudienceAdapter.this.listener != null) {
                            LiveTakeTwoAudienceAdapter.this.listener.onAction(2, view.getTag(R.id.tag_item_param), 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public LiveItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML apply.
        return new LiveItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_take_two_audice_fragment_type1_item, parent, false));
    }

    /**
     * Finds each child view once per inflated row, so each bind reuses them instead of searching
     * the view tree again.
     */
    public class LiveItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TXCloudVideoView videoView;
        public RelativeLayout loadingLayout;
        public AVLoadingIndicatorView loadingIndicator;
        public ImageView coverImage;
        public RelativeLayout stateLayout;
        public ImageView callTipIcon;
        public TextView stateText;
        public TextView nicknameText;
        public TextView priceText;
        public LinearLayout nicknamePriceLayout;
        public CircleImageView headImage;
        public RoundButton ageButton;
        public LinearLayout callLayout;

        public LiveItemViewHolder(View view) {
            super(view);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.layout_live_take_two_audice_fragment_type1_item);
            this.videoView = (TXCloudVideoView) view.findViewById(R.id.video_view_single);
            this.loadingLayout = (RelativeLayout) view.findViewById(R.id.layout_av_loading_single);
            this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_single);
            this.coverImage = (ImageView) view.findViewById(R.id.img_cover_single);
            this.stateLayout = (RelativeLayout) view.findViewById(R.id.layout_state_single);
            this.callTipIcon = (ImageView) view.findViewById(R.id.iv_show_call_tip);
            this.stateText = (TextView) view.findViewById(R.id.txt_state_single);
            this.nicknameText = (TextView) view.findViewById(R.id.txt_nickname_single);
            this.priceText = (TextView) view.findViewById(R.id.txt_price_single);
            this.nicknamePriceLayout = (LinearLayout) view.findViewById(R.id.layout_nickname_price);
            this.headImage = (CircleImageView) view.findViewById(R.id.img_head_single);
            this.ageButton = (RoundButton) view.findViewById(R.id.rb_age_single);
            this.callLayout = (LinearLayout) view.findViewById(R.id.layout_call_single);
        }
    }
}
