/*
 * Binds one settings-menu entry to a row that shows optional hint text above and below, a left
 * icon, a title, and on the right either a text label or a switch. Rows whose is_jump is "1" show
 * the label and get a MenuItemClickListener on the whole row. Other rows show the switch, clear
 * the row listener and attach a SwitchClickListener, whose result callbacks later update
 * bean.value and the switch. The holder keeps the Context and ActionCallback from its constructor,
 * and those listeners read them through its fields.
 */
package com.mm.michat.personal.adapter;

import android.content.Context;
import android.graphics.Color;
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
import unnamed.BaseViewHolder2;
import unnamed.GlideImageLoader;

public class AnchorSettingListViewHolder extends BaseViewHolder2<SettingListBean.SettingMenuBean> {


    @BindView(R.id.layout_item)
    public LinearLayout layout_item = (LinearLayout) findView(R.id.layout_item);

    @BindView(R.id.iv_left)
    public ImageView iv_left = (ImageView) findView(R.id.iv_left);
    @BindView(R.id.tv_left)
    public TextView  tv_left = (TextView) findView(R.id.tv_left);

    @BindView(R.id.tv_right)
    public AlxUrlTextView tv_right = (AlxUrlTextView) findView(R.id.tv_right);



    @BindView(R.id.sb_right)
    public SwitchButton sb_right = (SwitchButton) findView(R.id.sb_right);



    @BindView(R.id.tv_line_top)
    public TextView  tv_line_top = (TextView) findView(R.id.tv_line_top);

    @BindView(R.id.tv_line_down)
    public TextView  tv_line_down = (TextView) findView(R.id.tv_line_down);

    @BindView(R.id.tv_uphite)
    public TextView  tv_uphite = (TextView) findView(R.id.tv_uphite);

    @BindView(R.id.tv_downhite)
    public TextView  tv_downhite = (TextView) findView(R.id.tv_downhite);

    @BindView(R.id.layout_down_total)
    public LinearLayout layout_down_total = (LinearLayout) findView(R.id.layout_down_total);


    /**
     * Used for image loading here, and by the click listeners to open pages and dialogs.
     */
    Context context;
    /**
     * Invoked by SwitchClickListener to request a setting change; when null, taps on the switch do
     * nothing.
     */
    ActionCallback settingListener;

    public AnchorSettingListViewHolder(ViewGroup parent,Context context,ActionCallback settingListener) {
        super(parent, R.layout.item_commonsetting_list);
        this.context =context;
        this.settingListener =settingListener;
    }

    @Override
    public void setData(SettingListBean.SettingMenuBean bean) {

        // A null entry returns early, so the row keeps whatever the previous bind showed.
        if (bean == null){
            return;
        }

        try {

            // Divider rule traced through the branches: tv_line_down is hidden in every case,
            // tv_line_top is made visible only when tophint is empty, and when tophint is set its
            // visibility is left unchanged.
            if (!TextUtils.isEmpty(bean.tophint)&&!TextUtils.isEmpty(bean.hint)){
                tv_line_down.setVisibility(View.GONE);
            }else if (TextUtils.isEmpty(bean.tophint)&&TextUtils.isEmpty(bean.hint)){
                tv_line_down.setVisibility(View.GONE);
                tv_line_top.setVisibility(View.VISIBLE);
            }else {
                if (TextUtils.isEmpty(bean.tophint)){
                    tv_line_top.setVisibility(View.VISIBLE);
                    tv_line_down.setVisibility(View.GONE);
                }else {
                    tv_line_down.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(bean.tophint)){
                tv_uphite.setText(bean.tophint+"");
                tv_uphite.setVisibility(View.VISIBLE);
            }else {
                tv_uphite.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.hint)){
                tv_downhite.setText(bean.hint);
                tv_downhite.setVisibility(View.VISIBLE);
            }else {
                tv_downhite.setVisibility(View.GONE);
            }

            // Codes "1" to "4" pick a bundled icon. The image is made visible first and is
            // hidden again only when no icon applies.
            iv_left.setVisibility(View.VISIBLE);
            if ( TextUtils.equals("1",bean.img)){
                iv_left.setBackgroundResource(R.drawable.anchor_icon_real);
            }else  if ( TextUtils.equals("2",bean.img)){
                iv_left.setBackgroundResource(R.drawable.anchor_icon_live);
            }else  if ( TextUtils.equals("3",bean.img)){
                iv_left.setBackgroundResource(R.drawable.anchor_icon_hongniang);
            }  else  if ( TextUtils.equals("4",bean.img)){
                iv_left.setBackgroundResource(R.drawable.anchor_icon_my_renzhen);
            }  else  if (!TextUtils.isEmpty(bean.img)&&bean.img.startsWith("http")){
                GlideImageLoader.displayImageWithError(context ,bean.img,
                        R.drawable.default_img, iv_left);
                iv_left.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                iv_left.setVisibility(View.INVISIBLE);
            }


            tv_left.setText(bean.name+"");

            // Only "1" selects the navigation style; null or any other value gives the switch
            // style.
            if (TextUtils.equals("1",bean.is_jump)){
                sb_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(bean.right_text)){
                    tv_right.setText(bean.right_text);
                }
                if(!TextUtils.isEmpty(bean.right_color)){
                    // parseColor throws on an unrecognised string, and this inner catch lets
                    // binding continue so the row listener below is still set.
                    try {
                        tv_right.setTextColor(Color.parseColor(bean.right_color));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // A new listener is made on each bind, so a recycled row always acts on the entry
                // it currently shows.
                layout_item.setOnClickListener(new MenuItemClickListener(this,bean));
            }else {
                tv_right.setVisibility(View.GONE);
                sb_right.setVisibility(View.VISIBLE);
                // Clears any row listener left from an earlier navigation-style bind of this
                // recycled view.
                layout_item.setOnClickListener(null);

                //接口返回的value字段值  1：开启 0：关闭
                if (TextUtils.equals("1",bean.value)){
                    sb_right.setCheckedImmediatelyNoEvent(true);
                }else {
                    // Any value other than "1", including null or empty, is shown as off.
                    sb_right.setCheckedImmediatelyNoEvent(false);
                }
                // The stored value and the checked state are not changed here;
                // SwitchOnResultCallback or SwitchOffResultCallback does that when the
                // ActionCallback reports back.
                sb_right.setOnClickListener(new SwitchClickListener(this,bean));

            }
        }catch (Exception e){
            // Any other exception stops binding at that step and is only printed.
            e.printStackTrace();
        }

    }

}
