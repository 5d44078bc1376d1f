/*
 * Shows a centred online treasure-box dialog that lists the box's rewards horizontally and lets
 * the user claim them once the wait time is over. The chest id, the remaining seconds and the
 * reward list come from the fragment arguments and are read in onCreate. initView then picks the
 * countdown text or the ready text. resetView lets the owner flip the dialog to the ready state
 * once the time runs out, which is the only way a positive wait becomes claimable. A claim calls
 * the live-room API, and a successful one posts "receive_online_box" on the event bus and
 * dismisses the dialog.
 */
package com.mm.michat.zego.dialog;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import androidx.annotation.Nullable;
import unnamed.OnlineBoxAdapter;
import unnamed.ToastUtil2;

/**
 * 在线宝箱
 */
public class OnLiveBoxDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_receive)
    public TextView tv_receive;

    private String chestId;
    private List<OnlineBoxContentEntity> boxList;
    private OnlineBoxAdapter boxAdapter;
    /**
     * Remaining wait in seconds. A value of zero or less means the box can be claimed, and it is 0
     * when the argument is missing.
     */
    private int boxTime;

    //将秒数转换为00时00分00秒的形式
    public static String formatCountdown(int unixTime) {
        unixTime = unixTime * 1000 / 1000;
        int h = unixTime / 3600;
        int m = (unixTime % 3600) / 60;
        int s = unixTime % 60;
        String hs = String.valueOf(h);
        hs = h < 10 ? "0" + hs : hs;
        hs = h == 0 ? "" : hs + "时";
        String ms = String.valueOf(m);
        ms = m < 10 ? "0" + ms : ms;
        String ss = String.valueOf(s);
        ss = s < 10 ? "0" + ss : ss;
        StringBuilder sb = new StringBuilder();
        sb.append(hs);
        sb.append(ms).append("分");
        sb.append(ss).append("秒");
        return sb.toString();
    }

    //领取宝箱
    private void requestReceiveBox(){
        LiveRoomApi.getInstance().requestOpenOnlineBox(chestId, new HttpCallback2<OpenOnLineBoxEntity>() {
            @Override
            public void onSuccess(OpenOnLineBoxEntity data) {
                // Does nothing when the dialog has lost its context or the response carries no
                // data. A zero errno means success; otherwise the server's message is shown and
                // the dialog closes, unless that message is empty.
                if(context != null && data != null && data.getData() != null){
                    if(data.getErrno() == 0){
                        ToastUtil2.show("领取成功");
                        EventBus.getDefault().post(new BusEvent("receive_online_box", data.getData()));
                        dismiss();
                    }else if (!TextUtils.isEmpty(data.getContent())){
                        ToastUtil2.show(data.getContent());
                        dismiss();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    private void initView(){
        // The argument list may be missing, so an empty list keeps the adapter usable.
        if(boxList == null){
            boxList = new ArrayList<>();
        }
        boxAdapter = new OnlineBoxAdapter(R.layout.item_online_box, boxList);
        // At most three rewards are displayed; for five items the display count is 3, for two it
        // is 2.
        boxAdapter.setDisplayCount(boxList.size() <= 3 ? boxList.size() : 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(boxAdapter);

        // The texts chosen here must match resetView, which sets the same ready texts once the
        // wait ends.
        if(boxTime > 0){
            String time = formatCountdown(boxTime);
            tv_title.setText(time + " 后可获得");
            tv_receive.setText("时间未到");
        }else {
            tv_title.setText("恭喜你获得");
            tv_receive.setText("立即领取");
        }
    }

    public void resetView(){
        // Zeroing boxTime is what lets the receive button send the claim request. The views are
        // checked because this may run before they are bound.
        boxTime = 0;
        if(tv_title != null && tv_receive != null){
            tv_title.setText("恭喜你获得");
            tv_receive.setText("立即领取");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_online_box_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            chestId = bundle.getString("chest_id");
            // getInt returns 0 when "box_time" is absent, so a dialog created without it opens as
            // claimable.
            boxTime = bundle.getInt("box_time");
            boxList = bundle.getParcelableArrayList("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Centred and sized to its content, unlike a bottom sheet; the transparent background
            // below leaves only the layout's own shape visible.
            wlp.gravity = Gravity.CENTER;
            wlp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @OnClick({R.id.iv_close, R.id.tv_receive})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_receive:
                // Guards on boxTime rather than the button text, so only resetView or a
                // non-positive argument enables claiming.
                if(boxTime <= 0){
                    requestReceiveBox();
                }else {
                    ToastUtil2.show("领取时间未到");
                }

                break;
        }
    }
}
