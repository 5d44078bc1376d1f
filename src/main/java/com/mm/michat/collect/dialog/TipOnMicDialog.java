/*
 * Shows a centered popup offering to join a room described by the JSON string in the "json"
 * argument. onCreate parses that string into a LiveListInfo and an optional cover URL, and
 * initView loads the cover and wires the receive and close buttons. A receive tap notifies the
 * optional ReceiveListener, then opens the room when a room id was parsed or shows a toast
 * otherwise. It always dismisses the popup.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.FileLogger;
import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.ToastUtil2;

public class TipOnMicDialog extends BaseDialogFragment {

    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_receive)
    public TextView tv_receive;
    private ReceiveListener listener;

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    private String imageUrl;
    /**
     * Null when there are no arguments or parsing failed; the receive tap checks it before opening
     * a room.
     */
    private LiveListInfo liveInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            String json = bundle.getString("json");
            try {
                // Created before parsing so that a failure resets it to null instead of leaving a
                // half-filled object.
                liveInfo = new LiveListInfo();
                JSONObject object = new JSONObject(json);
                // Only "img" is optional; getString throws JSONException for any other missing
                // key, which lands in the catch below.
                if (object.has("img")){
                    imageUrl = object.getString("img");
                }
                liveInfo.anchor = object.getString("anchor_id");
                liveInfo.room_id = object.getString("room_id");
                liveInfo.type = object.getString("room_type");
                liveInfo.age = object.getString("age");
                liveInfo.sex = object.getString("sex");
                liveInfo.area = object.getString("area");
                liveInfo.height = object.getString("height");
                liveInfo.nick_name = object.getString("nickname");
                liveInfo.header = object.getString("headpho");
                liveInfo.usernum = object.getString("anchor_usernum");
                // An empty nickname falls back to the anchor user number.
                if (TextUtils.isEmpty(liveInfo.nick_name)){
                    liveInfo.nick_name = liveInfo.usernum;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Dropping the partial object makes the receive tap show the "no user" toast; the
                // log entry keeps the error message together with the raw JSON.
                liveInfo = null;
                FileLogger.writeLogToFile("相亲接口","女嘉宾收到每日上麦弹框报错：" + e.getMessage()+"----" + json);
            }
        }
    }

    private void initView(){
        try {
            // imageUrl is still null here when the JSON had no "img" key.
            LiveRoomUtils.loadDefaultImage(imageUrl, iv_cover);
            tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // The listener hears the tap before the room opens or the toast shows.
                        listener.onReceive();
                    }
                    // A parsed object with an empty room_id is handled the same way as a failed
                    // parse.
                    if (liveInfo != null && !TextUtils.isEmpty(liveInfo.room_id)){
                        LiveRoomNavigator.openRoom(context, liveInfo,false);
                    }else{
                        ToastUtil2.show("暂无相亲用户，看看其它的吧");
                    }
                    // Runs in both branches, so the popup closes however the tap ends.
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try so the close button is wired even if the cover load or the receive
        // wiring throws.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_mic_envelopes_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //这里设置为填充父布局
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Centered, with a scale animation, full width, content height and a transparent
            // background, all set before the base class builds the content.
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface ReceiveListener{
        /**
         * Called on each receive tap, before the room is opened.
         */
        void onReceive();
    }
}
