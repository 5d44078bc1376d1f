/*
 * A centered pop-up announces a user level upgrade, filled from a UserUpgradeEntity passed as the
 * "data" parcelable argument. onViewCreated copies the entity's title, content, button names and
 * image into the bound views, and reveals the middle button only when a middle name is present.
 * Each button picks one of the entity's three short links, resolves it to an action and opens it
 * through ActivityLauncher with the entity's web title and right-side link settings, then closes
 * the dialog. Without an entity, any button simply closes the dialog.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserUpgradeEntity;

import unnamed.LiveRoomUtils;
import unnamed.IntentActionResolver;
import unnamed.BaseDialogFragment;
import unnamed.ActivityLauncher;
import androidx.annotation.Nullable;

/**
 * 用户升级提示弹框
 */

public class UserUpgradeDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.tv_check)
    public TextView tv_check;
    @BindView(R.id.tv_go_upgrade)
    public TextView tv_go_upgrade;
    @BindView(R.id.tv_next_grade)
    public TextView tv_next_grade;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.view_go_upgrade)
    public View view_go_upgrade;

    /**
     * Null when the arguments are missing or hold no "data" entry; onViewClick and onViewCreated
     * both check it first.
     */
    private UserUpgradeEntity upgradeEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            upgradeEntity = arguments.getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Unlike the bottom sheets, this window wraps its content both ways, sits centered and
            // uses a scale animation.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_upgrade;
    }

    @Override
    public boolean isCancelableOutside() {
        return true;
    }

    @OnClick({R.id.tv_check, R.id.tv_go_upgrade, R.id.tv_sure})
    public void onViewClick(View view) {
        if (upgradeEntity == null) {
            dismiss();
            return;
        }
        // Stays at this starting value when the clicked id matches none of the three cases.
        String shortLink = "";
        switch (view.getId()) {
            case R.id.tv_check:
                // upgradeEntity is present here; a missing one closes the dialog above, as
                // onViewCreated returns early when it is missing.
                shortLink = upgradeEntity.negativeShortLink;
                break;
            case R.id.tv_go_upgrade:
                shortLink = upgradeEntity.middleShortLink;
                break;
            case R.id.tv_sure:
                shortLink = upgradeEntity.positiveShortLink;
                break;
        }
        // The action comes from the chosen link itself; tv_sure, for example, resolves and passes
        // positiveShortLink along with the entity's web title and right-button name and link.
        ActivityLauncher.openJumpTarget(context, IntentActionResolver.resolveAction(shortLink), shortLink, upgradeEntity.webTitle, upgradeEntity.webRightName, upgradeEntity.webRightLink);
        // Dismissal follows the launch, so the jump is requested while the dialog is still
        // showing.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an entity the layout defaults remain, and initDialog is skipped too.
        if (upgradeEntity == null) return;
        initDialog();
        tv_title.setText(upgradeEntity.hintTitle);
        tv_next_grade.setText(upgradeEntity.hintContent);
        tv_check.setText(upgradeEntity.negativeName);
        tv_sure.setText(upgradeEntity.positiveName);
        // A non-empty imgUrl is loaded into the background view; otherwise the bundled upgrade
        // background is used.
        if (!TextUtils.isEmpty(upgradeEntity.imgUrl))
            LiveRoomUtils.loadDefaultImage(upgradeEntity.imgUrl, iv_bg);
        else iv_bg.setImageResource(R.drawable.bg_user_upgrade);
        // The middle button and its companion view become visible only for a non-empty middle
        // name; otherwise they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(upgradeEntity.middleName)) {
            tv_go_upgrade.setText(upgradeEntity.middleName);
            tv_go_upgrade.setVisibility(View.VISIBLE);
            view_go_upgrade.setVisibility(View.VISIBLE);
        }
    }
}
