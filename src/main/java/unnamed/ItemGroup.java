/*
 * Immutable group holding an index, a header and a snapshot list of track entries, copied by
 * Guava's copyOf.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ItemGroup {
	public final int index;
	public final GroupHeader parent;
	public final ImmutableList<RtspTrackInfo> children;

	public ItemGroup(int index, GroupHeader parent, List<RtspTrackInfo> children) {
		this.index = index;
		this.parent = parent;
		this.children = ImmutableList.copyOf(children);
	}
}
