/*
 * Connects an AddShortVideoActivity to its layout views. The constructor looks up each required
 * view in the source through the Finder and stores it in the activity's fields. Three of those
 * views, the example thumbnail, the example play icon and the add button, also get click listeners
 * that pass the clicked view to the activity's onViewClicked. unbind reverses this: it clears the
 * fields, detaches the listeners and drops the activity reference. It may run only once per
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity;

public class AddShortVideoActivityViewBinding<T extends AddShortVideoActivity> implements Unbinder {
  public T target;

  /**
   * Kept only so that unbind can detach the listener; the same applies to the other two view
   * fields.
   */
  private View viewExampleThumb;

  private View viewExamplePlay;

  private View viewAddShortVideo;

  /**
   * Each findRequired call fails if the id is missing from source, so construction either binds
   * every field or stops partway with an exception.
   */
  public AddShortVideoActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    target.llExample = finder.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_examplethumb, "field 'ivExamplethumb' and method 'onViewClicked'");
    target.ivExamplethumb = finder.castView(view, R.id.iv_examplethumb, "field 'ivExamplethumb'", ImageView.class);
    // The view is stored before the listener is set, so that unbind can later call
    // setOnClickListener(null) on the same object.
    viewExampleThumb = view;
    // The debouncing listener passes only one click through when taps come in quick succession, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_exampleplay, "field 'ivExampleplay' and method 'onViewClicked'");
    target.ivExampleplay = finder.castView(view, R.id.iv_exampleplay, "field 'ivExampleplay'", ImageView.class);
    viewExamplePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvHeat = finder.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.rvShortvideo = finder.findRequiredViewAsType(source, R.id.rv_shortvideo, "field 'rvShortvideo'", EasyRecyclerView.class);
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.fac_addshortvideo, "field 'facAddshortvideo' and method 'onViewClicked'");
    target.facAddshortvideo = finder.castView(view, R.id.fac_addshortvideo, "field 'facAddshortvideo'", FloatingActionButton.class);
    viewAddShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivEmptyvideoorerror = finder.findRequiredViewAsType(source, R.id.iv_emptyvideoorerror, "field 'ivEmptyvideoorerror'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here instead of failing on the
    // listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCoverrequire = null;
    target.llExample = null;
    target.ivExamplethumb = null;
    target.ivExampleplay = null;
    target.tvCount = null;
    target.tvHeat = null;
    target.rvShortvideo = null;
    target.tvCovertitle = null;
    target.facAddshortvideo = null;
    target.ivEmptyvideoorerror = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity.
    viewExampleThumb.setOnClickListener(null);
    viewExampleThumb = null;
    viewExamplePlay.setOnClickListener(null);
    viewExamplePlay = null;
    viewAddShortVideo.setOnClickListener(null);
    viewAddShortVideo = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
