/*
 * Binds one LiveTakeTwoEntity into a two-column grid card that shows a video preview, a call state
 * label, a loading spinner or cover image, and the user's nickname, price, age and head image. The
 * constructor sizes the card from the screen width and inflates the animated call tips layout
 * once; setData then applies those sizes, sets visibility from the entity's state and playstate,
 * and wires clicks to ItemClickCallback with code 1 for the card and 5 for the head image. Both
 * image loaders tag the view with its URL and drop late Glide results whose URL no longer matches
 * the tag, because holders are reused for other rows.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class LiveTakeTwoItemHolder extends BaseViewHolder2<LiveTakeTwoEntity> {
    private Context context;
    private ItemClickCallback clickListener;

    public LiveTakeTwoItemHolder(ViewGroup parent, Context context, ItemClickCallback clickListener) {
        // Field initializers such as rootLayout and callTipsStub run after this super call and
        // before the rest of the body, so the views are already found when the stub is inflated
        // below.
        super(parent, R.layout.live_take_two_audice_fragment_type3_item);

        this.context = context;
        this.clickListener = clickListener;

        //item 宽高
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(this.context, 6.0f) * 3) / 2;
        itemHeight = itemWidth * 188 / 100;

        cardLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


        // Once inflated, the stub's later setVisibility calls act on the inflated layout, which is
        // how onFinished and setData hide or show the tips.
        callTipsStub.inflate();
        // Looked up through rootLayout because the inflated content now sits in the item's
        // hierarchy.
        SVGAImageView listSvgaImageView = (SVGAImageView) rootLayout.findViewById(R.id.iv_video_chat_call_tips_svga);
        listSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {
                AppLogger.log("svga 动画重发");
            }

            @Override
            public void onStep(int frame, double percentage) {
                AppLogger.log("svga 动画：i:" + frame + "  v:" + percentage);

            }

            @Override
            public void onFinished() {
                AppLogger.log("svga 列表 动画完成");
                // Hides the tips after one full play of the animation.
                callTipsStub.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Gives outside code access to the callback, which is private.
     */
    public static ItemClickCallback getClickListener(LiveTakeTwoItemHolder liveTakeTwoItemHolder) {
        return liveTakeTwoItemHolder.clickListener;
    }

    public RelativeLayout rootLayout = (RelativeLayout) findView(R.id.root);
    public CardView videoPreviewLayout = (CardView) findView(R.id.layout_video_perview);

    public TXCloudVideoView videoView = (TXCloudVideoView) findView(R.id.video_view);

    public ImageView coverImage = (ImageView) findView(R.id.img_cover);

    public RelativeLayout loadingLayout = (RelativeLayout) findView(R.id.layout_av_loading);
    public AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) findView(R.id.av_loading);

    public TextView callStateText = (TextView) findView(R.id.txt_callstate);
    public LinearLayout nicknamePriceList = (LinearLayout) findView(R.id.layout_nickname_price_list);

    // SVGA 呼叫提示列表
    public ViewStub callTipsStub = (ViewStub) findView(R.id.layout_video_chat_call_tips_svga_list);

    public CircleImageView headImage = (CircleImageView) findView(R.id.img_head);

    public RelativeLayout stateLayout = (RelativeLayout) findView(R.id.layout_state_list);
    public ImageView callTipIcon = (ImageView) findView(R.id.iv_show_call_tip);

    public TextView nicknameText = (TextView) findView(R.id.txt_nickname);
    public TextView priceText = (TextView) findView(R.id.txt_price);
    public RoundButton ageButton = (RoundButton) findView(R.id.txt_age);


    private int itemWidth;
    private int itemHeight;
    private RelativeLayout.LayoutParams cardLayoutParams;
    private FrameLayout.LayoutParams videoLayoutParams;

    /**
     * Stores the URL as the view's tag before requesting, and onResourceReady only sets the
     * drawable while the tag still equals that URL. A late result for a row the holder has since
     * left is therefore ignored. A 40% sized thumbnail shows first, memory caching is skipped and
     * both source and resized images go to disk. Errors thrown while building the request are
     * printed and the image is left unchanged.
     */
    private void loadHeadImage(Context context, ImageView imageView, String headImageUrl, String nickname) {
        if (imageView != null) {
            try {
                imageView.setTag(headImageUrl);
                Glide.with(this.context).load(headImageUrl).skipMemoryCache(true)
                        .placeholder(R.drawable.shanlian_default_woman)
                        .dontAnimate()
                        .thumbnail(0.4f)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    if (imageView != null && headImageUrl.equals(imageView.getTag())) {
                                        //做一次校验
                                        imageView.setImageDrawable(resource);
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the old drawable only when the URL is null or differs from the last tag, so rebinding
     * the same URL keeps the current image and avoids a flash. The loaded drawable is applied with
     * the same tag check as loadHeadImage, after a 30% thumbnail.
     */
    private void loadCoverImage(Context context, ImageView imageView, String convertFeaturedPicUrl) {
        if (imageView != null) {
            try {
                if (convertFeaturedPicUrl == null || !convertFeaturedPicUrl.equals(imageView.getTag())) {
                    imageView.setImageDrawable(null);
                }
                imageView.setTag(convertFeaturedPicUrl);
                Glide.with(this.context).load(convertFeaturedPicUrl).skipMemoryCache(true).dontAnimate().thumbnail(0.3f).downsample(DownsampleStrategy.CENTER_INSIDE).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            if (imageView != null && convertFeaturedPicUrl.equals(imageView.getTag())) {
                                //做一次校验
                                imageView.setImageDrawable(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loadVisible 1 shows the spinner and any other value hides it; all controls whether the cover
     * is shown and reloaded or hidden. Any exception is logged instead of thrown.
     */
    private void updateLoadingUi(int loadVisible, boolean all, String convertFeaturedPicUrl) {
        try {
            if (loadVisible == 1) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.VISIBLE);
                loadingIndicator.show();
            } else {
                loadingLayout.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);
                loadingIndicator.hide();
            }
            if (all) {
                coverImage.setVisibility(View.VISIBLE);
                loadCoverImage(context, coverImage, convertFeaturedPicUrl);
            } else {
                coverImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            AppLogger.log("LiveTakeTwoAudiceFragment2 列表适配器 setLoadUI Exception :" + e.getMessage());
        }
    }

    /**
     * Layout params are set on each bind because the holder is reused. The whole bind sits in one
     * try block, so an exception skips every step after it and is only logged.
     */
    @Override
    public void setData(LiveTakeTwoEntity data) {
        try {
            //item 宽高
            videoPreviewLayout.setLayoutParams(cardLayoutParams);
            videoView.setLayoutParams(videoLayoutParams);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is read at click time, so it reflects any moves since
                        // binding.
                        clickListener.onItemClick(1, data, getAbsoluteAdapterPosition(), null);
                    }
                }
            });


            // Stores the current adapter position in the entity itself.
            data.setPlayIndex(getAbsoluteAdapterPosition());

            //加载 video ui
            if (TextUtils.equals("1", data.getState())) {

                //已被抢呼
                callStateText.setText("已被抢呼");
                // State "1" shows the red label and the state layout, hides the spinner and shows
                // the cover, whatever the playstate.
                callStateText.setBackgroundResource(R.drawable.bg_videochat_state_red);

                stateLayout.setVisibility(View.VISIBLE);
                updateLoadingUi(0, true, data.headpho);


            } else {

                //等待呼叫
                callStateText.setText("等待呼叫");
                callStateText.setBackgroundResource(R.drawable.bg_videochat_state_green);


                stateLayout.setVisibility(View.GONE);

                // For other states, playstate 1 shows spinner and cover, 2 hides both, and any
                // other value shows only the cover. The head photo URL is what the cover loads.
                if (data.playstate == 1) {
                    //播放中，显示 加载中
                    updateLoadingUi(1, true, data.headpho);


                } else if (data.playstate == 2) {
                    //播放结束 隐藏 loading 缓存图 正在加载中

                    updateLoadingUi(0, false, data.headpho);


                } else {
                    //未播放，显示 缓存图
                    updateLoadingUi(0, true, data.headpho);

                }
            }
            if (TextUtils.isEmpty(data.getNickname())) {
                // Falls back to the user id when the nickname is empty.
                nicknameText.setText("" + data.getUserid());
            } else {
                nicknameText.setText("" + data.getNickname());
            }
            priceText.setText("" + data.getPrice());
            // Age is hidden when empty or "0"; any other text, including other numbers, is shown
            // as is.
            if (TextUtils.isEmpty(data.getAge()) || TextUtils.equals("0", data.getAge())) {
                ageButton.setVisibility(View.GONE);
            } else {
                ageButton.setText("" + data.getAge());
                ageButton.setVisibility(View.VISIBLE);
            }


            loadHeadImage(context, headImage, data.headpho, data.nickname);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {

                        clickListener.onItemClick(5, data, getAbsoluteAdapterPosition(), null);
                    }
                }
            });

            // Setting a listener makes this row clickable, so taps on it are consumed here and do
            // nothing rather than reaching rootLayout's listener.
            nicknamePriceList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //呼叫提示 扫光 SVGA
            if (data.isShowedCallTips) {
                // Visibility follows the entity's isShowedCallTips flag on every bind, overriding
                // any hide done when an earlier animation finished.
                callTipsStub.setVisibility(View.VISIBLE);
            } else {
                callTipsStub.setVisibility(View.GONE);
            }


        } catch (Exception e) {

            AppLogger.log("LiveTakeTwoAudiceFragment2 列表适配器  Exception :" + e.getMessage());
        }

    }
}
