/*
 * Row for a filter list that shows a label on the left, the chosen value on the right and an
 * optional divider. setViewData fills the texts and stores the item's key, name, value and index
 * as tags on the clickable center area. Its click listener reads those tags back and passes them
 * to the callback set through setClickCallback, which is skipped while no callback is set.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;

import unnamed.ItemClickCallback;
import androidx.annotation.Nullable;

public class ViewLinearLaytouItem extends LinearLayout {
    private Context context;

    private View root;
    private LinearLayout centerItem;
    private TextView leftText;
    private TextView rightText;
    private TextView lineView;


    private boolean enabled = false;

    private ItemClickCallback clickCallback;




    public ViewLinearLaytouItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewLinearLaytouItem(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewLinearLaytouItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }



    private void initView() {
        root = View.inflate(getContext(), R.layout.view_recomm_search_item, this);
        centerItem=root.findViewById(R.id.center_item);
        leftText=root.findViewById(R.id.tv_left);
        rightText=root.findViewById(R.id.tv_right);
        lineView=root.findViewById(R.id.tv_line);
        // The tags read here are written by setViewData, so a click is only reported with real
        // data after a row has been bound.
        centerItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCallback!=null){
                    String key = (String) v.getTag();
                    String name = (String) v.getTag(com.mm.michat.R.id.item_data_name);
                    String value = (String) v.getTag(com.mm.michat.R.id.item_data_value);
                    int index = (int) v.getTag(com.mm.michat.R.id.item_data_itemindex);
                    // Argument order is index, key, value, name.
                    clickCallback.onItemClick(index, key, value, name);
                }
            }
        });
    }

    public void setLineVisible(boolean visible){
        if(visible){
            lineView.setVisibility(VISIBLE);
        }else{
            lineView.setVisibility(GONE);
        }

    }


    public void setClickCallback(ItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * A null item leaves the row as it was.
     */
    public void setViewData(BeanCommonStringKeyValue item){
        if(item!=null){
            if(!TextUtils.isEmpty(item.name)){
                leftText.setText(item.name);
            }else{
                leftText.setText("");
            }

            if(!TextUtils.isEmpty(item.showValue)){
                rightText.setText(item.showValue);
            }else{
                // An empty display value shows the fixed placeholder text instead.
                rightText.setText("不限");
            }

            // hasValue picks between the two text colors on its own, whether or not showValue was
            // empty.
            if(item.hasValue){
                rightText.setTextColor(getResources().getColor(com.mm.michat.R.color.text_ff333333));
            }else{
                rightText.setTextColor(getResources().getColor(com.mm.michat.R.color.TextColorbf));
            }

            // The key takes the tag slot without an id, the other fields use resource-id keys, and
            // the whole entity is also stored on the row itself.
            centerItem.setTag(item.key);
            centerItem.setTag(com.mm.michat.R.id.item_data_name, item.name);
            centerItem.setTag(com.mm.michat.R.id.item_data_value, item.value);
            centerItem.setTag(com.mm.michat.R.id.item_data_itemindex, item.itemIndex);
            this.setTag(com.mm.michat.R.id.item_data_value_entity, item);
        }
    }

}
