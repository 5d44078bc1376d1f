/*
 * Renders one video chat row and wires up its clicks. bind sets the direction flag, date, avatar,
 * charge, duration, head mask and send-state controls. It calls loadLocalCover when both the
 * preview file and the video file are on disk, and loadCover otherwise. Both cover loaders clear
 * the cover click listener and record the bound message in boundCoverMessage before branching on
 * send status, so a download that finishes after the row is reused for another message is ignored.
 * Cover taps go through openUrlFrom to the video player, while avatar, long-press and resend
 * clicks go to listeners that are read at click time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.opensource.svgaplayer.SVGAImageView;
import com.mm.michat.utils.FileUtil;

/**
 * Binds one video chat message: date, avatar, head mask, cover image, duration, charge amount,
 * read status and send status with resend controls.
 */
public class VideoMessageViewHolder<Message extends ChatRecord>
        extends BaseMessageHolder<Message>
        implements ChatMessageCallbacks.StyleApplier

{
    /**
     * Set in bind when getPeerRead is above zero, so 1 gives true and 0 gives false; only own
     * messages use it.
     */
    public boolean hasCoupon = false;
    public TextView dateView;
    public CircleImageView avatarView;
     /**
      * Drawing cache is turned on in the constructor, before any mask is shown.
      */
     private final SVGAImageView headMaskView;
    public ImageView coverView;
    public ImageView playView;
    public AlxUrlTextView sendErrorView;
    /**
     * applyStyle and the head-mask call read whichever value was set last, so a style applied
     * before the first bind uses the constructor's flag.
     */
    public boolean isSelf;
    public TextView readStatusView;
    /**
     * durationView is rewritten on every bind; chargeView is either rewritten or hidden, so no old
     * amount survives when the row is recycled.
     */
    public TextView durationView,chargeView;

    public ImageButton resendButton;

    /**
     * The message the cover was last bound to; download callbacks compare against it, so a
     * recycled row keeps the newest message's cover.
     */
    private Message boundCoverMessage;



    /**
     * is_self decides whether sendErrorView is looked up; bind() later resets isSelf from the
     * message.
     */
    public VideoMessageViewHolder(View view,boolean is_self) {
        // All lookups below search inside this row view; findViewById gives null for an id the
        // layout lacks.
        super(view);
        isSelf=is_self;
        dateView = (TextView) view.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) view.findViewById(R.id.michat_iv_msgitem_avatar);
        headMaskView = (SVGAImageView) view.findViewById(R.id.item_head_mask);
        headMaskView.setDrawingCacheEnabled(true);
        coverView = (ImageView) view.findViewById(R.id.michat_iv_msgitem_cover);
        playView = (ImageView) view.findViewById(R.id.michat_iv_msgitem_play);
        durationView = (TextView) view.findViewById(R.id.michat_tv_duration);
        resendButton = (ImageButton) view.findViewById(R.id.michat_ib_msgitem_resend);
        readStatusView = (TextView) view.findViewById(R.id.txt_isread);
        chargeView = (TextView) view.findViewById(R.id.txt_charge);
        // sendErrorView stays null for incoming layouts, so only the isSelf branches of bind() may
        // touch it.
        if (isSelf) {
            sendErrorView = (AlxUrlTextView) view.findViewById(R.id.tv_sendfailederrormessage);
        }


    }

    /**
     * Static entry so listener classes outside this holder can reach the private openUrl.
     */
    public static void openUrlFrom(VideoMessageViewHolder holder, String url, Context context){
        holder.openUrl(url,context);

    }

    private void openUrl(String url, Context context) {
        // A null context leaves the click with no effect; a non-null context must be an Activity
        // or the cast throws.
        if(context==null)   return;
        ActivityLauncher.openVideoPlayer((Activity) context, url, "");
    }

    /**
     * Date size and colour are taken from the style on every call, so a later style fully replaces
     * an earlier one.
     */
    @Override
    public void applyStyle(BubbleStyle style) {
        dateView.setTextSize(style.getDateTextSize());
        dateView.setTextColor(style.getDateTextColor());
        // Both getters are called here and their return values are not used.
        if(isSelf){
            style.getSendTextColor();
            style.getSendTextSize();
        }
        // Changes the avatar's existing layout params in place, then sets them back so the new
        // size is applied.
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        // LayoutParams sizes are in pixels, so an avatar width of 96 from the style gives an
        // avatar 96 pixels wide.
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        avatarView.setLayoutParams(layoutParams);

    }

    // Shows the cover and, once the files are local, opens the video on click; downloads what is missing.
    public void loadCover(final Message message, final Context context){
            // The click listener is cleared first so a recycled row cannot keep opening the
            // previous message's video.
            try {
                coverView.setOnClickListener(null);
                // Recorded before any download starts, so a callback that finishes after a newer
                // bind sees a different message and leaves the cover alone.
                boundCoverMessage = message;
                // Statuses other than 1 and 2 match no case: the old bitmap stays, and because the
                // listener was just cleared, tapping does nothing.
                switch (message.getStatus()) {
                    // Status 1 decodes the cover straight from its path and sets no click
                    // listener.
                    case 1:
                        // decodeFile returns null when the file cannot be read, and setting a null
                        // bitmap clears the cover.
                        Bitmap bitmap = BitmapFactory.decodeFile(message.getVideoPreview(), new BitmapFactory.Options());
                        coverView.setImageBitmap(bitmap);

                        break;
                    // The cover and the video are checked separately here, so either one may
                    // already be local while the other is downloaded.
                    case 2:
                        if (FileUtil.isFileExists(message.getVideoPreview())) {
                            Bitmap bitmap2 = BitmapFactory.decodeFile(message.getVideoPreview(), new BitmapFactory.Options());
                            coverView.setImageBitmap(bitmap2);
                        } else {
                            // The callback can run off the UI thread, so the bitmap is set in
                            // runOnUiThread; this needs context to be an Activity.
                            MediaDownloader.getInstance().downloadCover(message, new DownloadCallback() {
                                // Only path, the saved cover file, is used; the msg and S
                                // arguments are ignored.
                                @Override
                                public void onDownloaded(ChatRecord msg, String S, final String path) {

                                    // The stored cover path is updated before the image is shown.
                                    ChatRecordManager.updateCoverPath(message, path);
                                    Activity activity = (Activity) context;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Drops the result when the row has since been bound
                                            // to another message, for example after scrolling
                                            // reused this holder.
                                            if (boundCoverMessage != message) return;

                                            // Decodes straight from the callback's path instead of
                                            // reading it back from the message.
                                            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                                            coverView.setImageBitmap(bitmap);
                                        }
                                    });
                                }
                            });
                        }
                        // Tapping only plays once the video file is local; otherwise
                        // ImageDownloadCallback installs the listener after the download.
                        if (FileUtil.isFileExists(message.getVideoPath())) {

                            coverView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // getVideoPath is read at tap time; this listener is set only
                                    // when that file existed during binding.
                                    openUrlFrom(VideoMessageViewHolder.this, message.getVideoPath(), context);
                                }
                            });
                        } else {

                            // this is the holder here, since ImageDownloadCallback is a named
                            // class and not an anonymous one.
                            MediaDownloader.getInstance().downloadVideo(message, new ImageDownloadCallback(this, message, context));

                        }

                        break;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Every view is reset from the message on each call, because the holder is reused for other
     * messages.
     */
    @Override
    public void bind(final Message message){
        try {
            // Overrides the constructor's flag, so the layout a holder was built for must match
            // the message's direction.
            isSelf =message.isSelf > 0;
            hasCoupon= message.getPeerRead() > 0;
            // dateView is the only view checked for null, so layouts without a date row still
            // bind.
            if (dateView != null) {
                dateView.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                dateView.setText(TimeUtils.formatMessageTime(message.getMsgTimestamp()));
            }

            if(isSelf)
            {
                // Own messages take the avatar URL and sex from the logged-in session, not from
                // the message.
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), avatarView,UserSession.getInstance().getUserSex());

                // The read label shows only for own messages that have a coupon and send status 2.
                if (hasCoupon&&message.getStatus() == 2) {
                    readStatusView.setVisibility(View.VISIBLE);
                } else {
                    readStatusView.setVisibility(View.GONE);
                }
            }

            else {
                // Incoming messages load the avatar by the sender's user id and always hide the
                // read label.
                AvatarLoader.loadByUserId(message.getUserId(), avatarView);
                readStatusView.setVisibility(View.GONE);
            }
            // An exactly zero amount hides the view. Amounts above 0.0001 get a '+' prefix, for
            // example 5.0 shows "+5.0". A tiny positive value such as 0.00005 gets no sign.
            if(message.getCharge() !=0) {
                if (message.getCharge() > 0.0001) {
                    chargeView.setText("+" + message.getCharge());
                } else {
                    // Negative amounts land here and keep their own sign, so -3.0 shows "-3.0".
                    chargeView.setText(message.getCharge() + "");
                }
                chargeView.setVisibility(View.VISIBLE);
            }
            else{
                chargeView.setVisibility(View.GONE);
            }

            // When both files are present locally, the local-only path is used; otherwise
            // loadCover fetches what is missing.
            if(message.getVideoPreview()!=null&&message.getVideoPath()!=null&&FileUtil.isFileExists(message.getVideoPreview())&&FileUtil.isFileExists(message.getVideoPath()))
            {
                // context is passed through unchanged; both loaders use it to open the player, and
                // loadCover also casts it to Activity for downloads.
                loadLocalCover(message,context);
            }
            else{
                loadCover(message,context);
            }



            // Replaced on every bind so the click reports this message; avatarClickListener is
            // read at click time, so a listener assigned after binding still receives it.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != avatarClickListener) {

                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });

            // Replaced on every bind like the avatar listener; readListener is likewise read only
            // when the long press happens.
            coverView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != readListener) {
                        readListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press even when no listener is set.
                    return true;
                }
            });

            durationView.setText( TimeUtils.formatDuration(message.getVideoDuration()));
            // Uses the avatar's context and the isSelf value just read from the message, so the
            // mask follows the message's direction.
            HomeHelper.getInstance().loadMaskImage(avatarView.getContext(),
                    message.userId, headMaskView, isSelf);
            // Send-state controls only apply to outgoing messages, since sendErrorView exists only
            // for them.
            if(isSelf) {
                switch (message.getStatus()) {
                case 1:
                    // A pending send that has expired offers resend; a fresh one hides the button.
                    if (TimeUtils.isExpired(message.getMsgTimestamp())) {
                        resendButton.setVisibility(View.VISIBLE);
                        resendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != resendClickListener) {
                                    resendClickListener.onResendClick(message);
                                }
                            }
                        });
                    } else {
                        resendButton.setVisibility(View.GONE);
                    }
                    // Also clears any error text left by a status 3 message that used this row
                    // before.
                    sendErrorView.setVisibility(View.GONE);
                    break;
                // Status 3 always shows resend, and the error text appears only under the code
                // rule below.
                case 3:
                    resendButton.setVisibility(View.VISIBLE);
                    resendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != resendClickListener) {
                                resendClickListener.onResendClick(message);
                            }
                        }
                    });
                    // Read from getCustomInt; a value of 0 hides the error view without further
                    // checks.
                    int errorCode = message.getCustomInt();
                    // Only codes in [120001, 120100), except 120004 and 120005, show their error text.
                    if(errorCode!=0){
                        // Lower bound inclusive, upper bound exclusive: 120099 shows its text,
                        // 120100 does not.
                        if (((errorCode >= 120001)&&(errorCode < 120100))){

                            // For example, 120003 can show its text, while 120004 and 120005
                            // always hide it.
                            if((errorCode!=120004)&&(errorCode!=120005)) {
                                // An empty message hides the view even for a code that qualifies.
                                if (!StringUtils.isEmpty(message.getCustomExt4())) {
                                    sendErrorView.setVisibility(View.VISIBLE);
                                    sendErrorView.setText(message.getCustomExt4());
                                } else {
                                    sendErrorView.setVisibility(View.GONE);
                                }
                            }
                            else{
                                sendErrorView.setVisibility(View.GONE);
                            }

                        }
                        else{
                            sendErrorView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        sendErrorView.setVisibility(View.GONE);
                    }

                    break;
                // Status 2 hides both resend and error. Other status values change neither view,
                // so a recycled row keeps its earlier state.
                case 2:
                    resendButton.setVisibility(View.GONE);
                    sendErrorView.setVisibility(View.GONE);
                    break;
            }
        }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Used when both files exist locally. Tapping opens the video at its stored path, or, if the
     * cover is missing, at the cache paths from toCachePath.
     */
    public void loadLocalCover(final Message message, final Context context){
            try {
                // Cleared first so that status 1, which sets no listener, cannot open the video of
                // a message this row showed before.
                coverView.setOnClickListener(null);
                // Recorded even though nothing is downloaded here, so a loadCover download still
                // pending from an earlier bind sees a different message and is dropped.
                boundCoverMessage = message;
                switch (message.getStatus()) {
                    case 1:
                        Bitmap bitmap = BitmapFactory.decodeFile(message.getVideoPreview(), new BitmapFactory.Options());
                        coverView.setImageBitmap(bitmap);

                        break;
                    case 2:
                        if (FileUtil.isFileExists(message.getVideoPreview())) {
                            Bitmap bitmap2 = BitmapFactory.decodeFile(message.getVideoPreview(), new BitmapFactory.Options());
                            coverView.setImageBitmap(bitmap2);

                                coverView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The stored video path is read at tap time, not at bind
                                        // time.
                                        openUrlFrom(VideoMessageViewHolder.this, message.getVideoPath(), context);
                                    }
                                });
                            } else {
                                Bitmap bitmap3 = BitmapFactory.decodeFile(FileUtil.toCachePath(message.getVideoPreview()), new BitmapFactory.Options());
                                coverView.setImageBitmap(bitmap3);
                                coverView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        openUrlFrom(VideoMessageViewHolder.this, FileUtil.toCachePath(message.getVideoPath()), context);
                                    }
                                });
                            }
                        break;
                    // Status 3 also opens the stored video path, since the file is already local.
                    case 3:
                        Bitmap bitmap4 = BitmapFactory.decodeFile(message.getVideoPreview(), new BitmapFactory.Options());
                        coverView.setImageBitmap(bitmap4);
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                openUrlFrom(VideoMessageViewHolder.this, message.getVideoPath(), context);
                            }
                        });
                        break;
                }
            } catch (final Exception e) {
                e.printStackTrace();
        }



    }


}
