/*
 * Callback that receives an AddTrendsGridBean once trends are added.
 */
package unnamed;

import com.mm.michat.personal.entity.AddTrendsGridBean;

public interface AddTrendsCallback {
    void onTrendsAdded(AddTrendsGridBean trendsBean); //动态信息
}
