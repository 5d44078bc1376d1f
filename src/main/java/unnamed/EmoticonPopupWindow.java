/*
 * Shows an emoticon panel in a popup window. The window is as wide as the display and as tall as
 * the keyboard, and it opens at the bottom of the activity's root view. The window listens to its
 * own child views and keeps them in step: page events from the function view move the indicator
 * and select the matching toolbar button, and toolbar clicks switch the function view to that page
 * set. setEmoticonAdapter fills both the toolbar and the pages. toggle dismisses the panel, or
 * hides the soft keyboard and shows it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;

import java.util.ArrayList;

public class EmoticonPopupWindow extends PopupWindow implements EmoticonsFuncView.FuncViewListener ,
        EmoticonsToolBarView.ToolBarListener{
    /**
     * Must be an Activity, because toggle casts it to reach the root view.
     */
    private Context context;
    public EmoticonsFuncView funcView;
    public EmoticonsIndicatorView indicatorView;
    public EmoticonsToolBarView toolBarView;
    public EmoticonPopupWindow(Context context) {
        super(context, null);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_func_emoticon, null);
        setContentView(contentView);
        setWidth(KeyboardUtil.getDisplayWidth(this.context));
        setHeight(KeyboardUtil.getKeyboardHeight(this.context));
        setAnimationStyle(R.style.PopupAnimation);
        setOutsideTouchable(true);
        update();
        //设置为透明背景
        setBackgroundDrawable(new ColorDrawable(0));

        bindViews(contentView);
    }
    private void bindViews(View contentView)
    {
        funcView = (EmoticonsFuncView) contentView.findViewById(R.id.view_epv);
        indicatorView = (EmoticonsIndicatorView) contentView.findViewById(R.id.view_eiv);
        toolBarView = (EmoticonsToolBarView) contentView.findViewById(R.id.view_etv);
        // Registering this window on both views routes their events to the callbacks below, which
        // rely on all three fields being set here.
        funcView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);
    }
    /**
     * A null adapter or a null page-set list adds no toolbar items, but the value is still passed
     * to funcView. Nothing here clears earlier toolbar items before new ones are added.
     */
    public void setEmoticonAdapter(PageSetAdapter adapter){
        if (adapter!=null){
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities!=null){
                for (PageSetEntity entity: pageSetEntities){
                    toolBarView.addToolItem(entity);
                }
            }
        }
        funcView.setAdapter(adapter);
    }

    @Override
    public void onPageSelected(int position, PageSetEntity pageSetEntity) {
        indicatorView.selectIndicator(position,pageSetEntity);
    }

    @Override
    public void onPageMoved(int count, int position, PageSetEntity pageSetEntity) {
        indicatorView.scrollIndicator(count,position,pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        funcView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        // Toolbar selection is keyed by the page set's uuid.
        toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    public void toggle() {
        // Throws ClassCastException if the window was built with a context that is not an
        // Activity.
        final View v = KeyboardUtil.getRootView(((Activity) context));

        if (isShowing()) {
            dismiss();
        } else {
            KeyboardUtil.hideKeyboard(context);
            showAtLocation(v, Gravity.BOTTOM, 0,0);
        }
    }

}
