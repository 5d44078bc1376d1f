/*
 * Butter Knife binding for ChooseGiftPicActivity. The constructor binds the tab layout, the pager,
 * the search icon, field and result list, and the search and error containers to the activity's
 * fields. The search icon also gets a debounced click listener that calls onViewClicked. unbind
 * nulls every field, removes that listener and clears the target; calling it twice throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.ChooseGiftPicActivity;

/**
 * Binds the views and click handlers of ChooseGiftPicActivity in the constructor; unbind() clears them once.
 */
public class ChooseGiftPicActivity_ViewBinding<T extends ChooseGiftPicActivity> implements Unbinder {
  public T target;

  /**
   * Kept only for unbind, which removes the search icon's click listener through it.
   */
  private View viewIvSearch;

  public ChooseGiftPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view with id commonTabLayout is stored in slidingTabLayout and must be a
    // SlidingTabLayout, otherwise the type check throws.
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
    // One lookup serves both the ivSearch field and the click handler, so both always refer to the
    // same view.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it.
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // onViewClicked receives the clicked view, so the activity can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.vpGiftshop = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.searchRectcleview = null;
    target.llSearch = null;
    target.llError = null;

    // Dropping the listener removes the view's hold on the anonymous class, which references
    // target.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    this.target = null;
  }
}
