package com.mm.michat.liveroom.fragment;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.common.widget.VideoChatGridLayoutManager;
import com.mm.michat.common.widget.ViewPagerLayoutManager;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.personal.model.SysParamBean;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil2;
import unnamed.EntityViewHolder;
import unnamed.FileLogger;
import unnamed.HomeHelper;
import unnamed.ItemClickCallback;
import unnamed.Logger3;
import unnamed.NonNull;
import unnamed.OnItemActionListener;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil2;

public class LiveTakeTwoAudiceFragment2 extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.AdapterEventListener, SwipeRefreshLayout.OnRefreshListener {

   public static SysParamBean sysParam; //系统参数

   public static final String TITLE_KEY = "title";

   private VideoChatGridLayoutManager gridLayoutManager;
   private ViewPagerLayoutManager pagerLayoutManager;

   private RecyclerAdapter<LiveTakeTwoEntity> entityAdapter;

   private SpaceItemDecoration dataHelper;

   private View contentView;
   private View contentView2;

   public LinearLayout bottomLayout2;

   private String chatType2;

   public LinearLayout tipLayout;

   @BindView(com.mm.michat.R.id.layout_live_take_two_audice_fragment_type1)
   public RelativeLayout layout_live_take_two_audice_fragment_type1;

   @BindView(com.mm.michat.R.id.layout_live_take_two_audice_fragment_type3)
   public LinearLayout layout_live_take_two_audice_fragment_type3;

   private boolean isUserVisible;

   @BindView(com.mm.michat.R.id.recyclerView_list)
   public EasyRecyclerView recyclerView_list;

   public RelativeLayout[] callLayouts;
   public ImageView[] hangupIcons;
   public ConstraintLayout[] itemLayouts;
   public TextView[] durationViews;

   private Map<Integer, LiveTakeTwoEntity> cachedEntities;

   private List<LiveTakeTwoEntity> entityList;

   private Map<String, Long> connectTimes;

   private Map<String, LiveTakeTwoEntity> cachedEntities2;

   private Handler handler;

   private boolean canRequest;

   private int chatCounter;

   private int currentIndex;

   private int retryCount;

   private int loadState;

   private int chatType;

   private boolean isRefreshing;

   /**
    * 上次请求接口的时间
    */
   private long lastRequestTime;

   private int focusIndex;

   private int tipsShownCount;//提醒弹窗已显示次数
   private int maxTipsCount; //提醒弹窗最大弹窗次数

   private String singleLastRoomId;

   private int layoutMode;

   public int centerIndex;
   public int nextIndex;

   public int[] indexOrder;

   public boolean isScrolling;

   public int pageIndex;

   private int lastPosition;
   private int firstPosition;

   private ItemClickCallback callbackListener;

   public Handler messageHandler;

   //可用数据不足2条时拉取下一页
   private boolean tryLoadMore(int from) {
      // Exceptions are logged and swallowed, so the method reports false instead of throwing.
      try {
         if (!canRequest) {
            Logger3.log("【【非视频聊页面，不再请求接口】】");
            return false;
         }

         if (entityList.size() < 2) {
            // Requests are throttled only while the list is nearly empty (size 0 or 1). Caller 11
            // bypasses the throttle; any other caller is refused once retryCount exceeds 2 and
            // less than 800 ms have passed since lastRequestTime.
            long currentTime = SystemClock.elapsedRealtime();
            //请求过多次且距上次请求不足800毫秒时不再拉取
            if (from != 11 && retryCount > 2 && currentTime - lastRequestTime < 800L) {
               Logger3.log("【【【【【可用数据少于2条 】】】】】,条件不满足，不再拉取接口");
               FileLogger.e("视频聊", "【【【【【可用数据少于2条 】】】】】,条件不满足，不再拉取接口");
               return false;
            }
            requestNextPage(from);
            return true;
         }
      } catch (Exception e) {
         Logger3.log("【【【【【可用数据少于2条 】】】】】,拉取数据报错：e:" + e.getMessage());
         FileLogger.e("视频聊", "【【【【【可用数据少于2条 】】】】】,拉取数据报错：e:" + e.getMessage());
      }

      return false;
   }

   /**
    * 从后往前取一个未过期、且房间不是传入房间和上次取消房间的数据
    */
   private LiveTakeTwoEntity pollRecentEntity(String roomId) {
      if (TextUtils.isEmpty(roomId)) {
         Logger3.log("要过滤的roomid为空， 返回了");
         return null;
      }
      LiveTakeTwoEntity entity = null;

      try {
         int length = entityList.size();
         long currentTime = SystemClock.elapsedRealtime();
         // Walking backwards keeps the index valid after removing an expired entry, because only
         // already-visited positions shift.
         for (int i = length - 1; i >= 0; i--) {
            entity = entityList.get(i);
            if (entity == null) {
               continue;
            }
            //缓存时间超过30秒，失效，移除数据
            if ((currentTime - entity.addTime) > 30000L) {
               entityList.remove(entity);
               continue;
            }
            if (TextUtils.equals(entity.room_id, roomId)) {
               continue;
            }

            if (TextUtils.equals(entity.room_id, singleLastRoomId)) {
                continue;
            }
            break;
         }

         // If every entry was skipped, entity still holds the last one examined (index 0), so it
         // is removed and returned even when its room matches a filtered one. An expired entry
         // there is removed twice, the second time as a no-op.
         if (entity != null) {
            entityList.remove(entity);
         }

         //判断是否需要再次拉取下一页
         tryLoadMore(5);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return entity;
   }

   /**
    * 获取播放的缓存数据
    */
   private LiveTakeTwoEntity pollCachedEntity() {
      LiveTakeTwoEntity entity = null;
      int remainCount = entityList.size();

      if (remainCount > 0) {
         entity = entityList.get(0);
         boolean hasFind = false;
         if (!cachedEntities.isEmpty()) {
            // cachedEntities is keyed by Integer and read by index 0..size-1, so keys must be
            // contiguous from 0 for every entry to be checked.
            for (int i = 0; i < cachedEntities.size(); i++) {
               LiveTakeTwoEntity cached = cachedEntities.get(i);

               if (cached != null && TextUtils.equals(cached.room_id, entity.room_id)) {
                  hasFind = true;
                  entityList.remove(0);
                  Logger3.log("从缓存中取了一个可用数据2222： 昵称:" + cached.getNickname() + "  房间：" + cached.getRoom_id());
                  break;
               }
            }
         }
         //已在缓存中的数据移除后不再返回
         if (hasFind) {
            entity = null;
         }
      }

      // Not reached when hasFind is true, because entity was nulled, so the head is removed only
      // once.
      if (entity != null) {
         entityList.remove(0);
      }
      //判断是否需要再次拉取下一页
      tryLoadMore(10);
      return entity;
   }

   /**
    * 依次获取可用数据（过滤列表中已有的房间）
    */
   private LiveTakeTwoEntity pollEntityExcluding(String str1, String str2) {
      if (TextUtils.isEmpty(str2)) {
         Logger3.log("要过滤的roomid为空， 返回了");
         return null;
      }

      LiveTakeTwoEntity entity = null;

      int length = entityList.size();
      int adapterSize = 0;
      if (entityAdapter != null && entityAdapter.getAllData() != null) {
         adapterSize = entityAdapter.getCount();
      }

      if (length > 0) {
         // Rooms already in the adapter are indexed by room_id so each candidate check is a map
         // lookup. Duplicate room_ids collapse to one key.
         Map<String, LiveTakeTwoEntity> roomMap = new ConcurrentHashMap<>();
         for (int i = 0; i < adapterSize; i++) {
            LiveTakeTwoEntity item = entityAdapter.getAllData().get(i);
            roomMap.put(item.room_id, item);
         }
         for (int i = length - 1; i >= 0; i--) {
            LiveTakeTwoEntity item = entityList.get(i);
            if (!roomMap.containsKey(item.room_id)) {
               entity = item;
               break;
            }
         }
      }

      if (entity != null) {
         entityList.remove(entity);
      } else {
         Logger3.log("没有拉到可用数据");
         FileLogger.e("视频聊", "没有拉到可用数据");
         // When no usable entry exists, the whole pending list is discarded, since every entry
         // duplicates a shown room.
         if (length > 0) {
            entityList.clear();
         }
      }

      //判断是否需要再次拉取下一页
      tryLoadMore(4);
      return entity;
   }

   /**
    * 提示左侧或右侧挂断按钮
    * @param from 位置索引
    * @param requestCount 开始第n次请求
    */
   private void showTips(int from, int requestCount) {
      // from must be 0 or 1 because the opposite side is read as the other index. An out-of-range
      // value throws and lands in the catch.
      try {
         boolean isAnchor = from == 0 ? hangupIcons[1].getVisibility() == View.VISIBLE : hangupIcons[0].getVisibility() == View.VISIBLE;//另一侧是否已在显示
         boolean requestNum = requestCount == 1; //请求第几次数据

         // The tip shows only on the first request, while the other side's icon is hidden, and
         // while fewer than maxTipsCount+1 tips have been shown.
         if (isAnchor || !requestNum || tipsShownCount > maxTipsCount) {
            hangupIcons[from].setVisibility(View.GONE);
            return;
         }

         // Each shown tip persists both the time and the running count under the "common" store so
         // the limit survives restarts.
         if (callLayouts[from].getVisibility() != View.VISIBLE) {
            tipsShownCount++;
            new PrefsStore("common").putLong("lastShowTipsTime", System.currentTimeMillis());
            new PrefsStore("common").putInt("showTipsNumApp", tipsShownCount);
            hangupIcons[from].setVisibility(View.VISIBLE);
            HomeHelper.getInstance().startBounce(hangupIcons[from], 800L, -3.0F, 3.0F, new OnItemActionListener() {
               @Override
               public void onclick(int pos, Object obj) {
                  hangupIcons[pos].setVisibility(View.GONE);
               }
            });
         }
      } catch (Exception e) {
         hangupIcons[from].setVisibility(View.GONE);
         Logger3.log("showLookingTips error:" + e.getMessage());
      }
   }

   private void showDurationTips(int index, String text) {
      try {
         if (!TextUtils.isEmpty(text)) {
            itemLayouts[index].setVisibility(View.VISIBLE);
            durationViews[index].setText(text);
         } else {
            itemLayouts[index].setVisibility(View.INVISIBLE);
         }
      } catch (Exception e) {
         // On failure this hides the hangup icon, not the duration item.
         hangupIcons[index].setVisibility(View.INVISIBLE);
         Logger3.log("showLookingTips error:" + e.getMessage());
      }
   }

   private void showNetworkTip() {
      if (loadState == 0) {
         ToastUtil2.show("网络不给力");
      }
   }

   /**
    * nextInt(max) requires max > 0. The modulo folds the draw into [min, max]; e.g. min 2, max 5
    * gives nextInt(5) % 4 + 2, so values 2 to 5, with 2 twice as likely.
    */
   private int randomBetween(int min, int max) {
      return new Random().nextInt(max) % (max - min + 1) + min;
   }

   /**
    * Argument order is swapped relative to Message fields: the second parameter becomes arg2 and
    * the third arg1. The message uses what = 8 and fires after 3 s.
    */
   private void sendDelayedViewMessage(View obj, int arg2, int arg1) {
      if (messageHandler != null) {
         Message message = new Message();
         message.what = 8;
         message.obj = obj;
         message.arg1 = arg1;
         message.arg2 = arg2;
         messageHandler.sendMessageDelayed(message, 3000L);
      }
   }

   /**
    * 首次创建适配器并初始化列表，之后追加数据
    */
   private void setListData(List<LiveTakeTwoEntity> list, int from) {
      if (entityAdapter == null) {
         (entityAdapter = new RecyclerAdapter<LiveTakeTwoEntity>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup group, int viewType) {
               return new EntityViewHolder(group, getContext(), LiveTakeTwoAudiceFragment2.this.callbackListener);
            }
         }).setError(com.mm.michat.R.layout.view_adaptererror, new RecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
               LiveTakeTwoAudiceFragment2.this.reload();
            }

            @Override
            public void onErrorClick() {
               LiveTakeTwoAudiceFragment2.this.reload();
            }
         });
         entityAdapter.setMore(com.mm.michat.R.layout.view_more2, this);
         entityAdapter.addAll(list);
         recyclerView_list.setItemAnimator(null);
         recyclerView_list.setAdapterWithProgress(entityAdapter);
         recyclerView_list.setRefreshListener(this);
         recyclerView_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
               super.onScrollStateChanged(view, newState);
               if (newState != 0) {
                  if (newState == 1) {
                     isScrolling = true;
                  }
               } else {
                  LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                  if (layoutManager != null) {
                     isScrolling = false;
                     int firstVisible = layoutManager.x2();
                     int lastVisible = layoutManager.A2();
                     // -1 marks "not yet recorded", so the first idle state seeds the positions
                     // from the current viewport.
                     if (lastPosition == -1) {
                        lastPosition = lastVisible;
                     }
                     if (firstPosition == -1) {
                        firstPosition = firstVisible;
                     }
                     int firstComplete = layoutManager.t2();
                     int lastComplete = layoutManager.y2();
                     onScrollStopped(firstVisible, lastVisible, focusIndex != 12 ? 0 : 12, firstComplete, lastComplete);
                     int itemCount = layoutManager.g0();
                     //滚动到倒数第二项时加载更多
                     if (lastVisible > 0) {
                        itemCount -= 2;
                        if (lastVisible >= itemCount && !LiveTakeTwoAudiceFragment2.isLoadingMore(LiveTakeTwoAudiceFragment2.this)) {
                           loadMore();
                        }
                     }
                  }
                  LinearLayout tips = bottomLayout2;
                  if (tips != null && tips.getVisibility() != View.GONE) {
                     bottomLayout2.setVisibility(View.GONE);
                  }
               }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
               super.onScrolled(view, dx, dy);
               // Returns before casting when the layout manager has no items. getLayoutManager()
               // is dereferenced before the null check below.
               if (view.getLayoutManager().g0() <= 0) {
                  return;
               }
               RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
               if (layoutManager != null) {
                  if (layoutManager instanceof GridLayoutManager) {
                     LiveTakeTwoAudiceFragment2.setLastVisibleItem(LiveTakeTwoAudiceFragment2.this,
                             ((GridLayoutManager) layoutManager).A2());
                  } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                     StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                     // The span-position array is allocated once and reused, sized to the span
                     // count.
                     if (indexOrder == null) {
                        indexOrder = new int[manager.V2()];
                     }
                     manager.I2(indexOrder);
                     LiveTakeTwoAudiceFragment2.setLastVisibleItem(LiveTakeTwoAudiceFragment2.this, findMax(indexOrder));
                  }
               }
            }
         });
         recyclerView_list.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void b(@NonNull View view) {
               checkPlayState(4);
            }

            @Override
            public void c(@NonNull View view) {}
         });
         (gridLayoutManager = new VideoChatGridLayoutManager(getActivity(), 2)).N3(entityAdapter.getSpanSizeLookup(2));
         recyclerView_list.setLayoutManager(gridLayoutManager);
         recyclerView_list.setRefreshingColorResources(com.mm.michat.R.color.colorPrimary);
         recyclerView_list.getRecyclerView().setDrawingCacheEnabled(true);
         recyclerView_list.getRecyclerView().setDrawingCacheQuality(524288);
         recyclerView_list.getRecyclerView().setHasFixedSize(true);
         dataHelper = new SpaceItemDecoration(DensityUtil2.dp2px(getActivity(), 6.0F));
         recyclerView_list.addItemDecoration(dataHelper);
         // Reset so the next scroll-idle recomputes visible bounds for the new autoplay.
         lastPosition = -1;
         startAutoPlay(0, 1, 12);
         preloadData(3);
         if (handler != null) {
            // Prefetches a second page 1.5 s after the first bind, giving the pool spare entries.
            handler.postDelayed(() -> requestNextPage(2), 1500L);
         }
      } else {
         entityAdapter.addAll(list);
         // Caller 12 means a full reload: rebind everything and restart autoplay from the top.
         if (from == 12) {
            entityAdapter.notifyDataSetChanged();
            lastPosition = -1;
            startAutoPlay(0, 1, 12);
         } else if (nextIndex == -1) {
            nextIndex = centerIndex + 1;
            list.get(0).playstate = 1;
            entityAdapter.notifyItemChanged(nextIndex);
            // Delayed 300 ms so the item change is bound before playback starts. handler is
            // assumed non-null here, unlike the guarded call above.
            handler.postDelayed(() -> playItem(nextIndex, true, 3), 300L);
         }
      }
   }

   private void initChatType() {
      // Only chat type 1 enables requests; otherwise canRequest stays as it was.
      if (chatType == 1) {
         chatType2 = "videochat";
         canRequest = true;
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_live_take_two_audice_fragment_type1.getLayoutParams();
         layoutParams.bottomMargin = 0;
         layout_live_take_two_audice_fragment_type1.setLayoutParams(layoutParams);
         RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_live_take_two_audice_fragment_type3.getLayoutParams();
         layoutParams1.bottomMargin = 0;
         layout_live_take_two_audice_fragment_type3.setLayoutParams(layoutParams1);
      }
   }
}
