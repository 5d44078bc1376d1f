/*
 * A centred dialog that shows a title and a message and is closed by its commit button. The
 * constructor inflates the layout and fills in its texts right away. The view is attached only in
 * onCreate, sized to three quarters of the screen width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.michat.R;

/**
 * 查找账户失败对话框
 */
public class FindAccountFailedDialog extends Dialog {
    
    private Context context;
    private View contentView;
    private TextView titleText;
    private TextView contentText;
    private TextView commitText;
    private int dialogWidth; // 对话框宽度
    
    public FindAccountFailedDialog(@NonNull Context context, 
                                   boolean isCancelable, 
                                   boolean isCancelOnTouchOutside,
                                   String content, 
                                   String title) {
        super(context, R.style.CenterDialog);
        this.context = context;
        // 75% of the screen width: 1080 px gives 810 px, and the value is fixed at construction.
        this.dialogWidth = (int) (DensityUtil.getScreenWidth(context) * 0.75);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelOnTouchOutside);
        // Inflated without a parent, so onCreate can supply its own layout params.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_findaccountfailed, null);
        // bindViews must run after inflation, because it looks up views in contentView.
        bindViews(context, content, title);
    }
    
    /**
     * 绑定控件
     */
    public void bindViews(Context context, String content, String title) {
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        commitText = (TextView) contentView.findViewById(R.id.tv_commit);
        titleText.setText(title);
        contentText.setText(content);
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindAccountFailedDialog.this.dismiss();
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 按计算好的宽度设置内容布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dialogWidth, 
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                0);
        // Attaching the content here, with the constructor's width and a WRAP_CONTENT height,
        // applies that width to the dialog body.
        this.setContentView(contentView, layoutParams);
    }
}
