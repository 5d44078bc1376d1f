/*
 * Shows one recommended user as a profile card with nickname, an age badge chosen by sex, area,
 * ID, signature and a sized avatar, plus a say-hello button. newInstance stores the user as a
 * Parcelable and its position in the arguments, and initView reads both before calling bindData.
 * The button's look comes from updateSayHelloState, which the host can call again after state
 * changes. A click reports the position and user to the OnSayHelloListener set through
 * setSayHelloListener.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import unnamed.BaseFragment2;
import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.OnSayHelloListener;

public class RandSendUserFragment extends BaseFragment2{

    private RandSendUserBean.RandSendUser user;

    @BindView(R.id.layout_sayhello_total)
    public LinearLayout layout_sayhello_total;
    @BindView((R.id.civ_img))
    public CircleImageView civ_img;
    @BindView(R.id.rb_age_boy)
    public RoundButton rb_age_boy;
    @BindView(R.id.rb_age_girl)
    public RoundButton rb_age_girl;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_local)
    public TextView tv_local;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.tv_line)
    public TextView tv_line;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.layout_sayhello_text)
    public LinearLayout layout_sayhello_text;
    @BindView(R.id.iv_sayhello)
    public ImageView iv_sayhello;
    @BindView(R.id.tv_sayhello)
    public TextView tv_sayhello;

    private OnSayHelloListener sayHelloListener;

    /**
     * The index given to newInstance, passed back to the listener so the host knows which card was
     * clicked.
     */
    private int position = 0;

    public static RandSendUserFragment newInstance(RandSendUserBean.RandSendUser info, int position) {
        Bundle args = new Bundle();
        args.putParcelable("bean", info);
        args.putInt("position", position);

        RandSendUserFragment fragment = new RandSendUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when no user was passed, leaving the layout as inflated.
     */
    private void bindData() {
        if (user != null) {
            layout_sayhello_total.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.nickname)) {
                tv_nickname.setText("");
            } else {
                tv_nickname.setText(user.nickname);
            }
            //性别、年龄
            if (TextUtils.equals("2", user.sex)) {
                rb_age_boy.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(user.age) && !TextUtils.equals("0", user.age)) {
                    rb_age_girl.setText(user.age);
                    rb_age_girl.setVisibility(View.VISIBLE);
                } else {
                    rb_age_girl.setVisibility(View.GONE);
                }

            } else {
                rb_age_girl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(user.age) && !TextUtils.equals("0", user.age)) {
                    rb_age_boy.setText(user.age);
                    rb_age_boy.setVisibility(View.VISIBLE);
                } else {
                    rb_age_boy.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(user.area)) {
                tv_local.setText(user.area);
            }
            // An ID of "0" or an empty ID hides both the ID and the separator line next to it.
            if (!TextUtils.isEmpty(user.usernum) && !TextUtils.equals("0", user.usernum)) {
                tv_id.setText("ID: " + user.usernum);
                tv_id.setVisibility(View.VISIBLE);
            } else {
                tv_line.setVisibility(View.GONE);
                tv_id.setVisibility(View.GONE);
            }
            // A signature made only of whitespace counts as empty and gets the default text.
            if (!TextUtils.isEmpty(user.memotext) && !TextUtils.isEmpty(user.memotext.trim())) {
                tv_sign.setText(user.memotext);
            } else {
                tv_sign.setText("这个人很懒，什么都没有留下~");
            }

            updateSayHelloState(user);

            // The avatar is made square from the screen width: above 1920 px it is 290 dp,
            // otherwise 250 dp. For example, a 1080 px screen gives dp2px of 250.
            int width = DensityUtil.getScreenWidth(getContext());
            int avaSize = DensityUtil.dp2px(getContext(), width > 1920 ? 290 : 250);
            // The cast assumes civ_img sits inside a LinearLayout.
            LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) civ_img.getLayoutParams();
            linearParams.width = avaSize;
            linearParams.height = avaSize;
            civ_img.setLayoutParams(linearParams);
            //设置头像
            Glide.with(getActivity()).load(user.smallheadpho)
                    .skipMemoryCache(false).dontAnimate()
                    //磁盘缓存所有资源
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(user.sex))
                    .error(HomeHelper.getInstance().getDefaultAvatar(user.sex))
                    .into(civ_img);

            // The user travels on the view's tag, and the listener is read at click time, so a
            // listener set after binding still receives clicks.
            layout_sayhello_text.setTag(user);
            layout_sayhello_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RandSendUserBean.RandSendUser user = (RandSendUserBean.RandSendUser) view.getTag();
                    if (user != null && sayHelloListener != null) {
                        sayHelloListener.onSayHello(position, user);
                    }
                }
            });
        }
    }

    public void setSayHelloListener(OnSayHelloListener listener) {
        this.sayHelloListener = listener;
    }

    /**
     * isEndUser takes precedence over isselect, giving three states. End users get a clickable
     * "去首页" label with no icon. Already-greeted users get a selected, non-clickable button, which
     * blocks repeat greetings. All other users get a clickable "打个招呼". user must not be null.
     */
    public void updateSayHelloState(RandSendUserBean.RandSendUser user) {
        if (user.isEndUser){
            iv_sayhello.setVisibility(View.GONE);
            layout_sayhello_text.setClickable(true);
            layout_sayhello_text.setSelected(false);
            tv_sayhello.setText("去首页");
        }else{
            if (user.isselect) {
                iv_sayhello.setVisibility(View.VISIBLE);
                layout_sayhello_text.setClickable(false);
                layout_sayhello_text.setSelected(true);
                tv_sayhello.setText("打过招呼了");
            } else {
                iv_sayhello.setVisibility(View.VISIBLE);
                layout_sayhello_text.setClickable(true);
                layout_sayhello_text.setSelected(false);
                tv_sayhello.setText("打个招呼");
            }
        }

    }

    @Override
    public void initView() {

        user = getArguments().getParcelable("bean");
        position = getArguments().getInt("position", 0);

        bindData();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.item_sayhello_gridview;
    }

    @Override
    public void onDataReady() {

    }

}
