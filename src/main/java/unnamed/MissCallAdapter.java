/*
 * Adapts a caller-supplied list of missed-call records for a list view, one row per record. Each
 * row shows a count, a video or audio icon, a formatted time, an avatar and a name. Rows reuse
 * inflated views through a ViewHolder kept in the view tag. Avatar and name come from the record
 * when it has a head-photo URL, otherwise from UserInfoCache by user id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.List;

public class MissCallAdapter extends BaseAdapter {
    public List<MissCallRecordBean> missCallRecords;
    public MissCallListener callback;
    private Context context;

    public MissCallAdapter(Context context, List<MissCallRecordBean> missCallRecords, MissCallListener listener) {
        this.context = context;
        // Keeps the list reference itself, so later changes to that list are what getCount and
        // getView see.
        this.missCallRecords = missCallRecords;
        this.callback = listener;
    }

    @Override
    public int getCount() {
        return missCallRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.miss_call_item, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.num);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.michat_iv_msgitem_avatar);
            holder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.dialButton = (ImageView) convertView.findViewById(R.id.dial);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // Any exception while binding is printed and the view is returned as it stands, which for
        // a recycled row can still show an earlier record's values.
        try {
            holder.numberView.setText("(" + missCallRecords.get(position).getNum() + ")");
            // A callType of exactly 1000 selects the video icon; every other value gets the audio
            // icon.
            if (missCallRecords.get(position).callType == 1000)
                holder.dialButton.setImageResource(R.drawable.misscall_video);
            else
                holder.dialButton.setImageResource(R.drawable.misscall_audio);
            // The 1000L factor makes the product a long: a stored 3,000,000 becomes 3,000,000,000,
            // which would overflow an int.
            holder.timeView.setText(TimeUtils.formatTime(missCallRecords.get(position).getTime() * 1000L));
            // All three default to empty; gender stays empty when the record has its own photo,
            // and it only picks the error avatar.
            String url = "";
            String nickname = "";
            String gender = "";
            if (!TextUtils.isEmpty(missCallRecords.get(position).getHeadpho())) {
                url = missCallRecords.get(position).getHeadpho();
                nickname = missCallRecords.get(position).getNickname();
            } else {
                // When the cache has no entry, url and nickname stay empty.
                OtherUserInfoReqParam info = UserInfoCache.getUserInfo(missCallRecords.get(position).getUserId());
                if (info != null) {
                    url = info.headpho;
                    nickname = info.nickname;
                    gender = info.sex;
                }
            }

            Glide.with(this.context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(HomeHelper.getInstance().getDefaultAvatar(gender))
                    .into(holder.avatarView);
            // An empty nickname falls back to showing the user id.
            if (!TextUtils.isEmpty(nickname)) holder.nickNameView.setText(nickname);
            else holder.nickNameView.setText(missCallRecords.get(position).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds a row's child views so getView does not look them up again on reuse.
     */
    public static class ViewHolder {
        public TextView numberView;
        public CircleImageView avatarView;
        public TextView nickNameView;
        public TextView timeView;
        public ImageView dialButton;
    }
}
