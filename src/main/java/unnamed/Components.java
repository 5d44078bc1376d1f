/*
 * Holds one process-wide ComponentManager, built when the class loads from the registered
 * interceptors, and looks components up by class through it.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class Components {

  @NonNull
  private static final ComponentManager manager = new ComponentManager(InterceptorRegistry.getInterceptors());

  private Components() {
  }

  @Nullable
  public static <T extends Component> T getComponent(@NonNull final Class<T> clazz) {
    return manager.get(clazz);
  }

  @NonNull
  public static ComponentManager getManager() {
    return manager;
  }
}
