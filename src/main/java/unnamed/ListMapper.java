/*
 * Shared Transformer whose mapList passes its input to ListUtil.emptyOf and whose factory comes
 * from ThemeAccessor.getDefault.
 */
package unnamed;

import java.util.List;

public final class ListMapper implements Transformer {

    public static final ListMapper INSTANCE = new ListMapper();

    @Override
    public final List mapList(List in) {
        return ListUtil.emptyOf(in);
    }

    @Override
    public Factory2 getFactory() {
        return ThemeAccessor.getDefault(this);
    }
}
