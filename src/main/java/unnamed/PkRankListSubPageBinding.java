/*
 * Finds the EasyRecyclerView with id recycler_list in source, stores it in the target fragment's
 * field, and nulls that field again on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.FragmentforPkRankListSubPage;

public class PkRankListSubPageBinding<T extends FragmentforPkRankListSubPage> implements Unbinder {
    public T target;

    public PkRankListSubPageBinding(T target, Finder finder , Object source) {
      this.target = target;

      target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
      
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind can run only once; after target is nulled, a further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycler_list =null;

      this.target = null;
    }
}
