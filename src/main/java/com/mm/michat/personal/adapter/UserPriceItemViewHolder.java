/*
 * Binds one price-setting menu entry to a row of item_userprice_list and handles its taps, with
 * the same layout rules and toggle flow as SettingListViewHolder. setData sets hints, dividers and
 * an optional remote icon, then builds either a jump row with right-side text or a toggle row with
 * a switch. A jump tap runs a live-dialog check and then shows a popup, routes jump_page or shows
 * a toast; unlike SettingListViewHolder, it has no phone-binding check, goto_url page or auth
 * routes. Switch taps go through the ActionCallback given at construction, whose completion
 * callback writes the new value back into the bean and the switch.
 */
package com.mm.michat.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.model.SettingListBean;

import unnamed.ActionCallback;
import unnamed.AppUtils;
import unnamed.GlideImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.PopDialog;
import unnamed.BaseViewHolder2;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;

public class UserPriceItemViewHolder extends BaseViewHolder2<SettingListBean.SettingMenuBean> {
    /**
     * Initializers run after super inflates item_userprice_list, so every id below must exist in
     * that layout.
     */
    @BindView(R.id.layout_item)
    public LinearLayout layout_item = (LinearLayout) findView(R.id.layout_item);
    @BindView(R.id.iv_left)
    public ImageView iv_left = (ImageView) findView(R.id.iv_left);
    @BindView(R.id.tv_left)
    public TextView tv_left = (TextView) findView(R.id.tv_left);
    @BindView(R.id.tv_right)
    public AlxUrlTextView tv_right = (AlxUrlTextView) findView(R.id.tv_right);
    @BindView(R.id.sb_right)
    public SwitchButton sb_right = (SwitchButton) findView(R.id.sb_right);

    @BindView(R.id.tv_line_top)
    public TextView tv_line_top = (TextView) findView(R.id.tv_line_top);
    @BindView(R.id.tv_line_down)
    public TextView tv_line_down = (TextView) findView(R.id.tv_line_down);

    @BindView(R.id.tv_uphite)
    public TextView tv_uphite = (TextView) findView(R.id.tv_uphite);

    @BindView(R.id.tv_downhite)
    public TextView tv_downhite = (TextView) findView(R.id.tv_downhite);

    @BindView(R.id.layout_down_total)
    public LinearLayout layout_down_total = (LinearLayout) findView(R.id.layout_down_total);

    /**
     * Used for icon loading, dialogs and routing; switch taps go to listener, which may be null,
     * and a null listener makes them do nothing.
     */
    private Context context;
    private ActionCallback listener;


    public UserPriceItemViewHolder(ViewGroup parent, Context context, ActionCallback listener) {
        super(parent,R.layout.item_userprice_list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setData(SettingListBean.SettingMenuBean menu) {
        // A null bean returns early and all views keep what the last bind set.
        if (menu == null) {
            return;
        }
        try {
            // Example: tophint "Title" with an empty hint takes the last branch and hides only the
            // lower line, while an empty tophint with hint "Note" hides both lines.
            if (!TextUtils.isEmpty(menu.tophint) && !TextUtils.isEmpty(menu.hint)){
                tv_line_down.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(menu.tophint) && TextUtils.isEmpty(menu.hint)){
                tv_line_down.setVisibility(View.VISIBLE);
                tv_line_top.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(menu.tophint)){
                tv_line_top.setVisibility(View.GONE);
                tv_line_down.setVisibility(View.GONE);
            }else {
                tv_line_down.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(menu.tophint)){
                tv_uphite.setText(""+menu.tophint);
                tv_uphite.setVisibility(View.VISIBLE);
            }else {
                tv_uphite.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(menu.hint)){
                tv_downhite.setText(menu.hint);
                tv_downhite.setVisibility(View.VISIBLE);
            }else {
                tv_downhite.setVisibility(View.GONE);
            }


            // Only values starting with "http" load; anything else, null included, hides the icon.
            if (!TextUtils.isEmpty(menu.img) && menu.img.startsWith("http")){
                GlideImageLoader.displayImageWithError(context,menu.img,R.drawable.default_img,iv_left);
                iv_left.setVisibility(View.VISIBLE);
            }else {
                iv_left.setVisibility(View.GONE);
            }

            // A null name displays as "null".
            tv_left.setText(""+menu.name);
            // Only "1" builds a jump row; other values, null included, build a toggle row.
            if (TextUtils.equals("1", menu.is_jump)){
                sb_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                // HTML text takes priority. right_text and right_color apply only when it is
                // empty, and an unparseable color is caught and leaves the old color.
                if (!TextUtils.isEmpty(menu.rightHtmlText)){
                    tv_right.setText(Html.fromHtml(menu.rightHtmlText));
                }else {
                    if (!TextUtils.isEmpty(menu.right_text)){
                        tv_right.setText(menu.right_text);
                    }
                    if (!TextUtils.isEmpty(menu.right_color)){
                        try {
                            tv_right.setTextColor(Color.parseColor(menu.right_color));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The toggle branch clears this handler, so a recycled row does not keep an
                // earlier jump handler.
                layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no live dialog may be shown, the tap stops before any dialog or
                        // route.
                        if (!LiveRoomUtils.canShowLiveDialog()) {
                            return;
                        }
                        // A non-null pop_text wins over jump_page routing and the toast; a null
                        // title or remark shows as "null".
                        if (menu.pop_text != null){
                            PopDialog popDialog = new PopDialog(getContext(UserPriceItemViewHolder.this));
                            popDialog.setTitle(""+menu.pop_text.title);
                            popDialog.setMessage(""+menu.pop_text.remark);
                            popDialog.setCancelVisibility(true, 8);
                            popDialog.setConfirmVisibility(true, 0);
                            // The dialog's own jump target wins over the menu's jump page
                            String jumpUrl = menu.jump_page;
                            if (!TextUtils.isEmpty(menu.pop_text.jumpUrl)){
                                jumpUrl = menu.pop_text.jumpUrl;
                            }
                            // With no target from either source, the dialog still shows, just
                            // without a confirm handler.
                            if (!TextUtils.isEmpty(jumpUrl)){
                                final String targetUrl = jumpUrl;
                                popDialog.setOnConfirm("", new PopDialog.PopDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        SchemeRouter.handleUri(targetUrl,getContext(UserPriceItemViewHolder.this));
                                    }
                                }) ;
                            }
                            popDialog.show();
                        } else {
                            if (!TextUtils.isEmpty(menu.jump_page)){
                                // When shouldIntercept returns true for a price route, the tap
                                // does nothing more; other jump pages go to SchemeRouter.
                                if ((menu.jump_page.contains("in://setprice") || menu.jump_page.contains("in://set_price"))
                                        && AppUtils.shouldIntercept(getContext(UserPriceItemViewHolder.this),"setprice")){
                                }else {
                                    SchemeRouter.handleUri(menu.jump_page,getContext(UserPriceItemViewHolder.this));
                                }
                            }else if (!TextUtils.isEmpty(menu.toast)){
                                ToastUtil2.show(menu.toast);
                            }

                        }
                    }
                });
            }else {
                tv_right.setVisibility(View.GONE);
                sb_right.setVisibility(View.VISIBLE);
                layout_item.setOnClickListener(null);
                // Only a value of "1" checks the switch.
                if (TextUtils.equals("1", menu.value)){
                    sb_right.setCheckedImmediatelyNoEvent(true);
                }else {
                    sb_right.setCheckedImmediatelyNoEvent(false);
                }

                // Each bind creates a new listener that captures the current bean, so earlier
                // beans stop receiving taps from this switch.
                sb_right.setOnClickListener(new ToggleClickListener(this, menu));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Asks the holder's listener for the state opposite to menu.value and passes a callback that
     * updates the bean and the switch once the request completes.
     */
    private static class ToggleClickListener implements View.OnClickListener {
        private final UserPriceItemViewHolder holder;
        private final SettingListBean.SettingMenuBean menu;

        public ToggleClickListener(UserPriceItemViewHolder holder, SettingListBean.SettingMenuBean menu) {
            this.holder = holder;
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {
            // A value of "1" sends action 0 with the off callback; "0", null or anything else
            // sends action 1 with the on callback.
            if (TextUtils.equals("1", menu.value)) {
                if (getListener(holder) != null) {
                    getListener(holder).onAction(0, menu.field, new UserPriceItemViewHolder.ToggleClickListener.ToggleOffCallback(this));
                }
            } else {
                if (getListener(holder) != null) {
                    getListener(holder).onAction(1, menu.field,  new UserPriceItemViewHolder.ToggleClickListener.ToggleOnCallback(this));
                }
            }
        }

        /**
         * Sets the bean to "0" and unchecks the switch whatever index arrives; the index is only
         * logged.
         */
        private static class ToggleOffCallback implements OnItemActionListener {
            private final UserPriceItemViewHolder.ToggleClickListener toggleClickListener;

            public ToggleOffCallback(UserPriceItemViewHolder.ToggleClickListener toggleClickListener) {
                this.toggleClickListener = toggleClickListener;
            }

            @Override
            public void onclick(int index, Object obj) {
                Logger.error("设置完成后的回调：index="+index);
                toggleClickListener.menu.value = "0";
                toggleClickListener.holder.sb_right.setCheckedImmediatelyNoEvent(false);
            }
        }

        /**
         * Counterpart that sets the bean to "1" and checks the switch.
         */
        private static class ToggleOnCallback implements OnItemActionListener {
            private final UserPriceItemViewHolder.ToggleClickListener toggleClickListener;

            public ToggleOnCallback(UserPriceItemViewHolder.ToggleClickListener toggleClickListener) {
                this.toggleClickListener = toggleClickListener;
            }

            @Override
            public void onclick(int index, Object obj) {
                Logger.debug("设置完成后的回调：index="+index);
                toggleClickListener.menu.value = "1";
                toggleClickListener.holder.sb_right.setCheckedImmediatelyNoEvent(true);
            }
        }
    }


    /**
     * Static accessors through which the nested listeners read the holder's context and listener.
     */
    public static Context getContext(UserPriceItemViewHolder holder) {
        return holder.context;
    }

    public static ActionCallback getListener(UserPriceItemViewHolder holder) {
        return holder.listener;
    }
}
