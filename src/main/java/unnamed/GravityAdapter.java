/*
 * Shows each placement label in tv_gravity and marks as selected the row whose position equals
 * selectedPosition.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;

import java.util.List;

/**
 * The sticker placement choices; the selected one is drawn selected.
 */
public class GravityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is drawn selected until another index is set.
     */
    private int selectedPosition;

    public GravityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows reflect it when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_gravity, item);
        // The position is found by looking the string up in the data, so equal labels all take the
        // first one's position.
        holder.getView(R.id.tv_gravity).setSelected(getItemPosition(item) == selectedPosition);
    }
}
