/*
 * Orders startup tasks so that tasks other tasks depend on come first, then main-thread-only
 * tasks, then the rest. sortByDependency maps each dependency class to an index through
 * indexOfTask and adds a graph edge from that index to the dependent task. It takes the graph's
 * sorted index list and has reorder bucket the tasks. The sort is synchronized on the class
 * because reorder refills the shared static orderedTasks list, which getOrderedTasks exposes.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.util.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TaskScheduler {

    private static List<BaseTask> orderedTasks = new ArrayList<>();


    /**
     * Looks the class up in orders first and returns its position there. Otherwise it matches
     * tasks by simple class name and returns the first match, or -1 if nothing matches.
     */
    private static int indexOfTask(List<BaseTask> tasks, List<Class<? extends BaseTask>> orders, Class name) {
        int index = orders.indexOf(name);
        if (index >= 0) {
            return index;
        }
        for (int i = 0, size = tasks.size(); i < size; i++) {
            if (name.getSimpleName().equals(tasks.get(i).getClass().getSimpleName())) {
                return i;
            }
        }
        return index;
    }

    private static void markSorted(List<BaseTask> tasks) {
    }

    @NonNull
    private static List<BaseTask> reorder(List<BaseTask> tasks, Set<Integer> dependenceSet, List<Integer> sortedQueue) {
        List<BaseTask> result = new ArrayList<>(tasks.size());
        List<BaseTask> dependence = new ArrayList<>();
        List<BaseTask> mainThread = new ArrayList<>();
        List<BaseTask> low = new ArrayList<>();

        for (int i : sortedQueue) {
            if (dependenceSet.contains(i)) {
                dependence.add(tasks.get(i));
            } else {
                BaseTask task = tasks.get(i);
                if (task.isMainThreadOnly()) {
                    mainThread.add(task);
                } else {
                    low.add(task);
                }
            }
        }
        // orderedTasks is static and refilled here. result gets its whole contents, then the
        // remaining tasks.
        orderedTasks.clear();
        orderedTasks.addAll(dependence);
        orderedTasks.addAll(mainThread);
        result.addAll(orderedTasks);
        result.addAll(low);
        return result;
    }

    public static synchronized List<BaseTask> sortByDependency(List<BaseTask> tasks, List<Class<? extends BaseTask>> orders) {
        long begin = System.currentTimeMillis();
        Set<Integer> dependenceSet = new ArraySet<>();
        // Sized with one node per task, whether skipped or not.
        TaskDependencyGraph graph = new TaskDependencyGraph(tasks.size());
        for (int i = 0; i < tasks.size(); i++) {
            BaseTask task = tasks.get(i);
            // A skipped task adds no edges but is still passed to reorder.
            if (task.isSkipped()) {
                continue;
            }
            if (task.getDependsOn() == null || task.getDependsOn().size() == 0) {
                continue;
            }
            List<Class<? extends BaseTask>> dependsTasks = task.getDependsOn();
            for (Class depend : dependsTasks) {
                int index = indexOfTask(tasks, orders, depend);
                if (index < 0) {
                    // A dependency that matches no entry stops the whole sort.
                    throw new IllegalStateException(
                            task.getClass().getSimpleName() + " depends on " + depend.getSimpleName() + " can not be found in task list ");
                }
                dependenceSet.add(index);
                // Edge from the dependency to the dependent task, so the dependency sorts earlier.
                graph.addEdge(index, i);
            }
        }
        tasks = reorder(tasks, dependenceSet, graph.getSortedIndexes());
        TaskLogger.log("task analyse cost makeTime " + (System.currentTimeMillis() - begin));
        markSorted(tasks);
        return tasks;
    }

    public static List<BaseTask> getOrderedTasks() {
        // Returns the shared static list itself, and each sort refills it.
        return orderedTasks;
    }
}
