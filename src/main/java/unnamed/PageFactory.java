/*
 * Creates an ExoPlayer DataSource for a given page number.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public interface PageFactory {
    DataSource createPage(int pageNo);
}
