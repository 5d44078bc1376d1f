/*
 * Holds either a text payload or a dialog bean, and the one not given stays null.
 */
package unnamed;

import com.mm.michat.common.entity.BeanSendTrendsDialog;

public class TrendsSendParams {
    public BeanSendTrendsDialog dialog = null;
    public String text;

    public TrendsSendParams(String text) {
        this.text = text;
    }

    public TrendsSendParams(BeanSendTrendsDialog dialog) {
        this.dialog = dialog;
    }
}
