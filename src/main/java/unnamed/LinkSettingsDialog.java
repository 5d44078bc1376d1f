/*
 * Bottom dialog that lets an anchor open the rules page, pick an opponent for PK, or turn mic
 * linking on and off. Link state lives in the shared static LiveConstants.pageIndexStart: a value
 * of 1 labels the button to turn linking off, and 2 labels it to turn linking on. onCreate sizes
 * the window and then calls bindViews, which reads that state. toggleLinkSwitch asks the server
 * for the opposite state, flips the static value and the label only once the request succeeds, and
 * then notifies the room.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.AnchorListDialog;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.json.JSONObject;

public class LinkSettingsDialog extends Dialog implements View.OnClickListener {

    public String tag = getClass().getSimpleName();
    private Context context;

    public TextView introText;
    public RoundButton linkSwitchButton;
    public RoundButton pkSwitchButton;

    /**
     * Passed on as the rules page argument when the intro text is tapped; it defaults to empty.
     */
    public String rulesText = "";

    @Override
    public void onStop() {
        super.onStop();
        Log.i(tag, "onStop");
    }

    public LinkSettingsDialog(Context context, int themeResId, String ruleIntroduce) {
        super(context, themeResId);
        this.context = context;
        rulesText = ruleIntroduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        View view = LayoutInflater.from(context).
                inflate(R.layout.anchor_interactive_set, null);
        setContentView(view);
        // Read after setContentView, which gives the inflated view its layout params; inflating
        // with a null parent leaves it with none.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;

        // Shorter screens get a larger share of the height. A 1920 px screen gives 1056 px (0.55),
        // while a 2400 px screen gives 1080 px (0.45); the cast truncates any fraction.
        if (context.getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics()
                    .heightPixels * 0.55);
        } else {
            layoutParams.height = (int) (context.getResources().getDisplayMetrics()
                    .heightPixels * 0.45);
        }
        view.setLayoutParams(layoutParams);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.setCanceledOnTouchOutside(true);
        // Must follow setContentView, since the ids are looked up in the dialog's content.
        bindViews();

    }

    public void bindViews() {
        introText = findViewById(R.id.txt_hudong_introduce);
        linkSwitchButton = findViewById(R.id.btn_link_switch);
        pkSwitchButton = findViewById(R.id.btn_pk_switch);
        introText.setOnClickListener(this);
        linkSwitchButton.setOnClickListener(this);
        pkSwitchButton.setOnClickListener(this);

        // Any value other than 1, including 2 or an unset value, shows the turn-on label.
        if (LiveConstants.pageIndexStart==1) {
            linkSwitchButton.setText("关闭连麦");
        } else {
            linkSwitchButton.setText("开启连麦");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pk_switch:
                // The anchor list leaves out this room.
                AnchorListDialog anchorListDialog = new AnchorListDialog(
                        context, R.style.BottomDialogEx, LiveConstants.liveListInfo);
                anchorListDialog.show();
                this.dismiss();
                break;
            case R.id.btn_link_switch:
                toggleLinkSwitch();
                break;
            case R.id.txt_hudong_introduce:
                ActivityLauncher.openWebPage(null,"玩法说明", rulesText, context,null);
                break;
        }
    }

    public  void  toggleLinkSwitch(){
        // Requests the opposite state: 1 asks for 2, and any other value asks for 1, so 2 gives 1.
        final int status = LiveConstants.pageIndexStart ==1?2:1;

        LiveRoomApi.getInstance().requestAnchorLinkSwitch(status,new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(tag, "setBtn_link_switch  onSuccess data = " + data);
                // State and label change only here, after the server accepts. A value that is
                // neither 1 nor 2 is left as it is.
                if (LiveConstants.pageIndexStart ==1) {
                    LiveConstants.pageIndexStart =2;
                    linkSwitchButton.setText("开启连麦");
                }  else if(LiveConstants.pageIndexStart ==2) {
                    LiveConstants.pageIndexStart =1;
                    linkSwitchButton.setText("关闭连麦");
                }
                // Sends the new state with message code 10003. Its outcome is only logged and does
                // not roll back the local change.
                LiveMessageSender.getInstance().sendLinkStatusMessage(10003, LiveConstants.pageIndexStart, new RoomMessageCallback<String>() {
                    @Override
                    public void onError(String message, int errorCode, String errorMessage) {
                        Log.i(tag, "sendLinkSetup onError");
                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.i(tag, "sendLinkSetup onSuccess");
                    }
                });
                // The response is parsed as JSON only to toast its content field. A missing field
                // shows nothing, and a parse error is just printed.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("content")){
                        String msg = jsonObject.getString("content");
                        ToastUtil2.show(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "setBtn_link_switch  onFail  error =  message = " + message);
                // On failure the state and the label stay unchanged, and the server message is
                // shown.
                ToastUtil2.show(message);

            }
        });


    }

}
