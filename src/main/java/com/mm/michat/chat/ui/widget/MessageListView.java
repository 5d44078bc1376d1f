/*
 * A chat message list whose styling is read from XML attributes into a BubbleStyle. Its setAdapter
 * overload installs a fade item animator, a reverse-ordered vertical layout manager and a scroll
 * listener, passes the same layout manager plus the context and style to the adapter, and only
 * then hands the adapter to RecyclerView.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import unnamed.BaseItemAnimator;
import unnamed.BubbleStyle;
import unnamed.ChatRecord;
import unnamed.ChatMessageCallbacks;
import unnamed.FadeItemAnimator;
import unnamed.MessageScrollListener;
import androidx.annotation.Nullable;

public class MessageListView extends RecyclerView {
  private Context context;
  private BubbleStyle messageConfig;

  /**
   * Skips init, so context and messageConfig stay null for views built this way.
   */
  public MessageListView(Context context) {
    super(context);
  }

  public MessageListView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MessageListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    this.context       = context;
    this.messageConfig = BubbleStyle.fromAttributes(context, attrs);
  }

  public <MESSAGE extends ChatRecord>
  void setAdapter(ChatMessageCallbacks<MESSAGE> adapter)
  {
    BaseItemAnimator itemAnimator = new FadeItemAnimator();
    itemAnimator.setAnimateChanges(false);
    this.setItemAnimator(itemAnimator);
    // reverseLayout true puts adapter position 0 at the bottom, so the list fills from the bottom
    // upward.
    LinearLayoutManager manager = new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, true);
    manager.setSmoothScrollbarEnabled(true);
    this.setLayoutManager(manager);
    // Given to the adapter before super.setAdapter, so the adapter already holds it when
    // RecyclerView first binds items.
    adapter.setLayoutManager(manager);
    adapter.bindContext(context, messageConfig);
    // Each call adds another scroll listener; earlier ones are not removed.
    this.addOnScrollListener(new MessageScrollListener(manager, adapter));
    super.setAdapter(adapter);
  }

}
