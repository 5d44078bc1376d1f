/*
 * Shows one guard tab's entries in a vertical recycler list. newInstance stores the entries, type
 * and title as arguments; initView reads them back and treats a missing list as empty.
 * initRecyclerView gives the entries to an adapter whose rows are MyGuardListShowHolder views
 * built with the same type and title. Tapping a row opens that entry's user profile when it has a
 * user id. With no entries the recycler shows its empty view, whose text is chosen by the tab
 * title.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.MyGuardListShowHolder;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntentNavigator;
import unnamed.BaseViewHolder2;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import com.mm.framework.base.BaseFragment;

/**
 * Description :我的守护列表展示列表
 */

public class MyGuardListShowFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public Unbinder unbinder;
    public TextView emptyTitle, emptyNotice;
    public View emptyView;

    private String title;
    private String type;
    /**
     * The same list is handed to the adapter, so click positions index into it.
     */
    private List<MyGuardListContentModel.GuardListData> data = new ArrayList<>();

    private RecyclerAdapter<MyGuardListContentModel.GuardListData> adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_myguardlistshow;
    }

    public static MyGuardListShowFragment newInstance(ArrayList<MyGuardListContentModel.GuardListData> guardList_bean, String _type, String _title) {
        Bundle args = new Bundle();
        args.putString("title", _title);
        args.putString("type", _type);
        // The entries travel as a parcelable list, so GuardListData must implement Parcelable.
        args.putParcelableArrayList("bean", guardList_bean);
        MyGuardListShowFragment fragment = new MyGuardListShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        title = getArguments().getString("title");
        data = getArguments().getParcelableArrayList("bean");
        if (data == null) {
            data = new ArrayList<>();
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The view type is ignored, so every row uses the same holder, which receives this tab's
        // type and title.
        adapter = new RecyclerAdapter<MyGuardListContentModel.GuardListData>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new MyGuardListShowHolder(parent, type, title);
            }
        };
        adapter.addAll(data);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (data != null && data.size() > 0) {
                    // position comes from the adapter, which was filled from this same list; an
                    // empty user id opens nothing.
                    String userid = data.get(position).userid;
                    if (!StringUtils.isEmpty(userid)) {
                        IntentNavigator.openOtherUserInfo(getContext(), userid);
                    }
                }

            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        if (data != null && data.size() > 0) {
            recyclerView.showRecycler();
            // The no-more footer is added only when there are entries.
            adapter.setNoMore(R.layout.view_nomore4);
        } else {
            recyclerView.showEmpty();
        }
        // The empty view is looked up and given its text even when entries exist, so the text is
        // ready whenever it is shown.
        emptyView = recyclerView.getEmptyView();
        emptyTitle = emptyView.findViewById(R.id.tv_empty);
        emptyTitle.setGravity(Gravity.CENTER);
        emptyNotice = emptyView.findViewById(R.id.tv_empty_notice);
        emptyNotice.setGravity(Gravity.CENTER);
        //当数据为0时，会空页面，提示语
        if (!TextUtils.isEmpty(title)) {
            // The currently-guarding and recent-guard titles change only the notice line, any
            // other non-empty title changes the main line, and a null or empty title keeps the
            // layout's default text.
            if (title.contains("正在守护")) {
                emptyNotice.setText("成为守护者，获取守护特权");
            } else if (title.contains("最近守护")) {
                emptyNotice.setText("最近3个月内没有购买过守护");
            } else {
                emptyTitle.setText("暂时无人守护\n赶紧守护TA吧");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the bind in onCreateView, which set unbinder.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    public void initExtra() {
    }
}
