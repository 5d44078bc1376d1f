/*
 * Factory contract: each createViewHolder call returns a view holder of type VH.
 */
package unnamed;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
