/*
 * Feeds a ViewPager from a list of fragments. Pages come straight from the list. addFragment and
 * clearFragments change the list and call notifyDataSetChanged, and the pager then asks
 * getItemPosition where each shown fragment now sits. Exceptions thrown by the base class while
 * detaching or committing pages are logged and swallowed rather than passed on.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter<T> extends FragmentPagerAdapter {

    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList();
    public FragmentManager fragmentManager;

    /**
     * The given list is stored as is, not copied, so edits made through this adapter show up in
     * the caller's list and the other way round. An outside edit reaches the pager only after
     * notifyDataSetChanged.
     */
    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;

        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The id, and so the fragment's tag, follows the fragment instance, so a page whose fragment
     * was replaced in the list is not reattached from the old tag.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with [A, B, C] and B removed, C reports 1 and B reports POSITION_NONE, so the
        // pager destroys B's page and moves C to index 1.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        this.notifyDataSetChanged();
    }

    public void clearFragments() {
        this.fragments.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // An IllegalStateException from the base detach is printed and not rethrown.
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            AppLogger.e(nullPointerException.getMessage());
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
            System.out.println(e.getMessage());

        }
    }

}
