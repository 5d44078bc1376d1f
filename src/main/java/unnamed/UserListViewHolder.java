/*
 * Binds one user entry into a two-column grid card. It picks the female or the male info block,
 * fills in age, name, rank value and memo text, and sizes the photo from the screen width. It then
 * loads the avatar with Glide and opens the user's profile on tap. The constructor inflates the
 * item layout and looks up each child view once. setData runs on every bind and sets or hides each
 * view it touches, so a reused holder does not show an earlier entry. photoUrl is shared between
 * the loading step and the click handler.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class UserListViewHolder extends BaseViewHolder2<UserlistInfo> {

    /**
     * Holds the avatar URL chosen by the latest setData call; the click listener reads this field
     * when tapped, not a copy taken at bind time.
     */
    public String photoUrl = "";
    private CardView cardLayout;
    private ImageView personFace;
    private ImageView videoHeadPlay;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manPlutevalue;
    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    private TextView memoText;

    public UserListViewHolder(ViewGroup view) {
        super(view, R.layout.item_online_infoforyaoyiyao);
        cardLayout = findView(R.id.ll_item_layout);
        personFace = findView(R.id.person_face);
        videoHeadPlay = findView(R.id.iv_videoheadplay);
        manInfoLayout = findView(R.id.man_info_layout);
        manName = findView(R.id.man_name);
        manAge = findView(R.id.tv_manAge);
        manPlutevalue = findView(R.id.rb_manfuhao);
        ladyInfoLayout = findView(R.id.lady_info_layout);
        ladyName = findView(R.id.lady_name);
        ladyAge = findView(R.id.tv_ladyAge);
        ladyVerify = findView(R.id.rb_ladyverify);
        memoText = findView(R.id.tv_memotext);
    }

    @Override
    public void setData(final UserlistInfo userlistInfo) {
        Log.i("ViewHolder", "position" + getDataPosition());
        // Each branch shows its own info block and hides the other one.
        if (userlistInfo.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            // The female block shows any non-empty age, including "0".
            if (!StringUtils.isEmpty(userlistInfo.age)) {
                ((GradientDrawable) ladyVerify.getBackground()).setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                ladyAge.setText(userlistInfo.age);
                ladyAge.setVisibility(View.VISIBLE);
            } else {
                ladyAge.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(userlistInfo.nickname)) {
                ladyName.setText(userlistInfo.nickname);
            } else {
                // Setting an empty string, rather than skipping the call, clears a name left over
                // from an earlier bind.
                ladyName.setText("");
            }
            StringUtils.setVerifyLabel(getContext(), userlistInfo.verify_name, userlistInfo.verify_color, ladyVerify);
        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(userlistInfo.age)) {
                // In the male block an age of exactly "0" hides the age label.
                if (userlistInfo.age.equals("0")) {
                    manAge.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) ladyVerify.getBackground()).setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAge.setBackgroundResource(R.drawable.bg_verify);
                    manAge.setText(userlistInfo.age);
                    manAge.setVisibility(View.VISIBLE);
                }
            } else {
                manAge.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(userlistInfo.nickname)) {
                manName.setText(userlistInfo.nickname);
            } else {
                manName.setText("");
            }
            // The rank value is hidden when it is empty or exactly the text "0.0"; other zero
            // forms such as "0" are still shown.
            if (!StringUtils.isEmpty(userlistInfo.plutevalue) && !userlistInfo.plutevalue.equals("0.0")) {
                manPlutevalue.setText(userlistInfo.plutevalue);
                manPlutevalue.setVisibility(View.VISIBLE);
            } else {
                manPlutevalue.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(userlistInfo.memotext)) {
            memoText.setText(userlistInfo.memotext);
        } else {
            // With no memo, a fixed placeholder line is shown instead.
            memoText.setText("这家伙有点懒，啥也不说~~");
        }
        // Two columns share the screen width minus 6dp. For example, a 1080px screen at 3x density
        // gives (1080 - 18) / 2 = 531px.
        int imgWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 6.0F)) / 2;
        // Height is 4/3 of width, and the division runs first, so it truncates before scaling: 531
        // / 3 = 177, times 4 = 708px.
        int imgHeight = imgWidth / 3 * 4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
        personFace.setLayoutParams(layoutParams);
        //头像
        if (!StringUtils.isEmpty(userlistInfo.midleheadpho)) {
            // The medium-size photo is preferred, then the head photo. If both are empty, the URL
            // is cleared and the default avatar is used below.
            photoUrl = userlistInfo.midleheadpho;
        } else if (!StringUtils.isEmpty(userlistInfo.headpho)) {
            photoUrl = userlistInfo.headpho;
        } else {
            photoUrl = "";
        }
        if (!StringUtils.isEmpty(photoUrl)) {
            // Loaded photos are center-cropped. If the load fails, the default avatar for the
            // user's sex is shown. The fetched data is kept in the disk cache.
            personFace.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(personFace.getContext())
                    .load(photoUrl)
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(userlistInfo.sex))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(personFace);
        } else {
            // Without a URL, the default avatar resource is set directly and stretched with FIT_XY
            // to fill the fixed-size view.
            personFace.setScaleType(ImageView.ScaleType.FIT_XY);
            personFace.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userlistInfo.sex));
        }

        // Each bind replaces the previous listener with one that captures this entry. It sends the
        // user id, the current photoUrl and the cover URL to the profile screen.
        personFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userlistInfo.userid;
                param.midleheadpho = photoUrl;
                param.cover_url = userlistInfo.cover_url;
                IntentNavigator.openUserInfoByParam("", getContext(), param);
            }
        });
    }
}
