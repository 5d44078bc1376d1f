/*
 * Event that holds the notice bean and the source string; type is always given the same string as
 * source.
 */
package unnamed;

import com.mm.michat.common.entity.CommonTwoButtonWithImgBean;

/**
 * A profile opened from a search carried a notice for the search screen to show.
 */
public class SearchEvent {

    public final CommonTwoButtonWithImgBean bean;
    public final String source;
    public final String type;

    public SearchEvent(CommonTwoButtonWithImgBean bean, String source) {
        this.bean = bean;
        this.source = source;
        this.type = source;
    }
}
