/*
 * Binds one user entry to a grid cell. It shows either the lady or the man info row depending on
 * the entry, a badge when live info is present, the memo text or a default line, and a portrait
 * sized from the screen width. The portrait URL prefers midleheadpho over headpho, falls back to a
 * sex-based default avatar, and is kept in imageUrl for the click handler. Clicking the portrait
 * enters the live room when live info is present, and otherwise opens the profile page with
 * sourceId.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class UserInfoViewHolder extends BaseViewHolder2<UserlistInfo> {
    /**
     * Passed along when the profile page is opened; it stays "" unless the two-argument
     * constructor supplies it.
     */
    public String sourceId;
    private LinearLayout itemLayout;
    private ImageView faceImage;
    private ImageView videoHeadPlay;


    private LinearLayout manInfoLayout;
    private TextView manName;//男士名字
    private TextView manAgeText;//男士年龄
    private TextView manPlutoText;//男士富豪值

    private LinearLayout ladyInfoLayout;
    private TextView ladyName;//女士名字
    private TextView ladyAgeText;//女士年龄
    private TextView ladyVerifyText;//女士认证
    /**
     * Portrait URL picked by the latest setData, or "" when the entry has none; the click handler
     * reads it at click time.
     */
    public String imageUrl="";

    private LinearLayout datingLayout;
    private TextView datingText;//相亲中

    private TextView memoText;//备注


    public UserInfoViewHolder(ViewGroup parent, String sourceId) {
        // Delegating first makes the base class inflate the layout and look up every view, and
        // this then replaces the default "" sourceId with the given value.
        this(parent);
        this.sourceId = sourceId;
    }

    public UserInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_info);
        sourceId = "";

        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        faceImage = (ImageView) findView(R.id.person_face);
        videoHeadPlay = (ImageView) findView(R.id.iv_videoheadplay);


        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manName = (TextView) findView(R.id.man_name);
        manAgeText = (TextView) findView(R.id.tv_manAge);
        manPlutoText = (TextView) findView(R.id.rb_manfuhao);

        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyName = (TextView) findView(R.id.lady_name);
        ladyAgeText = (TextView) findView(R.id.tv_ladyAge);
        ladyVerifyText = (TextView) findView(R.id.rb_ladyverify);

        datingLayout = (LinearLayout) findView(R.id.ll_dating);
        datingText = (TextView) findView(R.id.tv_dating);

        memoText = (TextView) findView(R.id.tv_memotext);
    }

    @Override
    public void setData(final UserlistInfo userInfo) {
        Log.i("ViewHolder", "position" + getDataPosition());




        // Each branch hides the other row, because a recycled holder may still show it from a
        // previous entry.
        if (userInfo.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(userInfo.age)) {
                // The verify label's background must be a GradientDrawable, or this cast throws.
                GradientDrawable myGrad = (GradientDrawable) ladyVerifyText.getBackground();
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAgeText.setBackgroundResource(R.drawable.bg_verify);
                ladyAgeText.setText(userInfo.age);
                ladyAgeText.setVisibility(View.VISIBLE);
            } else {
                ladyAgeText.setVisibility(View.GONE);
            }

            if(!StringUtils.isEmpty(userInfo.nickname)) {
                ladyName.setText(userInfo.nickname);
            }else{
                ladyName.setText("");
            }

            StringUtils.setVerifyLabel(getContext(),userInfo.verify_name,userInfo.verify_color,ladyVerifyText);

        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(userInfo.age)) {
                // An age of "0" is hidden, the same as a missing age.
                if(userInfo.age.equals("0")){
                    manAgeText.setVisibility(View.GONE);
                }else{
                    GradientDrawable myGrad = (GradientDrawable) ladyVerifyText.getBackground();
                    myGrad.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAgeText.setBackgroundResource(R.drawable.bg_verify);
                    manAgeText.setText(userInfo.age);
                    manAgeText.setVisibility(View.VISIBLE);
                }
            } else {
                manAgeText.setVisibility(View.GONE);
            }

            if(!StringUtils.isEmpty(userInfo.nickname)) {
                manName.setText(userInfo.nickname);
            }else{
                manName.setText("");
            }

            // A value of "0.0" is treated like a missing one.
            if(!StringUtils.isEmpty(userInfo.plutevalue) && !userInfo.plutevalue.equals("0.0")) {
                manPlutoText.setText(userInfo.plutevalue);
                manPlutoText.setVisibility(View.VISIBLE);
            }else {
                manPlutoText.setVisibility(View.GONE);
            }


        }

        if(userInfo.living_info!=null){
            datingLayout.setVisibility(View.VISIBLE);
            // TextUtils.equals accepts a null isshow; only "2" picks the first label, and any
            // other value picks the second.
            if(TextUtils.equals("2",userInfo.isshow)){
                datingText.setText("相亲中");
            }else{
                datingText.setText("直播中");
            }
        }else{
            datingLayout.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(userInfo.memotext)) {
            memoText.setText(userInfo.memotext);
        }else{
            memoText.setText("这家伙有点懒，啥也不说~~");
        }


        // Half the screen width after 30 dp is taken off, with height at 12/9 of that. For
        // example, a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 wide and (495 / 9) *
        // 12 = 660 high.
        int _gridimgwidth = (DensityUtil.getScreenWidth(getContext())-DensityUtil.dp2px(getContext(),30f))/2;
        int _gridimgheight = (_gridimgwidth/9) * 12;

        // These params assume faceImage sits in a RelativeLayout; they are set on every bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(_gridimgwidth, _gridimgheight);

        faceImage.setLayoutParams(layoutParams);

        if(!StringUtils.isEmpty(userInfo.midleheadpho)){
            imageUrl=userInfo.midleheadpho;
        }else if(!StringUtils.isEmpty(userInfo.headpho)){
            imageUrl=userInfo.headpho;
        }else {
            imageUrl="";
        }

        if (StringUtils.isEmpty(imageUrl)){
            // With no URL the default avatar is set directly and Glide is not used.
            faceImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex));
        }else {
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int cornerRadius = DensityUtil.dp2px(getContext(), 10f);
            // The sex-based default avatar serves as both placeholder and error image.
            // DiskCacheStrategy.DATA caches the downloaded source, and the image is fit-centred
            // before all four corners are rounded by 10 dp.
            Glide.with(getContext())
                    .load(imageUrl)
                    .priority(Priority.HIGH)//设置高优先级
                    .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                    .transform(new MultiTransformation(new FitCenter(), new GranularRoundedCorners(cornerRadius, cornerRadius, cornerRadius, cornerRadius)))
                    .into(faceImage);
        }



        // A fresh listener on each bind captures the current entry, so a recycled holder never
        // opens the previous entry.
        faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //NOTE:进入直播间
                    if(userInfo.living_info!=null){
                        LiveRoomNavigator.enterLiveRoom(getContext(),userInfo.living_info,false);
                    }else{
                        //NOTE:进入用户详情
                        OtherUserInfoReqParam otherUserInfoReq = new OtherUserInfoReqParam();
                        otherUserInfoReq.userid = userInfo.userid;
                        // Hands the profile page the portrait URL already chosen for this cell.
                        otherUserInfoReq.midleheadpho = imageUrl;
                        otherUserInfoReq.cover_url = userInfo.cover_url;
                        IntentNavigator.openUserInfoByParam(sourceId+"", getContext(), otherUserInfoReq);
                    }
            }
        });


    }


}
