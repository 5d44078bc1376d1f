/*
 * Shows an invitation dialog with the inviter's photo, nickname, age, height and title, two action
 * buttons and an optional close button. Custom button texts and colors are applied once in
 * onCreate before refreshContent fills the views from the invite, so they must be set before the
 * first show. Either action button checks the invite's end time against the IM server time, may
 * post a relation request and route a scheme link, then dismisses. A static shared dialog can be
 * created on demand and is cleared on dismissDialog or when it leaves its window.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.H5InviteBean;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;

/**
 * 邀请提示 ，dlg
 */
public class H5InviteDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to route button links through SchemeRouter.
     */
    private Context context;
    /**
     * Null with the context-only constructors; then refreshContent shows nothing and both action
     * buttons report the invite as expired.
     */
    private H5InviteBean invite;
    public ActionListener listener;
    /**
     * Read only in bindViews, so changes after the first show have no effect.
     */
    private String leftButtonText;
    private String leftButtonColor;
    private String rightButtonText;
    private String rightButtonColor;
    public CircleImageView headPhoto;
    public TextView nicknameView;
    public TextView ageView;
    public TextView heightView;
    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeButton;
    /**
     * Shared dialog used by the getOrCreate methods, getInstance and dismissDialog, and cleared
     * when its window goes. The constructors never set it.
     */
    public static H5InviteDialog instance;


    public interface ActionListener {
        void onResult(Dialog dialog, boolean postiveResult);

    }

    public H5InviteDialog(Context context) {
        super(context);
        this.context = context;
    }

    public H5InviteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public H5InviteDialog(Context context, H5InviteBean invite) {
        super(context);
        this.invite = invite;
        this.context = context;
    }

    public H5InviteDialog(Context context, int themeResId, H5InviteBean invite) {
        super(context, themeResId);
        this.context = context;
        this.invite = invite;
    }

    public H5InviteDialog(Context context, int themeResId, H5InviteBean invite, ActionListener listener) {
        super(context, themeResId);
        this.context = context;
        this.invite = invite;
        this.listener = listener;
    }


    public static H5InviteDialog getInstance() {
        return instance;
    }

    /**
     * Once a shared dialog exists it is returned as is, and the context given to later calls is
     * ignored.
     */
    public static H5InviteDialog getOrCreate(Context context) {
        if (instance == null) {
            synchronized (H5InviteDialog.class) {
                if (instance == null) {
                    instance = new H5InviteDialog(context);
                }
            }
        }
        return instance;
    }

    /**
     * The theme and invite only apply when no shared dialog exists yet; otherwise the existing one
     * keeps its own invite.
     */
    public static H5InviteDialog getOrCreateWithInvite(Context context, int themeResId, H5InviteBean invite) {
        if (instance == null) {
            synchronized (H5InviteDialog.class) {
                if (instance == null) {
                    instance = new H5InviteDialog(context, themeResId, invite);
                }
            }
        }
        return instance;
    }

    /**
     * Runs once from onCreate and needs the inflated layout, since each id is looked up in it.
     */
    private void bindViews() {
        headPhoto = findViewById(R.id.img_headpho);
        nicknameView = findViewById(R.id.txt_nickname);
        ageView = findViewById(R.id.txt_age);
        heightView = findViewById(R.id.txt_height);
        titleView = findViewById(R.id.txt_title);
        leftButton = findViewById(R.id.left_click);
        rightButton = findViewById(R.id.right_click);
        closeButton = findViewById(R.id.close);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        if(!TextUtils.isEmpty(rightButtonText)){
            rightButton.setText(rightButtonText);
        }
        if(!TextUtils.isEmpty(leftButtonText)){
            leftButton.setText(leftButtonText);
        }
        // Colors must be strings Color.parseColor accepts, such as #FF0000, or it throws and
        // onCreate fails.
        if(!TextUtils.isEmpty(leftButtonColor)){
            leftButton.setTextColor(Color.parseColor(leftButtonColor));
        }
        if(!TextUtils.isEmpty(rightButtonColor)){
            rightButton.setTextColor(Color.parseColor(rightButtonColor));
        }
        // Called last, so when an invite is set its button texts replace the custom ones while
        // custom colors stay.
        refreshContent();

    }


    /**
     * Dismisses this dialog; when it is the shared instance, clears that so the next getOrCreate
     * builds a new dialog. Exceptions from dismiss are ignored.
     */
    public void dismissDialog() {
        try {
            this.dismiss();
            if (this == instance) {
                instance = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Also reached when the dialog is cancelled or its Activity goes away, so the shared instance
     * never outlives the window it was shown in.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this == instance) {
            instance = null;
        }
    }

    /**
     * 更新关键参数，需要判断 有效期
     */
    public void updateInvite(H5InviteBean invite) {
        long serverTime =
         V2TIMManager.getInstance().getServerTime();
        // Replaces the invite only when the current one has ended: end time 100 and server time
        // 120 give -20, so the new one is shown; a still-valid invite is kept and the new one
        // dropped, and nothing happens when no invite is set.
        if (this.invite != null) {
            long diffTime  = this.invite.getData().getEndtime()-serverTime;

            if(diffTime<=0) {
                this.invite = invite;
                refreshContent();
            }
        }
    }

    /**
     * 信息刷新到 dlg 上
     */
    public void refreshContent() {
       // Any exception, such as views not yet bound before onCreate or missing data, is swallowed
       // and leaves the views as they were.
       try {
           if (null != invite) {
               LiveRoomUtils.loadImageFromCacheOrNet(invite.getData().getHeadpho(), headPhoto);
               // Age 0 or an empty nickname, height or title leaves that view's previous text in
               // place.
               if (invite.getData().getAge() != 0) {
                   ageView.setText(invite.getData().getAge() + "岁");
               }
               if (!StringUtils.isEmpty(invite.getData().getNickname()))
                   nicknameView.setText(invite.getData().getNickname());
               if (!StringUtils.isEmpty(invite.getData().getHeight()))
                   heightView.setText(invite.getData().getHeight());
               if (!StringUtils.isEmpty(invite.getData().getTitle()))
                   titleView.setText(invite.getData().getTitle());
               // Shown only when the close flag is exactly 1.
               if (invite.getData().getClose() == 1) {
                   closeButton.setVisibility(View.VISIBLE);
               } else {
                   closeButton.setVisibility(View.GONE);
               }
               leftButton.setText(invite.getData().getLeft_btn_tip());
               rightButton.setText(invite.getData().getRight_btn_tip());
           }
       }
       catch (Exception e){
       }

    }

    public void submitAction(String otherId, String optype, String scene) {
        // The reply arrives asynchronously and only shows toasts, so it never touches the dialog,
        // which onClick dismisses right after this call.
        new ApiClient().getUserRelation(otherId, optype, scene, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
              try {
                  JSONObject dataRes = new JSONObject(data);
                  // A non-empty content string is shown; a missing or empty one falls back to a
                  // generic success toast, and a reply that is not JSON shows nothing.
                  if (dataRes.has("content")) {
                      String tips = dataRes.getString("content");
                      if (!StringUtils.isEmpty(tips)) {
                          ToastUtil2.showLong(tips);
                      }
                      else {
                          ToastUtil2.showLong("请求成功");
                      }
                  } else {
                      ToastUtil2.showLong("请求成功");
                  }
              }
              catch (Exception e){

              }
            }

            @Override
            public void onFail(int errno, String error) {
                // The server's error text is shown as is.
                ToastUtil2.showLong(error);
            }
        });
    }
    /**
     * Each setter returns this for chaining before show.
     */
    public  H5InviteDialog setLeftButtonText(String text){
        leftButtonText = text;
        return this;
    }
    public  H5InviteDialog setLeftButtonColor(String color){
        leftButtonColor = color;
        return this;
    }

    public  H5InviteDialog setRightButtonText(String text){
        rightButtonText = text;
        return this;
    }

    public  H5InviteDialog setRightButtonColor(String color){
        rightButtonColor = color;
        return this;
    }

    /**
     * 按钮的点击逻辑
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_click) {
            long serverTime =
             V2TIMManager.getInstance().getServerTime();
            boolean isEffect = false;
            // An invite counts as valid only while its end time is strictly after the server time;
            // a null invite counts as expired.
            if (null != invite) {
                long diffTime = invite.getData().getEndtime() - serverTime;
               isEffect = diffTime >0;
            }
            if(isEffect) {
                // Ask flag 1 posts this button's parameter as a string with the other user's id
                // and scene; the link is routed independently of that flag.
                if (invite.getData().getLeft_btn_ask() == 1) {
                    submitAction(invite.getData().getOtherid(), invite.getData().getLeft_btn_param() + "",
                     invite.getData().getScene());
                }
                if (!StringUtils.isEmpty(invite.getData().getLeft_btn_href())) {
                    SchemeRouter.handleUri(invite.getData().getLeft_btn_href(), this.context);
                }
            }
            else{
                ToastUtil2.showLong("邀请已过期");
            }
            // Dismissed whether the invite was valid or not.
            dismissDialog();
        } else if (id == R.id.right_click) {
            long serverTime =
             V2TIMManager.getInstance().getServerTime();
            boolean isEffect = false;
            if (null != invite) {
                long diffTime = invite.getData().getEndtime() - serverTime;
                isEffect = diffTime >0;
            }
            if(isEffect) {
                if (invite.getData().getRight_btn_ask() == 1) {
                    submitAction(invite.getData().getOtherid(), invite.getData().getRight_btn_param() + "",
                     invite.getData().getScene());
                }
                if (!StringUtils.isEmpty(invite.getData().getRight_btn_href())) {
                    SchemeRouter.handleUri(invite.getData().getRight_btn_href(), this.context);
                }
            }
            else {
                ToastUtil2.showLong("邀请已过期");
            }

            dismissDialog();
        } else if (id == R.id.close) {
            dismissDialog();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog calls this on first show; the layout must be set before bindViews looks up its
        // views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.h5_invite_dialog);
        this.setCanceledOnTouchOutside(false);
        bindViews();
    }
}
