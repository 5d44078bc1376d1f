/*
 * Backs a list view of recent conversations using a list of ConversionBean rows that the caller
 * supplies and that is changed in place. Adding, updating, removing, clearing and replacing rows
 * each run under one private lock and end by calling notifyDataSetChanged so the list redraws. The
 * read methods the list view calls take no lock. getView inflates a row or reuses one, fills in
 * the avatar, preview text and name from the bean at that position, and passes row clicks to the
 * listener given at construction, with the position and the user id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.new_message_db.ConversionBean;

import java.util.List;

/**
 * 该Adapter用于展示最近联系人界面及与之相关的操作
 * 
 * 
 */
public class ConversationAdapter3 extends BaseAdapter{
	
	/**
	 * The list is held by reference, so the caller's list and getConversations see every change
	 * made here.
	 */
	private List<ConversionBean> conversations;
	/**
	 * One monitor shared by the five mutating methods, so their list changes and notifications
	 * never interleave with each other.
	 */
	private final Object lock = new Object();
	private Context context;
    private OnItemActionListener listener;


	public ConversationAdapter3(Context context, List<ConversionBean> conversations, OnItemActionListener listener) {
		this.conversations = conversations;
		this.context = context;
        this.listener = listener;
	}
	
	/**
	 * 添加消息
	 */
	public void addConversation(final ConversionBean bean) {
		synchronized (lock) {
				conversations.add(bean);
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 更新一条消息
	 */
	public void updateConversation(final ConversionBean bean) {
		if(bean == null){
			return;
		}
		synchronized (lock) {
			boolean notify = false;
			// Rows are matched by user id with TextUtils.equals, which also counts two null ids as
			// equal. Null rows are skipped and only the first match is replaced. When no row
			// matches, the bean is not added and no refresh is sent.
			for (int i = 0; i < conversations.size(); i++) {
				if (conversations.get(i) == null)
					continue;
				if (!TextUtils.equals(conversations.get(i).getUser_id(), bean.getUser_id()))
					continue;

				Logger.error("updataConversationInfo  old position= " + i);
				// 存在，设置为新的数据
				conversations.set(i, bean);
				notify = true;
				break;
			}
			if (notify) {
				notifyDataSetChanged();
			}
		}
	}
	public void clearConversations() {
        synchronized (lock) {
            if(conversations!=null){
                conversations.clear();
            }
            notifyDataSetChanged();
        }
    }
    /**
     * 获得当前的会话列表
     */
    public List<ConversionBean> getConversations() {
        return conversations;
    }
	/**
	 * 删除一条消息
	 */
	public void removeConversation(final ConversionBean bean) {
		synchronized (lock) {
			// Delindex is read before remove, so it holds the element's old slot. remove drops
			// only the first element equal to bean. When none matches, both values report failure
			// and the else branch sends no refresh.
			int Delindex=conversations.indexOf(bean);
			boolean isRemove= conversations.remove(bean);

			if (isRemove && Delindex!=-1) {
				Logger.debug("FlippingTest","remove Delindex= "+Delindex+"--isRemove = "+isRemove);
				notifyDataSetChanged();
			}else{
				Logger.debug("FlippingTest","remove Delindex= "+Delindex+"--isRemove = "+isRemove);
			}
		}
	}
	
	/**
	 * 全新设置会话列表
	 */
	public void setConversations(List<ConversionBean> list) {
		synchronized (lock) {
			// The list is cleared before copying, so list must not be the same object as
			// conversations, such as the list from getConversations; otherwise it would be emptied
			// and nothing re-added. A null list throws after the clear has already happened.
			conversations.clear();
			conversations.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes whenever a row is inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.view_recomm_unread_message, null);
            holder = new ViewHolder();
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the list is empty or the bean is null, the view is returned unfilled, so a reused
        // row keeps what it showed before.
        if (conversations.isEmpty())
            return convertView;
        final ConversionBean conversation = conversations.get(position);
        if (conversation == null)
            return convertView;
        if (!TextUtils.isEmpty(conversation.getheadPath())) {
            Glide.with(context).load(conversation.getheadPath()).skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).priority(Priority.HIGH).placeholder(R.drawable.head_default).into(holder.avatarView);
        } else {
            // Clearing cancels any load still aimed at this recycled image view, so an earlier
            // row's avatar cannot replace the default image afterwards.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.head_default);
        }
        // The preview prefers the summary and otherwise uses the text that MessageParser extracts
        // from the description. Text containing a '[' goes through KeyboardHelper.setSummaryText
        // together with voice_listened, other text is set as it is, and an empty result blanks the
        // view.
        if(TextUtils.isEmpty(conversation.getMsg_summary())){
            if (!TextUtils.isEmpty(conversation.getMsg_desrc())) {

                String messageContent = MessageParser.getExtContent(conversation.getMsg_desrc());
                if(TextUtils.isEmpty(messageContent)) {
                    holder.infoView.setText("");
                } else if(messageContent.indexOf("[") == -1){
                    holder.infoView.setText(messageContent);
                } else {
                    KeyboardHelper.setSummaryText(holder.infoView, messageContent, conversation.voice_listened);
                }
            } else {
                holder.infoView.setText("");
            }
        }else if (conversation.getMsg_summary().indexOf("[") == -1) {
            holder.infoView.setText(conversation.getMsg_summary());
        } else {
            KeyboardHelper.setSummaryText(holder.infoView, conversation.getMsg_summary(), conversation.voice_listened);
        }
        // The name falls back from nickname to user id and then to an empty string, so a reused
        // row never keeps the previous row's name.
        if (TextUtils.isEmpty(conversation.user_nickname)) {
            if (TextUtils.isEmpty(conversation.user_id)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(conversation.user_id);
            }
        } else {
            holder.nameView.setText(conversation.user_nickname);
        }
        convertView.setBackgroundResource(R.drawable.bg_main_unread_message);
        // A new listener is set on every bind, so the position and bean it captures always belong
        // to the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onclick(position, conversation.getUser_id());
                }
            }
        });

        return convertView;
	}

	 public class ViewHolder {
	        public CircleImageView avatarView;
	        public TextView nameView;
	        public TextView infoView;
	    }
	
}
