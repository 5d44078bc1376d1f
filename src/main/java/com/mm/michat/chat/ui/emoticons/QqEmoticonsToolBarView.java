/*
 * Builds one emoticon toolbar button per page set: it sizes the icon to the shared item width,
 * loads the page set's icon and tags the view with it, and on click reports the page set to the
 * toolbar listener unless the caller passes its own listener.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;

import java.io.IOException;

import unnamed.EmoticonImageLoader;

/**
 *emoticons工具栏
 */
public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initItemToolBtn(View view, int icon, final PageSetEntity pageSetEntity, View.OnClickListener listener) {
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        // A zero or negative icon id is skipped, leaving only the loaded page-set icon, if any.
        if (icon > 0) {
            iv_icon.setBackgroundResource(icon);
        }
        int width = itemWidth;
        // -1 is MATCH_PARENT for the height; the width is the base class's itemWidth, so all
        // buttons share it.
        iv_icon.setLayoutParams(new LinearLayout.LayoutParams(width, -1));

        if(null!=pageSetEntity){
            iv_icon.setTag(R.id.id_tag_pageset,pageSetEntity);
            try {
                EmoticonImageLoader.getInstance(context).displayImage(pageSetEntity.getIconUri(),iv_icon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A caller-supplied listener replaces the default one, so toolBarListener is then not
        // called from this view.
        if(null == listener){
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toolBarListener is read at click time, so a listener set after the button
                    // was built still gets clicks; a null page set gives no callback.
                    if (toolBarListener != null)
                        if(null!=pageSetEntity){
                            toolBarListener.onToolBarItemClick(pageSetEntity);
                        }
                }
            };
        }
        view.setOnClickListener(listener);
    }

    @Override
    public View getCommonItemToolBtn(){
        // Returns null when no inflater exists; with a null root the layout gets no parent layout
        // params until it is added.
        return inflater!=null?inflater.inflate(R.layout.item_toolbtn_qq,null):null;
    }
}
