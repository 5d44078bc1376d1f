/*
 * Shows a centred dialog listing the gifts passed in under the box_gift argument, one row per
 * gift. onCreate reads the parcelable list, onCreateView sizes the window to 60% of the screen
 * height, and onViewCreated calls initDialog and then initView. initView builds a count and name
 * row for each gift, and the confirm button dismisses the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.OpenLiveBoxEntity;

import java.util.ArrayList;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;

/**
 * 挑战关卡礼物列表
 */
public class ChallengeGiftDialog extends BaseDialogFragment{

    /**
     * Gift entries read from the arguments; the field is null when the Bundle or the key is
     * missing.
     */
    private ArrayList<OpenLiveBoxEntity.DataBean> boxGifts;

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;


    @Override
    public int getLayoutId() {
        return R.layout.live_challenge_gift_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boxGifts  = bundle.getParcelableArrayList("box_gift");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            int height  = getContext().getResources().getDisplayMetrics().heightPixels;
            // The window height is fixed at 60% of the screen's pixel height, for example 1200 px
            // on a 2000 px screen, regardless of how many rows are added.
            layoutParams.height = (int) (height * 0.6);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // If building any row throws, the exception is printed and the rows that follow are
        // skipped, but the confirm button is still wired afterwards.
        try {
            // Clearing the container first means that, if the view is created again, the rows are
            // rebuilt rather than added on top of the earlier ones.
            ll_content.removeAllViews();
            if (null != boxGifts && boxGifts.size() != 0) {
                for (int i = 0;i < boxGifts.size();i++) {
                    // Each row is inflated from item_open_live_box using the base class activity,
                    // with no parent, and is then added to ll_content.
                    View childView = View.inflate(super.activity,R.layout.item_open_live_box,null);
                    TextView tv_count = childView.findViewById(R.id.tv_count);
                    TextView tv_name = childView.findViewById(R.id.tv_name);
                    OpenLiveBoxEntity.DataBean boxGift = boxGifts.get(i);
                    String gifName = boxGift.getName();
                    tv_count.setText(boxGift.getNum());
                    // The count and name sit in separate views; the name gets the measure word 个
                    // in front, so a count of 3 and the name 玫瑰 read as "3" and "个玫瑰".
                    tv_name.setText("个" + gifName);
                    ll_content.addView(childView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
