package unnamed;

import java.util.List;

/**
 * Paged data source; both methods never return null.
 */
public interface DataApi {
    @NeverNull
    FutureResult<PageItem> fetchPage(int start);
    @NeverNull
    List<Integer> getIds();
}
