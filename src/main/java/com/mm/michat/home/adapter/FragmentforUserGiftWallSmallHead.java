/*
 * Shows, as a small centred dialog, the ranked list of users who sent one gift, built from
 * arguments passed in by the caller. onCreateView sizes the window, binds the views with
 * ButterKnife, then initView reads the "userid", "giftname" and "honorslist" arguments, sets the
 * title and builds the list through setupRecycler. Each row is drawn by GiftWallRankListAdapter in
 * the list's order, so a row's position is also its index in honorList. Rows open the sender's
 * profile only when the shown wall belongs to the signed-in user; the close icon dismisses the
 * dialog.
 */
package com.mm.michat.home.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.IntentNavigator;
import unnamed.RecyclerAdapter;

public class FragmentforUserGiftWallSmallHead extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_list)
    public EasyRecyclerView recycler_list;
    @BindView(R.id.iv_title_close)
    public ImageView iv_title_close;
    private String userId = "";
    private String giftName = "";
    public  Unbinder unbinder;
    private ArrayList<OtherUserInfoGifts.GiftSendBean> honorList;
    private RecyclerAdapter rankAdapter;

    /**
     * Removes decor padding and sets the window to 296 × 290 dp, converted to pixels, centred,
     * over a transparent background, so the layout's own shape defines the visible dialog; nothing
     * is changed if the dialog has no window.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtil.dp2px(getContext(), 296);
            layoutParams.height = DensityUtil.dp2px(getContext(), 290);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void initView() {

        // getArguments() must be non-null; a missing key yields null, which the later isEmpty and
        // equals checks tolerate, and a null list just leaves the ranking empty.
        userId = getArguments().getString("userid");
        giftName = getArguments().getString("giftname");
        honorList= getArguments().getParcelableArrayList("honorslist");

        if(!TextUtils.isEmpty(giftName)){
            // Wraps the gift name in curly quotes before the ranking suffix; with no name the
            // layout's default title stays.
            tv_title.setText("“"+giftName+"”贡献榜");
        }

        // Needs the ButterKnife-bound recycler_list, so initView must only run after bind in
        // onCreateView.
        setupRecycler();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usergiftwall_list;
    }

    public void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recycler_list.setLayoutManager(layoutManager);
        rankAdapter = new RecyclerAdapter<OtherUserInfoGifts.GiftSendBean>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftWallRankListAdapter(parent);
            }
        };


        if (honorList != null) {
            rankAdapter.addAll(honorList);
        }

        // 只有查看自己的礼物墙时，点击条目才打开送礼用户的资料
        if(TextUtils.equals(UserSession.getInstance().getUserid(),userId)){
            rankAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {

                    if( honorList!=null){
                        try {

                            // Indexes honorList directly, which works because the adapter was
                            // filled with the same items in the same order; an out-of-range
                            // position is caught and only printed.
                            OtherUserInfoGifts.GiftSendBean mHonorBean  = honorList.get(position);
                            if(mHonorBean!=null) {
                                IntentNavigator.openOtherUserInfo(
                                        getContext(), mHonorBean.userid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        recycler_list.setAdapter(rankAdapter);
    }

    public void initData() {

        // Builds a new adapter from scratch, replacing the one set in initView rather than adding
        // to it.
        setupRecycler();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        configureWindow();
        // Tapping outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings along with the view; the null check covers a view that
        // was never bound.
        if(unbinder!=null)
            unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({ R.id.iv_title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_title_close:
                dismiss();
                break;
        }
    }



}
