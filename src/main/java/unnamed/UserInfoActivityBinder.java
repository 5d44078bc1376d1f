/*
 * Connects the views of a SetUserInfoActivity4 screen to that activity's fields. The constructor
 * looks up each view by resource id through a Butterknife Finder and assigns it to the matching
 * field, and unbind sets the same fields back to null. The binder keeps the target from
 * construction until unbind, and unbind then drops that reference, so unbind works only once. The
 * two lists must stay in step: a view added to the constructor has to be cleared in unbind too, or
 * the activity keeps holding it after unbinding.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

/**
 * Generic over the target type, so any SetUserInfoActivity4 subclass can be bound with it. Every
 * view field is assigned directly, so those fields must be visible from this class.
 */
public class UserInfoActivityBinder<T extends SetUserInfoActivity4> implements Unbinder {

    /**
     * Holds the activity from construction until unbind. Unbind nulls it, and that null is the
     * only marker that the bindings were already cleared.
     */
    public T target;

    /**
     * The Finder decides how source is searched for each id, and target receives the results.
     * Lookups run in order, so if one throws, the fields assigned before it stay set.
     */
    public UserInfoActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the result to the given class. In
        // Butterknife, a missing view or a wrong type throws an IllegalStateException that quotes
        // the field text given here. Every id below must therefore exist in the layout the source
        // holds.
        target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
        target.tv_data_percent = finder.findRequiredViewAsType(source, R.id.tv_data_percent, "field 'tv_data_percent'", TextView.class);
        // findRequiredView returns a plain View with no cast, so this view only has to exist and
        // can be of any class. The same holds for view_s_m, viewCovers and view_d_m.
        target.view_a_m = finder.findRequiredView(source, R.id.view_a_m, "field 'view_a_m'");
        target.tv_auth_m = finder.findRequiredViewAsType(source, R.id.tv_auth_m, "field 'tv_auth_m'", TextView.class);
        target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
        target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
        target.iv_v_right = finder.findRequiredViewAsType(source, R.id.iv_v_right, "field 'iv_v_right'", ImageView.class);
        target.view_s_m = finder.findRequiredView(source, R.id.view_s_m, "field 'view_s_m'");
        target.tv_sound_m = finder.findRequiredViewAsType(source, R.id.tv_sound_m, "field 'tv_sound_m'", TextView.class);
        // From here the resource names and field names differ in spelling, for example
        // layout_headvideotitle versus layoutHeadvideotitle. The id follows the layout, while the
        // quoted text follows the Java field so that errors name the field.
        target.layoutHeadvideotitle = finder.findRequiredViewAsType(source, R.id.layout_headvideotitle, "field 'layoutHeadvideotitle'", LinearLayout.class);
        target.layoutHeadvideocontent = finder.findRequiredViewAsType(source, R.id.layout_headvideocontent, "field 'layoutHeadvideocontent'", LinearLayout.class);
        target.ivVideocoverred = finder.findRequiredViewAsType(source, R.id.iv_videocoverred, "field 'ivVideocoverred'", ImageView.class);
        target.tvVideocover = finder.findRequiredViewAsType(source, R.id.tv_videocover, "field 'tvVideocover'", TextView.class);
        // The id view_cover_s fills a field called viewCovers. Renaming either one means editing
        // the id, the description string and the matching line in unbind.
        target.viewCovers = finder.findRequiredView(source, R.id.view_cover_s, "field 'viewCovers'");
        target.tvCoverm = finder.findRequiredViewAsType(source, R.id.tv_cover_m, "field 'tvCoverm'", TextView.class);
        target.view_d_m = finder.findRequiredView(source, R.id.view_d_m, "field 'view_d_m'");
        target.tv_data_m = finder.findRequiredViewAsType(source, R.id.tv_data_m, "field 'tv_data_m'", TextView.class);
        target.rl_checking_head = finder.findRequiredViewAsType(source, R.id.rl_checking_head, "field 'rl_checking_head'", RelativeLayout.class);
        target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        target.iv_empty_head = finder.findRequiredViewAsType(source, R.id.iv_empty_head, "field 'iv_empty_head'", ImageView.class);
        // The cast is to RoundImageView, so the view under iv_headpho in the layout must be that
        // class or a subclass, or the lookup fails.
        target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", RoundImageView.class);
        target.tvUploadheadhint = finder.findRequiredViewAsType(source, R.id.tv_uploadheadhint, "field 'tvUploadheadhint'", TextView.class);
        target.ll_up_head = finder.findRequiredViewAsType(source, R.id.ll_up_head, "field 'll_up_head'", LinearLayout.class);
        target.tv_up_head = finder.findRequiredViewAsType(source, R.id.tv_up_head, "field 'tv_up_head'", TextView.class);
        // The view under obscontent must be an ObservableScrollView for this cast to pass. A plain
        // ScrollView in the layout would fail here at bind time.
        target.obsContent = finder.findRequiredViewAsType(source, R.id.obscontent, "field 'obsContent'", ObservableScrollView.class);
        target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
        target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
        target.layout_study = finder.findRequiredViewAsType(source, R.id.layout_study, "field 'layout_study'", RelativeLayout.class);
        target.stv_study = finder.findRequiredViewAsType(source, R.id.stv_study, "field 'stv_study'", TextView.class);
        target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
        target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        target.layout_home = finder.findRequiredViewAsType(source, R.id.layout_home, "field 'layout_home'", RelativeLayout.class);
        target.stv_home = finder.findRequiredViewAsType(source, R.id.stv_home, "field 'stv_home'", TextView.class);
        target.layout_monthly_income = finder.findRequiredViewAsType(source, R.id.layout_monthly_income, "field 'layout_monthly_income'", RelativeLayout.class);
        target.stv_monthly_income = finder.findRequiredViewAsType(source, R.id.stv_monthly_income, "field 'stv_monthly_income'", TextView.class);
        target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
        target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        target.layout_room = finder.findRequiredViewAsType(source, R.id.layout_room, "field 'layout_room'", RelativeLayout.class);
        target.stv_room = finder.findRequiredViewAsType(source, R.id.stv_room, "field 'stv_room'", TextView.class);
        target.layout_car = finder.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", RelativeLayout.class);
        target.stv_car = finder.findRequiredViewAsType(source, R.id.stv_car, "field 'stv_car'", TextView.class);
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        // Both label containers, selectlabel and selectlikelabel, must be FlowLayout instances in
        // the layout. Each is paired with a RelativeLayout row and a LinearLayout section bound
        // just after it.
        target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
        target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
        target.stv_label = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stv_label'", TextView.class);
        target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
        target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
        target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
        target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
        target.tv_audio_state = finder.findRequiredViewAsType(source, R.id.tv_audio_state, "field 'tv_audio_state'", TextView.class);
        target.layoutMemoSound = finder.findRequiredViewAsType(source, R.id.layout_memosound, "field 'layoutMemoSound'", LinearLayout.class);
        // This one view is cast to FrameLayout, so changing its layout type also means changing
        // this class argument and the field's declared type.
        target.fl_audio = finder.findRequiredViewAsType(source, R.id.fl_audio, "field 'fl_audio'", FrameLayout.class);
        target.ll_no_audio = finder.findRequiredViewAsType(source, R.id.ll_no_audio, "field 'll_no_audio'", LinearLayout.class);
        target.iv_audio_state = finder.findRequiredViewAsType(source, R.id.iv_audio_state, "field 'iv_audio_state'", ImageView.class);
        target.tv_has_audio = finder.findRequiredViewAsType(source, R.id.tv_has_audio, "field 'tv_has_audio'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the field once into a local, so the check and all the clears below act on that
        // same object.
        T target = this.target;
        // A second unbind, or any call after clearing, fails here at once instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field set in the constructor, in the same order, so the activity stops
        // referencing views from the old layout. A field missed here would keep its view reachable
        // after unbinding.
        target.progressNumber = null;
        target.tv_data_percent = null;
        target.view_a_m = null;
        target.tv_auth_m = null;
        target.rl_verifyhead_img = null;
        target.iv_verifyhead_img = null;
        target.iv_v_right = null;
        target.view_s_m = null;
        target.tv_sound_m = null;
        target.layoutHeadvideotitle = null;
        target.layoutHeadvideocontent = null;
        target.ivVideocoverred = null;
        target.tvVideocover = null;
        target.viewCovers = null;
        target.tvCoverm = null;
        target.view_d_m = null;
        target.tv_data_m = null;
        target.rl_checking_head = null;
        target.rl_head = null;
        target.iv_empty_head = null;
        target.ivHeadpho = null;
        target.tvUploadheadhint = null;
        target.ll_up_head = null;
        target.tv_up_head = null;
        target.obsContent = null;
        target.stvNickname = null;
        target.layoutNickname = null;
        target.stvBirthday = null;
        target.layoutBirthday = null;
        target.stvHeight = null;
        target.layoutHeight = null;
        target.layout_study = null;
        target.stv_study = null;
        target.stvWork = null;
        target.layoutWork = null;
        target.layout_home = null;
        target.stv_home = null;
        target.layout_monthly_income = null;
        target.stv_monthly_income = null;
        target.layoutEmotion = null;
        target.tvEmotion = null;
        target.stvArea = null;
        target.layoutArea = null;
        target.layout_room = null;
        target.stv_room = null;
        target.layout_car = null;
        target.stv_car = null;
        target.stvMemotext = null;
        target.layoutMemotext = null;
        target.selectLabel = null;
        target.layoutLabel = null;
        target.layoutSelflabel = null;
        target.stv_label = null;
        target.tvLikelabelhint = null;
        target.selectLikelabel = null;
        target.layoutLikelabel = null;
        target.layoutSelflikeable = null;
        target.tv_audio_state = null;
        target.layoutMemoSound = null;
        target.fl_audio = null;
        target.ll_no_audio = null;
        target.iv_audio_state = null;
        target.tv_has_audio = null;

        // Dropping target last releases the binder's own hold on the activity and arms the null
        // check above for any later call.
        this.target = null;
    }
}
