package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import com.google.common.primitives.Ints;

public final class Histogram {

  private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

  /**
   * Returns null, not 0, for a key that was never incremented.
   */
  public Integer getCount(int key) {
    return counts.get(key);
  }

  /**
   * @return The modes of the histogram. If there are multiple modes, i.e. multiple keys in the histogram have
   * the same occurrences count, then all must be returned.
   */
  public int[] getModes() {
    Collection<Integer> modes = new ArrayList<Integer>();

    // Every stored count is at least 1, so the first entry always replaces -1. An empty histogram
    // yields an empty array.
    int maxCount = -1;

    // The order of the modes follows HashMap iteration and is unspecified. For example, counts
    // {3:2, 5:2, 7:1} give modes 3 and 5 in either order.
    for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
      if (entry.getValue() > maxCount) {
        maxCount = entry.getValue();
        modes.clear();
        modes.add(entry.getKey());
      } else if (entry.getValue() == maxCount) {
        modes.add(entry.getKey());
      }
    }

    return Ints.toArray(modes);
  }

  public void increment(int key) {
    Integer count = counts.get(key);
    if (count == null) count = 0;
    count++;
    counts.put(key, count);
  }


}
