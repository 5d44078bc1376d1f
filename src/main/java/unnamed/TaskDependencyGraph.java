/*
 * Stores edges as one target list per index and orders the indexes with Kahn's method. It counts
 * incoming edges, starts from indexes that have none, and releases each target once all of its
 * sources are placed.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Directed graph over task indexes; an edge runs from a dependency to the task that needs it.
 */
public class TaskDependencyGraph {

    private final int size;
    private final List<List<Integer>> edges;

    public TaskDependencyGraph(int size) {
        this.size = size;
        this.edges = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            edges.add(new ArrayList<Integer>());
        }
    }

    /**
     * Both indexes must lie in 0 to size-1, or List.get or the in-degree array throws; a repeated
     * edge is counted and released twice, so it changes nothing.
     */
    public void addEdge(int from, int to) {
        edges.get(from).add(to);
    }

    /** The indexes in an order where every dependency comes before its dependents. */
    public List<Integer> getSortedIndexes() {
        int[] inDegree = new int[size];
        for (List<Integer> targets : edges) {
            for (int target : targets) {
                inDegree[target]++;
            }
        }
        Deque<Integer> ready = new ArrayDeque<>();
        for (int i = 0; i < size; i++) {
            if (inDegree[i] == 0) {
                ready.add(i);
            }
        }
        List<Integer> sorted = new ArrayList<>(size);
        // With size 3 and edges 0→2 and 1→2, the in-degrees are 0,0,2 and the queue starts as 0,1;
        // index 2 enters only after both are taken, which gives 0,1,2.
        while (!ready.isEmpty()) {
            int index = ready.poll();
            sorted.add(index);
            for (int target : edges.get(index)) {
                if (--inDegree[target] == 0) {
                    ready.add(target);
                }
            }
        }
        // Indexes on a cycle never reach in-degree zero, so fewer than size come out.
        if (sorted.size() != size) {
            throw new IllegalStateException("start-up tasks depend on each other in a cycle");
        }
        return sorted;
    }
}
