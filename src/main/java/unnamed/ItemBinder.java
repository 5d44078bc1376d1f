/*
 * Contract for filling a view of type V from an item at a list position.
 */
package unnamed;

import android.view.View;

/**
 * 绑定数据描述与View的工具类
 */
public interface ItemBinder<V extends View, E> {
    void bind(V view, E item, int position);
}
