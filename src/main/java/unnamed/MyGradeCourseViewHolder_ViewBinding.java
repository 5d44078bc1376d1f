/*
 * Binds a course row holder's image, course name and detail text from the Finder. With no click
 * listeners, unbind() only nulls the three fields and target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradeCourseViewHolder;

/**
 * Binds the views of MyGradeCourseViewHolder in the constructor; unbind() clears them once.
 */
public class MyGradeCourseViewHolder_ViewBinding<T extends MyGradeCourseViewHolder> implements Unbinder {
  public T target;

  /**
   * The generic T lets a subclass of MyGradeCourseViewHolder use this binder; the fields are
   * assigned on that instance.
   */
  public MyGradeCourseViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view class throws at that line, leaving earlier fields set.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_course_name = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_course_name = null;
    target.tv_detail = null;

    this.target = null;
  }
}
