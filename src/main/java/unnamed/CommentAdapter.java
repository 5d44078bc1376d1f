/*
 * Binds comment entries to list rows: reply and creator badges, a gender and age chip, avatar,
 * name, emoticon-rendered content, formatted time and an expand link. The constructor registers
 * the avatar, the content area and the expand link as child-click targets, so taps on them reach
 * the base adapter's child-click handling. convert runs each time a row is bound and sets each
 * view's state in both branches, because recycled rows would otherwise keep what the previous item
 * showed. removeComment drops an entry from the backing list and animates its row away.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<TrendDetailEntity.DataBean, BaseViewHolder> {


    private ActionCallback listener;
    private String sourceTag = "";

    private int style = 0;
    private boolean expanded = false;

    public CommentAdapter(int layoutResId, @Nullable List<TrendDetailEntity.DataBean> data,String sourceTag,ActionCallback listener,int style,boolean expanded) {
        super(layoutResId, data);
        this.listener = listener;
        this.sourceTag = sourceTag;
        this.style = style;
        this.expanded = expanded;
        addChildClickViewIds(R.id.iv_head, R.id.layout_content, R.id.tv_open);
    }


    @Override
    public void convert(BaseViewHolder helper, TrendDetailEntity.DataBean item) {

        /**
         * 回复
         */
        TextView rb_reply = helper.getView(R.id.rb_reply);
        if (TextUtils.equals(UserSession.getInstance().getUserid(), item.getReplyto_userid())) {
            rb_reply.setVisibility(View.GONE);
        } else {
            rb_reply.setVisibility(View.VISIBLE);
        }

        /**
         * 年龄 性别
         */
        LinearLayout ll_age = helper.getView(R.id.ll_age);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        TextView tv_age = helper.getView(R.id.tv_age);
        RoundButton tv_creater = helper.getView(R.id.tv_creater);



        // The creator badge shows when the commenter's id equals replyto_userid, the same id that
        // hides the reply button when it belongs to the signed-in user.
        if (TextUtils.equals(item.getUserid(),item.getReplyto_userid())){
            tv_creater.setVisibility(View.VISIBLE);
        }else{
            tv_creater.setVisibility(View.GONE);
        }

        TextView tvOpen = helper.getView(R.id.tv_open);
        if (tvOpen != null) {
            // The expand link can appear only on the row at adapter position 2, and only while the
            // list is collapsed and that item's flag asks for it.
            if (!expanded && (helper.getAdapterPosition() == 2 && item.isShowOpenText())) {
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
            }

        }
        if ("2".equals(item.getUser_sex())) {//女
            ll_age.setBackgroundResource(R.drawable.bg_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        } else {//男
            ll_age.setBackgroundResource(R.drawable.bg_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        // INVISIBLE rather than GONE keeps the age text's space in the chip; an empty age and "0"
        // both count as missing.
        if (TextUtils.isEmpty(item.getUser_age()) || TextUtils.equals("0", item.getUser_age())) {
            tv_age.setVisibility(View.INVISIBLE);
        } else {
            tv_age.setText(item.getUser_age());
            tv_age.setVisibility(View.VISIBLE);
        }


        ImageView iv_head = helper.getView(R.id.iv_head);
        LiveRoomUtils.loadImageWithSkipCache(item.getUser_head(), iv_head, false, item.getUser_sex());

        helper.setText(R.id.tv_name, item.getUser_name());

        TextView tvContent = helper.getView(R.id.tv_content);


        KeyboardHelper.setEmoticonText(tvContent, item.getContent());



        String discuss_time = item.getDiscuss_time();
        if (!TextUtils.isEmpty(discuss_time)) {
            helper.setText(R.id.tv_time, TimeFormatter.formatTime(discuss_time));
        } else {
            // An empty string clears a time left over from a recycled row.
            helper.setText(R.id.tv_time, "");
        }

    }


    /**
     * A bad position, such as one past the end, makes getData().remove throw; the error is only
     * logged and the list stays unchanged.
     */
    public void removeComment(int postion) {
        try {
            getData().remove(postion);
            notifyItemRemoved(postion);
        } catch (Exception e) {
            Logger.debug("delCommend 删除某些出错 e:" + e.getMessage());
        }
    }

}
