/*
 * Fills one square list card from a UserlistInfo. The constructor looks up every child view once,
 * loads the verified drawable and sizes the card from the screen width. setData sets the name,
 * verification label, corner mark with its gradient, age and area line, live badge, online and
 * distance indicators, memo and avatar, then installs the avatar click handler. Holders are
 * rebound with new data, so most branches set both the shown and the hidden state. headPhotoUrl
 * keeps the avatar URL chosen in setData for the click handler to pass on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class UserListViewHolder2 extends BaseViewHolder2<UserlistInfo> {
    private ImageView personFace;
    private CardView cardView;
    private TextView cornerMarkText;
    private TextView nameText;
    private TextView verifyText;
    private TextView ageAreaText;
    private ImageView ageAreaIcon;
    private TextView memoText;
    private LinearLayout rightTotalLayout;
    private LinearLayout onlineLayout; //在线单独显示
    private TextView distanceText;
    private LinearLayout datingLayout;
    private TextView datingText;
    private Drawable verifiedIcon;
    private LinearLayout.LayoutParams cardLayoutParams;
    /**
     * Taken from the constructor argument and used to load verifiedIcon; the other lookups use
     * getContext().
     */
    public Context context = null;
    /**
     * Set by every setData call to the avatar URL that was picked, or to empty when there is none.
     */
    public String headPhotoUrl = "" ;


    /**
     * Both static helpers return the holder's own getContext(); the avatar click handler uses
     * them.
     */
    public static Context holderContext(UserListViewHolder2 holder){
        return holder.getContext();
    }

    public static Context holderClickContext(UserListViewHolder2 holder){
        return holder.getContext();
    }

    public UserListViewHolder2(ViewGroup parent,Context cxt) {
        super(parent, R.layout.blinddate_item_personal_info_from_shanliain);
        context = cxt;
        //头像
        personFace = (ImageView) findView(R.id.person_face);
        cardView = (CardView) findView(R.id.cardView);
        //角标
        cornerMarkText  = (TextView) findView(R.id.tv_mark);
        //名称
        nameText = (TextView) findView(R.id.tv_name);
        //认证
        verifyText = (TextView) findView(R.id.rb_ladyverify);
        //年龄·地区
        ageAreaText = (TextView) findView(R.id.tv_age_area);
        // 年龄地区背景
        ageAreaIcon=(ImageView) findView(R.id.iv_age_area);
        // 说的话
        memoText = (TextView) findView(R.id.tv_memotext);
        // 距离和在线状态都放在LinearLayout里面 右侧总布局
        rightTotalLayout = (LinearLayout) findView(R.id.ll_right_total);
        // 在线
        onlineLayout = (LinearLayout) findView(R.id.ll_onlion);
        //距离
        distanceText = (TextView) findView(R.id.tv_distance);
        // 相亲布局
        datingLayout = (LinearLayout) findView(R.id.ll_dating);
        //相亲
        datingText = (TextView) findView(R.id.tv_dating);
        
        verifiedIcon = context.getResources().getDrawable(R.drawable.verified);
        // Bounds are set to the drawable's minimum size so it has a size when drawn.
        verifiedIcon.setBounds(0, 0, verifiedIcon.getMinimumWidth(),verifiedIcon.getMinimumHeight());

        //动态设置宽高
        int width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(),22))/ 2;
        // The card is square, half the screen width less 22dp. For example, if dp2px gives 66 and
        // the screen is 1080 px wide, width = (1080 - 66) / 2 = 507.
        cardLayoutParams = new LinearLayout.LayoutParams(width, width);

    }


    @Override
    public void setData(final UserlistInfo userInfo) {

        //昵称
        if(!StringUtils.isEmpty(userInfo.nickname)){
            nameText.setText(userInfo.nickname);
        }else{
            // An empty nickname falls back to the user number.
            nameText.setText(userInfo.usernum);
        }

        //认证
        StringUtils.setVerifyLabel(getContext(), userInfo.verify_name, userInfo.verify_color,verifyText);

            //角标 1 2 3 4
        if(!StringUtils.isEmpty(userInfo.corner_mark_key)){
            cornerMarkText.setVisibility(View.VISIBLE);
            cornerMarkText.setText(userInfo.corner_mark);
            //只改变颜色 从左到右
            GradientDrawable mDrawable = (GradientDrawable)cornerMarkText.getBackground().mutate();
            // The background was mutate()d above, so this orientation and these colors do not
            // reach other views sharing the same drawable.
            mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

            //角标颜色：公式根据以下情况，设置成相应颜色圆角渐变色
            /*
             * 1"从左到右#33FBCF，#3388FF渐变色
             * 2"从左到右#EB706B，#EB5B90渐变色
             * 3"从左到右#52BFF8，#323FFF渐变色
             * 4"从左到右#FB8AFC，#FF4586渐变色
             * 默认同1
             * */
            if("1".equals(userInfo.corner_mark_key)){
                int[] colors = new int[2];
                colors[0] = Color.parseColor("#33FBCF");
                colors[1] = Color.parseColor("#3388FF");
                mDrawable.setColors(colors);
            }else if("2".equals(userInfo.corner_mark_key)){
                int[] colors = new int[2];
                colors[0] = Color.parseColor("#EB706B");
                colors[1] = Color.parseColor("#EB5B90");
                mDrawable.setColors(colors);
            }else if("3".equals(userInfo.corner_mark_key)){
                int[] colors = new int[2];
                colors[0] = Color.parseColor("#52BFF8");
                colors[1] = Color.parseColor("#323FFF");
                mDrawable.setColors(colors);
            }else if("4".equals(userInfo.corner_mark_key)){
                int[] colors = new int[2];
                colors[0] = Color.parseColor("#FB8AFC");
                colors[1] = Color.parseColor("#FF4586");
                mDrawable.setColors(colors);
            }else{
                // Any key other than "1" to "4" gets the same two colors as "1".
                int[] colors = new int[2];
                colors[0] = Color.parseColor("#33FBCF");
                colors[1] = Color.parseColor("#3388FF");
                mDrawable.setColors(colors);
            }

           // Re-applies the mutated drawable as the mark's background.
           cornerMarkText.setBackgroundDrawable(mDrawable);
        }else{
            cornerMarkText.setVisibility(View.GONE);
        }

        //年龄  地区
        StringBuffer mStringBuffer = new StringBuffer();
        // An age of "0" counts as absent. With age "25" and area "X" the text is "25岁·X"; with
        // only an area it is just "X".
        if(!StringUtils.isEmpty(userInfo.age) && !userInfo.age.equals("0")){
            mStringBuffer.append(userInfo.age+"岁");
        }

        if(!StringUtils.isEmpty(userInfo.area)){

            if(mStringBuffer.length() > 0){
                mStringBuffer.append("·" + userInfo.area);
            }else{
                mStringBuffer.append(userInfo.area);
            }

        }
        if(mStringBuffer.length() > 0){
            ageAreaText.setText(mStringBuffer.toString());
            ageAreaIcon.setBackgroundResource(R.drawable.shadow_bottom);
        }else{
           ageAreaText.setText("");
           // With no text, resource id 0 also removes the bottom shadow.
           ageAreaIcon.setBackgroundResource(0);
        }



        if (userInfo.living_info != null) {
            // The badge shows whenever living_info is set; for any isshow other than "1" or "2"
            // the text is left as it was.
            if(TextUtils.equals("2",userInfo.isshow)){
                datingText.setText("相亲中");
            } else if(TextUtils.equals("1",userInfo.isshow)){
                datingText.setText("直播中");
            }
            datingLayout.setVisibility(View.VISIBLE);
        } else {
            datingLayout.setVisibility(View.GONE);
        }
        //在线
        if (!StringUtils.isEmpty(userInfo.online) && userInfo.online.equals("1")) {
            // Online shows only for the exact value "1".
            onlineLayout.setVisibility(View.VISIBLE);
        }else{
            onlineLayout.setVisibility(View.GONE);
        }

        //距离
        if (!TextUtils.isEmpty(userInfo.distance) && !TextUtils.equals("-1", userInfo.distance)) {
            // Distance is hidden when it is empty or "-1".
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(userInfo.distance);
        }else{
            distanceText.setText("");
            distanceText.setVisibility(View.GONE);
        }

        //在线和距离都不显示时隐藏右侧布局
        if(onlineLayout.getVisibility() == View.GONE && distanceText.getVisibility() == View.GONE){
            // Relies on the visibilities set just above, so it must run after the online and
            // distance branches.
            rightTotalLayout.setVisibility(View.GONE);
        }else{
            rightTotalLayout.setVisibility(View.VISIBLE);

            if(distanceText.getVisibility() == View.VISIBLE && onlineLayout.getVisibility() == View.VISIBLE){
                LinearLayout.LayoutParams distanceLP=(LinearLayout.LayoutParams)distanceText.getLayoutParams();
                if(distanceLP != null){
                    // The left margin is zeroed only when online and distance both show.
                    distanceLP.leftMargin = 0;

                    distanceText.setLayoutParams(distanceLP);
                }
            }

        }


        //个性话语
        if(!StringUtils.isEmpty(userInfo.memotext)){
            memoText.setText(userInfo.memotext);
        }else{
            // Placeholder memo used when the user has none.
            memoText.setText("这家伙有点懒，啥也不说~~");
        }


        // Applies the params computed once in the constructor, so every bound card gets the same
        // square size.
        cardView.setLayoutParams(cardLayoutParams);

        //头像
        // 优先中分辨率大图

        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            // The mid-size photo is preferred over headpho, and the URL stays empty when neither
            // is set.
            this.headPhotoUrl = userInfo.midleheadpho;
        }else if (!StringUtils.isEmpty(userInfo.headpho)) {
            this.headPhotoUrl = userInfo.headpho;
        }else{
            this.headPhotoUrl = "";
        }

        if (!StringUtils.isEmpty(this.headPhotoUrl)) {

            // Loads with high priority, shows a placeholder while loading, falls back to the
            // sex-based default avatar on error, cross-fades over 800 ms and caches in memory and
            // on disk.
            Glide.with(personFace.getContext()).load(this.headPhotoUrl)
                    .priority(Priority.HIGH)
                    .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                    .placeholder(R.drawable.ic_first_list_head_per_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(800))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(personFace);
        } else {

            // With no URL, the default avatar for the user's sex is shown stretched to fill the
            // view.
            personFace.setScaleType(ImageView.ScaleType.FIT_XY);
            personFace.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex));

        }

        // A new listener replaces the previous one on every bind and captures this call's
        // userInfo.
        personFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.living_info!=null){
                    // A user with living_info opens the live room.
                    LiveRoomNavigator.openLiveRoom(holderContext(UserListViewHolder2.this),userInfo.living_info,false);
                }else{
                    // Other users open a profile screen through a request built from this user's
                    // id, avatar URL, cover and sex.
                    OtherUserInfoReqParam mOtherUserInfoReqParam = new OtherUserInfoReqParam();
                    mOtherUserInfoReqParam.userid = userInfo.userid;
                    mOtherUserInfoReqParam.midleheadpho = UserListViewHolder2.this.headPhotoUrl;
                    mOtherUserInfoReqParam.cover_url =userInfo.cover_url;
                    mOtherUserInfoReqParam.sex = userInfo.sex;
                    IntentNavigator.openUserInfoByParam("", holderClickContext(UserListViewHolder2.this), mOtherUserInfoReqParam);
                }
            }
        });
    }
}
