/*
 * Calls the owner's release() only when the wrapped fragment is created, has its user-visible hint
 * set and the owner reports isReady(). The conditions are checked again on create, configuration
 * change and hidden change. onCreate must run first, since the created flag gates every check.
 * After onDestroy, both references are null and later checks do nothing.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ImmersionHelper {


    private Fragment fragment;
    private boolean created;
    private Checkable owner;

    public boolean isFragmentVisible() {
        if (fragment != null) {
            return fragment.getUserVisibleHint();
        }
        return false;
    }

    /**
     * The fragment must itself implement Checkable, or this throws IllegalArgumentException; a
     * null fragment fails the instanceof test and throws too.
     */
    public ImmersionHelper(Fragment fragment) {
        this.fragment = fragment;
        if (!(fragment instanceof Checkable)) {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
        this.owner = (Checkable) fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        created = true;
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // fragment is tested first, so after onDestroy the null owner is never touched. Passing
        // the test calls release() each time, not only once.
        if (fragment != null && created && fragment.getUserVisibleHint() && owner.isReady()) {
            owner.release();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        tryLazyLoad();
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        tryLazyLoad();
    }
}
