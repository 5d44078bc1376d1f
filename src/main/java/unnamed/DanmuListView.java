/*
 * Keeps a capped, throttled list of bullet-comment messages shown in a RecyclerView. parse hands a
 * message to a background parse thread, which calls listener.onMessage and forwards the message to
 * a main-thread handler that calls add. add inserts at most once per delayMillis, buffers anything
 * faster in pendingItems, and schedules a delayed flush. notifyInserted trims the list to maxSize
 * and either follows the bottom or shows the unread view. setRecyclerView must run first: it
 * starts the parse thread and supplies the list every insert uses.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕列表
 * @param <T> 消息类型
 */
public class DanmuListView<T> {
	private final int maxSize = 20;//弹幕最大数量
	private final List<T> items = new ArrayList<>();                 // 显示在界面的消息列表
	private final List<T> pendingItems = new ArrayList<>();       // 待显示的消息缓存
	private RecyclerView recyclerView;            // 消息列表的 RecyclerView
	private View loadingView = null;                          //未读消息提示视图
	private int lastPosition = 0;                 //最后已读未读位置
	private Boolean autoScroll = false; //标记是否是自动滑动
	private long lastInsertTime = 0; // 上次插入时间戳
	public long delayMillis = 600; // 插入消息的最小间隔时间
	private final int msgAdd = 1;//解析消息或刷新缓存消息
	private final int msgDrain = 2;//将解析后的消息加入列表

	/** 添加监听器，在添加消息的时候让调用方有机会处理 */
	public MessageListener<T> listener = null;
	/** 界面的消息接收器，负责接收数据派发和 UI 资源提交 */
	private UiHandler<T> uiHandler = new UiHandler<>(Looper.getMainLooper(), this);
	/** 解析消息的 Handler，处理后转交给 uiHandler */
	private ParseHandler<T> parseHandler = null;
	/** 解析线程的 looper，退出时需要调用 quit 方法 */
	private Looper looper = null;
	private Context context;

	public DanmuListView(Context context) {
		this.context = context;
	}

	private void startParseThread() {
		HandlerThread parseThread = new HandlerThread("ParseSpannable");
		parseThread.start();
		this.looper = parseThread.getLooper();
		parseHandler = new ParseHandler<>(this, looper);
	}

	/**
	 * 解析消息接收器：通知监听器后把消息转交给 UI 消息接收器
	 */
	public class ParseHandler<T> extends Handler {
		/**
		 * A weak reference so a queued message does not keep the list object alive; messages
		 * arriving after it is collected are ignored.
		 */
		private WeakReference<DanmuListView<T>> outer;

		public ParseHandler(DanmuListView<T> outerView, Looper looper) {
			super(looper);
			this.outer = new WeakReference<>(outerView);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			DanmuListView<T> outerView = outer.get();
			if (outerView == null) return;
			if (msg.what == msgAdd) {
				T message = (T) msg.obj;
				// onMessage runs on the parse thread, before the message reaches the main thread
				// and the list.
				if (outerView.listener != null) outerView.listener.onMessage(message);

				Message drainMessage = outerView.uiHandler.obtainMessage();
				drainMessage.what = msgDrain;
				drainMessage.obj = message;
				outerView.uiHandler.sendMessage(drainMessage);
			}
		}
	}

	/**
	 * UI 消息接收器，绑定主线程 looper
	 */
	public class UiHandler<T> extends Handler {
		private WeakReference<DanmuListView<T>> outer;

		public UiHandler(@NonNull Looper looper, DanmuListView<T> outerView) {
			super(looper);
			this.outer = new WeakReference<>(outerView);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);

			DanmuListView<T> outerView = outer.get();
			if (outerView == null) return;

			int what = msg.what;
			switch (what) {
				// Here msgAdd is the delayed flush scheduled by add, not a parse request; it moves
				// every buffered message into the list at once.
				case msgAdd:
					outerView.items.addAll(outerView.pendingItems);
					notifyItems(outerView, outerView.pendingItems.size());
					outerView.pendingItems.clear();
					break;
				case msgDrain:
					outerView.add((T) msg.obj);
					break;
			}

		}
	}


	//通知列表插入新消息，超出最大数量时移除最早的消息，并滚动到底部或显示未读提示
	private void notifyInserted(int newItems) {

		// New items were already appended at the end, so the inserted range starts at size minus
		// newItems.
		recyclerView.getAdapter().notifyItemRangeInserted(items.size() - newItems, newItems);

		if (items.size() > maxSize) {
			Logger.error( "计算超出的大小= " + items.size());
			// Example: 22 items with maxSize 20 removes the first 2 and shifts lastPosition back
			// by 2, clamped at 0.
			int num = items.size() - maxSize;
			Logger.error( "超过= " + num);
			items.subList(0, num).clear();
			lastPosition = Math.max(0, lastPosition - num);
			Logger.error( "移除后大小= " + items.size());
			recyclerView.getAdapter().notifyItemRangeRemoved(0, num);
		}

		// autoScroll keeps following new items while an earlier smooth scroll is still moving and
		// the view is not yet at the end.
		if (isScrolledToEnd(recyclerView) || autoScroll) {
			SpeedSmoothScroller smoothScroller = new SpeedSmoothScroller(context);

			// Larger batches get a smaller factor: 300 for 1 item down to 25 for 6 or more.
			switch (newItems) {
				case 1:
					smoothScroller.setSpeedFactor(300);
					break;
				case 2:
					smoothScroller.setSpeedFactor(250);
					break;
				case 3:
					smoothScroller.setSpeedFactor(200);
					break;
				case 4:
					smoothScroller.setSpeedFactor(100);
					break;
				case 5:
					smoothScroller.setSpeedFactor(50);
					break;
				default:
					smoothScroller.setSpeedFactor(25);
					break;
			}

			if ((recyclerView.getAdapter().getItemCount() - 1) >= 0) {
				smoothScroller.setTargetPosition(recyclerView.getAdapter().getItemCount() - 1);
				recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
				// Stays true until the scroll listener sees the list go idle or the user drag it.
				autoScroll = true;
			}

		} else {
			// This branch needs setLoadingView to have been called, because the view is used
			// without a null check.
			loadingView.setVisibility(View.VISIBLE);

			// Counts the items after the last read position. Example: 20 items with lastPosition
			// 14 gives 5 unread.
			int unRead = items.size() - (lastPosition + 1);

			if (listener != null) listener.onPendingChanged(unRead);

		}

		// add compares against this timestamp to decide whether to insert now or buffer.
		lastInsertTime = System.currentTimeMillis();
	}

	private static void notifyItems(DanmuListView view, int num) {
		view.notifyInserted(num);
	}

	public void quit() {
		// Stops the parse thread; parse calls made afterwards are not processed.
		if (looper != null) looper.quit();
	}

	public List<T> getItemsList() {
		return items;
	}

	public List<T> getPendingList() {
		return pendingItems;
	}

	/** Drops the count oldest messages from the list (those whose display time is up). */
	public void removeAt(int count) {
		// Clamps count to the list size; zero or negative counts change nothing.
		int num = Math.min(count, items.size());
		if (num <= 0) return;
		items.subList(0, num).clear();
		lastPosition = Math.max(0, lastPosition - num);
		if (recyclerView != null && recyclerView.getAdapter() != null) {
			recyclerView.getAdapter().notifyItemRangeRemoved(0, num);
		}
	}

	/** 添加新信息, 本 api 在主线程调用，
	 * 当没有到消息刷新时间范围内，则将消息缓存到 pendingItems 中，
	 * 否则将 pendingItems 的消息、当前消息 插入 items，并通知列表一些 item 发生改变 */
	public void add(T message) {
		long currentTime = System.currentTimeMillis();
		long deltaTime = currentTime - lastInsertTime;
		// Cancelling the pending flush keeps at most one queued. Each buffered message reschedules
		// it, so a burst flushes delayMillis after its last message. Example: with 600 ms, an
		// insert at 0 and messages at 100 and 300 flush together at 900; a message at 700 instead
		// inserts the buffer plus itself immediately.
		uiHandler.removeMessages(msgAdd);
		if (deltaTime >= delayMillis) {
			if (pendingItems.isEmpty()) {
				items.add(message);
				notifyInserted(1);
			} else {
				items.addAll(pendingItems);
				items.add(message);
				notifyInserted(pendingItems.size() + 1);
				pendingItems.clear();
			}
		} else {
			pendingItems.add(message);
			uiHandler.sendEmptyMessageDelayed(msgAdd, delayMillis);
		}
	}

	public void setLastPosition(int lastPosition) {
		//取最大值，只增不减
		if (this.lastPosition < lastPosition) {
			this.lastPosition = lastPosition;
		}

		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			int unRead = items.size() - (this.lastPosition + 1);
			// The unread view is hidden once nothing after lastPosition is left.
			if (unRead <= 0) loadingView.setVisibility(View.GONE);

			if (listener != null) listener.onPendingChanged(unRead);

		}
	}

	private boolean isScrolledToEnd(RecyclerView recyclerView) {
		// True when the visible extent plus the scroll offset reaches the total range, meaning the
		// last pixels are on screen.
		return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
	}

	public void parse(T message) {
		// Messages passed in before setRecyclerView has started the parse thread are dropped.
		if (parseHandler != null) {
			Message addMessage = parseHandler.obtainMessage();
			addMessage.what = msgAdd;
			addMessage.obj = message;
			parseHandler.sendMessage(addMessage);   // 通知开始处理数据
		}
	}

	/** 将列表滚动到最下面 */
	public void scrollToBottom() {
		// Set before scrolling so that inserts arriving during the jump keep following the bottom.
		autoScroll = true;
		if (recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null) {
			recyclerView.getLayoutManager().scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
		}
	}

	public void setListener(MessageListener<T> listener) {
		this.listener = listener;
	}

	/** 绑定控件 */
	public void setRecyclerView(RecyclerView recyclerView) {
		// Starts the parse thread that parse depends on.
		startParseThread();

		this.recyclerView = recyclerView;
		this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {//RecyclerView目前不滚动，保持目前位置。
					// Once scrolling stops, following ends; if the stop is at the bottom, the
					// unread view is hidden.
					autoScroll = false;
					if (isScrolledToEnd(recyclerView) && loadingView != null) {
						loadingView.setVisibility(View.GONE);
					}

				} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//RecyclerView正在被外部拖拽,一般为用户正在用手指滚动
					// A user drag cancels following, so new items no longer pull the list down.
					autoScroll = false;
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	/** 设置有新消息时显示的未读提示布局 */
	public void setLoadingView(View loadingFrame) {
		this.loadingView = loadingFrame;
	}

	public interface MessageListener<T> {
		/** 当未读消息改变的时候 */
		void onPendingChanged(int messageSize);

		/** 消息解析时调用，在加入列表之前 */
		void onMessage(T message);
	}

}
