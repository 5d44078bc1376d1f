/*
 * Lists the room's online users page by page: initData loads the first page, the adapter's
 * load-more footer leads to onLoadMore for the later ones, and loadPage's callback either fills
 * the list or switches it to its empty, error, no-more or paused state. The loading flag keeps
 * only one request open at a time. On a first page the online total is posted on the event bus as
 * an OnlineCountEvent, and tapping a row posts a "check_other_info" BusEvent carrying that user.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseFragment3;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.OnlineCountEvent;
import unnamed.RecyclerAdapter;

/**
 * The online user tab of the room's rank sheet: the users in the room, one page at a time, and
 * the room's online count posted for the tab title. Tapping a user opens the user's card.
 */
public class OnlineUserFragment extends BaseFragment3 implements RecyclerAdapter.LoadMoreListener {

    /**
     * Bound by ButterKnife from the layout; it must be bound before initView uses it.
     */
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private String roomId;
    private String anchorId;
    /**
     * Set for the whole time a request is open and cleared in both callbacks.
     */
    private boolean loading;
    private RecyclerAdapter<LiveOnlineMemberEntity> adapter;
    /**
     * Shared by all page requests; only a first load resets its page number to 0, and later loads
     * send it as earlier requests left it.
     */
    private final LiveOnlineMemberEntityReqParam requestParam = new LiveOnlineMemberEntityReqParam();

    public static OnlineUserFragment newInstance(String roomId) {
        OnlineUserFragment fragment = new OnlineUserFragment();
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_user;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("room_id");
        }
        // The anchor watches his own room; an audience member the room of the list entry.
        if (LiveConstants.isRecording) {
            anchorId = UserSession.getInstance().getUserid();
        } else if (LiveConstants.liveListInfo != null) {
            anchorId = LiveConstants.liveListInfo.anchor;
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerAdapter<LiveOnlineMemberEntity>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OnlineUserViewHolder(parent);
            }
        };
        // This fragment is the load-more listener tied to the more footer, so onLoadMore is the
        // path to every page after the first.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The clicked entry itself, looked up by its adapter position, travels as the
                // event payload.
                EventBus.getDefault().post(new BusEvent("check_other_info", adapter.getItem(position)));
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
    }

    @Override
    public void initData() {
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        // A load-more call while a request is open is dropped rather than queued.
        if (!loading) {
            loadPage(false);
        }
    }

    private void loadPage(final boolean first) {
        loading = true;
        // Only a first load resets the page number; its old rows are cleared when the reply
        // arrives, not here.
        if (first) {
            requestParam.pagenum = 0;
        }
        LiveRoomApi.getInstance().requestOnlineMembers(requestParam, "1", anchorId, roomId, new HttpCallback2<LiveOnlineMemberEntityReqParam>() {
            @Override
            public void onSuccess(LiveOnlineMemberEntityReqParam data) {
                // The flag is cleared before the activity check, so a late reply still frees the
                // next load.
                loading = false;
                if (getActivity() == null || data == null) {
                    return;
                }
                if (first) {
                    adapter.clear();
                    // The total arrives as a string; an empty one is skipped, and one that isn't a
                    // plain integer, such as "1.2k", is logged and skipped.
                    if (!TextUtils.isEmpty(data.total_online_member)) {
                        try {
                            EventBus.getDefault().post(new OnlineCountEvent(Integer.parseInt(data.total_online_member)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An empty first page shows the empty view; an empty later page ends paging
                // through stopMore.
                if (data.alldataList == null || data.alldataList.isEmpty()) {
                    if (first) {
                        recycler_view.showEmpty();
                    } else {
                        adapter.stopMore();
                    }
                    return;
                }
                adapter.addAll(data.alldataList);
            }

            @Override
            public void onFail(int error, String message) {
                loading = false;
                if (getActivity() == null) {
                    return;
                }
                // A failed first load shows the error view; a failed later page pauses the footer
                // with pauseMore.
                if (first) {
                    recycler_view.showError();
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public class OnlineUserViewHolder extends BaseViewHolder2<LiveOnlineMemberEntity> {
        private final CircleImageView headImage;
        private final TextView nameText;
        private final RoundButton ladyTag;
        private final RoundButton manTag;

        public OnlineUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_online_member_item);
            headImage = findView(R.id.riv_headpho);
            nameText = findView(R.id.nickname);
            ladyTag = findView(R.id.tv_lady);
            manTag = findView(R.id.tv_man);
        }

        @Override
        public void setData(LiveOnlineMemberEntity data) {
            LiveRoomUtils.loadHeadIcon(data.headUrl, headImage, data.sex);
            // Falls back to the user number when the nickname is empty.
            nameText.setText(TextUtils.isEmpty(data.nickName) ? data.usernum : data.nickName);
            // Only sex "1" shows the man tag; any other value, null included, shows the lady tag.
            boolean man = "1".equals(data.sex);
            manTag.setVisibility(man ? View.VISIBLE : View.GONE);
            ladyTag.setVisibility(man ? View.GONE : View.VISIBLE);
        }
    }
}
