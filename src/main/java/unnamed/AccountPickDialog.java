/*
 * Shows a centered dialog listing candidate accounts, lets the user mark one by tapping it, and
 * switches to the marked account when the login view is pressed. The constructor inflates the
 * layout and calls initViews, which binds the views, sizes the list, attaches the adapter and
 * wires the listeners; onCreate later installs the inflated view at the computed width. Selection
 * lives in each bean's is_checked flag, which the item-click listener writes and the login
 * listener reads.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.ui.widget.UserLoginViewHolder;
import com.mm.michat.personal.entity.FindAccountListBean;

import java.util.List;

public class AccountPickDialog extends AlertDialog {

    private Context context ;
    private TextView loginButton;


    public class TreeNode2 {
        public int value;
        public TreeNode2 left;
        public TreeNode2 right;

        public TreeNode2(){};

        public TreeNode2(int value) {this.value = value;}

        public TreeNode2(int value, TreeNode2 left, TreeNode2 right) {
            this.value = value;
            this.left = left;
            this.right = right;
        }

    };

    public int depth(TreeNode2 root) {
        return  0;
    }


    /**
     * Dialog width in pixels, fixed at construction to 78% of the screen width and truncated by
     * the int cast; a 1080px-wide screen gives 842.
     */
    private int dialogWidth;
    /**
     * Inflated once in the constructor with no parent; initViews looks up children in it and
     * onCreate makes it the content view.
     */
    private View rootView;
    private ImageView closeButton;
    private TextView contentView;
    private com.mm.framework.easyrecyclerview.EasyRecyclerView recyclerView;
    private List<FindAccountListBean> accounts;

    /**
     * Views are inflated and bound here rather than in onCreate, so getLoginButton works before
     * the dialog is shown; list must be non-null because initViews calls size() on it.
     */
    public AccountPickDialog(@NonNull Context context, boolean cancelable, boolean cannotCanceledOnTouchOutside, String content, List<FindAccountListBean> list) {
        super(context, R.style.CenterDialog);
        this.context = context ;
        dialogWidth = (int) (DensityUtil.getScreenWidth(context)*0.78);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cannotCanceledOnTouchOutside);

        rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_hintcommonlist, null);
        accounts = list;

        initViews(context,content,list);
    }


    /**
     * Expects rootView to be inflated already. content is rendered as HTML and skipped when null
     * or empty, leaving the layout's default text.
     */
    public void initViews(Context mContext, String content, List<FindAccountListBean> list){
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.easyrectclerview);
        loginButton = (TextView) rootView.findViewById(R.id.tv_login);

        if (!TextUtils.isEmpty(content)){
            contentView.setText(Html.fromHtml(content));
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fixes the list height by account count: one row gets 60dp, two get 120dp, three or more
        // are capped at 144dp and scroll inside it; an empty list keeps the height from the layout
        // file.
        if(list.size() != 0){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1 ;
            if(list.size() == 1){
                layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),60));
            }else if(list.size() == 2){
                layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),120));
            }else{
                layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),144));
            }
            recyclerView.setLayoutParams(layoutParams1);
        }

        // Rows are drawn by UserLoginViewHolder; the adapter's data is the selection state that
        // both click listeners read and write.
        RecyclerAdapter adapter = new RecyclerAdapter<FindAccountListBean>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int viewType) {
                return new UserLoginViewHolder(viewGroup);
            }
        };

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scans all rows; if more than one bean has is_checked == 1, the last one wins,
                // and bean is non-null whenever click is true.
                boolean click = false;
                FindAccountListBean bean = null;
                for (int i = 0; i < adapter.getAllData().size(); i++){
                    if(((FindAccountListBean) adapter.getAllData().get(i)).getIs_checked() == 1){
                        click = true;
                        bean = (FindAccountListBean) adapter.getAllData().get(i);
                    }
                }

                if(click){
                    // Passes the marked bean's credentials and profile fields to the switcher,
                    // then closes this dialog.
                    AccountSwitcher.getInstance().switchAccount(mContext, bean.getNickname(),bean.getHeadpho(),
                            bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(),
                            bean.getSex(),bean.getUsername());
                    AccountPickDialog.this.dismiss();
                }else{
                    // No row is marked, so the dialog stays open and a toast asks the user to pick
                    // an account.
                    ToastUtil2.show("请选择登录账号");
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#E6E6E6"), DensityUtil.dp2px(mContext,0.5f),DensityUtil.dp2px(mContext,16f),DensityUtil.dp2px(mContext,16f)) ;
        decoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Beans keep their incoming is_checked values, so a bean that arrives marked can be logged
        // in without a tap.
        adapter.addAll(list);

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                // Clears every mark first, refreshing only rows that changed, so at most one row
                // stays marked after the tap.
                for (int j = 0; j < adapter.getAllData().size(); j++){
                    if(((FindAccountListBean) adapter.getAllData().get(j)).getIs_checked() == 1){
                        ((FindAccountListBean) adapter.getAllData().get(j)).setIs_checked(0);
                        adapter.notifyItemChanged(j);
                    }
                }

                // Always true after the clearing loop, so the tapped row becomes the single marked
                // one; tapping it again keeps it marked rather than toggling it off.
                if(((FindAccountListBean) adapter.getAllData().get(position)).getIs_checked() == 0){
                    ((FindAccountListBean) adapter.getAllData().get(position)).setIs_checked(1);
                    adapter.notifyItemChanged(position);
                }
                // The login view takes its active background on the first tap and is not reset
                // anywhere in this dialog.
                loginButton.setBackgroundResource(R.drawable.commit_round_s24_ff2c55);
            }
        });

    }


    /**
     * Works right after construction because the views are bound in the constructor, not in
     * onCreate.
     */
    public static TextView getLoginButton(AccountPickDialog dialog){
        return dialog.loginButton;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width from the constructor, height wrapping the content, zero weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth,  ViewGroup.LayoutParams.WRAP_CONTENT,0f);

        setContentView(rootView,layoutParams);
    }


}
