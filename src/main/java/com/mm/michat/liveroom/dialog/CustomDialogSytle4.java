/*
 * Dialog that shows a user's avatar and nickname with five actions: close, report, main page,
 * private message and follow. It passes each tap to an OnDialogClickListener as an
 * ENUM_CLICK_TYPE. The chained setters only store strings. initViews applies them, and it runs
 * from onCreate, which Dialog calls once when the dialog is first created. Setters must therefore
 * be called before the first show, because later calls do not reach the views.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.LiveRoomUtils;

public class CustomDialogSytle4 extends Dialog implements View.OnClickListener {

    @BindView(R.id.layout_head)
    public FrameLayout layoutHead;
    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.layout_location)
    public LinearLayout layoutLocation;
    @BindView(R.id.img_purplecarmen)
    public ImageView imgPurplecarmen;
    @BindView(R.id.img_bluecarmen)
    public ImageView imgBluecarmen;
    @BindView(R.id.img_goldcarmen)
    public ImageView imgGoldcarmen;
    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;
    @BindView(R.id.layout_top)
    public RelativeLayout layoutTop;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_location_city)
    public TextView txtLocationCity;
    @BindView(R.id.txt_age1)
    public RoundButton txtAge1;
    @BindView(R.id.txt_signature)
    public TextView txtSignature;
    public LinearLayout reportLayout;
    public ImageView closeImage;
    public TextView mainPageText;
    public TextView privateMsgText;
    public TextView followText;
    public CircleImageView otherHeadImage;
    public ImageView imageView;
    private Context context;
    private String liveId;
    private String nicknameText;
    private String imageUrl;
    private String followLabel;
    private String followColor;
    private String privateMsgLabel;
    private String mainPageLabel;
    private String privateMsgColor;
    private String privateColorKey;
    private OnDialogClickListener clickListener;

    /**
     * This constructor leaves the nickname, image URL and listener null. A tap then does nothing
     * because onClick checks the listener, and the nickname text is set to null, which a TextView
     * shows as empty.
     */
    public CustomDialogSytle4(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * themeResId goes to Dialog, and the other arguments are kept for initViews and onClick.
     */
    public CustomDialogSytle4(Context context, int themeResId, String liveId,
                              String nicknameText,String imageUrl,OnDialogClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.liveId = liveId;
        this.nicknameText = nicknameText;
        this.imageUrl = imageUrl;
        this.clickListener = clickListener;
    }

    private void initViews() {
       // The whole setup is in one try block. If a view is missing or Color.parseColor rejects a
       // string, the error is printed and every later step, including the avatar and nickname, is
       // skipped.
       try {
           reportLayout = (LinearLayout) findViewById(R.id.layout_report);
           closeImage = (ImageView) findViewById(R.id.img_close);
           mainPageText = (TextView) findViewById(R.id.txt_main_page);
           privateMsgText = (TextView) findViewById(R.id.txt_private_msg);
           followText = (TextView) findViewById(R.id.txt_follow);
           otherHeadImage = (CircleImageView) findViewById(R.id.img_other_head);
           imgHead = (CircleImageView) findViewById(R.id.img_head);
           txtNickname = (TextView) findViewById(R.id.txt_nickname);

           reportLayout.setOnClickListener(this);
           closeImage.setOnClickListener(this);
           mainPageText.setOnClickListener(this);
           privateMsgText.setOnClickListener(this);
           followText.setOnClickListener(this);
           // This runs after the setCanceledOnTouchOutside(false) in onCreate, so the final
           // setting is true and a touch outside cancels the dialog.
           setCanceledOnTouchOutside(true);

           // Each label replaces the layout's text only when it is non-empty. A null or empty
           // label leaves the text from the layout.
           if (!TextUtils.isEmpty(followLabel)){
               followText.setText(followLabel);
           }

           if (!TextUtils.isEmpty(privateMsgLabel)){
               privateMsgText.setText(privateMsgLabel);
           }

           if (!TextUtils.isEmpty(mainPageLabel)){
               mainPageText.setText(mainPageLabel);
           }

           // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
           // IllegalArgumentException on any other string, which ends initViews early.
           if (!TextUtils.isEmpty(followColor)){
               followText.setTextColor(Color.parseColor(followColor));
           }

           if (!TextUtils.isEmpty(privateColorKey)){
               privateMsgText.setTextColor(Color.parseColor(privateMsgColor));
           }

           // A non-empty privateMsgColor sets the private-message text colour.
           if (!TextUtils.isEmpty(privateMsgColor)){
               privateMsgText.setTextColor(Color.parseColor(privateMsgColor));
           }
           // imgHead is looked up by id above.
           LiveRoomUtils.loadImageFromCacheOrNet(imageUrl,imgHead);
           // The second avatar view loads the same imageUrl as imgHead.
           LiveRoomUtils.loadImageFromCacheOrNet(imageUrl,otherHeadImage);

           // txtNickname is likewise looked up by id above.
           txtNickname.setText(nicknameText);
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * Every setter returns this for chaining and only stores its value. initViews reads the values
     * once, when the dialog is created.
     */
    public CustomDialogSytle4 setPrivateMsgText(String text) {
        this.privateMsgLabel = text;
        return this;
    }

    public CustomDialogSytle4 setPrivateColorKey(String colorKey) {
        this.privateColorKey = colorKey;
        return this;
    }

    public CustomDialogSytle4 setMainPageText(String text) {
        this.mainPageLabel = text;
        return this;
    }

    public CustomDialogSytle4 setFollowColor(String followColor) {
        this.followColor = followColor;
        return this;
    }

    public CustomDialogSytle4 setFollowText(String followText) {
        this.followLabel = followText;
        return this;
    }

    public CustomDialogSytle4 setPrivateMsgColor(String privateMsgColor) {
        this.privateMsgColor = privateMsgColor;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The listener receives each tap as a type with this dialog. No case dismisses the dialog,
        // so even CLOSE leaves that to the listener, and a tap on any other view id is ignored.
        switch (view.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.onDialogClick(CustomDialogSytle4.this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.layout_report:
                if (clickListener != null) {
                    clickListener.onDialogClick(this, ENUM_CLICK_TYPE.REPORT);
                }
                break;
            case R.id.txt_main_page:
                if (clickListener != null) {
                    clickListener.onDialogClick(this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.txt_private_msg:
                if (clickListener != null) {
                    clickListener.onDialogClick(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.txt_follow:
                if (clickListener != null) {
                    clickListener.onDialogClick(this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style4);
        this.setCanceledOnTouchOutside(false);
        initViews();

    }

    /**
     * The listener receives the dialog itself, so it can dismiss it or read from it.
     */
    public interface OnDialogClickListener {
        void onDialogClick(Dialog dialog, ENUM_CLICK_TYPE clickType);
    }

    /**
     * Each value matches one clickable view in onClick: img_close, layout_report, txt_main_page,
     * txt_private_msg and txt_follow.
     */
    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, FOLLOW
    }
}
