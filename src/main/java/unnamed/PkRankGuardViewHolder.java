/*
 * Shows one ranking row. The constructor inflates item_pk_rank_guard and looks up its four views
 * once, and setData fills them from a RankGuardBean each time the row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

/**
 * One row of a PK contribution ranking: rank, head, nickname and the contribution.
 */
public class PkRankGuardViewHolder extends BaseViewHolder2<LiveOnlineMemberEntityReqParam.RankGuardBean> {

    private final TextView rankText;
    private final CircleImageView headImage;
    private final TextView nameText;
    private final TextView valueText;

    public PkRankGuardViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_pk_rank_guard);
        rankText = findView(R.id.tv_rank);
        headImage = findView(R.id.civ_head);
        nameText = findView(R.id.tv_name);
        valueText = findView(R.id.tv_value);
    }

    @Override
    public void setData(LiveOnlineMemberEntityReqParam.RankGuardBean item) {
        // position is zero-based, so position 0 shows "1"; concatenating with the empty string
        // turns the number into text.
        rankText.setText("" + (item.position + 1));
        LiveRoomUtils.loadHeadIcon(item.headpho, headImage, item.sex);
        nameText.setText(item.nickname);
        valueText.setText(item.sort);
    }
}
