package unnamed;

/**
 * Names the class a route resolves to and its string name.
 */
public interface RouteTarget extends BaseCallback {

    Class getTargetClass();

    String getTargetName();
}
