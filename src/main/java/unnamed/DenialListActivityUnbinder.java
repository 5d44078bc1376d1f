/*
 * Binds one activity's list view on creation and releases it on unbind; the binder owns both
 * references until unbind clears them.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.DenialListActivity;

public class DenialListActivityUnbinder<T extends DenialListActivity> implements Unbinder {
   public T target;
   /** The list view; DenialListActivity itself finds its list by id, so the binding keeps it here. */
   public EasyRecyclerView easyrectclerview;

   public DenialListActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the layout has no view with this id or it is not an EasyRecyclerView.
      this.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.easyrectclerview = null;

         this.target = null;
      }
   }
}
