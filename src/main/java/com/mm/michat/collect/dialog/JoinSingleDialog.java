/*
 * Shows a full-width bottom sheet with a user's profile from the BlindUserInfoBean passed under
 * "user_info": avatar, optional avatar mask, name, signature, sex, age, height and area labels,
 * and a pretty list. The "type" argument picks the action area: a matchmaker badge with a join
 * button, or a gift image with a make-love button. Every handled click dismisses first; the avatar
 * then opens the user's profile and either action button calls the listener's onConfirm. Each
 * dismissal is reported through the listener's onDismiss.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindUserInfoBean;
import com.mm.michat.common.widget.HorizontalRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.AgeLabelHelper;
import unnamed.BaseDialogFragment;
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.PrettyListHelper;

public class JoinSingleDialog extends BaseDialogFragment {

    private Listener listener;
    private BlindUserInfoBean userInfo;
    /**
     * Read from the "type" argument; 0, which is also the value when the key is absent, shows the
     * badge and join button, and any other value shows the gift image and ll_make_love.
     */
    private int type = 0;
    @BindView(R.id.horizontal_list)
    public HorizontalRecyclerView horizontal_list;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.cir_headmask)
    public ImageView cir_headmask;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.rb_height)
    public RoundButton rb_height;
    @BindView(R.id.rb_area)
    public RoundButton rb_area;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.iv_color_img)
    public SVGAImageView iv_color_img;
    @BindView(R.id.rb_join)
    public RoundButton rb_join;
    @BindView(R.id.ll_make_love)
    public LinearLayout ll_make_love;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;

    /**
     * 初始化数据
     */
    private void initView() {
        // With no user_info the whole body is skipped and the layout keeps its defaults.
        if (userInfo != null) {
            String nick_name = userInfo.getNick_name();
            String head = userInfo.getHead();
            String headMask = userInfo.getHeadMask();
            String sex = userInfo.getSex();

            tv_name.setText(nick_name);
            tv_sign.setText(userInfo.getSign());

            // bindLabels also reads userInfo for the gift URL, and this call sits inside the null
            // check.
            bindLabels(userInfo.getSex(), userInfo.getAge(), userInfo.getHeight(), userInfo.getArea());
            LiveRoomUtils.loadImageFromCacheOrNet(head, cir_head);
            // The mask view is shown only when a mask URL exists and is hidden otherwise.
            if (!TextUtils.isEmpty(headMask)) {
                GlideImageLoader.displayImageDefault(getContext(), headMask, cir_headmask);
                cir_headmask.setVisibility(View.VISIBLE);
            } else {
                cir_headmask.setVisibility(View.GONE);
            }


            // A null pretty list skips the horizontal list, while loadImageOrSvga is called
            // whatever URL the bean holds.
            if (userInfo.getPretty_list() != null) {
                PrettyListHelper.showPrettyList(super.activity, horizontal_list,
                        userInfo.getPretty_list());
            }

            HomeHelper.getInstance().loadImageOrSvga(super.activity,
                    userInfo.getPretty_color_img_url(), iv_color_img);
        }
    }

    private void bindLabels(String sex, String age, String height, String area) {
        // Sex "2" shows the lady label and hides the man label, any other value including null
        // does the reverse, and the age goes into whichever label is visible.
        if ("2".equals(sex)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);

            AgeLabelHelper.setAgeLabel(getContext(), rb_lady, age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);

            AgeLabelHelper.setAgeLabel(getContext(), rb_man, age, 0, 0, 0, 0);
        }
        // Height and area only turn visible when non-empty, so height 170 shows "170cm"; when
        // empty they keep the layout's visibility.
        if (!TextUtils.isEmpty(height)) {
            rb_height.setVisibility(View.VISIBLE);
            rb_height.setText(height + "cm");
        }

        if (!TextUtils.isEmpty(area)) {
            rb_area.setVisibility(View.VISIBLE);
            rb_area.setText(area);
        }

        if (type == 0) {
            LiveRoomUtils.bindMatchmakerBadge(sex, tv_identity, ll_identity);
            rb_join.setVisibility(View.VISIBLE);
        } else {
            LiveRoomUtils.loadDefaultImage(userInfo.getGift_url(), iv_gift);
            ll_make_love.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_single;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.cir_head, R.id.ll_make_love, R.id.rb_join})
    public void onViewClick(View view) {
        // Dismiss comes before the switch, so tapping the avatar closes the sheet before opening
        // the profile.
        dismiss();
        switch (view.getId()) {
            case R.id.cir_head:
                if (userInfo != null) {
                    IntentNavigator.openOtherUserInfo(getContext(), userInfo.getUser_id());
                }
                break;
            case R.id.rb_join:
            // Join and make-love share one confirm callback; which of them is visible depends on
            // type.
            case R.id.ll_make_love:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable("user_info");
            // getInt gives 0 when the key is absent, which selects the join layout.
            type = getArguments().getInt("type");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including those started by the click handler, so the listener
        // learns when the sheet is gone.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

}
