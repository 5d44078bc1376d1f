/*
 * Binds the top-level comments of a trend into list rows. Each row gets a nested list of replies,
 * capped at three unless the adapter-wide expanded flag is set. Taps inside the nested list are
 * published on the EventBus. A long press on a reply reports action 23 to the ActionCallback and
 * remembers that reply's adapter, so a later removeReplyAt call can delete from it. Long presses
 * on top-level rows go to the OnItemActionListener set through setReplyClickListener.
 */
package unnamed;



import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrendReplyAdapter extends BaseQuickAdapter<TrendDetailEntity.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Forwarded into every nested CommentAdapter.
     */
    private String userId = "";
    /**
     * Sent with each ReplyClickEvent so receivers know which trend the reply belongs to.
     */
    private int trendId = 0;
    /**
     * One flag for all rows; it is read at bind time, so a change shows only after rows are bound
     * again.
     */
    private boolean expanded = false;
    private OnItemActionListener replyClickListener;
    /**
     * Set only by a long press on a nested reply and cleared by removeReplyAt, so it points at the
     * adapter whose item was last long-pressed.
     */
    private CommentAdapter replyAdapter;
    private ActionCallback actionCallback;


    public TrendReplyAdapter(Context c, int trendId, int layout, @NonNull List<TrendDetailEntity.DataBean> data, String userId, ActionCallback actionCallback){
        super(layout, data);
        context = c;
        this.actionCallback = actionCallback;
        this.userId = userId;
        this.trendId = trendId;

        // Without registering these ids, taps on the avatar and content views would not reach the
        // child click listener.
        addChildClickViewIds(R.id.iv_head,  R.id.layout_content);
    }

    /**
     * Builds a new CommentAdapter on every bind. replyCount is the full reply total, which can
     * exceed replies.size() when the list has been cut to three.
     */
    private void setupReplyList(EasyRecyclerView recyclerView, List<TrendDetailEntity.DataBean> replies, int replyCount, boolean showAll) {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the outer list scrolls, not this embedded one.
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);

        CommentAdapter replyAdapter = new CommentAdapter(R.layout.item_trend_detail_videocommend_discuss_reply, replies, userId, actionCallback, replyCount, showAll);
        replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the list passed in, which may be the three-item sublist, matching what
                // the nested adapter shows.
                TrendDetailEntity.DataBean bean = replies.get(position);
                int i = view.getId();
                if (i == R.id.layout_content) {//回复
                    EventBus.getDefault().post(new ReplyClickEvent(trendId, bean.getUserid(), bean.getUser_name(), bean.getReply_id()));

                } else if (i == R.id.iv_head) {

                    // The avatar tap opens the profile for replyto_userid, not userid.
                    IntentNavigator.openOtherUserInfo(context, bean.getReplyto_userid());
                } else if (i == R.id.tv_open) {//展开

                    // Posts the reply id with true, in response to a tap on the tv_open view of a
                    // nested reply.
                    EventBus.getDefault().post(new FlaggedLabel( true, bean.getReply_id()));
                }
            }
        });
        replyAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    TrendDetailEntity.DataBean currentBean = (TrendDetailEntity.DataBean)  adapter.getData().get(position);
                    // Stored so removeReplyAt can act on this nested adapter once the callback
                    // decides to delete.
                    TrendReplyAdapter.this.replyAdapter = replyAdapter;
                    if (actionCallback != null) {
                        // Code 23 is the value this adapter sends for a long press on a nested
                        // reply. Any exception, such as a bad position, is printed and swallowed.
                        actionCallback.onAction(23, currentBean, position);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });


        recyclerView.setAdapter(replyAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrendDetailEntity.DataBean data) {

        TextView rbReply = helper.getView(R.id.rb_reply);
        // The reply button is hidden when the logged-in user's id equals this item's
        // replyto_userid.
        if (TextUtils.equals(UserSession.getInstance().getUserid(), data.getReplyto_userid())) {
            rbReply.setVisibility(View.GONE);
        } else {
            rbReply.setVisibility(View.VISIBLE);
        }
        LinearLayout llAge = helper.getView(R.id.ll_age);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        TextView tvAge = helper.getView(R.id.tv_age);
        RoundButton tvCreater = helper.getView(R.id.tv_creater);
        // The creator badge shows when the item's userid and replyto_userid are equal.
        if (TextUtils.equals(data.getUserid(), data.getReplyto_userid())) {
            tvCreater.setVisibility(View.VISIBLE);
        } else {
            tvCreater.setVisibility(View.GONE);
        }
        // Only "2" selects the woman style; any other value, including null, gets the man style.
        if (TextUtils.equals("2", data.getUser_sex())) {
            llAge.setBackgroundResource(R.drawable.bg_age_woman);
            ivSex.setImageResource( R.drawable.home_icon_woman);
        } else {
            llAge.setBackgroundResource(R.drawable.bg_age_man);
            ivSex.setImageResource( R.drawable.home_icon_man);
        }
        // INVISIBLE rather than GONE keeps the age badge's space when the age is empty or "0".
        if (TextUtils.isEmpty(data.getUser_age()) || TextUtils.equals("0", data.getUser_age())) {
            tvAge.setVisibility(View.INVISIBLE);
        } else {
            tvAge.setText(data.getUser_age());
            tvAge.setVisibility(View.VISIBLE);
        }
        LiveRoomUtils.loadImageWithSkipCache( data.getUser_head(), helper.getView(R.id.iv_head), false, data.getUser_sex());
        helper.setText(R.id.tv_name, data.getUser_name());

        TextView contentView = helper.getView(R.id.tv_content);
        KeyboardHelper.setEmoticonText(contentView, data.getContent());

        EasyRecyclerView recyclerView = helper.getView(R.id.recyclerview_reply);

        if (recyclerView != null && data.getReply_list() != null) {
            final int REPLY_COUNT = data.getReply_list().size();
            if (REPLY_COUNT > 0) {
                // With more than three replies and not expanded, only the first three are shown
                // and each is flagged to show the open text. For example, 5 replies gives a
                // sublist of 3, with 5 passed as the count.
                if (REPLY_COUNT > 3) {
                    if (!expanded) {
                        for (int i = 0; i < 3; i++) {
                            TrendDetailEntity.DataBean reply = data.getReply_list().get(i);
                            reply.setShowOpenText(true);
                        }
                        // subList is a view backed by the bean's reply list, not a copy.
                        setupReplyList(recyclerView, data.getReply_list().subList(0, 3), REPLY_COUNT, expanded);
                    } else {
                        setupReplyList(recyclerView, data.getReply_list(), REPLY_COUNT, expanded);
                    }
                } else {
                    setupReplyList(recyclerView, data.getReply_list(), REPLY_COUNT, expanded);
                }
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        String discuss_time = data.getDiscuss_time();
        if (!TextUtils.isEmpty(discuss_time)) {
            // Empty text is set explicitly when there is no time, so a recycled row does not keep
            // a previous value.
            helper.setText(R.id.tv_time, TimeFormatter.formatTime(discuss_time));
        } else {
            helper.setText(R.id.tv_time, "");
        }


        // Runs on every bind and replaces the previous outer long-click listener. The position
        // indexes this adapter's top-level data.
        setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (replyClickListener != null) {
                    replyClickListener.onclick(position, getData().get(position));
                }
                return true;
            }
        });
    }

    /**
     * Acts only after a nested long press has stored an adapter, and only for pos of 0 or more.
     * Clearing the reference means a second call does nothing until the next long press.
     */
    public void removeReplyAt(int pos){
        if (replyAdapter != null && pos > -1) {
            replyAdapter.removeComment(pos);
            replyAdapter = null;
        }
    }

    public void setReplyClickListener(OnItemActionListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    /**
     * Has no effect on rows until they are bound again.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
