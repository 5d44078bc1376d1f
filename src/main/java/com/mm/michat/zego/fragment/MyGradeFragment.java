/*
 * Sets up two lists for one page of the level screen, then requests the user's level data once and
 * splits it. The whole data goes to a hosting MyGradeActivity for its header, the privileges fill
 * a three-column grid, and the ways to gain experience fill a vertical list under an explanation
 * text. The success callback uses the adapters and text view made in initView, so initView must
 * have run before that reply arrives. The page also registers its root view with the activity's
 * pager under its position.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradeCourseViewHolder;
import com.mm.michat.liveroom.adapters.MyGradePrivilegeViewHolder;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.ui.MyGradeActivity;

import unnamed.BaseFragment3;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;

/**
 * A page of the user's level screen: the privileges each level opens and the ways to gain
 * experience. It loads the user's level and hands it to the screen's header as well.
 */
public class MyGradeFragment extends BaseFragment3 {

    /**
     * Page index read from the arguments, 0 when none were given; used only to register this page
     * with the pager.
     */
    private int position;
    private RecyclerAdapter<MineGradeEntity.DataBeanX.LevelPrivilegeBean> privilegeAdapter;
    private RecyclerAdapter<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> courseAdapter;
    private TextView explainText;

    /**
     * The position travels in the arguments so it survives the fragment being recreated.
     */
    public static MyGradeFragment newInstance(int position) {
        MyGradeFragment fragment = new MyGradeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        explainText = (TextView) view.findViewById(R.id.tv_promote_explain);
        RecyclerView privilegeList = (RecyclerView) view.findViewById(R.id.recycler_privilege);
        // Privileges sit three to a row, so seven items take three rows.
        privilegeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        privilegeAdapter = new RecyclerAdapter<MineGradeEntity.DataBeanX.LevelPrivilegeBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new MyGradePrivilegeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grade_privilege, parent, false));
            }
        };
        privilegeList.setAdapter(privilegeAdapter);
        RecyclerView courseList = (RecyclerView) view.findViewById(R.id.recycler_course);
        courseList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new RecyclerAdapter<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new MyGradeCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grade_course, parent, false));
            }
        };
        courseList.setAdapter(courseAdapter);
        // The level screen's pager sizes itself to the page it shows.
        if (getActivity() instanceof MyGradeActivity) {
            ((MyGradeActivity) getActivity()).getViewPager().setObjectForPosition(view, position);
        }
    }

    @Override
    public void initData() {
        LiveRoomApi.getInstance().requestMineGrade(new HttpCallback2<MineGradeEntity>() {
            @Override
            public void onSuccess(MineGradeEntity entity) {
                // A reply that arrives after the fragment has left its activity, or that carries
                // no data, is ignored.
                if (getActivity() == null || entity == null || entity.getData() == null) {
                    return;
                }
                MineGradeEntity.DataBeanX data = entity.getData();
                // Only a MyGradeActivity host gets the header data; under any other host the lists
                // still fill.
                if (getActivity() instanceof MyGradeActivity) {
                    ((MyGradeActivity) getActivity()).bindGradeInfo(data);
                }
                // Each list is cleared before it is filled, so a later reply replaces the rows; a
                // missing part leaves its list empty.
                privilegeAdapter.clear();
                if (data.getLevel_privilege() != null) {
                    privilegeAdapter.addAll(data.getLevel_privilege());
                }
                courseAdapter.clear();
                if (data.getLevel_promote() != null) {
                    // The explanation is set only when the promote part exists; otherwise it keeps
                    // its earlier text.
                    explainText.setText(data.getLevel_promote().getExplain());
                    if (data.getLevel_promote().getData() != null) {
                        courseAdapter.addAll(data.getLevel_promote().getData());
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                // On failure only the message is shown; the lists keep whatever they held.
                ToastUtil2.show(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
