/*
 * Shows a user's guard list, which arrives as a Parcelable bean in the fragment arguments.
 * newInstance packs the bean with a user id, headPro and source. initView unpacks them, sets the
 * tips text and the button label, and makes the button open the guard screen for that user.
 * setupRecyclerView then gives the list to an adapter, whose item taps open the tapped entry's
 * profile. The @BindView fields are filled by ButterKnife.bind in onCreateView and released in
 * onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserGuardListShowHolder;
import com.mm.michat.personal.entity.MyGuardListContentModel;
import com.mm.michat.personal.entity.UserGuardListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.IntentNavigator;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;

/**
 * 显示用户 守护列表
 */

public class UserGuardListShowFragment extends BaseFragment2{
    private RecyclerAdapter<MyGuardListContentModel.GuardListData> adapter;
    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Replaced by the bean's list in initView, and reset to an empty list when that is null, so
     * later size checks and addAll never see null.
     */
    private List<MyGuardListContentModel.GuardListData> guardList = new ArrayList<>();
    private UserGuardListBean.UserGuardListInfoBean listInfo;
    @BindView(R.id.round_guard)
    public RoundButton round_guard;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    /**
     * Copied from the bean's is_have; only the value 1 relabels the button to 续费, any other value
     * keeps the layout's label.
     */
    private int isHave;
    private String desc;
    private String userId;
    private String headPro;
    private String source;

    /**
     * The keys written here (userid, headPro, source, bean) must match the ones initView reads
     * back; a null listInfo makes initView skip the whole header setup.
     */
    public static UserGuardListShowFragment newInstance(UserGuardListBean.UserGuardListInfoBean listInfo, String userId, String headPro, String source ) {
        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("headPro", headPro);
        args.putString("source", source);
        args.putParcelable("bean", listInfo);
        UserGuardListShowFragment fragment = new UserGuardListShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_userguardlistshow;
    }

    @Override
    public void initView() {
         listInfo = getArguments().getParcelable("bean");
        // Without a bean the three strings are never read, and the button gets no click listener
        // from this method.
        if(listInfo != null){
            guardList = listInfo.arr;
            isHave = listInfo.is_have;
            desc = listInfo.desc;
            if(!TextUtils.isEmpty(desc)){
                // desc is parsed as HTML, so tags in it show as styled text in the tips line.
                tv_tips.setText(Html.fromHtml(desc));
            }
            if(isHave ==1){
                round_guard.setText("续费");
            }
            userId = getArguments().getString("userid");
            headPro = getArguments().getString("headPro");
            source = getArguments().getString("source");
            round_guard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tap opens the guard screen only when a non-empty user id was passed.
                    if(!TextUtils.isEmpty(userId)){
                        ActivityLauncher.openOpenGuard(getContext(),userId,headPro,source);
                    }
                }
            });
        }

        if(guardList == null){
            guardList = new ArrayList<>();
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new RecyclerAdapter<MyGuardListContentModel.GuardListData>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserGuardListShowHolder(parent);
            }
        };
        adapter.addAll(guardList);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Position comes from the adapter, which was filled by addAll from this same list,
                // so it picks the matching entry; the size check skips empty lists.
                if(guardList != null && guardList.size() > 0){
                    String userid = guardList.get(position).userid;
                    if(!StringUtils.isEmpty(userid)){
                        IntentNavigator.openOtherUserInfo(getContext(),userid);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // With at least one entry the list shows with a no-more footer; a bean with an empty arr,
        // or no bean at all, shows the empty view instead.
        if(guardList != null && guardList.size() > 0){
            recyclerView.showRecycler();
            adapter.setNoMore(R.layout.view_nomore4);
        }else{
            recyclerView.showEmpty();
        }

    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataReady() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so it stays null if that never ran.
        if (unbinder != null)
            unbinder.unbind();
    }
}
