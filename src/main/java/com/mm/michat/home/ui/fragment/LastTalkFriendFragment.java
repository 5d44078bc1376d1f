/*
 * Lists the user's stored conversations as share targets for an honor and announces the tapped
 * friend on EventBus. newInstance puts the honor in the arguments. initView reads it back, sets up
 * the adapter, layout and divider, and calls loadConversations. That method turns each stored
 * record into a ShareHororInfo that holds the friend's id, name and avatar plus the honor's id,
 * name and image. Tapping a row posts a ShareUserEvent with that friend's id, nickname and avatar,
 * and subscribers decide what happens next.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.entity.ShareHororInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareUserEvent;
import unnamed.ConversionDao;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.StringUtils;
import unnamed.BaseFragment2;
import androidx.annotation.Nullable;

public class LastTalkFriendFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private RecyclerAdapter<ShareHororInfo> adapter;
    /**
     * Collects the entries built from the database before they are handed to the adapter.
     */
    private List<ShareHororInfo> conversations = new ArrayList<>();
    private ShareHororInfo honorInfo;

    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    /**
     * The honor travels in the arguments Bundle under the key honorinfo, and initView must read
     * back that same key.
     */
    public static LastTalkFriendFragment newInstance(ShareHororInfo honorInfo) {
        Bundle args = new Bundle();
        LastTalkFriendFragment fragment = new LastTalkFriendFragment();
        args.putParcelable("honorinfo", honorInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        // Expects the fragment to come from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        honorInfo = getArguments().getParcelable("honorinfo");

        adapter = new RecyclerAdapter<ShareHororInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(manager);

        // Sizes are given in dp and converted to pixels for the current screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f),
                DensityUtil.dp2px(getActivity(),20.0f),10);
        recyclerView.addItemDecoration(itemDecoration);

        loadConversations();
    }

    private void loadConversations() {

        // Called from initView, so the rows come straight from the query result with no callback.
        List<ConversionBean> conversionBeans = ConversionDao.queryAllRecords();

        if(conversionBeans!=null){
            for(int i = 0;i<conversionBeans.size();i++){
                // The try wraps each record separately, so one failing record is skipped and the
                // rest are still listed.
                try {
                    ConversionBean bean = conversionBeans.get(i);

                    // Two system conversations are left out by exact nickname match.
                    if(bean!=null && !TextUtils.equals("客服小秘书",bean.user_nickname) && !TextUtils.equals("账单消息",bean.user_nickname)){
                        ShareHororInfo userEntry = new ShareHororInfo();
                        userEntry.userid = bean.user_id;
                        userEntry.nickname = bean.user_nickname;
                        userEntry.headpho = bean.headPath;
                        // Without an honor argument, the entries carry no honor fields, but the
                        // list is still shown.
                        if(honorInfo!=null) {
                            userEntry.honorid = honorInfo.honorid;
                            userEntry.honorname = honorInfo.honorname;
                            userEntry.honorurl = honorInfo.honorurl;
                        }
                        conversations.add(userEntry);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }


        // Rows are added only when there are entries; showRecycler runs in either case.
        if (conversations != null && conversations.size() > 0) {
            adapter.addAll(conversations);
            adapter.notifyDataSetChanged();
        }

        recyclerView.showRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One conversation row: avatar, nickname and a tap target that posts the share event.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2<ShareHororInfo> {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;
        @BindView(R.id.nickname)
        public TextView nickname;

        public FriendInfoViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_lasttalkfriend_info);
            rivHeadpho = findView(R.id.riv_headpho);
            layout_itme = findView(R.id.layout_itme);
            nickname = findView(R.id.nickname);
        }

        @Override
        public void setData(final ShareHororInfo friend) {

            // Any exception while binding is printed, and the row keeps whatever was set before
            // it.
            try {
                // Falls back to the default head image when the avatar fails to load; the image is
                // cached in memory and on disk.
                Glide.with(getContext())
                        .load(friend.headpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(rivHeadpho);

                if (!StringUtils.isEmpty(friend.nickname)) {
                    nickname.setText(friend.nickname);
                }

                // Posts only the row's friend data; the honor fields on the entry are not part of
                // the event.
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ShareUserEvent(friend.userid, friend.nickname, friend.headpho));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
