/*
 * Carries the list reference exactly as passed to the constructor. The final field cannot be
 * reassigned, but the list itself is not copied.
 */
package unnamed;

import com.mm.michat.common.entity.BeanCommonStringKeyValue;

import java.util.List;

/** A pop notification carries recommended search words for the home screen's search prompt. */
public class RecomSearchEvent {
    public final List<BeanCommonStringKeyValue> searchList;

    public RecomSearchEvent(List<BeanCommonStringKeyValue> searchList) {
        this.searchList = searchList;
    }
}
