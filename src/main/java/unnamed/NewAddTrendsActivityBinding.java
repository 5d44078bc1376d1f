/*
 * Wires an activity's layout views to its fields and click handling in the ButterKnife binding
 * style. The constructor resolves each id through the Finder against the given source, writes the
 * typed view into the matching activity field, and for eight clickable views keeps the raw view
 * here and attaches a debouncing listener that forwards to activity.onViewClicked. unbind reverses
 * this once: it nulls the activity's fields, detaches those eight listeners and drops the
 * references, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.personal.ui.activity.NewAddTrendsActivity;
import com.mm.michat.widget.ScrollViewEditText;

/**
 * Bounded by NewAddTrendsActivity so its view fields and onViewClicked can be reached directly.
 */
public class NewAddTrendsActivityBinding<T extends NewAddTrendsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  public T activity;

  /**
   * Raw views kept only so unbind can remove their click listeners; the activity fields hold these
   * same views after casting.
   */
  private View topBackView;
  private View publishView;
  private View userInfoView;
  private View locationView;
  private View deleteLocationView;
  private View addPhotoView;
  private View takePhotoView;
  private View addVideoView;

  /**
   * Every lookup is required, so the Finder throws if the layout lacks any listed id; each
   * clickable view is found before it is cast and given a listener.
   */
  public NewAddTrendsActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    // findRequiredViewAsType finds and casts in one step; the quoted description names the field
    // in the Finder's error message.
    activity.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    activity.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    // Clickable views use the two-step form: findRequiredView returns the untyped view kept for
    // unbind, then castView checks it against the field's type.
    topBackView = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    activity.ivTopback = finder.castView(topBackView, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the tapped view so
    // the activity can branch on its id.
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Example: a tap on iv_topback reaches onViewClicked with that ImageView as its argument.
        activity.onViewClicked(p0);
      }
    });
    // Same pattern for the publish button, cast to AlxUrlRoundButton.
    publishView = finder.findRequiredView(source, R.id.arb_publishtrends, "field 'arbPublishtrends' and method 'onViewClicked'");
    activity.arbPublishtrends = finder.castView(publishView, R.id.arb_publishtrends, "field 'arbPublishtrends'", AlxUrlRoundButton.class);
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The user-info row fills layoutUserinfo and also forwards its clicks.
    userInfoView = finder.findRequiredView(source, R.id.layout_userinfo, "field 'layoutUserinfo' and method 'onViewClicked'");
    activity.layoutUserinfo = finder.castView(userInfoView, R.id.layout_userinfo, "field 'layoutUserinfo'", LinearLayout.class);
    userInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The display-only views below get no listener and no kept reference, so unbind only nulls
    // their fields.
    activity.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    activity.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    activity.tvTrendmode = finder.findRequiredViewAsType(source, R.id.tv_trendmode, "field 'tvTrendmode'", AppCompatTextView.class);
    activity.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ScrollViewEditText.class);
    activity.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    activity.tvWarning = finder.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", AppCompatTextView.class);
    activity.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    activity.layoutTrendaction = finder.findRequiredViewAsType(source, R.id.layout_trendaction, "field 'layoutTrendaction'", LinearLayout.class);
    activity.layoutThendtheme = finder.findRequiredViewAsType(source, R.id.layout_thendtheme, "field 'layoutThendtheme'", LinearLayout.class);
    activity.ivThemeic = finder.findRequiredViewAsType(source, R.id.iv_themeic, "field 'ivThemeic'", ImageView.class);
    activity.tvThemecontent = finder.findRequiredViewAsType(source, R.id.tv_themecontent, "field 'tvThemecontent'", AppCompatTextView.class);
    activity.ivDeletethemecontent = finder.findRequiredViewAsType(source, R.id.iv_deletethemecontent, "field 'ivDeletethemecontent'", ImageView.class);
    // The location row and its delete icon both forward to the one handler, told apart only by
    // view id.
    locationView = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onViewClicked'");
    activity.layoutLocation = finder.castView(locationView, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    locationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.ivLocationic = finder.findRequiredViewAsType(source, R.id.iv_locationic, "field 'ivLocationic'", ImageView.class);
    activity.tvLocationcontent = finder.findRequiredViewAsType(source, R.id.tv_locationcontent, "field 'tvLocationcontent'", AppCompatTextView.class);
    deleteLocationView = finder.findRequiredView(source, R.id.iv_deletelocationcontent, "field 'ivDeletelocationcontent' and method 'onViewClicked'");
    activity.ivDeletelocationcontent = finder.castView(deleteLocationView, R.id.iv_deletelocationcontent, "field 'ivDeletelocationcontent'", ImageView.class);
    deleteLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.layoutTrendadd = finder.findRequiredViewAsType(source, R.id.layout_trendadd, "field 'layoutTrendadd'", LinearLayout.class);
    // Each of the three media buttons adds another kept view that unbind must detach.
    addPhotoView = finder.findRequiredView(source, R.id.iv_addthendphoto, "field 'ivAddthendphoto' and method 'onViewClicked'");
    activity.ivAddthendphoto = finder.castView(addPhotoView, R.id.iv_addthendphoto, "field 'ivAddthendphoto'", ImageView.class);
    addPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    takePhotoView = finder.findRequiredView(source, R.id.iv_takethendphoto, "field 'ivTakethendphoto' and method 'onViewClicked'");
    activity.ivTakethendphoto = finder.castView(takePhotoView, R.id.iv_takethendphoto, "field 'ivTakethendphoto'", ImageView.class);
    takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    addVideoView = finder.findRequiredView(source, R.id.iv_addthendvideo, "field 'ivAddthendvideo' and method 'onViewClicked'");
    activity.ivAddthendvideo = finder.castView(addVideoView, R.id.iv_addthendvideo, "field 'ivAddthendvideo'", ImageView.class);
    addVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: activity fields first, then listeners, then this binding's own
   * reference.
   */
  @Override
  public void unbind() {
    T activity = this.activity;
    // Fails fast on a second call before touching any view.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // This list must cover every field the constructor assigned, or the activity keeps a reference
    // to a bound view.
    activity.rlTitlebar = null;
    activity.tvCentertitle = null;
    activity.ivTopback = null;
    activity.arbPublishtrends = null;
    activity.layoutUserinfo = null;
    activity.civUserhead = null;
    activity.tvNickname = null;
    activity.tvTrendmode = null;
    activity.etTitle = null;
    activity.gridview = null;
    activity.tvWarning = null;
    activity.ivSegmentationline = null;
    activity.layoutTrendaction = null;
    activity.layoutThendtheme = null;
    activity.ivThemeic = null;
    activity.tvThemecontent = null;
    activity.ivDeletethemecontent = null;
    activity.layoutLocation = null;
    activity.ivLocationic = null;
    activity.tvLocationcontent = null;
    activity.ivDeletelocationcontent = null;
    activity.layoutTrendadd = null;
    activity.ivAddthendphoto = null;
    activity.ivTakethendphoto = null;
    activity.ivAddthendvideo = null;

    // Each anonymous listener captured the activity, so removing it cuts the path from the view
    // back to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    deleteLocationView.setOnClickListener(null);
    deleteLocationView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;

    // Set last so the check at the top rejects any later call.
    this.activity = null;
  }
}
