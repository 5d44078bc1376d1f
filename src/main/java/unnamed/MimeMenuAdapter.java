/*
 * Fills one menu row per item with an image, an optional hint line and an HTML-formatted name. The
 * image comes from a cached file when one exists; otherwise it is loaded by URL, with a default
 * drawable on error. The hint text is chosen by the session user's gender and is hidden once a
 * stored PersonalHintTime row for the item's key is marked clicked.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalHintTime_Table;
import com.mm.michat.personal.model.MimeMenuBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;

public class MimeMenuAdapter extends BaseQuickAdapter<MimeMenuBean, BaseViewHolder> {

    public MimeMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MimeMenuBean item) {
        // A null file means nothing is cached for item.boximg. That selects both the default
        // placeholder here and the URL load below.
        File cfile = GlideImageLoader.getCachedFileByType(item.boximg,1);
        Drawable placeholder;
        if(cfile==null)
            placeholder=getContext().getResources().getDrawable(R.drawable.default_img);
        else
            placeholder = DrawableCache.getInstance().loadDrawableFromFile(cfile.getPath());
        AppCompatImageView photo = helper.findView(R.id.iv_boximg);
        if(cfile == null) {
            GlideImageLoader.displayImageWithError(getContext(), item.boximg, R.drawable.default_img, photo);
        }else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(cfile).centerCrop()).dontAnimate()).placeholder(placeholder)).into(photo);
        }
        AppCompatTextView message = helper.findView(R.id.tv_boxhint);
        if(UserSession.getInstance().isBoy() && !StringUtils.isEmpty(item.boxhint)) {
            // This database lookup by item.key runs on every bind. If there is no row, or the row
            // has isClick false, the hint stays visible.
            PersonalHintTime personalHintTime = new Select().from(PersonalHintTime.class).where(PersonalHintTime_Table.type.eq(item.key)).querySingle();
            if(personalHintTime!=null && personalHintTime.isClick){
                message.setVisibility(View.GONE);
            }else{
                message.setText(Html.fromHtml(item.boxhint));
                message.setVisibility(View.VISIBLE);
            }
        }else  if((UserSession.getInstance().isGirl() && !StringUtils.isEmpty(item.boxhintlady))) {
            PersonalHintTime personalHintTime = new Select().from(PersonalHintTime.class).where(PersonalHintTime_Table.type.eq(item.key)).querySingle();
            if(personalHintTime!=null && personalHintTime.isClick){
                message.setVisibility(View.GONE);
            }else{
                message.setText(Html.fromHtml(item.boxhintlady));
                message.setVisibility(View.VISIBLE);
            }
        }else{
            // Rows are reused, so the hint must be hidden explicitly here, or a previous item's
            // visible hint would remain.
            message.setVisibility(View.GONE);
        }
        AppCompatTextView name  = helper.findView(R.id.tv_boxname);
        name.setText(Html.fromHtml(item.name));
    }

}
