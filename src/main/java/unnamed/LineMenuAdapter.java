/*
 * Binds each menu row's name, icon and hint, choosing the hint field by the user's sex value;
 * bindHint then shows the hint text only while the database holds no saved tap for the row's key
 * that covers the hint's time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalHintTime_Table;
import com.mm.michat.personal.model.MimeMenuBean;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Rows of the "me" menu the server sends (PersonalListBean.linemenu): small icon, name and a
 * hint that stays until the row was tapped once.
 */
public class LineMenuAdapter extends BaseQuickAdapter<MimeMenuBean, BaseViewHolder> {

    public LineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MimeMenuBean item) {
        holder.setText(R.id.tv_name, item.name);
        GlideImageLoader.displayImage(getContext(), item.lineimg, (ImageView) holder.getView(R.id.iv_icon));
        // When getUserSex() returns "2" the row uses linehintlady, otherwise linehint.
        String hint = "2".equals(UserSession.getInstance().getUserSex()) ? item.linehintlady : item.linehint;
        bindHint((TextView) holder.getView(R.id.tv_hint), item.key, hint);
    }

    /**
     * A hint is "text" or "text,time"; it is hidden once a tap on the row was saved as a
     * PersonalHintTime for the row's key (for a timed hint: with at least that time).
     */
    public static void bindHint(TextView hintView, String key, String hint) {
        if (StringUtils.isEmpty(hint)) {
            hintView.setVisibility(View.GONE);
            return;
        }
        String text = hint;
        int time = 0;
        // Example: "New,5" gives the text "New" and time 5; "New" with no comma keeps time 0, so
        // any saved tap hides it.
        int comma = hint.indexOf(",");
        if (comma >= 0) {
            text = hint.substring(0, comma);
            time = StringUtils.toInt(hint.substring(comma + 1));
        }
        PersonalHintTime clicked = new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.type.eq(key))
                .querySingle();
        // Seen needs a saved row marked clicked, plus either no stored time or one at least the
        // hint's time; with a stored time of 3 and a hint time of 5 the hint shows again, so
        // raising the time in a hint brings it back.
        boolean seen = clicked != null && Boolean.TRUE.equals(clicked.isClick)
                && (clicked.time == null || clicked.time >= time);
        hintView.setText(text);
        hintView.setVisibility(seen ? View.GONE : View.VISIBLE);
    }
}
