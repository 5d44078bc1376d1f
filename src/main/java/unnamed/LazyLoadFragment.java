/*
 * Runs lazyLoad when the fragment resumes while its visible hint is true and canLazyLoad allows
 * it. If the hint turns visible on a fragment that has already resumed, onResume is called again
 * to trigger it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment基类
 *
 * 通过userVisibleHint感知Fragment的可见状态，在可见且已resume时触发懒加载
 *
 */
@Deprecated
public abstract class LazyLoadFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint() && canLazyLoad()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // This re-runs super.onResume as well, and lazyLoad fires on every such event, so
            // subclasses must tolerate repeated calls.
            onResume();
        }
    }
    /**
     * 是否可以实现懒加载
     * 默认可以懒加载
     *
     * @return true:已经准备好，可以懒加载了
     *         false:还没准备好，不能实现懒加载
     */
    @Deprecated
    public boolean canLazyLoad() {
        return true;
    }

    @Deprecated
    public abstract void lazyLoad();

}
