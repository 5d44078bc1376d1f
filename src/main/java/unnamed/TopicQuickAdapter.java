/*
 * Fills each row of the topic strip: the name gets a "#" in front (a null name shows as "#null")
 * and the picture is loaded with Glide into the row's image view.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.personal.entity.TopicListBean;

import java.util.List;

/**
 * The strip of trend topics above the trends list: the topic's picture and "#name".
 */
public class TopicQuickAdapter extends BaseQuickAdapter<TopicListBean.DataDTO, BaseViewHolder> {

    public TopicQuickAdapter(int layoutResId, List<TopicListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.DataDTO item) {
        helper.setText(R.id.tv_topic_name, "#" + item.getName());
        ImageView image = helper.getView(R.id.iv_topic_image);
        // An empty or null image URL skips the load, so a recycled row keeps the picture from its
        // previous topic.
        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(image.getContext()).load(item.getImage()).into(image);
        }
    }
}
