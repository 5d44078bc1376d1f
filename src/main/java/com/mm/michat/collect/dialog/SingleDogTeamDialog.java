/*
 * Bottom-sheet dialog that lists a live room's singles-group members, loaded page by page through
 * BlindDateApi into an EasyRecyclerView. onRefresh reloads page 0 and replaces the rows, and the
 * scroll listener calls loadMore for later pages; the shared loading flag keeps the two from
 * overlapping. Each row's invite countdown is held in its bean's elapsedRealtime, and a
 * VisibleItemTicker notifies the registered row holders, which redraw only inside the visible
 * range. rb_join lets viewers join or leave the group, and while recording the host can invite
 * listed users. Binding reads beans from dataList by position, so dataList and the adapter must
 * hold the same rows in the same order.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.BlindDateApi;
import unnamed.BaseViewHolder2;
import unnamed.BusEvent;
import unnamed.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveMessageSender;
import unnamed.ClickThrottle;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.MicSession;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.VisibleItemTicker;

/**
 * Also acts as the list's refresh listener through onRefresh. Its two load-more callbacks are
 * empty, because the scroll listener in initView drives paging instead.
 */
public class SingleDogTeamDialog extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnMoreListener
{

	@BindView(R.id.recycler_view)
	public EasyRecyclerView recycler_view;
	@BindView(R.id.tv_title)
	public TextView tv_title;
	@BindView(R.id.rb_join)
	public RoundButton rb_join;

	/**
	 * True while a page request or a refresh is in flight. The scroll listener starts loadMore
	 * only when it is false, and the page callbacks clear it once they handle a response.
	 */
	private boolean loading;
	/**
	 * Zero-based page passed to getSingleDogList; onRefresh resets it to 0 and loadMore increments
	 * it before each request.
	 */
	private int pageIndex = 0;
	private String anchorId;
	private String roomId;
	/**
	 * Action that requestJoinOrLeave sends: "1" asks to join and "2" asks to leave. onRefresh
	 * derives it from the server's is_in flag, and a successful toggle flips it.
	 */
	private String joinStatus = "1";
	/**
	 * Read from the "hideInvite" argument; when true, rows never show the invite area.
	 */
	private boolean hideInvite = false;

	/**
	 * Adapter position of the last invite tap; sendInvite writes the new countdown into the
	 * dataList rows whose user id matches the invited user.
	 */
	private int selectedPosition;

	/**
	 * Rows behind the adapter. bindItemViewHolder, item clicks and sendInvite all look beans up
	 * here, so it must match the adapter's contents.
	 */
	private List<SingleDogListBean.DataBean> dataList = new ArrayList<>();
	private RecyclerAdapter<SingleDogListBean.DataBean> adapter;
	/**
	 * Notifies registered row holders so visible countdowns are redrawn; it is created in initView
	 * and released in onDestroy.
	 */
	private VisibleItemTicker visibilityTracker;

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_single_dog;
	}

	@Override
	public void onMoreShow()
	{

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventBus receives events for the
		// dialog's whole lifetime.
		EventBus.getDefault().register(this);
		// anchor_id and room_id feed every API call; without arguments both stay null.
		Bundle args = getArguments();
		if (args != null)
		{
			anchorId = args.getString("anchor_id");
			roomId = args.getString("room_id");
			hideInvite = args.getBoolean("hideInvite");
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState)
	{
		// requestWindowFeature must run before the dialog's content is set, which is why the
		// window is configured before the super call inflates the layout.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = getDialog().getWindow();
		if (dialogWindow != null)
		{
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			DisplayMetrics d = getContext().getResources().getDisplayMetrics();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			// For example, a 2000-pixel-tall screen gives a 1200-pixel sheet that spans the full
			// width.
			lp.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6
			lp.gravity = Gravity.BOTTOM; // 设置靠近屏幕底部
			lp.windowAnimations = R.style.BottomDialog_Animation;
			dialogWindow.setAttributes(lp);
			dialogWindow.setBackgroundDrawable(new ColorDrawable());
			dialogWindow.setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onMoreClick()
	{

	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The ticker exists only if initView ran, which is why it is checked for null.
		EventBus.getDefault().unregister(this);
		if (visibilityTracker != null)
		{
			visibilityTracker.release();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(BusEvent event)
	{
		if (event == null)
		{
			return;
		}
		try
		{
			if ("click_user_dialog_item".equals(event.getAction()))
			{
				dismiss();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh()
	{
		// Set before the request so the scroll listener does not start a loadMore() page load
		// during a refresh.
		loading = true;
		if (recycler_view != null)
		{
			recycler_view.showProgress();
		}
		// Page 0 is requested again, so the response replaces every row instead of appending to
		// them.
		pageIndex = 0;
		BlindDateApi.getInstance().getSingleDogList(anchorId, roomId, pageIndex, "", "",
				new HttpCallback2<SingleDogListBean>()
				{
					@Override
					public void onSuccess(SingleDogListBean bean)
					{
						if (getActivity() == null || getActivity().isFinishing())
						{
							return;
						}
						if (bean == null)
						{
							return;
						}

						try
						{
							// The count in the title comes from the response's num field, not from
							// the size of the loaded page.
							tv_title.setText("单身团嘉宾(" + bean.getNum() + ")");
							// is_in "1" means the current user is already in the group, so the
							// next button press should leave ("2"); otherwise it should join
							// ("1").
							if ("1".equals(bean.getIs_in()))
							{
								joinStatus = "2";
								rb_join.setText("退出单身团");
							} else
							{
								joinStatus = "1";
								rb_join.setText("加入单身团");
							}
							// A page that is empty but not null ends paging and installs the error
							// footer. A null data list skips this step and only reaches showEmpty
							// below.
							if (bean.getData() != null && bean.getData().size() == 0)
							{
								adapter.stopMore();
								adapter.setNoMore(R.layout.view_adaptererror);
								loading = false;
							}
							recycler_view.showRecycler();
							// Both the adapter and dataList are cleared before they are refilled,
							// which keeps them aligned for position lookups in bindItemViewHolder.
							adapter.clear();
							dataList.clear();
							if (bean.getData() != null && bean.getData().size() != 0)
							{
								// dataList now points at the response's own list, which loadMore() later
								// appends to.
								dataList = bean.getData();
								for (SingleDogListBean.DataBean item : dataList)
								{
									// Seeds each row's countdown with the server's remaining
									// value. updateCountDown and the invite click read
									// elapsedRealtime, not remaining.
									item.setElapsedRealtime(item.getRemaining());
								}
								adapter.addAll(dataList);
							} else
							{
								if (recycler_view != null)
								{
									recycler_view.showEmpty();
								}
							}
							loading = false;
						} catch (Exception e)
						{
						}

					}



					@Override
					public void onFail(int errno, String message)
					{
						if (getActivity() == null || getActivity().isFinishing())
						{
							return;
						}
						try
						{
							adapter.stopMore();
							adapter.setNoMore(R.layout.view_adaptererror);
							loading = false;
							if (recycler_view != null)
							{
								recycler_view.showEmpty();
							}
						} catch (Exception e)
						{
						}
					}

				});

	}

	public void loadMore()
	{
		// pageIndex advances before the request; for example, the first loadMore after a refresh
		// asks for page 1.
		pageIndex = pageIndex + 1;
		BlindDateApi.getInstance().getSingleDogList(anchorId, roomId, pageIndex, "", "",
				new HttpCallback2<SingleDogListBean>()
				{
					@Override
					public void onSuccess(SingleDogListBean bean)
					{
						if (getActivity() == null || getActivity().isFinishing())
						{
							return;
						}
						try
						{
							// A null bean, a null list and an empty page all count as the end of
							// the list and stop further load-more.
							if (bean != null && bean.getData() != null && bean.getData().size() != 0)
							{
								List<SingleDogListBean.DataBean> dataBeanList = bean.getData();

								for (SingleDogListBean.DataBean item : dataBeanList)
								{
									item.setElapsedRealtime(item.getRemaining());
								}
								// New rows go to dataList and to the adapter in the same order, so
								// positions keep matching.
								dataList.addAll(dataBeanList);
								adapter.addAll(dataBeanList);
								loading = false;
							} else
							{
								adapter.stopMore();
								loading = false;
							}
						} catch (Exception e)
						{
						}

					}



					@Override
					public void onFail(int errno, String message)
					{
						if (getActivity() == null || getActivity().isFinishing())
						{
							return;
						}
						try
						{
							adapter.stopMore();
							adapter.setNoMore(R.layout.view_adaptererror);
							loading = false;
							// The empty view appears only if no rows were loaded earlier;
							// otherwise the existing rows stay visible above the error footer.
							if (recycler_view != null && dataList.isEmpty())
							{
								recycler_view.showEmpty();
							}
						} catch (Exception e)
						{
						}

					}
				});
	}

	/**
	 * Draws one row's countdown text and invite button from the bean's elapsedRealtime (in
	 * seconds) and its status. With no time left, the button simply reflects the status. With time
	 * left, status "1" shows no text, and every other status shows the remaining time, scaled by
	 * 1000 before formatting; status "0" is then drawn as "3", the waiting-reply state. For
	 * example, elapsedRealtime 90 with status "0" gives the remaining-time label and a
	 * waiting-reply button.
	 */
	private void updateCountDown(TextView view, SingleDogListBean.DataBean dataBean,
			RoundButton roundButton)
	{
		if (dataBean == null)
		{
			return;
		}
		final String status = dataBean.getStatus();
		if (dataBean.getElapsedRealtime() <= 0)
		{
			view.setText("");
			setInviteButtonState(roundButton, status);
		} else
		{
			if ("1".equals(status))
			{
				view.setText("");
			} else
			{
				view.setText(
						"去邀请(还剩" + StringUtils.formatMinuteTime((int) (dataBean.getElapsedRealtime()
								* 1000)) + ")");
			}
			setInviteButtonState(roundButton, "0".equals(dataBean.getStatus()) ? "3" : status);
		}
	}

	/**
	 * Sends the current joinStatus to checkLinkStatus for the anchor, so the field's value decides
	 * whether this call joins or leaves.
	 */
	private void requestJoinOrLeave()
	{
		BlindDateApi.getInstance().checkLinkStatus(anchorId, joinStatus, new HttpCallback2<ApiResponse>()
		{
			@Override
			public void onSuccess(ApiResponse response)
			{
				if (response == null)
				{
					return;
				}
				if (getActivity() == null || getActivity().isFinishing())
				{
					return;
				}
				try
				{
					// On success a refresh starts first. Its response arrives later and resets
					// joinStatus from is_in, while the lines below update the button at once.
					if (response.getCode() == 0)
					{
						onRefresh();
						String msg;
						if ("1".equals(joinStatus))
						{
							msg = "加入成功";
							rb_join.setText("退出单身团");
							joinStatus = "2";
						} else
						{
							msg = "退出成功";
							rb_join.setText("加入单身团");
							joinStatus = "1";
						}
						// The membership change goes on the bus only when the current user is not
						// recording. The flag is true after a join, because joinStatus has already
						// been flipped to "2".
						if(!LiveConstants.isRecording) {
							EventBus.getDefault().post(new MicSession("in_out_single_dog", "2".equals(joinStatus)));
						}
						// The room message is sent only when a room id was passed in, and the
						// flipped joinStatus chooses between join and quit.
						if (!TextUtils.isEmpty(roomId))
						{
							if ("2".equals(joinStatus))
							{
								LiveMessageSender.getInstance().sendJoinSinglesGroup();
							} else
							{
								LiveMessageSender.getInstance().sendQuitSinglesGroup();
							}
						}
						ToastUtil2.show(msg);
					} else
					{
					    ToastUtil2.show(response.getMessage());
					}
				} catch (Exception e)
				{

				}
			}

			@Override
			public void onFail(int errno, String message)
			{
			}
		});
	}

	/**
	 * Invites userId into the anchor's room. On code 0, every dataList row with that user id gets
	 * the returned countdown. Holders share those bean objects, so the next ticker update redraws
	 * the row.
	 */
	private void sendInvite(String anchorId, String roomId, final String userId, String userSex)
	{
		BlindDateApi.getInstance().linkInvite(anchorId, roomId, userId, userSex,
				new HttpCallback2<ApiResponse>()
				{
					@Override
					public void onSuccess(ApiResponse response)
					{
						if (getActivity() == null || getActivity().isFinishing())
						{
							return;
						}

						if (response == null)
						{
							return;
						}
						if (response.getCode() == 0)
						{
							// Expects the response data to be a JSON object; when remaining_time
							// is missing, each matching row gets a 120-second countdown.
							final String remaining_time = response.getData().getAsJsonObject().has("remaining_time") ?  response.getData().getAsJsonObject().get("remaining_time").getAsString() : "120";
							for (SingleDogListBean.DataBean item : dataList)
							{
								if (item != null && TextUtils.equals(userId, item.getUserid()))
								{
									item.setElapsedRealtime(Integer.parseInt(remaining_time));
								}
							}

							ToastUtil2.show("邀请成功");
						} else
						{
						    ToastUtil2.show(response.getMessage());
						}


					}

					@Override
					public void onFail(int errno, String message)
					{

					}

				});
	}

	/**
	 * Maps a status code to button text and fill colour: "0" (invite) and "1" (dating) get the
	 * strong colour, and "2" (refused) and "3" (waiting) get the light one. Any other value leaves
	 * the button unchanged. The background must be a GradientDrawable, because it is cast before
	 * it is recoloured.
	 */
	private void setInviteButtonState(RoundButton roundButton, String status)
	{
		if ("0".equals(status))
		{
			roundButton.setText("邀请相亲");
			GradientDrawable drawable = (GradientDrawable) roundButton.getBackground();
			drawable.setColor(Color.parseColor("#FE4F6A"));
		} else if ("1".equals(status))
		{
			roundButton.setText("正在相亲");
			GradientDrawable drawable = (GradientDrawable) roundButton.getBackground();
			drawable.setColor(Color.parseColor("#FE4F6A"));
		} else if ("2".equals(status))
		{
			roundButton.setText("拒绝上麦");
			GradientDrawable drawable = (GradientDrawable) roundButton.getBackground();
			drawable.setColor(Color.parseColor("#fcccd4"));
		} else if ("3".equals(status))
		{
			roundButton.setText("等待回复");
			GradientDrawable drawable = (GradientDrawable) roundButton.getBackground();
			drawable.setColor(Color.parseColor("#fcccd4"));
		}
	}

	/**
	 * Row holder for one member; it implements Observer so the VisibleItemTicker can call update
	 * on each tick.
	 */
	public class LiveOnlineMemberViewHolder extends BaseViewHolder2<SingleDogListBean.DataBean> implements Observer
	{
		@BindView(R.id.tv_count_down)
		public TextView tv_count_down;
		@BindView(R.id.rb_invite)
		public RoundButton rb_invite;
		@BindView(R.id.cir_head)
		public CircleImageView cir_head;
		@BindView(R.id.view_sex)
		public View view_sex;
		@BindView(R.id.iv_sex)
		public ImageView iv_sex;
		@BindView(R.id.tv_name)
		public TextView tv_name;
		@BindView(R.id.tv_info)
		public TextView tv_info;
		@BindView(R.id.ll_invite)
		public LinearLayout ll_invite;

		public SingleDogListBean.DataBean bean;
		/**
		 * Adapter position of the bound row, -1 until bindItemViewHolder sets it; update compares
		 * it with the visible range.
		 */
		public int position = -1;

		public LiveOnlineMemberViewHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_single_dog);
			// The views are also looked up directly with findView, so these fields are filled in
			// the constructor itself.
			tv_count_down = (TextView) findView(R.id.tv_count_down);
			rb_invite = (RoundButton) findView(R.id.rb_invite);
			cir_head = (CircleImageView) findView(R.id.cir_head);
			view_sex = findView(R.id.view_sex);
			iv_sex = (ImageView) findView(R.id.iv_sex);
			tv_name = (TextView) findView(R.id.tv_name);
			tv_info = (TextView) findView(R.id.tv_info);
			ll_invite = (LinearLayout) findView(R.id.ll_invite);
		}


		@Override
		public void setData(SingleDogListBean.DataBean bean)
		{
			LiveRoomUtils.loadImageWithPlaceholderKey(bean.getHeadpho(),cir_head,bean.getSex());
			// Sex "2" gets the female badge; every other value, null included, gets the male one.
			if ("2".equals(bean.getSex()))
			{
				view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
				iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
			} else
			{
				view_sex.setBackgroundResource(R.drawable.bg_sex_man);
				iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
			}
			// Falls back to the username when the nickname is null or empty.
			String name = TextUtils.isEmpty(bean.getNickname()) ? bean.getUsername() : bean.getNickname();
			tv_name.setText(name);
			tv_info.setText(LiveRoomUtils.joinUserInfo(bean.getAge(),bean.getHeight(),bean.getArea()));

			// The invite area appears only while the current user is recording and the hideInvite
			// argument is not set.
			if (LiveConstants.isRecording && !isHideInvite(SingleDogTeamDialog.this))
			{
				ll_invite.setVisibility(View.VISIBLE);
				ll_invite.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// isFastClick is keyed by adapter position, so repeat taps on the same row
						// within 2000 ms are ignored.
						if (!ClickThrottle.isFastClick(getAdapterPosition(), 2000))
						{
							outerDialog().selectedPosition = getAdapterPosition();
							// A new invite goes out only once the row's countdown has reached
							// zero; otherwise the toast shows the seconds left, for example 45 for
							// a countdown of 45.
							if (bean.getElapsedRealtime() <= 0)
							{
								inviteUser(outerDialog(), anchorId, roomId, bean.getUserid(), bean.getSex());
							} else
							{
								ToastUtil2.show(bean.getElapsedRealtime() + "s后可再次邀请该用户");
							}
						}

					}
				});
			} else
			{
				ll_invite.setVisibility(View.GONE);
			}
		}

		@Override
		public void update(final Observable observable, final Object data)
		{
			// Ticks carry an inclusive first..last range: with 2..8, the holder at position 5
			// redraws and the one at 10 returns early. Data of any other type is ignored.
			if (data instanceof VisibleItemTicker.VisibleRange)
			{
				final VisibleItemTicker.VisibleRange tick = (VisibleItemTicker.VisibleRange) data;
				// only holders inside the visible range refresh their countdown
				if (position < tick.first || position > tick.last)
				{
					return;
				}
				refreshCountDownView(outerDialog(), tv_count_down, bean, rb_invite);
			}
		}

		/**
		 * Gives the click listener and update the enclosing dialog to pass to the static helpers.
		 */
		final SingleDogTeamDialog outerDialog()
		{
			return SingleDogTeamDialog.this;
		}
	}

	private void initView()
	{
		visibilityTracker = new VisibleItemTicker(1000, false);
		visibilityTracker.attach(recycler_view.getRecyclerView());
		(adapter = new RecyclerAdapter<SingleDogListBean.DataBean>(super.context)
		{
			@Override
			public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType)
			{
				final LiveOnlineMemberViewHolder holder = new LiveOnlineMemberViewHolder(parent);
				visibilityTracker.register(holder);
				// start is called after each holder registers, so ticking begins as soon as the
				// first row is created.
				visibilityTracker.start();
				return holder;
			}

			@Override
			public void bindItemViewHolder(BaseViewHolder2 baseViewHolder2, int position)
			{
				super.bindItemViewHolder(baseViewHolder2, position);
				final LiveOnlineMemberViewHolder holder = (LiveOnlineMemberViewHolder) baseViewHolder2;

				holder.position = position;
				// The bean comes from dataList rather than the adapter, so dataList must have an
				// entry at every bound position.
				holder.bean = dataList.get(position);
				refreshCountDownView(SingleDogTeamDialog.this, holder.tv_count_down,
						holder.bean, holder.rb_invite);
				// Registers any bound holder that is not yet registered, so every bound row
				// receives ticks.
				if (!visibilityTracker.isRegistered(holder))
				{
					visibilityTracker.register(holder);
				}

			}
		}).setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener()
		{
			@Override
			public void onErrorShow()
			{
				// Both callbacks resume load-more when the error footer is shown or tapped.
				adapter.resumeMore();
			}

			@Override
			public void onErrorClick()
			{
				adapter.resumeMore();
			}
		});
		adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback()
		{
			@Override
			public void onItemClick(int position)
			{
				try
				{
					// Only the recording user or the room's anchor can open the action dialog for
					// a member.
					if (LiveConstants.isRecording || UserSession.getInstance().getUserid().equals(anchorId))
					{
						if (dataList != null && dataList.size() != 0)
						{
							SingleDogListBean.DataBean dataBean = dataList.get(position);
							LiveRoomUtils.showBottomActionDialog(getContext(), dataBean.getUserid(), anchorId, roomId);
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		});
		// Customises the error view's reload button and the empty view; reload runs a full
		// refresh.
		RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView()
				.findViewById(R.id.rb_reloading);
		View emptyView = recycler_view.getEmptyView();
		ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
		TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
		iv_empty.setImageResource(R.drawable.null_dynamic_icon);
		tv_empty.setText("暂无单身团用户~");
		recycler_view.setRefreshingColorResources(R.color.colorPrimary);
		rb_reloading.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onRefresh();
			}
		});
		recycler_view.setAdapterWithProgress(adapter);
		LinearLayoutManager manager = new LinearLayoutManagerWrapper(super.context);
		recycler_view.setLayoutManager(manager);
		recycler_view.setRefreshListener(this);
		recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// The cast holds because LinearLayoutManagerWrapper, set below, is a
				// LinearLayoutManager.
				int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
						.findLastVisibleItemPosition();
				int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				// Loads the next page when a downward scroll reaches within two rows of the end;
				// for example, with 20 rows, last visible position 18 meets 18 >= 18.
				if (lastVisibleItem >= totalItemCount - 2 && dy > 0)
				{
					// 如果正在加载中，则什么也不做
					if (loading)
					{
						Logger.error("ignore manually update!");
					} else
					{
						loading = true;
						loadMore();
					}
				}
			}
		});
		// The first page is requested as soon as the list is set up.
		onRefresh();
		// The anchor never sees the join button; every other user toggles membership with it.
		if (UserSession.getInstance().getUserid().equals(anchorId))
		{
			rb_join.setVisibility(View.GONE);
		} else
		{
			rb_join.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					requestJoinOrLeave();
				}
			});
		}

	}

	/**
	 * These static helpers give the holder and the anonymous classes access to the dialog's
	 * private members; each one forwards a call or reads or writes one field.
	 */
	public static void refreshCountDownView(final SingleDogTeamDialog outer, final TextView countDown,
			final SingleDogListBean.DataBean bean, RoundButton roundButton)
	{
		outer.updateCountDown(countDown, bean, roundButton);
	}

	public static void inviteUser(final SingleDogTeamDialog outer, final String anchorId,
			final String roomId, final String userId, final String textimg)
	{
		outer.sendInvite(anchorId, roomId, userId, textimg);
	}

	public static void toggleTeamMembership(final SingleDogTeamDialog outer)
	{
		outer.requestJoinOrLeave();
	}

	public static RecyclerAdapter getAdapter(SingleDogTeamDialog outer)
	{
		return outer.adapter;
	}

	public static String getAnchorId(final SingleDogTeamDialog outer)
	{
		return outer.anchorId;
	}

	public static String getRoomId(final SingleDogTeamDialog outer)
	{
		return outer.roomId;
	}

	public static String getJoinStatus(final SingleDogTeamDialog outer)
	{
		return outer.joinStatus;
	}

	/**
	 * Like the other setters here, it returns the value just assigned.
	 */
	public static String setJoinStatus(final SingleDogTeamDialog outer, String joinStatus)
	{
		return outer.joinStatus = joinStatus;
	}

	public static List getDataList(final SingleDogTeamDialog outer)
	{
		return outer.dataList;
	}

	/**
	 * Replacing dataList without updating the adapter to match breaks the position lookups in
	 * bindItemViewHolder.
	 */
	public static List setDataList(final SingleDogTeamDialog outer, List dataList)
	{
		return outer.dataList = dataList;
	}

	public static int getSelectedPosition(final SingleDogTeamDialog outer)
	{
		return outer.selectedPosition;
	}

	public static int setSelectedPosition(final SingleDogTeamDialog outer, int selectedPosition)
	{
		return outer.selectedPosition = selectedPosition;
	}

	public static boolean isLoading(final SingleDogTeamDialog outer)
	{
		return outer.loading;
	}

	public static boolean setLoading(final SingleDogTeamDialog outer, boolean loading)
	{
		return outer.loading = loading;
	}

	public static VisibleItemTicker getVisibilityTracker(final SingleDogTeamDialog outer)
	{
		return outer.visibilityTracker;
	}

	public static boolean isHideInvite(final SingleDogTeamDialog outer)
	{
		return outer.hideInvite;
	}
}
