/*
 * Source of data: fetches a page from a start offset asynchronously and lists integer ids.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface DataApi {
    @NeverNull
    ListenableFuture<ImageHandle> fetchPage(int start);
    @NeverNull
    List<Integer> getIds();
}
