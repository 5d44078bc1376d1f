/*
 * Binds four clickable SuperTextView rows of CleanAppCacheActivity and sends their clicks to the
 * activity. The constructor looks up each view by id in source, stores it on the target's field
 * and in a private field, and attaches a click listener to it. unbind undoes all of this and may
 * run only once.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;

public class CleanAppCacheUnbinder<T extends CleanAppCacheActivity> implements Unbinder {
  public T target;

  /**
   * Kept apart from the target's field so unbind can still reach the view and detach its listener.
   */
  private View cleanSessionListView;

  private View cleanChattingRecordsView;

  private View cleanAppCacheView;

  private View readAllMessageView;

  public CleanAppCacheUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookup fails here when the layout lacks this id, rather than leaving the field
    // null; the string names what needed the view.
    view = finder.findRequiredView(source, R.id.cleansessionlist, "field 'cleansessionlist' and method 'onViewClicked'");
    target.cleansessionlist = finder.castView(view, R.id.cleansessionlist, "field 'cleansessionlist'", SuperTextView.class);
    cleanSessionListView = view;
    // The debouncing listener ignores rapid repeat clicks; all four rows share onViewClicked and
    // pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanchattingrecords, "field 'cleanchattingrecords' and method 'onViewClicked'");
    target.cleanchattingrecords = finder.castView(view, R.id.cleanchattingrecords, "field 'cleanchattingrecords'", SuperTextView.class);
    cleanChattingRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanappcache, "field 'cleanappcache' and method 'onViewClicked'");
    target.cleanappcache = finder.castView(view, R.id.cleanappcache, "field 'cleanappcache'", SuperTextView.class);
    cleanAppCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.readallmessage, "field 'readallmessage' and method 'onViewClicked'");
    target.readallmessage = finder.castView(view, R.id.readallmessage, "field 'readallmessage'", SuperTextView.class);
    readAllMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The last step of unbind nulls target, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleansessionlist = null;
    target.cleanchattingrecords = null;
    target.cleanappcache = null;
    target.readallmessage = null;

    // Removing the listener releases the anonymous listener that captured the target, before the
    // view reference itself is dropped.
    cleanSessionListView.setOnClickListener(null);
    cleanSessionListView = null;
    cleanChattingRecordsView.setOnClickListener(null);
    cleanChattingRecordsView = null;
    cleanAppCacheView.setOnClickListener(null);
    cleanAppCacheView = null;
    readAllMessageView.setOnClickListener(null);
    readAllMessageView = null;

    this.target = null;
  }
}
