/*
 * Single callback passing the tapped AddTrendsGridBean together with its index in the grid.
 */
package unnamed;

import com.mm.michat.personal.entity.AddTrendsGridBean;

/**
 * A picture or video picked for a new trend was tapped in the grid.
 */
public interface OnGridItemClickListener {

    void onItemClick(AddTrendsGridBean item, int position);
}
