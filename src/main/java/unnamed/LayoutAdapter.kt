/*
 * Gives item binders one shared view-holder creation path: each new holder wraps the view inflated
 * from the layout that the subclass returns from getLayoutId, so subclasses only need to name
 * their layout.
 */
package unnamed


import androidx.annotation.LayoutRes
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LayoutAdapter<T> : BaseItemBinder<T, BaseViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val view = parent.getItemView(getLayoutId())
		return BaseViewHolder(view)
	}

	@LayoutRes
	abstract fun getLayoutId(): Int
}
