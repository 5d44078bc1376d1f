/*
 * Renders tag beans as text chips, each drawn selected or not. In single-choice mode a chip is
 * selected when its adapter position equals the one stored position; in multi-choice mode the
 * bean's own flag decides. setSelectPosition only stores the value, so callers must refresh the
 * list themselves to redraw.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.chat.bean.SpeedDatingBean;

import java.util.List;

/**
 * The tag grids of the speed-dating dialog. A single-choice grid marks the tag at
 * getSelectPosition(); a multi-choice grid marks each tag whose isSelect() is set.
 */
public class SpeedDatingTagAdapter extends BaseQuickAdapter<SpeedDatingBean, BaseViewHolder> {

    private final boolean multiSelect;
    /**
     * -1 means no tag is chosen; it is read only when multiSelect is false.
     */
    private int selectPosition = -1;

    public SpeedDatingTagAdapter(int layoutResId, List<SpeedDatingBean> data, boolean multiSelect) {
        super(layoutResId, data);
        this.multiSelect = multiSelect;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeedDatingBean item) {
        // For example, with selectPosition 2 in single mode only the row at adapter position 2
        // turns white on pink, and every other row stays grey on light grey.
        boolean selected = multiSelect ? item.isSelect() : holder.getAdapterPosition() == selectPosition;
        TextView tag = holder.getView(R.id.tv_tag);
        tag.setText(item.getTag_name());
        tag.setSelected(selected);
        tag.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        tag.setBackgroundColor(selected ? Color.parseColor("#FF5A7E") : Color.parseColor("#F2F2F2"));
    }
}
