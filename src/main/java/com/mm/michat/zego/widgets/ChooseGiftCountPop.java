/*
 * Popup that lists gift-count choices in a vertical RecyclerView placed above an anchor and passes
 * item taps on to a listener set by the caller. Both constructors run the same init. It sizes and
 * positions the window, then builds the list with a divider and wires up the click relay. The list
 * passed in is handed to the adapter.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.GiftCountAdapter;
import unnamed.AnimationUtil;

public class ChooseGiftCountPop extends BasePopupWindow {

    /**
     * May be null. Taps are ignored until it is set, and it can be set at any time after
     * construction because it is read on each click.
     */
    private OnItemClickListener listener;
    private List<SysParamBean.ChooseGiftCountBean> giftCountList;

    /**
     * The position is the adapter position, which indexes into the list given to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public ChooseGiftCountPop(Fragment fragment, List<SysParamBean.ChooseGiftCountBean> giftCountList) {
        super(fragment);
        // Uses the fragment's context for the dp conversions and the list setup.
        init(fragment.getContext(), giftCountList);
    }

    public ChooseGiftCountPop(Context context, List<SysParamBean.ChooseGiftCountBean> giftCountList) {
        super(context);
        init(context, giftCountList);
    }

    private void init(Context context, List<SysParamBean.ChooseGiftCountBean> giftCountList) {
        setContentView(R.layout.popup_choose_gift_count);
        this.giftCountList = giftCountList;

        // The size is fixed at 130 by 275 dp whatever the number of items, so a longer list
        // scrolls inside the window.
        int width = DensityUtil.dp2px(context, 130);
        int height = DensityUtil.dp2px(context, 275);
        setWidth(width);
        setHeight(height);
        // Moves the anchored position 35 dp toward negative x and 10 dp toward positive y.
        setOffsetX(-DensityUtil.dp2px(getContext(), 35));
        setOffsetY(DensityUtil.dp2px(getContext(), 10));
        // A fully transparent background colour.
        setBackgroundColor(Color.parseColor("#00000000"));
        setOutSideDismiss(true);
        // Places the popup relative to the anchor view with top gravity.
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);

        initRecycler(context);
    }

    private void initRecycler(Context context) {
        BaseQuickAdapter<SysParamBean.ChooseGiftCountBean, BaseViewHolder> adapter = new GiftCountAdapter(R.layout.popup_item_choose_gift_count, giftCountList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A divider 0.3 dp thick. It is skipped after the last item and around any header or
        // footer.
        final DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#414141"), DensityUtil.dp2px(context, 0.3f));
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        // Passes the library's click callback on to this popup's own listener interface.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Shows over 300 ms with values going from 0 to 1. Dismiss uses the same slide with the
        // values reversed.
        return AnimationUtil.createVerticalSlide(300, 0f, 1f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtil.createVerticalSlide(300, 1f, 0f);
    }
}
