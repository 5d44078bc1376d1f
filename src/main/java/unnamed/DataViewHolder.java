package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 显示数据项的 ViewHolder
 */
public abstract class DataViewHolder<DATA> extends RecyclerView.ViewHolder {
  /**
   * itemView must not be null; RecyclerView.ViewHolder rejects null.
   */
  public DataViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * 将数据绑定到相应 View
   *
   * @param data 数据值
   */
  public abstract void bind(DATA data);
}
