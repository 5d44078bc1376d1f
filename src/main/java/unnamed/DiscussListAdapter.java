/*
 * BaseQuickAdapter creates a holder from layoutResId and calls convert for each row with its
 * DataBean. convert fills the avatar, name, content and formatted discuss time. Taps on the reply
 * button and on the avatar go to whatever child click listener the owner sets on the adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

/**
 * Comment rows of a trend detail page: head, name, text and time, with the head and the reply
 * button reported as child clicks.
 */
public class DiscussListAdapter extends BaseQuickAdapter<TrendDetailEntity.DataBean, BaseViewHolder> {

    public DiscussListAdapter(int layoutResId, List<TrendDetailEntity.DataBean> data) {
        super(layoutResId, data);
        // Registered here, before any holder exists, so every row view gets these click targets.
        addChildClickViewIds(R.id.rb_reply, R.id.iv_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendDetailEntity.DataBean item) {
        ImageView head = helper.getView(R.id.iv_head);
        if (!TextUtils.isEmpty(item.getUser_head())) {
            Glide.with(head.getContext()).load(item.getUser_head()).into(head);
        }
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeFormatter.formatTime(item.getDiscuss_time()));
    }
}
