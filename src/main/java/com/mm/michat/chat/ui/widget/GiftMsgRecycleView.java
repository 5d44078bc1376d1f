/*
 * Keeps the parent from intercepting touches until the finger moves sideways: on press it forbids
 * interception, and once the horizontal distance from the press point passes 30 pixels it allows
 * it again.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class GiftMsgRecycleView extends RecyclerView {

 private float touchStartX;

   public GiftMsgRecycleView(Context context) {
      this(context, null, 0);
   }

   public GiftMsgRecycleView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public GiftMsgRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // 按下时阻止父布局拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
            // Stored so each later move is measured against the press point, not against the
            // previous move.
            touchStartX = ev.getX();
            break;
         case MotionEvent.ACTION_MOVE:
            // 水平移动超过30时交还给父布局处理
            float mTouchDiffX=Math.abs(ev.getX()-touchStartX);
            // The threshold is raw pixels, not dp, so it covers less physical distance on denser
            // screens.
            if(mTouchDiffX>30){
               getParent().requestDisallowInterceptTouchEvent(false);
            }else{
               getParent().requestDisallowInterceptTouchEvent(true) ;
            }

            break;
         default:
            break;
      }
      // The flags are only requests to the parent; the list itself still handles every event
      // through normal dispatch.
      return super.dispatchTouchEvent(ev);
   }

}
