/*
 * Turns a stream of element start and end events into slash-separated paths and forwards each
 * event only to the listener registered for exactly that path. pathStack and path together record
 * the nesting, so start and end calls must come in matched pairs; an end with nothing open throws
 * from the list removal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.dom4j.Element;

/**
 * Keeps the path of the current element and hands each element event to the listener registered
 * for that path. {@link #onItemAdded} is called when an element starts and
 * {@link #onItemRemoved} when it ends.
 */
public class PathDispatcher implements TrackedItemListener {

    /** True while no element is open. */
    private boolean atRoot = true;

    private String path = "/";

    /** Paths of the enclosing elements, innermost last. */
    private final ArrayList<String> pathStack = new ArrayList<>();

    private final HashMap<String, TrackedItemListener> listeners = new HashMap<>();

    public void addListener(String path, TrackedItemListener listener) {
        listeners.put(path, listener);
    }

    public TrackedItemListener removeListener(String path) {
        return listeners.remove(path);
    }

    public boolean hasListener(String path) {
        return listeners.containsKey(path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public void onItemAdded(ElementEvent item) {
        Element element = item.getCurrentElement();
        // Trace: from "/", starting a then b pushes "/" and "/a" and gives path "/a/b"; ending b
        // pops back to "/a", and ending a pops "/" and, with the stack empty, sets atRoot again.
        pathStack.add(path);
        if (atRoot) {
            path = path + element.getName();
            atRoot = false;
        } else {
            path = path + "/" + element.getName();
        }
        TrackedItemListener listener = listeners.get(path);
        if (listener != null) {
            listener.onItemAdded(item);
        }
    }

    @Override
    public void onItemRemoved(ElementEvent item) {
        // The end listener is looked up before popping, so it gets the same path the start
        // listener did.
        TrackedItemListener listener = listeners.get(path);
        if (listener != null) {
            listener.onItemRemoved(item);
        }
        path = pathStack.remove(pathStack.size() - 1);
        if (pathStack.isEmpty()) {
            atRoot = true;
        }
    }
}
