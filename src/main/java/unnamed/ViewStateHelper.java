package unnamed;

public final class ViewStateHelper {

    public static void setLocked(ViewStateListener.Target view, boolean locked) {
    }


    public static void setHidden(ViewStateListener.Target view, boolean hidden) {
    }
}
