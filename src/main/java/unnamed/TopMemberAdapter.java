/*
 * Binds each member row of a list. A layout is inflated only when no recycled view is supplied,
 * and its three child views are cached in a ViewHolder stored as the view's tag. Each call then
 * loads the member's head photo and mask into the row. The data list and the inflater come from
 * the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * List adapter for the top online members; the first three rows show a rank badge.
 */
public class TopMemberAdapter extends BaseListAdapter<BlindMemberListBean.DataBean> {

    private Context context;

    public TopMemberAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Holds the child views found at inflation, so a recycled row does not have to call
     * findViewById again.
     */
    public static class ViewHolder {
        public ImageView topNumImage;
        public CircleImageView headImage;
        public SVGAImageView maskImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the attributes of the item's root are not turned
            // into layout parameters at this point.
            convertView = inflater.inflate(R.layout.live_online_member_top_item, null, false);
            holder.topNumImage = (ImageView) convertView.findViewById(R.id.img_top_num);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.img_member_head);
            holder.maskImage = (SVGAImageView) convertView.findViewById(R.id.img_member_head_mask);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BlindMemberListBean.DataBean viewerBean = data.get(position);
        LiveRoomUtils.loadImageWithPlaceholderKey(viewerBean.getHeadpho(), holder.headImage,viewerBean.getSex());
        // The badge is set on every call because a recycled view may still show the badge of the
        // row it last displayed. Positions 3 and above set it to GONE so that it takes no space.
        if (position == 0) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top1);
        } else if (position == 1) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top2);
        } else if (position == 2) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top3);
        } else {
            holder.topNumImage.setVisibility(View.GONE);
        }

        // The mask is loaded again on every bind, for the same reason: the view may be reused from
        // another row.
        HomeHelper.getInstance().loadImageOrSvga(context, viewerBean.pretty_mask_url, holder.maskImage);

        return convertView;
    }

}
