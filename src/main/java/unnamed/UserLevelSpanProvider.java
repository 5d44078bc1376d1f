/*
 * Builds the ImageSpan that shows a user's level in live-room chat, and caches one span per level.
 * getLevelSpan returns null for message type 1. Otherwise it reuses a span from LevelSpanCache, or
 * styles the given TextView with the level's background, icon and number, snapshots that view with
 * getLevelBitmap and caches the span. The width and bitmap methods delegate to
 * SpanProviderDefaults.
 */
package unnamed;


import androidx.core.content.ContextCompat;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

public class UserLevelSpanProvider implements SpanProvider {

    @Override
    public int getLevelWidth() {
        return SpanProviderDefaults.getLevelWidth(this);
    }

    @Override
    public int getSpanWidth(
            CharacterStyle hotRankSpan, int rank, SpannableStringBuilder builder) {
        return SpanProviderDefaults.getSpanWidth(this, hotRankSpan, rank, builder);
    }

    @Override
    public ImageSpan getLevelSpan(LiveVideoRoomMsgEntity entity, TextView levelTv) {
        int messageType = entity.getMsgType();
        if (messageType == 1) {
            return null;
        }
        int level = entity.getUserLevel();

        // The cache key is the level alone, so the first span built for a level is returned later
        // whatever TextView is passed.
        ImageSpan imageSpan = LevelSpanCache.getInstance().getSpan(level);
        if (imageSpan != null) {
            return imageSpan;
        }
        int levelRes = LiveRoomUtils.getLevelBackgroundRes(level);
        int drawableRes = LiveRoomUtils.getLevelIconRes(level);
        levelTv.setTextColor(ContextCompat.getColor(levelTv.getContext(), android.R.color.white));
        levelTv.setBackgroundResource(levelRes);

        Drawable drawable = ContextCompat.getDrawable(levelTv.getContext(), drawableRes);
        if (drawable != null){
            // Shifting both edges left by 8 keeps the width at the drawable's minimum width and
            // moves the icon 8 pixels left; padding 6 separates it from the number.
            drawable.setBounds(-8, 0, drawable.getMinimumWidth()-8, drawable.getMinimumHeight());
            levelTv.setCompoundDrawables(drawable, null, null, null);
            levelTv.setCompoundDrawablePadding(6);
        }

        //设置等级内容
        levelTv.setText(String.valueOf(level));

        //转成span
        Bitmap bitmap = getLevelBitmap(levelTv);
        // When no bitmap is produced, nothing is cached and null is returned, so the next call for
        // that level styles the view again.
        if (bitmap != null) {
            imageSpan = new LevelImageSpan(levelTv.getContext(), bitmap);
            LevelSpanCache.getInstance().putSpan(level, imageSpan);
        }

        return imageSpan;

    }

    @Override
    public Bitmap getLevelBitmap(View view) {
        return SpanProviderDefaults.getLevelBitmap(this, view);
    }
}
