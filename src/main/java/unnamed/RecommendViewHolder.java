/*
 * Binds one recommended user (UserlistInfo) into a grid card. setData shows or hides each text
 * field depending on whether its value is empty, sizes the photo from dimensions computed in the
 * two-argument constructor, and loads either the photo or a sex-based default avatar with Glide.
 * The photo URL chosen during binding is kept in a field. The click listener reads that field,
 * together with sourceTag, when it opens the user's profile through IntentNavigator and reports
 * the click.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class RecommendViewHolder extends BaseViewHolder2<UserlistInfo>
{
  /**
   * Set on each setData call and read only at click time, so a click opens the profile with the
   * URL from the most recent bind.
   */
  public String photoUrl = "";
  public String sourceTag = "";
  private TextView constellationView;
  /**
   * cornerRadius, imageWidth and imageHeight stay 0 unless the two-argument constructor runs, and
   * setData sizes the photo from them.
   */
  public int cornerRadius;
  private ImageView faceImage;
  public int imageHeight;
  public int imageWidth;
  private TextView interestView;
  private TextView ladyAgeView;
  private TextView ladyVerifyView;
  private TextView manAgeView;
  private TextView nameView;
  private TextView distanceView;


  /**
   * Looks up every child view once from item_myrecomm_info, so setData only updates views that are
   * already found.
   */
  public RecommendViewHolder(ViewGroup parent)
  {
    super(parent, R.layout.item_myrecomm_info);
    this.faceImage = ((ImageView)findView(R.id.person_face));
    this.nameView = ((TextView)findView(R.id.tv_name));
    this.ladyVerifyView = ((TextView)findView(R.id.rb_ladyverify));
    this.manAgeView = ((TextView)findView(R.id.tv_manAge));
    this.ladyAgeView = ((TextView)findView(R.id.tv_ladyAge));
    this.distanceView = ((TextView)findView(R.id.tv_distance));
    this.constellationView = ((TextView)findView(R.id.tv_xingzuo));
    this.interestView = ((TextView)findView(R.id.tv_xingqu));
  }

  public RecommendViewHolder(ViewGroup parent, String sourceTag)
  {
    this(parent);
    this.sourceTag = sourceTag;
    this.cornerRadius = DensityUtil.dp2px(getContext(), 10.0F);
    // Two columns with 30dp of total margin, 9:12 aspect ratio.
    this.imageWidth = ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 30.0F)) / 2);
    // Integer division runs before the multiply: a 165 px width gives 165 / 9 = 18, then 18 * 12 =
    // 216 px of height.
    this.imageHeight = (this.imageWidth / 9 * 12);
  }

   @Override
   public void setData( final com.mm.michat.home.entity.UserlistInfo item) {
      String ageParts = item.age;
      // Ladies use ladyAgeView and men use manAgeView, and for men an age of "0" is hidden the
      // same way as an empty one. Both shown branches tint ladyVerifyView's background, which must
      // be a GradientDrawable or the cast throws.
      if(item.isLady()){
         if(StringUtils.isEmpty(ageParts)) {
            this.ladyAgeView.setVisibility(View.GONE);
         } else {
            ((GradientDrawable)this.ladyVerifyView.getBackground()).setColor(this.getContext().getResources().getColor(R.color.rankinfoladyagebg));
            this.ladyAgeView.setBackgroundResource(R.drawable.bg_verify);
            this.ladyAgeView.setText(ageParts);
            this.ladyAgeView.setVisibility(View.VISIBLE);
         }
      }else if(StringUtils.isEmpty(ageParts)){
         this.manAgeView.setVisibility(View.GONE);
      }else if(ageParts.equals("0")){
         this.manAgeView.setVisibility(View.GONE);
      }else{
         ((GradientDrawable)this.ladyVerifyView.getBackground()).setColor(this.getContext().getResources().getColor(R.color.rankinfomanagebg));
         this.manAgeView.setBackgroundResource(R.drawable.bg_verify);
         this.manAgeView.setText(ageParts);
         this.manAgeView.setVisibility(View.VISIBLE);
      }

      // Nickname, distance, constellation and interest follow the same rule: empty hides the view,
      // otherwise the text is set and the view made visible, so a view hidden for an earlier item
      // shows again.
      if(StringUtils.isEmpty(item.nickname)){
         this.nameView.setVisibility(View.GONE);
      }else{
         this.nameView.setText(item.nickname);
         this.nameView.setVisibility(View.VISIBLE);
      }

      if(StringUtils.isEmpty(item.distance)){
         this.distanceView.setVisibility(View.GONE);
      }else{
         this.distanceView.setText(item.distance);
         this.distanceView.setVisibility(View.VISIBLE);
      }

      if(StringUtils.isEmpty(item.constellation)){
         this.constellationView.setVisibility(View.GONE);
      }else {
         this.constellationView.setText(item.constellation);
         this.constellationView.setVisibility(View.VISIBLE);
      }

     if(StringUtils.isEmpty(item.interested)){
        this.interestView.setVisibility(View.GONE);
     }else{
        this.interestView.setText(item.interested);
        this.interestView.setVisibility(View.VISIBLE);
     }
      // Replaces the photo's layout params on every bind with the constructor's computed width and
      // height, overriding the size given in the layout file.
      RelativeLayout.LayoutParams photoLP = new RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight);
      this.faceImage.setLayoutParams(photoLP);

     // Prefers midleheadpho, then headpho; an empty string means no photo, which sends loading to
     // the default-avatar branch.
     if (!StringUtils.isEmpty(item.midleheadpho)) {
         this.photoUrl = item.midleheadpho;
     } else if (!StringUtils.isEmpty(item.headpho)) {
         this.photoUrl = item.headpho;
     } else {
         this.photoUrl = "";
     }

      if(!StringUtils.isEmpty(this.photoUrl)) {
         this.faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         // Center-crops the image and rounds all four corners by cornerRadius. The sex-based
         // default avatar shows while loading and on failure, and disk caching of source and
         // transformed images is on, as is memory caching.
         Glide.with(this.getContext()).load(this.photoUrl).priority(Priority.HIGH).error(HomeHelper.getInstance().getDefaultAvatar(item.sex)).skipMemoryCache(false).placeholder(HomeHelper.getInstance().getDefaultAvatar(item.sex)).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new MultiTransformation(new CenterCrop(), new GranularRoundedCorners((float)this.cornerRadius, (float)this.cornerRadius, (float)this.cornerRadius, (float)this.cornerRadius))).into(this.faceImage);
      } else {
         // With no URL the default avatar resource is loaded directly, without the crop, the
         // rounded corners or the fade animation.
         Glide.with(this.getContext()).load(Integer.valueOf(HomeHelper.getInstance().getDefaultAvatar(item.sex)))
                 .dontAnimate()
                 .into(this.faceImage);
      }

      // The listener captures the bound item but reads photoUrl and sourceTag from the holder at
      // the moment of the click.
      this.faceImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            OtherUserInfoReqParam otherUserParams = new OtherUserInfoReqParam();
            otherUserParams.userid = item.userid;
            otherUserParams.midleheadpho = RecommendViewHolder.this.photoUrl;
            otherUserParams.cover_url = item.cover_url;
            // sourceTag + "" turns a null tag into the string "null" instead of passing null.
            IntentNavigator.openUserInfoByParam(RecommendViewHolder.this.sourceTag + "", RecommendViewHolder.this.getContext(), otherUserParams);
            EventReporter.getInstance().reportClickOrShowTimes("recommyClick", true, "\u4e3a\u6211\u63a8\u8350\u70b9\u51fb");
         }
      });
   }


}
