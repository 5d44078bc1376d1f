/*
 * Binds each fan-medal entry of the list into one row: head image, medal name, anchor name,
 * level-based background and icon, one image per level digit, a progress bar and a wear/cancel
 * toggle. The base adapter calls convert for each row. getMedalIcon and getMedalBackground map the
 * level into bands of five.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.MineMedalEntity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter<MineMedalEntity.DataBean.WatchmanBean,BaseViewHolder> {


    /**
     * Indexed by one decimal digit 0–9; convert looks up one entry per digit of the level.
     */
    private int[] levelDrawable = {R.drawable.level0, R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4, R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8, R.drawable.level9};

    private final int cancelTextColor = Color.parseColor("#F15757");
    private final int wearTextColor = Color.parseColor("#ffffff");

    public MedalAdapter(int layoutResId, @Nullable List<MineMedalEntity.DataBean.WatchmanBean> data) {
        super(layoutResId, data);
        // Registering ll_state makes taps on each row's wear toggle reach the adapter's
        // child-click listeners.
        addChildClickViewIds(R.id.ll_state);
    }

    @Override
    public void convert(final BaseViewHolder helper, MineMedalEntity.DataBean.WatchmanBean data) {

        ImageView iv_head = helper.getView(R.id.civ_head);
        LiveRoomUtils.loadImageFromCacheOrNet(data.getLive_headpho(),iv_head);
        // An empty or null medal name shows a placeholder text instead.
        if (TextUtils.isEmpty(data.getMedal_name()))
        {
            helper.setText(R.id.tv_fans_name, "暂无");
        }else {
            helper.setText(R.id.tv_fans_name, data.getMedal_name());
        }
        helper.setText(R.id.tv_anchor_name, data.getLive_nickname());
        int level = data.getLevel();
        helper.setBackgroundResource(R.id.view_medal_bg,getMedalBackground(level));
        helper.setImageResource(R.id.iv_medal,getMedalIcon(level));
        LinearLayout mLlLevel = helper.getView(R.id.ll_level);
        // Rows are recycled, so digit images from the previous binding must be cleared before new
        // ones are added.
        mLlLevel.removeAllViews();
        // The level is split into decimal digits; level 23 adds the images at indices 2 and 3.
        String str = String.valueOf(level);
        char[] arr = str.toCharArray();
        for (int i=0;i<arr.length;i++){
            String iStr = ""+arr[i];
            int drawable = levelDrawable[Integer.parseInt(iStr)];
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(drawable);
            mLlLevel.addView(imageView);
        }

        HorizontalProgressBarWithNumber progressNumber = helper.getView(R.id.progressNumber);
        //进度条上限
        int max = data.getMax_value();
        //当前进度
        String progress = data.getFan_value();
        progressNumber.setMax(max);
        // The bar uses the fan value parsed as a float, while the label shows the raw string
        // against max, such as "350/500".
        progressNumber.setProgressNum(Float.parseFloat(data.getFan_value()),data.getProgress_time());
        helper.setText(R.id.tv_mine_level,"LV"+level);
        helper.setText(R.id.tv_level_progress,progress+"/"+max);
        LinearLayout ll_state = helper.getView(R.id.ll_state);
        TextView tv_state = helper.getView(R.id.tv_state);
        // "0" means not worn, so the button offers to wear. Any other value, null included, shows
        // the cancel state.
        if ("0".equals(data.getWear_medal())) {
            tv_state.setText("佩戴");
            tv_state.setTextColor(wearTextColor);
            ll_state.setBackgroundResource(R.drawable.bg_wear_true);
        } else {
            tv_state.setText("取消佩戴");
            tv_state.setTextColor(cancelTextColor);
            ll_state.setBackgroundResource(R.drawable.bg_wear_false);
        }
    }

    /**
     * Bands of five: below 6 gives medal_1, 6–10 gives medal_6, and so on, with 26 and above
     * giving medal_26.
     */
    private int getMedalIcon(int level){
        if (level < 6){
            return R.drawable.medal_1;
        }
        else if (level < 11){
            return R.drawable.medal_6;
        }
        else if (level < 16){
            return R.drawable.medal_11;
        }
        else if (level < 21){
            return R.drawable.medal_16;
        }
        else if (level < 26){
            return R.drawable.medal_21;
        }
        else {
            return R.drawable.medal_26;
        }
    }

    /**
     * Uses the same band limits as getMedalIcon, so icon and background change together; level 12
     * gets bg_medal3 and medal_11.
     */
    private int getMedalBackground(int level){
        if (level < 6){
            return R.drawable.bg_medal1;
        }
        else if (level < 11){
            return R.drawable.bg_medal2;
        }
        else if (level < 16){
            return R.drawable.bg_medal3;
        }
        else if (level < 21){
            return R.drawable.bg_medal4;
        }
        else if (level < 26){
            return R.drawable.bg_medal5;
        }
        else {
            return R.drawable.bg_medal6;
        }
    }
}
