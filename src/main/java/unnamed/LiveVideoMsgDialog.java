/*
 * Bottom-sheet dialog that shows one live-room user's avatar, nickname, memo, gender and age
 * badge, and a follow button, and routes taps to profile, report, messaging and follow actions.
 * onCreate inflates the layout, sizes the window to full width at the bottom, then calls
 * bindViews, which finds the views and fills them from userInfo and the follow state cached in
 * UserInfoCache. onClick reads userInfo; when the entity is null, the dialog dismisses itself
 * during creation. A successful follow hides the button on the owner activity's UI thread and
 * stores "Y" in the cache.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * - 直播间用户资料底部弹出框
 */
public class LiveVideoMsgDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Set once by the constructor; a null value makes bindViews dismiss the dialog.
     */
    public LiveVideoRoomMsgEntity userInfo;
    /**
     * True when the cached profile's isfollow is "Y"; it is set in bindViews and not updated after
     * a follow in onClick.
     */
    public boolean isFollowed = false;

    public LiveVideoMsgDialog(Context context,LiveVideoRoomMsgEntity userInfo) {
        // The BottomDialogEx theme is applied here; the window size and slide animation are set
        // later in onCreate.
        super(context, R.style.BottomDialogEx);
        this.context = context;
        this.userInfo=userInfo;
    }

    public AppCompatTextView tvReport;
    public AppCompatTextView tvName;
    public AppCompatTextView tvMemo;
    public CircleImageView cirHead;
    public AppCompatTextView tvFollow;
    public AppCompatTextView tvMichat;
    public RoundButton rbMan;
    public RoundButton rbLady;

    private void bindViews() {
        // The views exist only after setContentView, so this method must run from onCreate after
        // the layout is set.
        cirHead = (CircleImageView) findViewById(R.id.cir_head);
        tvReport = (AppCompatTextView) findViewById(R.id.tv_report);
        tvName = (AppCompatTextView) findViewById(R.id.tv_name);
        tvMemo = (AppCompatTextView) findViewById(R.id.tv_memotext);
        tvFollow = (AppCompatTextView) findViewById(R.id.tv_follow);
        tvMichat = (AppCompatTextView) findViewById(R.id.tv_michat);
        rbLady = (RoundButton) findViewById(R.id.rb_lady);
        rbMan = (RoundButton) findViewById(R.id.rb_man);

        cirHead.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        //引导关注
        tvFollow.setOnClickListener(this);
        //我要Michat
        tvMichat.setOnClickListener(this);
        if(userInfo!=null){
            // The follow state comes from the local cache; with no cached entry, isFollowed keeps
            // its default false and the follow button is shown.
            OtherUserInfoReqParam apiResponse  = UserInfoCache.getUserInfo(userInfo.getUserid());
            if (null != apiResponse) {
                isFollowed = "Y".equals(apiResponse.isfollow);
            }
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(cirHead.getContext())
                    .load(userInfo.getUserHeadUrl())
                    .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.getUserSex())))
                    .priority(Priority.HIGH))
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(cirHead);
            // An empty nickname or memo uses INVISIBLE rather than GONE, so the row keeps its
            // space in the layout.
            if(!TextUtils.isEmpty(userInfo.getUserNickname())){
                tvName.setText(userInfo.getUserNickname());
                tvName.setVisibility(View.VISIBLE);
            }else{
                tvName.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(userInfo.getUserMemotext())){
                tvMemo.setText(userInfo.getUserMemotext());
                tvMemo.setVisibility(View.VISIBLE);
            }else{
                tvMemo.setVisibility(View.INVISIBLE);
            }
            // Sex "1" shows the man badge and "2" the lady badge, each with the age when it is
            // present; any other value hides both badges.
            if(TextUtils.equals(userInfo.getUserSex(),"1")){
                rbMan.setVisibility(View.VISIBLE);
                rbLady.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(userInfo.getUserAge())){
                    rbMan.setText(userInfo.getUserAge());
                }
            }else if(TextUtils.equals(userInfo.getUserSex(),"2")) {
                rbMan.setVisibility(View.GONE);
                rbLady.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(userInfo.getUserAge())){
                    rbLady.setText(userInfo.getUserAge());
                }
            }else{
                rbMan.setVisibility(View.GONE);
                rbLady.setVisibility(View.GONE);
            }


            if (isFollowed) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
            }
        }else{
            // With no entity there is nothing to show, so the dialog closes; this runs inside
            // onCreate.
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; only the four views registered in bindViews have this listener.
        switch (v.getId()) {
            case R.id.cir_head:// 打开用户信息页面
                IntentNavigator.openUserInfo(getContext(), userInfo.getUserid(), false,false);
                break;
            case R.id.tv_report://反馈 举报
                IntentNavigator.reportUser(getContext(), userInfo.getUserid());
                break;
            case R.id.tv_michat:// 我要michat
                // Opens the send-message route for this user through the app's URI router.
                SchemeRouter.handleUri("in://sendmsg?userid="+userInfo.getUserid(),getContext());
                break;
            case R.id.tv_follow://关注
                // The follow request carries the account summary and the target user id; the
                // result comes back through the callback below.
                new UserApi2().followUser(
                        AccountManager.getInstance().getSummary(),
                        userInfo.getUserid(),
                        new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // The view is changed only through the owner activity's
                                // runOnUiThread, and only while that activity exists and is not
                                // finishing.
                                if (tvFollow != null && getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                                    getOwnerActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //关注成功后隐藏关注按钮
                                            tvFollow.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                // The follow state is stored whether or not the button could be
                                // hidden.
                                UserInfoCache.saveFollowState(userInfo.getUserid(), "Y");
                                ToastUtil2.show(data);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                ToastUtil2.show(message);
                            }
                        });
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the constructor's context and no parent; setContentView then attaches the
        // view to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_liveroom_userinfo, null);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            // Removing the decor padding, together with MATCH_PARENT width, lets the sheet span
            // the full window width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;
            // The animation style applies when the window is shown and when it is dismissed.
            attrs.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(attrs);
        }
        setCancelable(true);
        // Tapping outside the dialog or pressing back closes it.
        setCanceledOnTouchOutside(true);
        // Runs last, because it needs the inflated views and may call dismiss.
        bindViews();
    }
}
