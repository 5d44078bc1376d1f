/*
 * Binds one row of a ranking list (the charm board or the wealth board) to a RankModel. The
 * constructor looks up the child views of the item_rankcontent_k1 layout and works out the avatar
 * border width. setData then fills those views for each row. The row's look depends on two things:
 * its adapter position, which gives the first three rows a medal image and a coloured avatar
 * border and every later row a two-digit number, and the userType and rankType fixed at
 * construction, which pick the sex badge and the title above the score.
 */
package com.mm.michat.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;

import java.text.DecimalFormat;

import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.BaseViewHolder2;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.UserApiClient;

public class UserRankViewHolderK1 extends BaseViewHolder2<RankModel> {

	@BindView(R.id.cirheadpho)
	public CircleImageView cirheadpho;

	@BindView(R.id.nickname)
	public TextView nickname;

	@BindView(R.id.tv_rankcharmtitle)
	public TextView tvRankcharmtitle;

	@BindView(R.id.tv_rankcharmvalue)
	public TextView tvRankcharmvalue;

	@BindView(R.id.iv_rankupdown)
	public ImageView ivRankupdown;

	@BindView(R.id.iv_ranking)
	public ImageView iv_ranking;
	@BindView(R.id.tv_ranking)
	public TextView tv_ranking;
	@BindView(R.id.ll_age)
	public LinearLayout ll_age;
	@BindView(R.id.iv_sex)
	public ImageView iv_sex;
	@BindView(R.id.tv_age)
	public TextView tv_age;


	UserApiClient loadHelper;
	UserApi2 layoutHelper;

	public FragmentManager fragmentManager;
	/**
	 * True when the row's userid equals the logged-in user's id from UserSession; setData writes
	 * it only for rows with a non-empty userid.
	 */
	public boolean isSelf;

	//榜单类型："nvshen" 魅力榜，"fuhao" 富豪榜
	public String userType;
	public String rankType;//日周月"day" "week","month","new" 分别表示 日榜，周榜，月榜 ,新星榜
	public boolean enabled = false;

	/**
	 * 前三名头像边框宽度
	 */
	private int borderWidth;
	/**
	 * The type argument becomes rankType. userType must not be null, because setData calls equals
	 * on it, while a null rankType only leaves the title unset.
	 */
	public UserRankViewHolderK1(ViewGroup parent,FragmentManager fragmentManager,String userType,String type) {
		super(parent, R.layout.item_rankcontent_k1);

		loadHelper=new UserApiClient();
		layoutHelper=new UserApi2();

		this.fragmentManager=fragmentManager;
		this.userType=userType;
		this.rankType =type;

		// Views are looked up again through findView(), so the fields are set even when no ButterKnife
		// binding has run.
		cirheadpho=findView(R.id.cirheadpho);
		nickname=findView(R.id.nickname);
		tvRankcharmtitle=findView(R.id.tv_rankcharmtitle);
		tvRankcharmvalue=findView(R.id.tv_rankcharmvalue);
		ivRankupdown=findView(R.id.iv_rankupdown);
		iv_ranking=findView(R.id.iv_ranking);
		tv_ranking=findView(R.id.tv_ranking);
		ll_age=findView(R.id.ll_age);
		iv_sex=findView(R.id.iv_sex);
		tv_age=findView(R.id.tv_age);


		// 2 dp turned into pixels for this device's density, applied only to the three top
		// avatars.
		borderWidth = DensityUtil.dp2px(getContext(), 2.0f);
	}

	@Override
	public void setData(RankModel data) {
		if (!StringUtils.isEmpty(data.userid)) {
			//判断是否是自己
			isSelf = (data.userid.equals(UserSession.getInstance().getUserid()));
		}



		// Positions 0 to 2 show a medal image and all later positions a text number; the two views
		// swap visibility so only one of them shows.
		if (getAdapterPosition() < 3){
			iv_ranking.setVisibility(View.VISIBLE);
			tv_ranking.setVisibility(View.GONE);
		}else {
			iv_ranking.setVisibility(View.GONE);
			tv_ranking.setVisibility(View.VISIBLE);
		}
		if (getAdapterPosition()==0){
			iv_ranking.setImageResource(R.drawable.rank_first);
			cirheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
			cirheadpho.setBorderWidth(borderWidth);
		}else if (getAdapterPosition()==1){
			iv_ranking.setImageResource(R.drawable.rank_second);
			cirheadpho.setBorderColor(Color.parseColor("#4374F3"));
			cirheadpho.setBorderWidth(borderWidth);
		}else if (getAdapterPosition()==2){
			iv_ranking.setImageResource(R.drawable.rank_third);
			cirheadpho.setBorderColor(Color.parseColor("#E4B38F"));
			cirheadpho.setBorderWidth(borderWidth);
		}else {
			// Positions are zero-based, so position 3 shows rank 4 as "04". The border drops to 0
			// so that a view bound earlier to a top-three row loses its ring.
			tv_ranking.setText(formatRank(getAdapterPosition() + 1));
			cirheadpho.setBorderWidth(0);
			cirheadpho.setBorderWidth(0);
		}

		//设置昵称
		if (!StringUtils.isEmpty(data.nickname)) {
			nickname.setText(data.nickname);
		}



		// A URL is loaded through Glide with full disk caching. When the load fails or there is no
		// URL, a default avatar chosen by board is shown: key "2" for the nvshen board and "1" for
		// any other.
		if (!StringUtils.isEmpty(data.headpho)) {
			Glide.with(cirheadpho.getContext())
					.load(data.headpho).skipMemoryCache( false)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(HomeHelper.getInstance().getDefaultAvatar(userType.equals("nvshen") ? "2" : "1"))
					.into(cirheadpho);
		}else{
			cirheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userType.equals("nvshen") ? "2" : "1"));
		}

		// Only the "nvshen" and "fuhao" boards fill the age badge, the title and the score; any
		// other userType leaves them as they were last shown.
		ll_age.setVisibility(View.VISIBLE);
		if (userType.equals("nvshen")){
			ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
			iv_sex.setImageResource(R.drawable.home_icon_woman);
			// An empty age or an age of "0" shows the unknown label instead of a number.
			if (!StringUtils.isEmpty(data.age) && !data.age.equals("0")) {
				tv_age.setText(data.age + "");
			}else{
				tv_age.setText("未知");
			}
			// Any rankType other than the four listed, null included, leaves the title text
			// unchanged.
			if ("day".equals(rankType)) {
				tvRankcharmtitle.setText("日魅力值");
			} else if("week".equals(rankType)){
				tvRankcharmtitle.setText("周魅力值");
			}else if("month".equals(rankType)){
				tvRankcharmtitle.setText("月魅力值");
			}else if("new".equals(rankType)){
				tvRankcharmtitle.setText("魅力值");
			}
			tvRankcharmvalue.setText(data.num_str + "");
		}else if (userType.equals("fuhao")){
			ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
			iv_sex.setImageResource(R.drawable.home_icon_man);
			tv_age.setText(data.age);
			if (!StringUtils.isEmpty(data.age) && !data.age.equals("0")) {
				tv_age.setText(data.age + "");
			}else{
				tv_age.setText("未知");
			}
			if ("day".equals(rankType)) {
				tvRankcharmtitle.setText("日富豪值");
			} else if("week".equals(rankType)){
				tvRankcharmtitle.setText("周富豪值");
			}else if("month".equals(rankType)){
				tvRankcharmtitle.setText("月富豪值");
			}else if("new".equals(rankType)){
				tvRankcharmtitle.setText("富豪值");
			}
			tvRankcharmvalue.setText(data.num_str + "");
		}


	}


	/**
	 * DecimalFormat("00") pads to at least two digits and never cuts: 7 becomes "07" and 123 stays
	 * "123".
	 */
	private String formatRank(int rank) {
		DecimalFormat df = new DecimalFormat("00");
		return df.format(rank);
	}
}
