/*
 * Adapter for a ranked list of online members: each row shows the member's avatar, a mask loaded
 * as an image or SVGA animation, and a badge for the first three positions. Rows are recycled
 * through a ViewHolder stored in the row's tag, and the inflater and data list come from
 * BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.opensource.svgaplayer.SVGAImageView;

public class OnlineMemberAdapter extends BaseListAdapter<LiveOnlineMemberEntity> {
    /**
     * Kept for loadImageOrSvga, which needs a Context inside getView.
     */
    private Context context;

    public OnlineMemberAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row looks up its three child views once and tags itself with the holder; a
        // recycled row gets the holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.live_online_member_top_item, null, false);
            viewHolder.topRankImage = (ImageView) view.findViewById(R.id.img_top_num);
            viewHolder.headImage = (CircleImageView) view.findViewById(R.id.img_member_head);
            viewHolder.maskSvga = (SVGAImageView) view.findViewById(R.id.img_member_head_mask);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveOnlineMemberEntity liveOnlineMemberEntity = this.data.get(position);
        // A null entry skips the avatar and mask loads but still gets its rank badge, which
        // depends only on position.
        if (liveOnlineMemberEntity != null) {
            AvatarLoader.loadImageWithSkipCache(liveOnlineMemberEntity.getHeadUrl(), viewHolder.headImage, false, liveOnlineMemberEntity.sex);
        }
        // The final else must hide the badge: a row first shown at position 0 and recycled to
        // position 5 would otherwise keep the first-place badge.
        if (position == 0) {
            viewHolder.topRankImage.setVisibility(View.VISIBLE);
            viewHolder.topRankImage.setBackgroundResource(R.drawable.live_viewer_top1);
        } else if (position == 1) {
            viewHolder.topRankImage.setVisibility(View.VISIBLE);
            viewHolder.topRankImage.setBackgroundResource(R.drawable.live_viewer_top2);
        } else if (position == 2) {
            viewHolder.topRankImage.setVisibility(View.VISIBLE);
            viewHolder.topRankImage.setBackgroundResource(R.drawable.live_viewer_top3);
        } else {
            viewHolder.topRankImage.setVisibility(View.GONE);
        }
        if (liveOnlineMemberEntity != null) {
            HomeHelper.getInstance().loadImageOrSvga(this.context, liveOnlineMemberEntity.pretty_mask_url, viewHolder.maskSvga);
        }
        return view;
    }

    public static class ViewHolder {
        public ImageView topRankImage;
        public CircleImageView headImage;
        public SVGAImageView maskSvga;
    }
}
