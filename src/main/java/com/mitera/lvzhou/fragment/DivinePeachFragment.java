/*
 * Shows a daily fortune page. It loads the user's own avatar, fetches a luck record (titles, good
 * and bad notes, a 0 to 5 star rating) and fills the matching views, and it floats up to three
 * randomly placed avatars of other users fetched from the server. Tapping the test row opens a
 * CustomHeartDialog for a random fetched user. If none are loaded yet, the tap sets
 * pendingShowDialog and requests users, and the dialog opens once showOtherHeads has drawn them.
 * Closing or confirming the dialog removes that user from randUsers, and confirming opens a chat.
 */
package com.mitera.lvzhou.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mitera.lvzhou.bean.EveryDayLuckBean;
import com.mitera.lvzhou.dialog.CustomHeartDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BaseFragment2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.GlideImageLoader;
import unnamed.ImageLoader2;
import unnamed.LoadingDialogUtil;
import androidx.annotation.Nullable;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.LvzhouIntentNavigator;

public class DivinePeachFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * This is the bundle key under which newInstance stores the SysParamBean.
     */
    public static final String ARG_BEAN = "title";

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.ll_test)
    public LinearLayout ll_test;

    public TextView tvFeel1;
    public TextView tvFeel2;
    public TextView tvFeel3;
    public TextView tvFeel4;
    public TextView tvFeel5;
    /**
     * Starts empty and is replaced in initView with the five feel views in order; showLuck fills
     * them by title position.
     */
    public TextView[] feelViews = new TextView[0];
    // 星星1,2,3,4,5
    @BindView(R.id.iv_start_1)
    public ImageView ivStart1;
    @BindView(R.id.iv_start_2)
    public ImageView ivStart2;
    @BindView(R.id.iv_start_3)
    public ImageView ivStart3;
    @BindView(R.id.iv_start_4)
    public ImageView ivStart4;
    @BindView(R.id.iv_start_5)
    public ImageView ivStart5;

    @BindView(R.id.tv_good)
    public TextView tvGood;
    @BindView(R.id.tv_not_good)
    public TextView tvNotGood;
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    public EveryDayLuckBean luckBean;

    @BindView(R.id.img_other_head1)
    public CircleImageView img_other_head1;
    @BindView(R.id.img_other_head2)
    public CircleImageView img_other_head2;
    @BindView(R.id.img_other_head3)
    public CircleImageView img_other_head3;

    /**
     * The three animator fields are kept so that stopAnimations can cancel whatever startFloating
     * last started.
     */
    public ObjectAnimator translationAnimator;
    public List<Animator> animators;
    public AnimatorSet animatorSet;

    /**
     * Besides stopping animation, this hides all three heads, so any caller must make heads
     * visible again afterwards.
     */
    private void stopAnimations() {
        if (img_other_head1 != null) {
            img_other_head1.clearAnimation();
            img_other_head1.setVisibility(View.GONE);
        }
        if (img_other_head2 != null) {
            img_other_head2.clearAnimation();
            img_other_head2.setVisibility(View.GONE);
        }
        if (img_other_head3 != null) {
            img_other_head3.clearAnimation();
            img_other_head3.setVisibility(View.GONE);
        }
        if (animators != null && animators.size() > 0) {
            animators.clear();
        }
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.pause();
            translationAnimator.cancel();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.pause();
            animatorSet.cancel();
        }
    }

    /**
     * Only one head floats at a time. The call begins with stopAnimations, which also hides every
     * head, so showOtherHeads sets visibility after calling this.
     */
    private void startFloating(View imageView, int delay) {
        if (imageView == null) {
            return;
        }

        stopAnimations();

        animators = new ArrayList<>();

        // translationY moves from -3 to 3 and back to -3 pixels over 1000 ms and restarts forever.
        float[] floatArray={-3,3,-3};
        translationAnimator = ObjectAnimator.ofFloat(imageView, "translationY",floatArray);
        translationAnimator.setDuration(1000);
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        translationAnimator.start();
        animators.add(translationAnimator);

        // The started animator is also put in an AnimatorSet with the requested start delay;
        // callers here pass 0.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * Returns 0 to count - 1; count must be positive, or nextInt throws IllegalArgumentException.
     */
    private int randomIndex(int count) {
        Random random = new Random();
        return random.nextInt(count);
    }

    /**
     * Both ends are included. Math.random() is below 1, so for (10, 160) the product is below 151,
     * and adding 10 and truncating gives 10 to 160.
     */
    private int randomBetween(int small, int big) {
        return (int) (Math.random() * (big - small + 1) + small);
    }

    /**
     * Filled from the STATUS_HIGH argument in initView.
     */
    private int statusBarHeight = 0;

    private boolean pendingShowDialog = false;  // 等待随机推送用户列表时显示弹窗
    /**
     * Replaced on each successful fetch and shrunk as the dialog consumes users.
     */
    private List<RandSendUserBean.RandSendUser> randUsers = new ArrayList<>();

    private void requestRandUsers() {
        presenter.getFunUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean frendBean) {
                // An empty or missing list only logs, so randUsers keeps its old content and
                // pendingShowDialog stays set.
                if (frendBean != null && frendBean.data != null && frendBean.data.size() > 0) {
                    randUsers = frendBean.data;
                    // The callback can arrive before the views are bound or after the fragment is
                    // detached. The heads are then not drawn, so a pending dialog is not shown
                    // either.
                    if (img_other_head1 != null && getActivity() != null) {
                        showOtherHeads();
                    }
                } else {
                    Log.e("cgg", " 没数据 ");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failure only closes any loading dialog; a pending dialog stays pending until a
                // later fetch succeeds.
                LoadingDialogUtil.dismissLoadingDialog();
            }
        }, 1);
    }

    /**
     * Needs at least one user; with three or more, only the first three are shown.
     */
    private void showOtherHeads() {
        int count = randUsers.size();
        if (count == 1) {
            if (!StringUtils.isEmpty(randUsers.get(0).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            // Margins are picked at random in dp and converted to pixels. Head 1 gets a 0-8 dp
            // left margin and a 10-160 dp top margin, head 2 mirrors that on the right, and head 3
            // uses a 10-200 dp right margin and a 2-10 dp bottom margin.
            setMargins(img_other_head1, DensityUtil.dp2px(getActivity(), randomBetween(0, 8)), DensityUtil.dp2px(getActivity(), randomBetween(10, 160)), 0, 0);
            startFloating(img_other_head1, 0);
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.GONE);
            img_other_head3.setVisibility(View.GONE);
        } else if (count == 2) {
            if (!StringUtils.isEmpty(randUsers.get(0).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(randUsers.get(1).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(1).smallheadpho, img_other_head2);
            } else {
                img_other_head2.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            setMargins(img_other_head1, DensityUtil.dp2px(getActivity(), randomBetween(0, 8)), DensityUtil.dp2px(getActivity(), randomBetween(10, 160)), 0, 0);
            setMargins(img_other_head2, 0, DensityUtil.dp2px(getActivity(), randomBetween(10, 160)), DensityUtil.dp2px(getActivity(), randomBetween(0, 8)), 0);
            // One of the shown heads is picked at random to float.
            int index = randomIndex(2);
            if (index == 0) {
                startFloating(img_other_head1, 0);
            } else {
                startFloating(img_other_head2, 0);
            }
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.VISIBLE);
            img_other_head3.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(randUsers.get(0).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(randUsers.get(1).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(1).smallheadpho, img_other_head2);
            } else {
                img_other_head2.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(randUsers.get(2).smallheadpho)) {
                ImageLoader2.loadImage(randUsers.get(2).smallheadpho, img_other_head3);
            } else {
                img_other_head3.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }

            setMargins(img_other_head1, DensityUtil.dp2px(getActivity(), randomBetween(0, 8)), DensityUtil.dp2px(getActivity(), randomBetween(10, 160)), 0, 0);
            setMargins(img_other_head2, 0, DensityUtil.dp2px(getActivity(), randomBetween(10, 160)), DensityUtil.dp2px(getActivity(), randomBetween(0, 8)), 0);
            setMargins(img_other_head3, 0, 0, DensityUtil.dp2px(getActivity(), randomBetween(10, 200)), DensityUtil.dp2px(getActivity(), randomBetween(2, 10)));
            int index = randomIndex(3);
            if (index == 0) {
                startFloating(img_other_head1, 0);
            } else if (index == 1) {
                startFloating(img_other_head2, 0);
            } else {
                startFloating(img_other_head3, 0);
            }
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.VISIBLE);
            img_other_head3.setVisibility(View.VISIBLE);
        }

        // This is reached only after users were fetched, so a tap made while the list was empty
        // opens the dialog now.
        if (pendingShowDialog) {
            pendingShowDialog = false;
            showRandomDialog();
        }
    }

    /**
     * STATUS_HIGH carries the status bar height that initView applies to the top spacer.
     */
    public static DivinePeachFragment newInstance(SysParamBean sysParamBean, int height) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BEAN, sysParamBean);
        bundle.putInt("STATUS_HIGH", height);
        DivinePeachFragment fragment = new DivinePeachFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showLuck(EveryDayLuckBean luckBean) {
        // Title i goes to feel view i, so the list must hold at most five entries. Views without a
        // title keep their layout visibility.
        for (int i = 0; i < luckBean.getTitle().size(); i++) {
            feelViews[i].setText(luckBean.getTitle().get(i));
            feelViews[i].setVisibility(View.VISIBLE);
        }
        // An empty good or bad note hides its view.
        if (!StringUtils.isEmpty(luckBean.getGood())) {
            tvGood.setText("" + luckBean.getGood());
            tvGood.setVisibility(View.VISIBLE);
        } else {
            tvGood.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(luckBean.getBad())) {
            tvNotGood.setText("" + luckBean.getBad());
            tvNotGood.setVisibility(View.VISIBLE);
        } else {
            tvNotGood.setVisibility(View.GONE);
        }

        // Cases fall through, so a rating of 3 selects stars 3, 2 and 1. A rating of 0 or any
        // value outside 0-5 selects none, and stars are not reset to unselected here.
        switch (luckBean.getStar()) {
            case 5:
                ivStart5.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            case 4:
                ivStart4.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            case 3:
                ivStart3.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            case 2:
                ivStart2.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            case 1:
                ivStart1.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            case 0:
                break;
        }
    }

    private void loadSelfHead() {
        // Without a session avatar, iv_head keeps its layout image.
        if (!StringUtils.isEmpty(UserSession.getInstance().getSelfHeadpho())) {
            GlideImageLoader.displayImage(getContext(), UserSession.getInstance().getSelfHeadpho(), iv_head);
        }
    }

    @Override
    public void initView() {
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The spacer's height is the status bar height passed in through newInstance.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        ll_test.setOnClickListener(this);

        // The feel views are looked up here rather than through ButterKnife.
        tvFeel1 = (TextView) findViewById(R.id.tv_feel_1);
        tvFeel2 = (TextView) findViewById(R.id.tv_feel_2);
        tvFeel3 = (TextView) findViewById(R.id.tv_feel_3);
        tvFeel4 = (TextView) findViewById(R.id.tv_feel_4);
        tvFeel5 = (TextView) findViewById(R.id.tv_feel_5);
        feelViews = new TextView[]{tvFeel1, tvFeel2, tvFeel3, tvFeel4, tvFeel5};
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_test:
                showRandomDialog();
                break;
        }
    }

    public Unbinder unbinder;

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration spans the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class inflates; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopAnimations();
    }

    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_divinepeach;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_dialog)
    public void onViewClicked() {
        // Assumes the host activity is a HomePageActivity; the cast throws otherwise.
        HomePageActivity homePageActivity = (HomePageActivity) getActivity();
        homePageActivity.openDrawer();
    }

    /**
     * Source of both network calls: the random user list and the daily luck record.
     */
    public UserApi2 presenter = new UserApi2();

    /**
     * Does nothing unless the view's layout params support margins; requestLayout makes new
     * margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private void showRandomDialog() {
        // With an empty list, a tap takes the else branch and defers the dialog.
        if (randUsers.size() > 0) {
            // The index is fixed when the dialog opens and is reused by the listener to remove the
            // same user.
            final int index = randomIndex(randUsers.size());
            // Sex "1" shows the dialog's manage button and any other value shows the age button.
            // The sign text falls back to a fixed message when memotext is empty, and "" + value
            // turns a null nickname or avatar into "null".
            new CustomHeartDialog(getContext(), R.style.CustomNewDialog,
                    new CustomHeartDialog.OnDialogActionListener() {
                        @Override
                        public void onAction(Dialog dialog, CustomHeartDialog.ENUM_CLICK_TYPE type) {
                            if (type.equals(CustomHeartDialog.ENUM_CLICK_TYPE.CLOSE)) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Both actions remove the shown user, so a later tap picks from
                                // the rest. The size check skips removal if the list no longer
                                // reaches index.
                                if (randUsers.size() > 0 && randUsers.size() > index) {
                                    randUsers.remove(index);
                                }
                            } else if (type.equals(CustomHeartDialog.ENUM_CLICK_TYPE.COMMIT)) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                                // The chat opens with this user's id before the user is removed
                                // from the list.
                                param.userid = randUsers.get(index).userid;
                                LvzhouIntentNavigator.openChatActivity(getActivity(), param);
                                if (randUsers.size() > 0 && randUsers.size() > index) {
                                    randUsers.remove(index);
                                }
                            }
                        }
                    })
                    .setNickname("" + randUsers.get(index).nickname)
                    .setSignText(StringUtils.isEmpty(randUsers.get(index).memotext) ?
                            " 这个用户很懒，啥都不想说~ " : randUsers.get(index).memotext)
                    .setCancelText("放弃")
                    .setSureText("撩桃花")
                    .setButtonText("" + randUsers.get(index).age)
                    .setAvatarUrl("" + randUsers.get(index).smallheadpho)
                    .setLadyAgeMode(!(("1").equals(randUsers.get(index).sex)))
                    .show();
        } else {
            // The heads are hidden and the fetch is started; showOtherHeads then opens the dialog.
            pendingShowDialog = true;
            stopAnimations();
            requestRandUsers();
        }
    }

    @Override
    public void onDataReady() {
        loadSelfHead();

        // A failed fetch is ignored, leaving the luck views as laid out.
        presenter.getDailyLuck(new HttpCallback2<EveryDayLuckBean>() {
            @Override
            public void onSuccess(EveryDayLuckBean data) {
                luckBean = data;
                showLuck(luckBean);
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refetches users and reloads the user's own avatar; becoming hidden
        // stops the float and hides the heads.
        if (isVisibleToUser) {
            requestRandUsers();
            loadSelfHead();
        } else {
            stopAnimations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to Umeng analytics under the class's simple name, paired
        // across onResume and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


}
