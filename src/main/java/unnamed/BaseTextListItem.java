/*
 * Abstract base that keeps a name, a read-only view of its tags and an enabled flag, typed as a
 * FilterableManifest of itself.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.offline.FilterableManifest;

public abstract class BaseTextListItem implements FilterableManifest<BaseTextListItem> {
  public final String name;
  public final List<String> tags;
  public final boolean enabled;

  public BaseTextListItem(
      String name,
      List<String> tags,
      boolean enabled
  ) {
    this.name = name;
    // Callers cannot change the tags through this field, but later changes to the caller's list
    // still show through.
    this.tags = Collections.unmodifiableList(tags);
    this.enabled = enabled;
  }
}
