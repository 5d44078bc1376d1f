/*
 * Fills the views of one UserTrendsPhotoViewHolderK1 post row from source and clears them in
 * unbind(). The constructor looks up twenty-four views in order and assigns each to target. They
 * cover the author header with head photo, nickname and count, the more, delete and follow
 * controls, a title and a MultiImageView grid, and a reason text. After these come an action area
 * with say-hello, evaluation and share controls, and an age block. unbind() nulls the same fields
 * and then target, so it can run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderK1;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

/**
 * Binds the views of UserTrendsPhotoViewHolderK1 in the constructor; unbind() clears them once.
 */
public class UserTrendsPhotoViewHolderK1Binding<T extends UserTrendsPhotoViewHolderK1> implements Unbinder {
  public T target;

  public UserTrendsPhotoViewHolderK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // ivMore and ivDelete are both required, so every layout used for this holder must contain
    // both ids.
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    // Field ivIconfollow maps to id iv_icon_follow; because the names differ, renaming either one
    // means changing this line too.
    target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // nine is requested as MultiImageView; any other type under this id makes the lookup throw
    // IllegalStateException.
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.rlUseroperation = finder.findRequiredViewAsType(source, R.id.rl_useroperation, "field 'rlUseroperation'", RelativeLayout.class);
    // dcbSayhellow is typed DrawableCenterButton and sbEvaluationok is typed ShineButton; the
    // layout must supply these exact types under their ids.
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    // iv_new_more is bound in addition to ivMore, under its own id.
    target.iv_new_more = finder.findRequiredViewAsType(source, R.id.iv_new_more, "field 'iv_new_more'", ImageView.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The age block ids and types match those in UserRankViewHolderK1Binding.
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rl_say = finder.findRequiredViewAsType(source, R.id.rl_say, "field 'rl_say'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivMore = null;
    target.ivDelete = null;
    target.llFollow = null;
    target.ivIconfollow = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.nine = null;
    target.llReason = null;
    target.tvReson = null;
    target.rlUseroperation = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.iv_new_more = null;
    target.tvShare = null;
    target.ivShare = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.rl_say = null;

    // Cleared last; if target stayed set, a repeated unbind() would null the fields again without
    // error.
    this.target = null;
  }
}
