package unnamed;

import org.aspectj.lang.Signature;

/**
 * Names the class a route resolves to and its string name.
 */
public interface RouteTarget extends Signature {

    Class getTargetClass();

    String getTargetName();
}
