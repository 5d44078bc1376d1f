/*
 * Shows one image message in a chat list, either on the user's own side or on the peer's side. The
 * constructor looks up the row's views: the progress ring only for a received layout, the error
 * text only for a sent one. bind fills the date, avatar, mask icon, read mark and charge, and ties
 * the avatar, click, long-click and resend listeners to the message. It then loads the picture. A
 * received image's thumbnail comes through Glide with download progress, and a sent image is
 * decoded from its local file at reduced size. The status of a sent message decides whether the
 * resend button and error text appear.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.chat.ui.widget.BubbleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;

public class PhotoViewHolder<MESSAGE extends ChatRecord> extends BaseMessageHolder<MESSAGE> implements ChatMessageCallbacks.StyleApplier {
    public CircleImageView avatarView;

    public BubbleImageView photoView;
    /**
     * The constructor uses this flag to pick which views to look up; each bound message then
     * overwrites it.
     */
    public boolean isSelf;
    /**
     * Mask image drawn over the avatar; bind fills it through HomeHelper.loadMaskImage.
     */
    private SVGAImageView mWakeIcon;
    /**
     * Looked up only for received layouts and null for sent ones, which is why each use checks for
     * null.
     */
    public CircleProgressView progressView;
    public ImageButton resendButton;
    private int width;
    private int height;
    public TextView dateView;
    public String tag = PhotoViewHolder.class.getSimpleName();
    /**
     * True when the peer has read the message; only used for sent messages with status 2.
     */
    public boolean hasReadReceipt = false;
    public TextView readStatusView;
    public TextView chargeView;
    /**
     * Looked up only for sent layouts, so it is null on the received side.
     */
    public AlxUrlTextView errorMessageView;

    public PhotoViewHolder(View root, boolean isSelf) {
        super(root);
        this.isSelf = isSelf;
        this.dateView = (TextView) root.findViewById(R.id.michat_tv_msgitem_date);
        this.photoView = (BubbleImageView) root.findViewById(R.id.michat_iv_msgitem_photo);
        this.avatarView = (CircleImageView) root.findViewById(R.id.michat_iv_msgitem_avatar);
        this.mWakeIcon = (SVGAImageView) root.findViewById(R.id.item_head_mask);
        this.mWakeIcon.setDrawingCacheEnabled(true);
        this.resendButton = (ImageButton) root.findViewById(R.id.michat_ib_msgitem_resend);
        this.readStatusView = (TextView) root.findViewById(R.id.txt_isread);
        this.chargeView = (TextView) root.findViewById(R.id.txt_charge);
        if (!this.isSelf) {
            this.progressView = (CircleProgressView) root.findViewById(R.id.glide_progress);
        } else {
            this.errorMessageView = (AlxUrlTextView) root.findViewById(R.id.tv_sendfailederrormessage);
        }
        // Starts hidden; loadImage shows it when a Glide load begins.
        CircleProgressView progress = this.progressView;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the file near the album image size and rotates it by its EXIF orientation. Returns
     * null if the file cannot be decoded or the EXIF data cannot be read.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // The longer side is bounded by the album image size, the shorter one keeps the aspect ratio.
        int reqWidth;
        int reqHeight;
        // Worked case with an album size of 300 px and a 4000x3000 landscape file: reqWidth is 300
        // and reqHeight is 300*3000/4000 = 225.
        if (outWidth > outHeight) {
            reqWidth = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            reqHeight = reqWidth * outHeight / outWidth;
        } else {
            reqHeight = context.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            reqWidth = outWidth * reqHeight / outHeight;
        }
        int sampleSize;
        // inSampleSize is a power of two, doubled while both half-dimensions divided by it still
        // exceed the target. For 4000x3000 against 300x225, the halves 2000 and 1500 give 2, 4,
        // then 8. It stops at 8 because 1500/8 = 187 is no longer above 225, so the decoded bitmap
        // is about 500x375.
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            sampleSize = 1;
        } else {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            sampleSize = 1;
            while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
                sampleSize *= 2;
            }
        }
        try {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
            if (decodeFile == null) {
                return null;
            }
            // Only EXIF orientations 3 and 6 rotate, by 180 and 90 degrees. Any other value,
            // including the default 1, leaves the pixels as decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case 3:
                    matrix.postRotate(180.0f);
                    break;
                case 6:
                    matrix.postRotate(90.0f);
                    break;
            }
            // Applies the rotation matrix with filtering; width and height swap in the 90-degree
            // case.
            return Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
        } catch (IOException ignored) {
            return null;
        }
    }

    private void adjustViewSize(String path, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        double imageWidth = (double) options.outWidth;
        double imageHeight = (double) options.outHeight;
        if (imageWidth < ((double) (this.density * 100.0f))) {
            imageHeight *= ((double) (density * 100.0f)) / imageWidth;
            imageWidth = (double) (density * 100.0f);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) imageHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies the date text size and colour and the avatar width and height from the style
     * parameters.
     */
    @Override // unnamed.ChatMessageCallbacks.StyleApplier
    public void applyStyle(BubbleStyle params) {
        this.dateView.setTextSize(params.getDateTextSize());
        this.dateView.setTextColor(params.getDateTextColor());
        if (this.isSelf) {
            params.getSendBubbleDrawable();
            params.getSendBubblePressedColor();
        }
        ViewGroup.LayoutParams layoutParams = this.avatarView.getLayoutParams();
        layoutParams.width = params.getAvatarWidth();
        layoutParams.height = params.getAvatarHeight();
        this.avatarView.setLayoutParams(layoutParams);
    }

    /**
     * Loads a remote image into the bubble while driving the progress ring; a null progress view
     * only skips the ring updates.
     */
    public void loadImage(final String imageUrl, final BubbleImageView imageView, final CircleProgressView progressView) {
        // Registers a progress listener keyed by this URL with HeaderInterceptor; each progress
        // value it receives is written to the ring and logged.
        HeaderInterceptor.addListener(imageUrl, new ProgressListener() {
            @Override // unnamed.ProgressListener
            public void onProgress(int progress) {
                CircleProgressView circleProgressView = progressView;
                if (circleProgressView != null) {
                    circleProgressView.setProgress(progress);
                }
                Log.i(PhotoViewHolder.this.tag, "progress = " + progress);
            }
        });
        // Glide skips the memory cache but keeps the fetched source data on disk. It requests a
        // 600x400 target scaled with fitCenter and shows the default chat picture until the load
        // ends.
        Glide.with(this.context).load(imageUrl).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).override(600, 400).fitCenter().placeholder(R.drawable.chat_pic_default).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The super call puts the drawable into the bubble; then the ring is hidden and
                // the URL's listener is unregistered.
                super.onResourceReady(resource, transition);
                CircleProgressView circleProgressView = progressView;
                if (circleProgressView != null) {
                    circleProgressView.setVisibility(View.GONE);
                }
                HeaderInterceptor.removeListener(imageUrl);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Showing the ring here pairs with hiding it in onResourceReady.
                super.onLoadStarted(placeholder);
                CircleProgressView circleProgressView = progressView;
                if (circleProgressView != null) {
                    circleProgressView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override // unnamed.BaseMessageHolder
    public void bind(final MESSAGE message) {
        try {

            Log.i(this.tag, "onBind " + message.getMsgType());
            // The side and read state come from the message and replace the side flag set by the
            // constructor.
            this.isSelf = message.isSelf > 0;
            this.hasReadReceipt = message.getPeerRead() > 0;
            // Hidden at each bind so a ring left from an earlier load does not show; loadImage
            // shows it again when a load starts.
            if (this.progressView != null) {
                this.progressView.setVisibility(View.GONE);
            }
            if (this.dateView != null) {
                this.dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                this.dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
            }
            if (this.isSelf) {
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), this.avatarView, UserSession.getInstance().getUserSex());
                // The read mark shows only for a sent message that the peer has read and whose
                // status is 2.
                if (hasReadReceipt && message.getStatus() == 2) {
                    readStatusView.setVisibility(View.VISIBLE);
                } else { readStatusView.setVisibility(View.GONE); }
            } else {
                AvatarLoader.loadByUserId(message.getUserId(), this.avatarView);
                readStatusView.setVisibility(View.GONE);
            }
            // Values above 0.0001 get a plus sign, so 0.5 shows as +0.5 and -2.0 as -2.0. A tiny
            // positive such as 0.00005 prints as 5.0E-5 with no sign, and exactly zero hides the
            // view.
            if (message.getCharge() != 0.0d) {
                if (message.getCharge() > 1.0E-4d) {
                    this.chargeView.setText("+" + message.getCharge());
                } else { this.chargeView.setText("" + message.getCharge()); }
                this.chargeView.setVisibility(View.VISIBLE);
            } else { this.chargeView.setVisibility(View.GONE); }
            HomeHelper.getInstance().loadMaskImage(this.avatarView.getContext(), message.userId, this.mWakeIcon, this.isSelf);
            // Listeners are replaced on each bind so every click reports the message currently
            // shown.
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (PhotoViewHolder.this.avatarClickListener != null) {
                        PhotoViewHolder.this.avatarClickListener.onAvatarClick(message);
                    }
                }
            });
            this.photoView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (PhotoViewHolder.this.clickListener != null) {
                        PhotoViewHolder.this.clickListener.onMessageClick(message);
                    }
                }
            });

            // Always returns true and consumes the long press even when no listener is set, so no
            // ordinary click follows it.
            this.photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    if (PhotoViewHolder.this.readListener != null) {
                        PhotoViewHolder.this.readListener.onMessageLongClick(message);
                        return true;
                    }
                    return true;
                }
            });
            // Received images load the remote thumbnail. Sent images are decoded from the local
            // file, and a null decode result leaves the bubble empty.
            if (!this.isSelf) {
                Log.i(this.tag, "thumb_path() = " + message.getImageThumbPath());
                Log.i(this.tag, "large_path() = " + message.getImageLargePath());
                loadImage(message.getImageThumbPath(), this.photoView, this.progressView);
            } else {
                this.photoView.setImageBitmap(decodeSampledBitmap(message.getImageLocalPath()));
                int mStatus = message.getStatus();

                // Only statuses 1, 2 and 3 change the resend button and the error text; any other
                // status leaves them as a previous bind set them.
                if (mStatus != 1) {
                    if (mStatus != 2) {
                        // Status 3 logs a failed send and always shows the resend button.
                        if (mStatus == 3) {
                            this.resendButton.setVisibility(View.VISIBLE);
                            this.resendButton.setOnClickListener(new View.OnClickListener() {
                                @Override // android.view.View.OnClickListener
                                public void onClick(View v) {
                                    if (PhotoViewHolder.this.resendClickListener != null) {
                                        PhotoViewHolder.this.resendClickListener.onResendClick(message);
                                    }
                                }
                            });
                            Logger.debug("PhotoViewHolder", "send image failed");
                            int customInt = message.getCustomInt();

                            if (customInt != 0) {
                                // The customExt4 text shows only for codes 120001 to 120099,
                                // except 120004 and 120005. For example, 120003 with non-empty
                                // text shows it, while 120004, 120100 or 0 hide the view.
                                if (customInt >= 120001 && customInt < 120100 && customInt != 120004 && customInt != 120005) {
                                    if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                        this.errorMessageView.setVisibility(View.VISIBLE);
                                        this.errorMessageView.setText(message.getCustomExt4());
                                    } else {
                                        this.errorMessageView.setVisibility(View.GONE);
                                    }
                                } else { this.errorMessageView.setVisibility(View.GONE); }
                            } else { this.errorMessageView.setVisibility(View.GONE); }
                        }
                    } else {
                        // Status 2 logs a successful send and hides both the resend button and the
                        // error text.
                        this.resendButton.setVisibility(View.GONE);
                        this.errorMessageView.setVisibility(View.GONE);
                        Logger.debug("PhotoViewHolder", "send image succeed");
                    }
                } else {
                    // Status 1 shows resend only once TimeUtils.isSendTimeout reports the message
                    // timestamp as timed out; the error text is always hidden.
                    if (TimeUtils.isSendTimeout(message.getMsgTimestamp())) {
                        this.resendButton.setVisibility(View.VISIBLE);
                        this.resendButton.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View v) {
                                if (PhotoViewHolder.this.resendClickListener != null) {
                                    PhotoViewHolder.this.resendClickListener.onResendClick(message);
                                }
                            }
                        });
                    } else {
                        this.resendButton.setVisibility(View.GONE);
                    }
                    this.errorMessageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
