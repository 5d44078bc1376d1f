/*
 * Wraps a freshly built ViewMyRecommList as the holder's item view, sized to the full list width
 * and its own content height.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.common.widget.ViewMyRecommList;
import com.mm.michat.home.entity.UserlistInfo;

/**
 * The "featured" row of the recommended-users list (item type 3): a horizontal list of users
 * that loads its own pages.
 */
public class RecommListHolder extends BaseViewHolder2<UserlistInfo> {

    public ViewMyRecommList recommView;

    public RecommListHolder(ViewGroup parent, String tab) {
        super(new ViewMyRecommList(parent.getContext()));
        // itemView is the view handed to super just above, so this cast always succeeds.
        recommView = (ViewMyRecommList) itemView;
        // RecyclerView layout params are set because the view is created in code rather than
        // inflated into the parent, so it has none of its own.
        recommView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
