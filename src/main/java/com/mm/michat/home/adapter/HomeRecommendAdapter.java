/*
 * Binds one card of the home recommendation list. Each bind sizes the photo to half the screen
 * width less a 6 dp gap, with a height taken from the list built by initItemHeights or a 175 dp
 * default, then loads the half-body photo, else the head photo, through Glide. It fills the name,
 * a fallback remark, the gender badge and age, and makes the card open the user's profile with the
 * id, chosen photo URL and cover URL.
 */
package com.mm.michat.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.StringUtils;

/**
 * @describe 首页--推荐列表的条目
 */
public class HomeRecommendAdapter extends BaseViewHolder2<UserlistInfo> {


    @BindView(R.id.cv_item)
    public CardView cv_item;
    @BindView(R.id.ll_recommend_base)
    public LinearLayout ll_recommend_base;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_head_pic)
    public ImageView iv_head_pic;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;

    /**
     * 所有item的高度
     */
    private List<Integer> itemHeights = new ArrayList<>();

    /**
     * item的高度，待选值
     */
    private int[] heightOptions = new int[]{175, 235};
    /**
     * 当前加载的头像地址
     */
    private String headPhotoUrl = "";
    private Context context;
    private int screenWidth;

    public HomeRecommendAdapter(ViewGroup parent, Context context) {
        super(parent, R.layout.item_home_recommend);

        this.context = context;
        this.screenWidth = DensityUtil.getScreenWidth(context);

        // The ButterKnife fields are also assigned directly here, after the super constructor has
        // inflated item_home_recommend.
        cv_item = (CardView) itemView.findViewById(R.id.cv_item);
        ll_recommend_base = (LinearLayout) itemView.findViewById(R.id.ll_recommend_base);
        ll_age = (LinearLayout) itemView.findViewById(R.id.ll_age);
        iv_head_pic = (ImageView) itemView.findViewById(R.id.iv_head_pic);
        iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
        tv_age = (TextView) itemView.findViewById(R.id.tv_age);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
    }

    @Override
    public void setData(final UserlistInfo userInfo) {
        super.setData(userInfo);
        // Pixel width of one of two columns: with a 1080 px screen at density 3, the 6 dp gap is
        // 18 px and (1080 - 18) / 2 = 531 px.
        int itemWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 6)) / 2;
        int halfWidth = itemWidth / 2;
        int changeDp = new Random().nextInt(halfWidth);
        int changeHeight = (int) (Math.random() * changeDp * 2 - changeDp);

        // 175 dp is used when no heights were set up or the stored height is not positive.
        int itemHeight = 175;
        if (this.itemHeights != null && this.itemHeights.size() != 0) {
            // Once the list is non-empty it needs an entry for every data position; a shorter list
            // throws IndexOutOfBoundsException here.
            itemHeight = this.itemHeights.get(getDataPosition()).intValue();
        }
        if (itemHeight <= 0) {
            itemHeight = 175;
        }
        // Width is already in pixels while the height is in dp and converted, so 235 dp at density
        // 3 becomes 705 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DensityUtil.dp2px(this.context, itemHeight));
        iv_head_pic.setLayoutParams(params);

        //如果有半身头像，就加载半身头像，否则加载原图
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            headPhotoUrl = userInfo.midleheadpho;
        } else if (!StringUtils.isEmpty(userInfo.headpho)) {
            headPhotoUrl = userInfo.headpho;
        } else {
            headPhotoUrl = "";
        }

        iv_head_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The photo is requested at high priority without animation, with only the original data
        // cached on disk; on failure the gender's default avatar is shown.
        Glide.with(iv_head_pic.getContext())
                .load(headPhotoUrl)
                .priority(Priority.HIGH)
                .dontAnimate()
                .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(iv_head_pic);

        if (!TextUtils.isEmpty(userInfo.nickname)) {
            tv_name.setText(userInfo.nickname);
        }
        if (!TextUtils.isEmpty(userInfo.memotext)) {
            tv_remark.setText(userInfo.memotext);
        } else {
            tv_remark.setText("这家伙有点懒，啥也不说~~");
        }
        if (userInfo.isLady()) {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(userInfo.age);

        // The listener is replaced on every bind and reads headPhotoUrl when clicked, so it passes
        // the URL chosen by this holder's latest bind.
        cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = userInfo.userid;
                otherUserInfoReqParam.midleheadpho = headPhotoUrl;
                otherUserInfoReqParam.cover_url = userInfo.cover_url;
                IntentNavigator.openUserInfoByParam("", context, otherUserInfoReqParam);
            }
        });
    }

    /**
     * 初始化，设置所有item的高度
     *
     * @param count item的总数
     */
    public void initItemHeights(int count) {
        // Even indices get heightOptions[1] = 235 and odd ones heightOptions[0] = 175, so count 4
        // gives [235, 175, 235, 175]; count 0 empties the list and every item falls back to 175.
        itemHeights.clear();
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                int index = 1;
                itemHeights.add(heightOptions[index]);
            } else {
                int index = 0;
                itemHeights.add(heightOptions[index]);
            }
        }
    }


}
