/*
 * Fills one grid cell per MimeMenuBean: the name text, the icon loaded from boximg through
 * GlideImageLoader, and a hint whose visibility is left to LineMenuAdapter.bindHint.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.MimeMenuBean;

/**
 * Cells of the "me" menu's grid (PersonalListBean.boxmenu): big icon, name and a hint shown
 * until the cell was tapped (see LineMenuAdapter.bindHint).
 */
public class BoxMenuAdapter extends BaseQuickAdapter<MimeMenuBean, BaseViewHolder> {

    public BoxMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MimeMenuBean item) {
        holder.setText(R.id.tv_name, item.name);
        GlideImageLoader.displayImage(getContext(), item.boximg, (ImageView) holder.getView(R.id.iv_icon));
        // User sex "2" selects boxhintlady; any other value, including null, selects boxhint, and
        // item.key is passed along with it.
        String hint = "2".equals(UserSession.getInstance().getUserSex()) ? item.boxhintlady : item.boxhint;
        LineMenuAdapter.bindHint((TextView) holder.getView(R.id.tv_hint), item.key, hint);
    }
}
