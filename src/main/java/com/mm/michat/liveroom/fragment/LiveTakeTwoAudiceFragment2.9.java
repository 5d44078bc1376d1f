package com.mm.michat.liveroom.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.TriangleView;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.widgets.CornerRelativeLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.List;
import java.util.Map;
import unnamed.AppLogger;
import unnamed.BaseFragment2;
import unnamed.ChoiceDialog;
import unnamed.ClickThrottle;
import unnamed.LiveRoomUtils;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.OnRefreshListener {
	public static final String TITLE_KEY = "title";
	private boolean isUserVisible;
	private ViewPagerLayoutManager pagerLayoutManager;
	private int chatType;
	private int chatCounter;
	@BindView(R.id.recyclerView)
	public EasyRecyclerView recyclerView;
	private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;
	public int currentPage;
	private View currentView;
	public LinearLayout topLayout;
	public TextView titleText;
	public CircleImageView avatarImage;
	public RelativeLayout centerLayout;
	public LinearLayout bottomLayout2;
	public ImageView modeIcon;
	public TextView headerText;
	public ImageView backgroundImage;
	public CornerRelativeLayout cornerLayout;
	public CornerRelativeLayout bottomCornerLayout;
	// 切换视类型选择相关
	public RelativeLayout modeSwitchLayout;
	public LinearLayout leftLayout;
	public TextView modeText;
	public TriangleView triangleView;
	public LinearLayout bottomLayout;
	public LinearLayout tipLayout;
	public TextView rightText;
	public TextView bottomText;
	public TextView extraText;
	public LinearLayout extraLayout;
	public LinearLayout footerLayout;
	public ImageView leftIcon;
	public TextView emptyText;
	public TXCloudVideoView[] videoViews;
	public RelativeLayout[] hangUpLayouts;
	public TextView[] ageViews;
	public TextView[] nameViews;
	public TextView[] distanceViews;
	public LinearLayout[] bottomLayouts;
	public AVLoadingIndicatorView[] loadingViews;
	public RelativeLayout[] loadingLayouts;
	public ImageView[] coverImages;
	public RelativeLayout[] callLayouts;
	public ImageView[] hangupIcons;
	public ConstraintLayout[] itemLayouts;
	public TextView[] durationViews;
	public RelativeLayout[] avatarLayouts;
	public RelativeLayout[] closeLayouts;
	public RelativeLayout[] cameraLayouts;
	public LinearLayout[] contentLayouts;
	public TextView[] cameraTexts;
	public CircleImageView[] avatarViews;
	public ImageView[] voiceStatusImages; //播放声音状态图片
	private View contentView;
	private List<LiveTakeTwoEntity> entityList;
	private Map<String, LiveTakeTwoEntity> cachedEntities2;
	private Map<Integer, LiveTakeTwoEntity> cachedEntities;
	public static SysParamBean sysParam;
	private String chatListJson;
	public String nextRoomId;
	private int chatCounter2;

	public void initViews() {
		topLayout = findViewById(R.id.ll_video_exchange);
		titleText = findViewById(R.id.username);
		centerLayout = findViewById(R.id.layout_often); // 正常模式布局
		bottomLayout2 = findViewById(R.id.layout_spec); // 摇一摇相关界面
		modeIcon = findViewById(R.id.img_shake_animal);
		headerText = findViewById(R.id.txt_notice_tips);
		backgroundImage = findViewById(R.id.iv_run);
		modeSwitchLayout = findViewById(R.id.layout_mode_total);
		leftLayout = findViewById(R.id.layout_mode_select);
		modeText = findViewById(R.id.tv_choose_select);
		triangleView = findViewById(R.id.img_choose_select);
		bottomLayout = findViewById(R.id.layout_mode_choose);
		tipLayout = findViewById(R.id.layout_mode_to_choose);
		rightText = findViewById(R.id.layout_mode_line_down);
		bottomText = findViewById(R.id.tv_to_choose_top);
		extraText = findViewById(R.id.tv_to_choose_down);
		extraLayout = findViewById(R.id.layout_mode_choose_top);
		footerLayout = findViewById(R.id.layout_mode_choose_down);
		leftIcon = findViewById(R.id.iv_back);
		emptyText = findViewById(R.id.tv_title);
		cornerLayout = findViewById(R.id.layout_video_perview1);
		bottomCornerLayout = findViewById(R.id.layout_video_perview2);
		if (chatCounter == 1) {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tip layout's visibility doubles as the open/closed state of the mode picker,
				// so a tap on the left layout toggles it and flips the triangle: direction 1 when
				// closing, 0 when opening.
				if (tipLayout.getVisibility() == View.VISIBLE) {
					tipLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					triangleView.setDirection(1);
				} else {
					triangleView.setDirection(0);
					tipLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					// When user ids are present, the two picker rows list other ids instead of
					// mode names, and the method returns before the mode-name branch below runs.
					if (getUserIds(LiveTakeTwoAudiceFragment2.this) != null) {
						int len = getUserIds(LiveTakeTwoAudiceFragment2.this).length;
						if (len > 0) {
							modeSwitchLayout.setVisibility(View.VISIBLE);
							// The second row and its divider appear only with three or more ids,
							// because it needs an id that is neither the current text nor the one
							// in the first row.
							if (len > 2) {
								rightText.setVisibility(View.VISIBLE);
								footerLayout.setVisibility(View.VISIBLE);
							} else {
								rightText.setVisibility(View.GONE);
								footerLayout.setVisibility(View.GONE);
							}
							String tempUserId = null;
							String currentText = modeText.getText().toString();
							// The first row takes the first non-empty id that differs from the
							// text now shown, so the current selection is never offered again. If
							// every id matches or is empty, the first row keeps its old text.
							for (int i = 0; i < len; i ++) {
								tempUserId = getUserIds(LiveTakeTwoAudiceFragment2.this)[i];
								if (!TextUtils.isEmpty(tempUserId) && !TextUtils.equals(tempUserId, currentText)) {
									bottomText.setText("" + tempUserId);
									break;
								}
							}
							// This search also requires a non-empty first pick, so the second row
							// is not filled when the first loop found nothing.
							if (len > 2) {
								for (int i = 0; i < len; i ++) {
									String tempUserId1 = getUserIds(LiveTakeTwoAudiceFragment2.this)[i];
									if (!TextUtils.isEmpty(tempUserId1) && !TextUtils.isEmpty(tempUserId) && !TextUtils.equals(tempUserId1, currentText) && !TextUtils.equals(tempUserId1, tempUserId)) {
										extraText.setText("" + tempUserId1);
										break;
									}
								}
							}
							return;
						}
					}
					// Mode-name fallback: the two rows offer the two modes other than the current
					// one, keyed by the last visible count (1 is single, 3 is list, anything else
					// is treated as double).
					rightText.setVisibility(View.VISIBLE);
					if (getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) == 1) {
						bottomText.setText("双人模式");
						extraText.setText("列表模式");
					} else if (getLastVisibleCount(LiveTakeTwoAudiceFragment2.this) == 3) {
						bottomText.setText("单人模式");
						extraText.setText("双人模式");
					} else {
						bottomText.setText("单人模式");
						extraText.setText("列表模式");
					}
				}
			}
		});
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
		});
		extraLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first row's text is passed on as the chosen mode. This is either a user id
				// or a mode name, depending on which branch filled it.
				String gotoMode = bottomText.getText().toString();
				AppLogger.log("选择后的模式: gotoMode:" + gotoMode);
				showMessage(LiveTakeTwoAudiceFragment2.this, gotoMode);
				// Both rows restart paging from 0 with an empty key; only the last argument
				// differs (3 for the first row, 4 for the second).
				requestPageData(0, "", 3);
				refreshData(LiveTakeTwoAudiceFragment2.this);
			}
		});
		footerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String gotoMode = extraText.getText().toString();
				showMessage(LiveTakeTwoAudiceFragment2.this, gotoMode);
				requestPageData(0, "", 4);
				refreshData(LiveTakeTwoAudiceFragment2.this);
			}
		});
		// The layout is chosen by package name, so the shake variant shows only the special layout
		// and every other build shows the normal one.
		if (isYaoYiYaoApp()) {  // 摇一摇
			centerLayout.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.VISIBLE);
		} else {
			centerLayout.setVisibility(View.VISIBLE);
			bottomLayout2.setVisibility(View.GONE);
		}
		// Each id array is indexed by seat, 0 and 1, so the order in every array must match across
		// all of them. The loop below assumes exactly two seats and that every view array already
		// holds two slots.
		Integer[] videoViewIds = {R.id.video_view1, R.id.video_view2};
		Integer[] hangUpLayoutIds = {R.id.close1, R.id.close2};
		Integer[] ageViewIds = {R.id.txt_age1, R.id.txt_age2};
		Integer[] nameViewIds = {R.id.txt_nickname1, R.id.txt_nickname2};
		Integer[] distanceViewIds = {R.id.txt_price1, R.id.txt_price2};
		Integer[] bottomLayoutIds = {R.id.layout_price1, R.id.layout_price2};
		Integer[] loadingViewIds = {R.id.av_loading1, R.id.av_loading2};
		Integer[] loadingLayoutIds = {R.id.layout_av_loading1, R.id.layout_av_loading2};
		Integer[] coverImageIds = {R.id.img_cover_1, R.id.img_cover_2};
		Integer[] callLayoutIds = {R.id.layout_state_1, R.id.layout_state_2};
		Integer[] hangupIconIds = {R.id.iv_show_call_tip1, R.id.iv_show_call_tip2};
		Integer[] itemLayoutIds = {R.id.rl_callfreehint, R.id.rl_callfreehint2};
		Integer[] durationViewIds = {R.id.tv_freehint, R.id.tv_freehint2};
		Integer[] avatarLayoutIds = {R.id.layout_view1, R.id.layout_view2};
		Integer[] closeLayoutIds = {R.id.play_voice1, R.id.play_voice2};
		Integer[] cameraLayoutIds = {R.id.layout_head1, R.id.layout_head2};
		Integer[] contentLayoutIds = {R.id.layout_nickname_and_price1, R.id.layout_nickname_and_price2};
		Integer[] cameraTextIds = {R.id.txt_callstate_1, R.id.txt_callstate_2};
		Integer[] avatarViewIds = {R.id.img_head1, R.id.img_head2};
		Integer[] contentViewIds = {R.id.img_play_voice_status1, R.id.img_play_voice_status2};
		for (int i = 0; i < 2; i ++) {
			videoViews[i] = findViewById(videoViewIds[i]);
			hangUpLayouts[i] = findViewById(hangUpLayoutIds[i]);
			ageViews[i] = findViewById(ageViewIds[i]);
			nameViews[i] = findViewById(nameViewIds[i]);
			distanceViews[i] = findViewById(distanceViewIds[i]);
			bottomLayouts[i] = findViewById(bottomLayoutIds[i]);
			loadingViews[i] = findViewById(loadingViewIds[i]);
			loadingLayouts[i] = findViewById(loadingLayoutIds[i]);
			coverImages[i] = findViewById(coverImageIds[i]);
			callLayouts[i] = findViewById(callLayoutIds[i]);
			hangupIcons[i] = findViewById(hangupIconIds[i]);
			itemLayouts[i] = findViewById(itemLayoutIds[i]);
			durationViews[i] = findViewById(durationViewIds[i]);
			avatarLayouts[i] = findViewById(avatarLayoutIds[i]);
			closeLayouts[i] = findViewById(closeLayoutIds[i]);
			cameraLayouts[i] = findViewById(cameraLayoutIds[i]);
			contentLayouts[i] = findViewById(contentLayoutIds[i]);
			cameraTexts[i] = findViewById(cameraTextIds[i]);
			cameraTexts[i].setText("等待呼叫");
			avatarViews[i] = findViewById(avatarViewIds[i]);
			voiceStatusImages[i] = findViewById(contentViewIds[i]);
		}
		// Seats are reset before they are shown, so each starts empty with its avatar layout
		// visible.
		for (int i = 0; i < 2; i ++) {
			avatarLayouts[i].setVisibility(View.VISIBLE);
			resetItemViews(i);
			showItemViews(i);
		}
		avatarImage = findViewById(R.id.img_head_icon);
		LiveRoomUtils.loadImageFromCacheOrNet(UserSession.getInstance().getSelfHeadpho(), avatarImage);
		topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on the same view within 500 ms are refused with a toast, which keeps the
				// retry list from being cleared and refilled in quick bursts.
				if (ClickThrottle.isFastClick(v.getId(), 500)) {
					ToastUtil2.show("点击太频繁，请稍后再试");
					return;
				}
				if (hangUpLayouts != null && hangUpLayouts.length > 0) {
					// The retry list is emptied first. Then a hang-up click is simulated on every
					// seat so both seats run their own hang-up handling before the rotation
					// starts.
					getRetryEntities(LiveTakeTwoAudiceFragment2.this).clear();
					for (int i = 0; i < hangUpLayouts.length; i ++) {
						hangUpLayouts[i].performClick();
					}
				}
				startRotation(backgroundImage);
			}
		});
		String nickname = UserSession.getInstance().getNickname();
		if (!TextUtils.isEmpty(nickname)) {
			titleText.setText(nickname);
		}
		adjustLayoutForScreen();
	}

	/**
	 * Returns true only for the exact package name "com.mm.yaoyiyao".
	 */
	public boolean isYaoYiYaoApp() {
		String packageName = MiChatApplication.getInstance().getPackageName();
		if (packageName.equals("com.mm.yaoyiyao")) {
			return true;
		}
		return false;
	}

	// 绑定
	public void bindItemView(int i, LiveTakeTwoEntity entity){
		try{
			hangUpLayouts[i].setVisibility(View.VISIBLE);
			bottomLayouts[i].setVisibility(View.VISIBLE);
			ageViews[i].setVisibility(View.VISIBLE);
			nameViews[i].setVisibility(View.VISIBLE);
			distanceViews[i].setVisibility(View.VISIBLE);
			avatarViews[i].setVisibility(View.VISIBLE);
			coverImages[i].setVisibility(View.VISIBLE);
			loadHeadIconWithDefault(entity.getHeadpho(), avatarViews[i]);
			loadHeadIcon(entity.getHeadpho(), coverImages[i]);
			// The voice-memo control is shown only when the entity carries a memo sound.
			if (!StringUtils.isEmpty(entity.getMemosound())){
				closeLayouts[i].setVisibility(View.VISIBLE);
			} else{
				closeLayouts[i].setVisibility(View.GONE);
			}
			cameraTexts[i].setVisibility(View.VISIBLE);
			// A state of "1" means the user has already been called by someone else and gets the
			// red badge; any other value, including null, shows the waiting text with the green
			// badge.
			if (TextUtils.equals("1", entity.getState())) {
				cameraTexts[i].setText("已被抢呼");
				cameraTexts[i].setBackgroundResource(R.drawable.bg_videochat_state_red);
			} else {
				cameraTexts[i].setText("等待呼叫");
				cameraTexts[i].setBackgroundResource(R.drawable.bg_videochat_state_green);
			}
			// The age is hidden when it is empty or "0"; otherwise it is shown as text.
			if (!TextUtils.isEmpty(entity.getAge()) && !("0").equals(entity.getAge())) {
				ageViews[i].setText("" + entity.getAge());
				ageViews[i].setVisibility(View.VISIBLE);
			} else {
				ageViews[i].setVisibility(View.GONE);
			}
			nameViews[i].setText(entity.getNickname());
			distanceViews[i].setText(entity.getPrice());
			// The seat is cleared after the data is bound. Moving this call earlier could undo the
			// visibility set above.
			clearSeat(i);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only makes the seat's text and hang-up views visible; no data is bound here.
	 */
	public void hideItemPlaceholder(int i){
		try{
			hangUpLayouts[i].setVisibility(View.VISIBLE);
			ageViews[i].setVisibility(View.VISIBLE);
			nameViews[i].setVisibility(View.VISIBLE);
			distanceViews[i].setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 显示关注的提示
	public void showFollowDialog(String title, String msg){
		new ChoiceDialog(getActivity(), R.style.CustomDialog,msg,new ChoiceDialog.MessageDialogListener() {
			@Override
			public void onResult(Dialog dialog, boolean is_ok) {
				if(is_ok){
					dialog.dismiss();
					followUser(getCurrentUserId(LiveTakeTwoAudiceFragment2.this));
				}else{
					dialog.dismiss();
				}
			}
		}).showTwoButtons().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setConfirmText("关注").setCancelText("取消").setTitle(title).show();
	}

	// 开始播放
	public void startAllPlay(){
		try{
			if(chatType == 1){
				if(currentPage > -1 && currentView != null){
					playItemView(currentPage, currentView, false, true);
				} else{
					if(pagerLayoutManager != null){
						recyclerView.getRecyclerView().smoothScrollToPosition(0);
					}
				}
			} else if(chatType == 3){
				updatePlayState(1);  // 开始播放
			} else{
				AppLogger.log("start AllPlay type_view == "+2 + "  缓存个数：" + entityList.size());
				if(entityList != null && entityList.size() > 0){
					// When the list has entries, both seats start from offset 0.
					for(int i=0;i<2;i++){
						startPlay(i, 0);
					}
				} else{
					// With no list data, each cached seat index gets a simulated hang-up click.
					// The key must be 0 or 1 to index the seat arrays.
					if( cachedEntities != null && !cachedEntities.isEmpty()){
						for(Map.Entry<Integer,LiveTakeTwoEntity> entry : cachedEntities.entrySet()){
							int pos = entry.getKey();
							if(hangUpLayouts != null && hangUpLayouts[pos] != null){
								hangUpLayouts[pos].performClick();
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		// Only chat type 3 stops paging: it shows the no-more footer instead of loading another
		// page. Other types ignore the load-more call here.
		if(chatType == 3){
			if(entityAdapter != null){
				entityAdapter.setNoMoreView(R.layout.view_nomore_videochat_list, this);
			}
		}
	}
}
