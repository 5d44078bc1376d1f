package unnamed;

import com.mm.michat.common.entity.BeanCommonStringKeyValue;

import java.util.List;

/**
 * Asks the home's first tab to open its filter dialog with these options (the list response's
 * search_params).
 */
public class FilterOptionsEvent {
    public List<BeanCommonStringKeyValue> options;

    public FilterOptionsEvent(List<BeanCommonStringKeyValue> options) {
        this.options = options;
    }
}
