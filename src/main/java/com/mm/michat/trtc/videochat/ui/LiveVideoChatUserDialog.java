/*
 * Shows the current viewers of a live room in a bottom-anchored dialog. newInstance stores the
 * list as Parcelables in the fragment arguments, and onCreate reads it back as unparcelled copies.
 * onCreateView sizes the window to the full width and 60% of the screen height. After the view
 * exists, initView fills a RecyclerAdapter from that list, or shows the empty view when there is
 * none. Tapping a row opens LiveVideoMsgDialog for that viewer, and UserViewHolder draws the
 * avatar, the name and an age badge chosen by sex.
 */
package com.mm.michat.trtc.videochat.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import java.util.ArrayList;

import unnamed.BaseDialogFragment;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.HomeHelper;
import unnamed.LiveVideoMsgDialog;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;

public class LiveVideoChatUserDialog extends BaseDialogFragment {


    @BindView(R.id.videochatrecyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.tv_tltle)
    public AppCompatTextView tv_tltle;

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Replaced in onCreate by the list from the arguments, which can be null; initView and the
     * click handler both check for null.
     */
    private ArrayList<LiveVideoRoomMsgEntity> userList = new ArrayList<>();
    private RecyclerAdapter<LiveVideoRoomMsgEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livevideochatuser;
    }

    /**
     * The key "videochatuserlist" must match the one read in onCreate; the entities go through
     * writeToParcel, so their spannableString is not carried.
     */
    public static LiveVideoChatUserDialog newInstance(ArrayList<LiveVideoRoomMsgEntity> movepathlist) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("videochatuserlist", movepathlist);
        LiveVideoChatUserDialog fragment = new LiveVideoChatUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userList = bundle.getParcelableArrayList("videochatuserlist");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The window feature has to be requested before super.onCreateView adds the content,
        // otherwise requestWindowFeature throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            // For example, a screen 2000 px high gives a 1200 px dialog.
            lp.height = (int) ((getContext().getResources().getDisplayMetrics().heightPixels) * 0.6);

            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // Replaces the plain ColorDrawable set on the line above with a fully transparent one,
            // so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Reuses the EasyRecyclerView's built-in empty view and replaces its image and hint text.
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_followenpty);
        emptyText.setText("努力表现自己，才会有人向你呼叫哦~");

        adapter = new RecyclerAdapter<LiveVideoRoomMsgEntity>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }

        };

        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                if (userList != null) {
                    // The position indexes userList directly; this works because the adapter is
                    // filled from the same list in the same order.
                    LiveVideoRoomMsgEntity item = userList.get(position);
                    if (item != null) {
                        new LiveVideoMsgDialog(getContext(),item).show();
                    }
                }

            }
        });

        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(manager);
        final DividerDecoration dividerItemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtil.dp2px(getContext(), 0.3f), DensityUtil.dp2px(getContext(), 20), 10);
        dividerItemDecoration.setDrawLastItem(true);
        dividerItemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The title count is the size of the list that was passed in.
        if (userList != null && !userList.isEmpty()) {
            adapter.addAll(userList);
            tv_tltle.setText("当前观看用户 (" + String.valueOf(userList.size()) + ")");
        } else {
            recyclerView.showEmpty();
        }

    }


    /**
     * Binds one viewer row.
     */
    public class UserViewHolder extends BaseViewHolder2<LiveVideoRoomMsgEntity> {
        public ImageFilterView avatar;
        public AppCompatTextView nickname;
        public RoundButton ladyButton;
        public RoundButton manButton;

        public UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_videochatuserlist);
            avatar = findView(R.id.if_head);
            nickname = findView(R.id.nickname);
            ladyButton = findView(R.id.tv_lady);
            manButton = findView(R.id.tv_man);
        }

        @Override
        public void setData(LiveVideoRoomMsgEntity model) {


            try {
                // Loads the avatar with disk caching; when loading fails it shows a default avatar
                // chosen from the user's sex.
                Glide.with(getContext()).load(model.getUserHeadUrl()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(HomeHelper.getInstance().getDefaultAvatar(model.getUserSex())).into(avatar);

                // Uses userNum when the nickname is empty.
                if (!StringUtils.isEmpty(model.getUserNickname())) {
                    nickname.setText(model.getUserNickname());
                } else {
                    nickname.setText(model.getUserNum());
                }

                // Only sex "1" gets the man badge; null, empty or any other value gets the lady
                // badge. The unused badge is hidden so a recycled holder never shows both.
                if (StringUtils.isEmpty(model.getUserSex()) || !model.getUserSex().equals("1")) {
                    manButton.setVisibility(View.GONE);
                    ladyButton.setVisibility(View.VISIBLE);
                    // An empty age clears the badge text left by the recycled holder.
                    if (!TextUtils.isEmpty(model.getUserAge())) {
                        ladyButton.setText(model.getUserAge());
                    } else {
                        ladyButton.setText("");
                    }
                } else {
                    ladyButton.setVisibility(View.GONE);
                    manButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(model.getUserAge())) {
                        manButton.setText(model.getUserAge());
                    } else {
                        manButton.setText("");
                    }
                }


            }catch (Exception e){
                e.printStackTrace();
                Log.i("LiveVideoChatUserDialog", "setData exception = " + e.toString());
            }



        }
    }

}
