/*
 * Fills each row from its AllMineMountsEntity and, while binding, updates wearPosition, which the
 * screen reads through getWearPosition(). After the screen changes a row's data, rebinding that
 * row redraws it and adjusts wearPosition.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.AllMineMountsEntity;

import java.util.List;

/**
 * The user's mounts (my mounts page and the backpack): picture, name, remaining time, the
 * wear / take-off switch (ll_wear), the renew or buy button (rb_buy, text from renew_button, hidden
 * when empty) and delete (rb_delete). Those three are child-click views the screen handles.
 * A row whose is_wear is "1" shows as worn.
 */
public class MineMountsAdapter extends BaseQuickAdapter<AllMineMountsEntity, BaseViewHolder> {

    /**
     * Position of the last bound worn mount that is not a guard mount (guard mounts carry an
     * anchor_id), or -1. Changes only when rows are bound, so right after the screen marks a new
     * mount worn and asks for its row to be redrawn, this still names the one worn before.
     */
    private int wearPosition = -1;

    public MineMountsAdapter(int layoutResId, List<AllMineMountsEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ll_wear, R.id.rb_buy, R.id.rb_delete);
    }

    /**
     * A stored index past the end of the data, for example 5 after the list shrank to 3 items, is
     * reset to -1. An in-range index is returned without checking that row again.
     */
    public int getWearPosition() {
        if (wearPosition >= getData().size()) {
            wearPosition = -1;
        }
        return wearPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AllMineMountsEntity mount) {
        // Layout positions count header views, so the header count is subtracted to get the data
        // index. With one header, the first data row at layout position 1 gives 0.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // Only the exact string "1" counts as worn; null or any other value does not.
        boolean worn = "1".equals(mount.getIs_wear());
        // Binding row 2 after its mount was taken off turns wearPosition 2 into -1. Binding any
        // other unworn row leaves it alone, and a worn guard mount never becomes wearPosition.
        if (worn && TextUtils.isEmpty(mount.getAnchor_id())) {
            wearPosition = position;
        } else if (!worn && wearPosition == position) {
            wearPosition = -1;
        }

        // getViewOrNull lets layouts without some of these ids still bind; each missing view is
        // skipped.
        ImageView image = holder.getViewOrNull(R.id.iv_mount_img);
        if (image != null) {
            Glide.with(image.getContext()).load(mount.getMount_img()).placeholder(R.drawable.default_image).into(image);
        }
        TextView name = holder.getViewOrNull(R.id.tv_mount_name);
        if (name != null) {
            name.setText(mount.getMount_name());
        }
        TextView time = holder.getViewOrNull(R.id.tv_mount_time);
        if (time != null) {
            time.setText(mount.getMount_time());
        }
        TextView wearText = holder.getViewOrNull(R.id.tv_wear);
        if (wearText != null) {
            wearText.setText(worn ? "取消佩戴" : "佩戴");
            wearText.setSelected(worn);
        }
        View wearLayout = holder.getViewOrNull(R.id.ll_wear);
        if (wearLayout != null) {
            wearLayout.setSelected(worn);
        }
        TextView buy = holder.getViewOrNull(R.id.rb_buy);
        if (buy != null) {
            if (TextUtils.isEmpty(mount.getRenew_button())) {
                buy.setVisibility(View.GONE);
            } else {
                buy.setVisibility(View.VISIBLE);
                buy.setText(mount.getRenew_button());
            }
        }
    }
}
