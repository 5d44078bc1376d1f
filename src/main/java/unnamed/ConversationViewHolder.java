/*
 * Fills one conversation row of a list from a ConversionBean each time bind runs, using views
 * looked up once in the constructor and reused across binds. bind wires the row's tap and long
 * press to the inherited performClick and performLongClick. It then sets, in order, the unread
 * badge, the nickname, the marquee texts, a pile of small avatars and the large avatar. The whole
 * bind sits in one try block, so an exception at any step leaves the later views showing whatever
 * they held before.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.SpeedMarqueeView;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.List;

public class ConversationViewHolder extends ConversationViewHolder2 {
    public LinearLayout itemLayout;
    public ImageView avatar;
    public TextView nicknameView;
    public TextView topView;
    public TextView unreadView;
    public ImageView sendFailIcon;
    public SpeedMarqueeView speedMarqueeView;
    public PileLayout pileLayout;
    /**
     * Taken once from the item's context and reused by every bind to inflate the pile's image
     * views.
     */
    private final LayoutInflater inflater;
    public ConversationViewHolder(View itemView) {
        super(itemView);
        itemLayout=(LinearLayout) itemView.findViewById(R.id.ll_sessionitem);
        avatar = itemView.findViewById(R.id.riv_userheader);
        nicknameView = itemView.findViewById(R.id.tv_username);
        topView = itemView.findViewById(R.id.tv_top);
        unreadView = itemView.findViewById(R.id.tv_unreader);
        sendFailIcon = itemView.findViewById(R.id.iv_send_fail);
        speedMarqueeView = (SpeedMarqueeView) itemView.findViewById(R.id.mqv_msg);
        pileLayout = itemView.findViewById(R.id.pile_layout);
       inflater = LayoutInflater.from(itemView.getContext());

    }
    @Override
    public void bind(final ConversionBean conversion, int pos) {
        try {
            // Listeners are replaced on every bind because a holder is recycled across rows; each
            // new anonymous listener captures this bind's bean, so a tap reports the conversation
            // currently shown.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick(conversion);
                }

            });
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    performLongClick(conversion);

                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver the click when the finger lifts.
                    return false;
                }
            });

            // A positive count is shown as plain text, e.g. 7 becomes "7". Zero or less clears the
            // text and uses INVISIBLE rather than GONE, so the badge keeps its space in the
            // layout.
            long unReadNum=conversion.getUn_read_num();
            if(unReadNum>0){
                unreadView.setText(unReadNum+"");
                unreadView.setVisibility(View.VISIBLE);
            }else {
                unreadView.setText("");
                unreadView.setVisibility(View.INVISIBLE);
            }
            // A null or empty nickname falls back to a fixed built-in label.
            if(!TextUtils.isEmpty(conversion.getUser_nickname())) {
                nicknameView.setText(conversion.getUser_nickname());
            }else{
                nicknameView.setText("同城速配");
            }

            List speedTexts = conversion.getmSpeedTexts();
             // The flag passed with the texts is true only for two or more unread messages; with
             // exactly one unread it is false.
             if(unReadNum>1){
                 Logger.debug("ConversationAdapter", "mSpeedTexts.size= " + speedTexts.size());
                 speedMarqueeView.setData(speedTexts,true);

             }else{
                 Logger.debug("ConversationAdapter", "mSpeedTexts.size= " + "null");
                 speedMarqueeView.setData(speedTexts,false);
             }

            // Old avatars are removed first because a recycled row still holds the children from
            // its previous bind.
            pileLayout.removeAllViews();
            List<String> speedUserHead = conversion.getmSpeedUserHead();
            // At most three heads are shown: a list of five yields three images, and an empty list
            // yields none.
            int count = Math.min(speedUserHead.size(), 3);
            for (int i = 0; i < count; i++) {
                // Inflated without attaching, so the returned view is the image itself and can be
                // set up before addView.
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_circle_image, pileLayout, false);
                // Each entry picks its source: the markers "man" and "girl" choose bundled
                // drawables, any other non-empty value goes to LiveRoomUtils, and null or empty
                // uses a third default.
                if(!TextUtils.isEmpty(speedUserHead.get(i))) {
                    if("man".equals(speedUserHead.get(i))){
                        imageView.setImageResource(R.drawable.head_default);
                    }else if("girl".equals(speedUserHead.get(i))){
                        imageView.setImageResource(R.drawable.shanlian_default_woman);
                    }else{
                        LiveRoomUtils.loadImageFromCacheOrNet(speedUserHead.get(i), imageView);
                    }
                }else {
                    imageView.setImageResource(R.drawable.shanlian_default_new);
                }
                pileLayout.addView(imageView);
            }

            // Only a value starting with "http", which covers https too, is fetched. Glide loads
            // it at high priority without a fade, keeps the decoded result on disk, and shows the
            // same default drawable while loading and on error. Anything else shows that default
            // directly.
            if (!StringUtils.isEmpty(conversion.getheadPath()) && conversion.getheadPath().startsWith("http")) {
                Glide
                        .with(avatar.getContext())
                        .load(conversion.getheadPath())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.shanlian_default_man)
                        .error(R.drawable.shanlian_default_man)
                        .into(avatar);
            } else {
                Glide.with(avatar.getContext()).load(R.drawable.shanlian_default_man).placeholder(R.drawable.shanlian_default_man).into(avatar);
            }
        }catch (Exception e){
            // Errors are printed and logged but not rethrown, so one bad bean does not stop the
            // list from binding other rows.
            e.printStackTrace();
            Logger.debug("SessionListFragment","  error= "+e.getMessage());
        }

    }

}
