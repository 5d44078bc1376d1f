/*
 * Looks up three required views in the source through the Finder and stores them in fields of the
 * target fragment, then clears those fields again in unbind. The target reference is the only
 * record of whether binding is live: unbind nulls it last, so a second unbind call throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserGuardListShowFragment;

/**
 * Implementation of {@code Unbinder} that binds the views of a {@link UserGuardListShowFragment}.
 */
public class GuardListShowFragment_ViewBinding<T extends UserGuardListShowFragment>
    implements Unbinder {
   public T target;

   public GuardListShowFragment_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and checked against the given class, and the quoted field name is
      // passed to the Finder for its error message.
      target.recyclerView = finder
          .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
              EasyRecyclerView.class);
      target.tv_tips = finder
          .findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
      target.round_guard = finder
          .findRequiredViewAsType(source, R.id.round_guard, "field 'round_guard'",
              RoundButton.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }

      target.recyclerView = null;
      target.tv_tips = null;
      target.round_guard = null;

      this.target = null;
   }
}
