/*
 * Centered dialog showing one honor's image, name and reward text, closed by the OK button. The
 * honor is passed to the one-argument constructor and read in initView, which binds the views
 * first. onDestroyView releases that binding.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.StringUtils;

@SuppressLint("ValidFragment")
public class HonorContributeListDialog extends BaseDialogFragment{
    @BindView(R.id.iv_honors)
    public ImageView iv_honors;
    @BindView(R.id.iv_honor_name)
    public TextView iv_honor_name;
    @BindView(R.id.iv_honor_reward)
    public TextView iv_honor_reward;
    @BindView(R.id.rb_ok)
    public RoundButton rb_ok;
    public Unbinder unbinder;
    /**
     * Set only by the one-argument constructor. When it is null, initView leaves every view at its
     * layout default.
     */
    public OtherUserInfoHonors honor;

    public HonorContributeListDialog() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
        setWidthRatio(0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_honor_ranklist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is still null if initView never ran, so the unbind is skipped then.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @OnClick({ R.id.rb_ok})
    public void onViewClicked(View view) {

        int view_id = view.getId();
        switch (view_id) {
            case R.id.rb_ok:
                dismiss();
                break;

        }

    }

    @Override
    public void initView(View view) {

        unbinder = ButterKnife.bind(this,view);


        // Each part is filled only when its value is non-empty. Glide keeps the image in memory
        // and disk caches and shows default_img if loading fails.
        if(honor!=null){
            if (!StringUtils.isEmpty(honor.image_owner)) {
                Glide.with(getContext()).load(honor.image_owner).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_img).into(iv_honors);
            }

            if(!TextUtils.isEmpty(honor.name)){
                // The name is placed between quotation marks inside the fixed message text.
                iv_honor_name.setText("恭喜您，点亮“"+honor.name+"”");
            }

            if(!TextUtils.isEmpty(honor.reward)){
                iv_honor_reward.setText(honor.reward);
            }

        }

    }

    public HonorContributeListDialog(OtherUserInfoHonors honor) {
        this.honor=honor;
    }


}
