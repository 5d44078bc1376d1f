/*
 * Static list helpers. identity returns its argument unchanged, and emptyOf ignores its argument
 * and returns the shared immutable empty list. Two converter singletons are exposed as constants.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListUtil {
    public static final ListConverter ITEM_CONVERTER = ItemConverterImpl.INSTANCE;
    public static final ListConverter LIST_CONVERTER = ListConverterImpl.INSTANCE;

    private ListUtil() {}

    public static List identity(List list) {
        return list;
    }

    public static List emptyOf(List list) {
        return Collections.emptyList();
    }
}
