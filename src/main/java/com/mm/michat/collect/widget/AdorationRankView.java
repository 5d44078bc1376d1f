/*
 * Shows up to three ranked avatars, filling the first, second and third slots from a list of
 * avatar strings. Each avatar view keeps the string it last loaded as a view tag, so setData
 * reloads an image only when that slot's value changes. clear hides every slot and empties the
 * tags, which makes the next setData rebuild visibility and reload all slots. initViews must run
 * first, because every other method uses the views it looks up.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

import unnamed.LiveRoomUtils;

public class AdorationRankView extends RelativeLayout {
    private RelativeLayout firstLayout;
    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private ImageView firstBg;

    public AdorationRankView(Context context) {
        this(context, null);
    }

    public AdorationRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdorationRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and keeps references to the three avatar slots, the first
     * slot's container and its background image.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_adoration_rank, this);
        firstLayout = view.findViewById(R.id.rl_first);
        firstAvatar = view.findViewById(R.id.cir_first);
        secondAvatar = view.findViewById(R.id.cir_second);
        thirdAvatar = view.findViewById(R.id.cir_third);
        firstBg = view.findViewById(R.id.iv_first_bg);
    }

    /**
     * Maps the value "girl" to "2" and any other value, null included, to "1"; the result goes to
     * LiveRoomUtils.loadAvatar with the image.
     */
    private String genderToCode(String avatar) {
        return "girl".equals(avatar) ? "2" : "1";
    }

    /**
     * An empty or null list changes nothing, so the slots keep whatever they last showed. Entries
     * past index 2 are ignored.
     */
    public void setData(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            String avatar = data.get(i);
            if (i == 0) {
                String currentTag = (String) firstAvatar.getTag(R.id.cir_first);

                // An empty tag means the slot was never filled or clear cleared it, so
                // visibility is reset before loading.
                if (TextUtils.isEmpty(currentTag)) {
                    firstLayout.setVisibility(View.VISIBLE);
                    secondAvatar.setVisibility(View.GONE);
                    thirdAvatar.setVisibility(View.GONE);

                    avatar = data.get(0);
                    LiveRoomUtils.loadAvatar(avatar, firstAvatar, genderToCode(avatar));
                    firstAvatar.setTag(R.id.cir_first, avatar);
                } else {
                    if (!currentTag.equals(avatar)) {
                        LiveRoomUtils.loadAvatar(avatar, firstAvatar, genderToCode(avatar));
                        firstAvatar.setTag(R.id.cir_first, avatar);
                    }
                }
            } else if (i == 1) {
                // For an empty tag the third slot is made INVISIBLE rather than GONE, which likely
                // keeps its space in the layout while only two avatars show.
                String currentTag = (String) secondAvatar.getTag(R.id.cir_second);

                if (TextUtils.isEmpty(currentTag)) {
                    firstLayout.setVisibility(View.VISIBLE);
                    secondAvatar.setVisibility(View.VISIBLE);
                    thirdAvatar.setVisibility(View.INVISIBLE);

                    avatar = data.get(1);
                    LiveRoomUtils.loadAvatar(avatar, secondAvatar, genderToCode(avatar));
                    secondAvatar.setTag(R.id.cir_second, avatar);
                } else {
                    if (!currentTag.equals(avatar)) {
                        LiveRoomUtils.loadAvatar(avatar, secondAvatar, genderToCode(avatar));
                        secondAvatar.setTag(R.id.cir_second, avatar);
                    }
                }
            } else if (i == 2) {
                // An empty tag here shows all three slots; a filled tag only reloads the image
                // when the value differs.
                String currentTag = (String) thirdAvatar.getTag(R.id.cir_third);

                if (TextUtils.isEmpty(currentTag)) {
                    firstLayout.setVisibility(View.VISIBLE);
                    secondAvatar.setVisibility(View.VISIBLE);
                    thirdAvatar.setVisibility(View.VISIBLE);

                    avatar = data.get(2);
                    LiveRoomUtils.loadAvatar(avatar, thirdAvatar, genderToCode(avatar));
                    thirdAvatar.setTag(R.id.cir_third, avatar);
                } else {
                    if (!currentTag.equals(avatar)) {
                        LiveRoomUtils.loadAvatar(avatar, thirdAvatar, genderToCode(avatar));
                        thirdAvatar.setTag(R.id.cir_third, avatar);
                    }
                }
            }
        }

        // Hides the slots the list does not reach and clears their tags, so a longer list later
        // goes down the empty-tag branch again. For example, size 2 makes the third slot
        // INVISIBLE; size 1 makes it GONE and also hides the second slot.
        if (data.size() < 3) {
            thirdAvatar.setVisibility(data.size() == 2 ? View.INVISIBLE : View.GONE);
            thirdAvatar.setTag(R.id.cir_third, "");
        }
        if (data.size() < 2) {
            secondAvatar.setVisibility(View.GONE);
            secondAvatar.setTag(R.id.cir_second, "");
        }
    }

    /**
     * Clearing the tags makes the next setData redo the visibility setup and reload every
     * slot.
     */
    public void clear() {
        firstLayout.setVisibility(GONE);
        secondAvatar.setVisibility(GONE);
        thirdAvatar.setVisibility(GONE);

        //clear tag
        firstAvatar.setTag(R.id.cir_first, "");
        secondAvatar.setTag(R.id.cir_second, "");
        thirdAvatar.setTag(R.id.cir_third, "");
    }
}
