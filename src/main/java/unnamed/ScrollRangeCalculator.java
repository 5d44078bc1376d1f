package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRangeCalculator {

	private ScrollRangeCalculator() {
	}

	/**
	 * compute how far the list is scrolled: in items, or in estimated pixels when smooth scrolling is enabled.
	 */
	public static int computeScrollOffset(RecyclerView.State state,
										  OrientationHelper orientation, View firstChild, View lastChild, RecyclerView.LayoutManager layoutManager,
										  boolean smoothScrollbarEnabled, boolean reverseLayout) {
		// Returns 0 when Q() or state.getItemCount() is 0, or when either edge child is null. The other two
		// methods use the same guard.
		if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
				|| firstChild == null || lastChild == null) {
			return 0;
		}
		// The two children can come in either order, so take the min and max of their positions.
		final int minPosition = Math.min(
				layoutManager.getPosition(firstChild),
				layoutManager.getPosition(lastChild));
		final int maxPosition = Math.max(
				layoutManager.getPosition(firstChild),
				layoutManager.getPosition(lastChild));
		// In reverse layout, items are counted from the end. For example, with d() of 50 and a max
		// position of 39, itemsBefore is 10.
		final int itemsBefore = reverseLayout
				? Math.max(0, state.getItemCount() - maxPosition - 1)
				: Math.max(0, minPosition);
		if (!smoothScrollbarEnabled) {
			return itemsBefore;
		}
		final int laidOutArea = Math.abs(orientation.getDecoratedEnd(lastChild)
				- orientation.getDecoratedStart(firstChild));
		final int itemRange = Math.abs(layoutManager.getPosition(firstChild)
				- layoutManager.getPosition(lastChild)) + 1;
		// Float division keeps the fraction. For example, an area of 600 over positions 10 to 14
		// (5 items) gives 120.
		final float avgSizePerRow = (float) laidOutArea / itemRange;

		// For example, 10 items before at 120 each, plus a difference of 30, gives 1230.
		final int offset = Math.round(itemsBefore * avgSizePerRow
				+ (orientation.getStartAfterPadding()
				- orientation.getDecoratedStart(firstChild)));
		return offset;
	}

	/**
	 * compute the total scroll range: the item count, or the estimated size of all items when smooth scrolling is enabled.
	 */
	public static int computeScrollExtent(RecyclerView.State state,
										  OrientationHelper orientation, View firstChild, View lastChild, RecyclerView.LayoutManager layoutManager,
										  boolean smoothScrollbarEnabled) {
		if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
				|| firstChild == null || lastChild == null) {
			return 0;
		}

		// Scales the average item size to all items. For example, 600 over 5 items is 120, times
		// 50 items gives 6000. The result is truncated, not rounded.
		return smoothScrollbarEnabled
				? (int) ((float) (orientation.getDecoratedEnd(lastChild) - orientation.getDecoratedStart(firstChild))
				/ (Math.abs(layoutManager.getPosition(firstChild)
				- layoutManager.getPosition(lastChild)) + 1) * state.getItemCount())
				: state.getItemCount();
	}

	/**
	 * compute the visible part: the number of laid-out items, or their size capped by the helper's space when smooth scrolling is enabled.
	 */
	public static int computeItemRange(RecyclerView.State state,
									   OrientationHelper orientation, View firstChild, View lastChild, RecyclerView.LayoutManager layoutManager,
									   boolean smoothScrollbarEnabled) {
		if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
				|| firstChild == null || lastChild == null) {
			return 0;
		}
		if (!smoothScrollbarEnabled) {
			return Math.abs(layoutManager.getPosition(firstChild)
					- layoutManager.getPosition(lastChild)) + 1;
		}

		return Math.min(orientation.getTotalSpace(),
				orientation.getDecoratedEnd(lastChild) - orientation.getDecoratedStart(firstChild));
	}

}
