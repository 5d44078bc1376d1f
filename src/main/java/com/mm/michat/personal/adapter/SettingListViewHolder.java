/*
 * Binds one settings menu entry to a list row and handles taps on it. setData lays out the row
 * from the bean: hint texts, divider lines and an optional remote icon. It then builds either a
 * jump row, with right-side text and a click handler on the whole row, or a toggle row with a
 * switch. A jump tap passes a live-dialog check and, for some entries, a phone-binding check, then
 * opens a web page, an auth screen, a popup dialog, a scheme route or a toast. Switch taps go to
 * the ActionCallback given at construction, whose completion callback writes the new value back
 * into the bean and the switch; because the bean is shared with the handlers, later taps see
 * values they changed.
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
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;

import unnamed.ActionCallback;
import unnamed.ActivityLauncher;
import unnamed.AppUtils;
import unnamed.GlideImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.PopDialog;
import unnamed.BaseViewHolder2;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;

/**
 * The adapter binds each instance through setData. The context and listener from the constructor
 * serve every later click, while the bean changes with each bind.
 */
public class SettingListViewHolder extends BaseViewHolder2<SettingListBean.SettingMenuBean> {
    /**
     * Field initializers run after the super constructor has inflated item_commonsetting_list, so
     * each findView here looks up an id inside that row, and the layout must contain all of these
     * ids.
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
     * Context for image loading, scheme routing, dialogs and phone checks; web pages open with the
     * holder's own context from getHostContext instead.
     */
    private Context context;
    /**
     * Receives switch taps; when it is null, a switch tap does nothing.
     */
    private ActionCallback listener;


    public SettingListViewHolder(ViewGroup parent,Context context,ActionCallback listener) {
        super(parent,R.layout.item_commonsetting_list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setData(SettingListBean.SettingMenuBean menu) {
        // A null bean returns early and every view keeps what the previous bind set.
        if (menu == null) {
            return;
        }
        // Any exception thrown below is printed and stops the remaining steps, so the row keeps
        // whatever was set before the throw.
        try {
            // Divider rules: with both hints set, the lower line is hidden; with neither, the
            // lower line shows and the upper one is hidden; with only hint, both are hidden; with
            // only tophint, the lower line is hidden. For example, an empty tophint with hint "B"
            // reaches the third branch and hides both lines.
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


            // Only values starting with "http" are loaded, so an https URL passes while a relative
            // path, null or empty value hides the icon; default_img is the error placeholder.
            if (!TextUtils.isEmpty(menu.img) && menu.img.startsWith("http")){
                GlideImageLoader.displayImageWithError(context,menu.img,R.drawable.default_img,iv_left);
                iv_left.setVisibility(View.VISIBLE);
            }else {
                iv_left.setVisibility(View.GONE);
            }

            // A null name is shown as the text "null" because of the string concatenation.
            tv_left.setText(""+menu.name);
            // Only is_jump exactly "1" builds a jump row; null or any other value falls to the
            // toggle branch.
            if (TextUtils.equals("1", menu.is_jump)){
                sb_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                // A non-empty rightHtmlText wins, and in that case right_text and right_color are
                // not applied at all.
                if (!TextUtils.isEmpty(menu.rightHtmlText)){
                    tv_right.setText(Html.fromHtml(menu.rightHtmlText));
                }else {
                    if (!TextUtils.isEmpty(menu.right_text)){
                        tv_right.setText(menu.right_text);
                    }
                    if (!TextUtils.isEmpty(menu.right_color)){
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, and the catch then keeps the previous text color.
                        try {
                            tv_right.setTextColor(Color.parseColor(menu.right_color));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The listener captures this binding's menu; rebinding replaces it. The toggle
                // branch clears it.
                layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This check runs first, so when a live dialog cannot be shown no other
                        // step of the tap runs.
                        if (!LiveRoomUtils.canShowLiveDialog()) {
                            return;
                        }
                        // Some entries require a bound phone number before they can be opened
                        if (!TextUtils.isEmpty(menu.jump_page)&&menu.jump_page.contains("verifycardname")){
                            // hasPhone receives a bindmobile route carrying a type value; when it
                            // returns false, the tap ends here.
                            if (!UserSession.getInstance().hasPhone(getContext(SettingListViewHolder.this),"in://bindmobile?type="+"truthname")) {
                                return;
                            }
                        } else if (!TextUtils.isEmpty(menu.name)) {
                            if (menu.name.contains("相亲") ||
                                    menu.name.contains("月老") ||
                                    menu.name.contains("红娘")) {
                                // authType is a static field and is set before the phone check, so
                                // it changes even when the tap then stops for a missing phone.
                                AnchorAuthResultActivity.authType = 1;

                                if (!UserSession.getInstance().hasPhone(getContext(SettingListViewHolder.this),"in://bindmobile?type="+"applyhongniang")) {
                                    return;
                                }
                            } else if (menu.name.contains("坐等")) {
                                AnchorAuthResultActivity.authType = 1;

                                if (!UserSession.getInstance().hasPhone(getContext(SettingListViewHolder.this),"in://bindmobile?type="+"zuodeng")) {
                                    return;
                                }
                            } else if (menu.name.contains("直播") || menu.name.contains("主播")) {
                                // Live and anchor entries set authType to 0; the other matched
                                // groups set it to 1.
                                AnchorAuthResultActivity.authType = 0;

                                if (!UserSession.getInstance().hasPhone(getContext(SettingListViewHolder.this),"in://bindmobile?type="+"applylive")) {
                                    return;
                                }
                            }
                        }
                        // A non-empty goto_url takes precedence over jump_page, pop_text and
                        // toast.
                        if (!TextUtils.isEmpty(menu.goto_url)){
                            ActivityLauncher.openWebPage("","",menu.goto_url,getHostContext(SettingListViewHolder.this),"");
                        }else {
                            // Both auth routes set the shared bean's value to "1" before opening
                            // the authed screen, and the change stays in the bean for later binds.
                            if (TextUtils.equals("in://live_authed",menu.jump_page)){
                                menu.value = "1";
                                ActivityLauncher.openAnchorAuthed(getContext(SettingListViewHolder.this),menu);
                            } else if (TextUtils.equals("in://liveverifyresult",menu.jump_page)){
                                menu.value = "1";
                                ActivityLauncher.openAnchorAuthed(getContext(SettingListViewHolder.this),menu);
                            } else if (menu.pop_text != null){
                                PopDialog popDialog = new PopDialog(getContext(SettingListViewHolder.this));
                                popDialog.setTitle(""+menu.pop_text.title);
                                popDialog.setMessage(""+menu.pop_text.remark);
                                popDialog.setCancelVisibility(true, 8);
                                popDialog.setConfirmVisibility(true, 0);
                                // The dialog's own jump target wins over the menu's jump page
                                String jumpUrl = menu.jump_page;
                                if (!TextUtils.isEmpty(menu.pop_text.jumpUrl)){
                                    jumpUrl = menu.pop_text.jumpUrl;
                                }
                                // With no target from either source, the dialog is still shown but
                                // gets no confirm handler.
                                if (!TextUtils.isEmpty(jumpUrl)){
                                    final String targetUrl = jumpUrl;
                                    popDialog.setOnConfirm("", new PopDialog.PopDialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            SchemeRouter.handleUri(targetUrl,getContext(SettingListViewHolder.this));
                                        }
                                    }) ;
                                }
                                popDialog.show();
                            } else {
                                if (!TextUtils.isEmpty(menu.jump_page)){
                                    // Price routes are matched by substring. When
                                    // AppUtils.shouldIntercept returns true for "setprice", the
                                    // tap does nothing more; otherwise the route goes to
                                    // SchemeRouter.
                                    if ((menu.jump_page.contains("in://setprice") || menu.jump_page.contains("in://set_price"))
                                            && AppUtils.shouldIntercept(getContext(SettingListViewHolder.this),"setprice")){
                                    }else {
                                        SchemeRouter.handleUri(menu.jump_page,getContext(SettingListViewHolder.this));
                                    }
                                }else if (!TextUtils.isEmpty(menu.toast)){
                                    ToastUtil2.show(menu.toast);
                                }

                            }
                        }
                    }
                });
            }else {
                tv_right.setVisibility(View.GONE);
                sb_right.setVisibility(View.VISIBLE);
                layout_item.setOnClickListener(null);
                // The switch reflects the stored value: only "1" is on, while null or anything
                // else is off.
                if (TextUtils.equals("1", menu.value)){
                    sb_right.setCheckedImmediatelyNoEvent(true);
                }else {
                    sb_right.setCheckedImmediatelyNoEvent(false);
                }

                // Each bind makes a new listener holding that bind's bean; rebinding the holder to
                // another bean replaces it.
                sb_right.setOnClickListener(new ToggleClickListener(this, menu));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards a switch tap to the holder's ActionCallback as a request for the state opposite to
     * menu.value. The bean and the switch change only when the callback object it passes is
     * invoked.
     */
    private static class ToggleClickListener implements View.OnClickListener {
        private final SettingListViewHolder holder;
        private final SettingListBean.SettingMenuBean menu;

        public ToggleClickListener(SettingListViewHolder holder, SettingListBean.SettingMenuBean menu) {
            this.holder = holder;
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {
            // A current value of "1" sends action 0 with ToggleOffCallback; any other value,
            // including null, sends action 1 with ToggleOnCallback. For example, value "0" sends
            // onAction(1, field, ...).
            if (TextUtils.equals("1", menu.value)) {
                // Without a listener, the tap leaves the bean unchanged.
                if (getListener(holder) != null) {
                    getListener(holder).onAction(0, menu.field, new ToggleOffCallback(this));
                }
            } else {
                if (getListener(holder) != null) {
                    getListener(holder).onAction(1, menu.field,  new ToggleOnCallback(this));
                }
            }
        }

        /**
         * Runs after the off request completes: the index is only logged, and the bean is set to
         * "0" and the switch unchecked whatever index arrives.
         */
        private static class ToggleOffCallback implements OnItemActionListener {
            private final ToggleClickListener toggleClickListener;

            public ToggleOffCallback(ToggleClickListener toggleClickListener) {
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
         * Counterpart for the on request: it sets the bean to "1" and checks the switch, using the
         * index only for logging.
         */
        private static class ToggleOnCallback implements OnItemActionListener {
            private final ToggleClickListener toggleClickListener;

            public ToggleOnCallback(ToggleClickListener toggleClickListener) {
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
     * Static accessors through which the nested listener classes reach the holder's context and
     * listener.
     */
    public static Context getContext(SettingListViewHolder holder) {
        return holder.context;
    }

    public static ActionCallback getListener(SettingListViewHolder holder) {
        return holder.listener;
    }

    /**
     * Returns the BaseViewHolder2's own context, which is passed to openWebPage in place of the
     * context field.
     */
    public static Context getHostContext(SettingListViewHolder holder) {
        return holder.getContext();
    }
}
