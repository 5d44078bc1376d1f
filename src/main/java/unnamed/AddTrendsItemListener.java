/*
 * Callback for a click on one grid item, giving the item and its position.
 */
package unnamed;

import com.mm.michat.personal.entity.AddTrendsGridBean;

public  interface AddTrendsItemListener {
    void onItemClick(AddTrendsGridBean item, int position);
}
