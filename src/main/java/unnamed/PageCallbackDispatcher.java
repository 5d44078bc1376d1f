/*
 * Forwards each ViewPager2 page event to a list of registered callbacks, in the order they were
 * registered. Adding or removing a callback from inside a dispatch makes the list iterator fail.
 * Each dispatch method turns that failure into an IllegalStateException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * <p>1、维护一组 OnPageChangeCallback。
 * 2、将触发的监听事件，分发给所有注册了的 OnPageChangeCallback。</p>
 */
public final class PageCallbackDispatcher extends ViewPager2.OnPageChangeCallback {
	
	/**
	 * 监听回调集合
	 */
	@NonNull
	private final List<ViewPager2.OnPageChangeCallback> callbacks;
	
	/**
	 * 构造回调列表，使用指定的初始容量
	 *
	 * @param initCapacity 列表的初始容量
	 */
	public PageCallbackDispatcher ( int initCapacity ){
		// Duplicates are allowed, so a callback added twice receives each event twice.
		callbacks = new ArrayList<>( initCapacity );
	}
	
	/**
	 * 分发期间增删回调时，抛出 IllegalStateException。
	 */
	private void throwConcurrentModification( ConcurrentModificationException ex ){
		// The ConcurrentModificationException is kept as the cause.
		throw new IllegalStateException( "Adding and removing callbacks during dispatch to callbacks is not supported", ex );
	}
	
	/**
	 * 将事件分发给所有 OnPageChangeCallback。
	 */
	@Override
	public void onPageScrollStateChanged( int i ){
		try{
			//分发给所有回调
			for( ViewPager2.OnPageChangeCallback callback : callbacks )
				callback.onPageScrollStateChanged( i );
		}catch( ConcurrentModificationException ex ){
			// Callbacks already called before the change keep the event, and the rest do not
			// receive it.
			throwConcurrentModification( ex );
		}
	}
	
	/**
	 * 将滚动事件分发给所有 OnPageChangeCallback。
	 */
	@Override
	public void onPageScrolled( int pos, float posOffset, @Px int posOffsetPx ){
		try{
			//分发给所有回调
			for( ViewPager2.OnPageChangeCallback callback : callbacks )
				callback.onPageScrolled( pos, posOffset, posOffsetPx );
		}catch( ConcurrentModificationException ex ){
			throwConcurrentModification( ex );
		}
	}
	
	/**
	 * 将事件分发给所有 OnPageChangeCallback。
	 */
	@Override
	public void onPageSelected( int i ){
		try{
			//分发给所有回调
			for( ViewPager2.OnPageChangeCallback callback : callbacks )
				callback.onPageSelected( i );
		}catch( ConcurrentModificationException ex ){
			throwConcurrentModification( ex );
		}
	}
	
	/**
	 * 添加一个 OnPageChangeCallback 到集合中。
	 *
	 * @param callback callback to add
	 * @see #removeCallback(ViewPager2.OnPageChangeCallback)
	 */
	public void addCallback( ViewPager2.OnPageChangeCallback callback ){
		callbacks.add( callback );
	}
	
	/**
	 * 从集合中移除第一个匹配的 OnPageChangeCallback。
	 *
	 * @param callback callback to remove
	 * @see #addCallback(ViewPager2.OnPageChangeCallback)
	 */
	public void removeCallback( ViewPager2.OnPageChangeCallback callback ){
		// Removes a single occurrence, matched by equals; a callback that is not registered leaves
		// the list unchanged.
		callbacks.remove( callback );
	}
}
