/*
 * Binds a chat message whose description holds an invitation payload, parsed by JsonUtils.fromJson
 * into H5GameInviteMsgBean. The constructor looks up every view once; applyStyle resizes the date
 * text and avatar from a BubbleStyle; bind fills the avatar, its frame, an optional timestamp and
 * a card with title, body, button tip and image, then wires the avatar and card clicks. The parsed
 * bean is kept in a field that the card's click handler reads only when tapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.H5GameInviteMsgBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;

/**
 * Generic over the message type so any ChatRecord subtype can be bound; implementing StyleApplier
 * lets a style be pushed in through applyStyle.
 */
public class H5InviteViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {
    public String tag = H5InviteViewHolder.class.getSimpleName();

    public TextView dateView;//日期

    public CircleImageView avatarView;//头像
    private final SVGAImageView maskView;//头像框

    public TextView titleView; // 邀请页标题
    public TextView subTitleView; // 邀请页 文案
    public RelativeLayout lookupLayout; // 邀请页 跳转的layout
    public TextView tipsView; // 按钮描述
    public ImageView imageView; // 邀请页 图片
    /**
     * Holds the payload from the most recent bind; the card click handler reads it at tap time.
     */
    public H5GameInviteMsgBean inviteBean; // 邀请页model


    /**
     * All views come from the item layout by id, so that layout must contain each of these ids.
     */
    public H5InviteViewHolder(View itemView, boolean isLeft) {
        super(itemView);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        maskView = (SVGAImageView) itemView.findViewById(R.id.item_head_mask);
        maskView.setDrawingCacheEnabled(true);
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);

        titleView = (TextView) itemView.findViewById(R.id.txt_title);
        subTitleView = (TextView) itemView.findViewById(R.id.txt_sub_title);
        lookupLayout = (RelativeLayout) itemView.findViewById(R.id.layout_lookup);
        tipsView = (TextView) itemView.findViewById(R.id.txt_tips_desrc);
        imageView = (ImageView) itemView.findViewById(R.id.img_url);
    }

    private Bitmap decodeSampledBitmap(String path) {
        // 解析图片参数，不加载内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 检测现实的尺寸
        int width = options.outWidth;
        int height = options.outHeight;
        int jw = 0;
        int jh = 0;
        if (width > height) {
            jw = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            jh = jw * height / width;
        } else {
            jh = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            jw = width * jh / height;
        }

        // 计算压缩尺寸
        int sample = 1;
        if (height > jh || width > jw) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / sample) > jh && (halfWidth / sample) > jw) {
                sample *= 2;
            }
        }

        // 加载压缩过的图片
        try {
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            Matrix m = new Matrix();
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
            }
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void applyStyle(BubbleStyle style) {
        dateView.setTextSize(style.getDateTextSize());
        dateView.setTextColor(style.getDateTextColor());

        // Reuses the avatar's existing LayoutParams, which the inflated layout supplies; writing
        // width and height and calling setLayoutParams asks for a relayout at the style's size.
        ViewGroup.LayoutParams avatarLayoutParams = avatarView.getLayoutParams();
        avatarLayoutParams.width = style.getAvatarWidth();
        avatarLayoutParams.height = style.getAvatarHeight();
        avatarView.setLayoutParams(avatarLayoutParams);
    }

    @Override
    public void bind(MESSAGE message) {
        // Any exception during binding is caught and printed, so a bad payload leaves the row
        // partly filled instead of propagating to the caller.
        try {
            Log.i(tag, "onBind " + message.getMsgType());

            AvatarLoader.loadByUserId(message.getUserId(), avatarView);

            /** 显示或隐藏消息时间 */
            if (dateView != null) {
                // getHasTime only controls visibility; the formatted time is written either way.
                int visibility = message.getHasTime() ? View.VISIBLE : View.GONE;//当前气泡是否显示时间
                dateView.setVisibility(visibility);
                dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));//设置时间
            }

            // Reassigned on every bind, so a tap on the card always uses the invite from the
            // latest bind, not one captured when the listener was set.
            inviteBean = JsonUtils.fromJson(message.getDesrc(), H5GameInviteMsgBean.class);

            // When parsing yields null, the card's text and image keep whatever they showed
            // before, and the card click does nothing.
            if (inviteBean != null) {

                titleView.setText(inviteBean.getData().getTitle());
                subTitleView.setText(inviteBean.getData().getBody());
                tipsView.setText(inviteBean.getData().getBtn_tip());

                // Loads the invite image at high priority without a fade, skipping the memory
                // cache and storing only the final decoded resource on disk.
                Glide.with(imageView.getContext()).load(inviteBean.getData().getImg())
                        .priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imageView);
            }

            /** 头像框 **/
            HomeHelper.getInstance().loadMaskImage(avatarView.getContext(), message.userId, maskView, true);

            /** 核心头像点击事件 **/
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // avatarClickListener comes from the base holder; with none set, avatar taps
                    // are ignored.
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);//对头像点击事件进行拦截
                    }
                }
            });

            lookupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card routes only when a click listener is set and a bean was parsed; the
                    // href goes to SchemeRouter with the holder's context, and the listener itself
                    // is not called.
                    if (clickListener != null && inviteBean != null) {
                        SchemeRouter.handleUri(inviteBean.getData().getHref(), context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
