/*
 * Builds a full-width dialog pinned to the bottom and fills its list from a single request for
 * page 1 of the "normal" live list. The success callback drops the logged-in user's entry and any
 * entry with the same anchor as the room passed to the constructor, and the inner view holder
 * binds each kept entry. A row's PK button opens a LinkReqDialog for that entry and closes this
 * dialog.
 */
package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LinkReqDialog;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import unnamed.RecyclerAdapter;
import unnamed.ToastUtil2;

/**
 * Bottom sheet of the anchors who are live now, for an anchor to pick a PK partner: each row
 * shows rank, head, name and sex, and its PK button opens the PK invite for that anchor. The
 * user's own room, and the given room, are left out of the list.
 */
public class AnchorListDialog extends Dialog {

    private final Context context;
    /**
     * May be null, in which case only the user's own id is filtered out.
     */
    private final LiveListInfo ownRoom;
    /**
     * Passed unchanged to the list request; the page number goes as a separate argument.
     */
    private final LiveListReqParam requestParam = new LiveListReqParam();
    private RecyclerAdapter<LiveListInfo> adapter;
    private TextView emptyText;

    public AnchorListDialog(Context context, int themeResId, LiveListInfo ownRoom) {
        super(context, themeResId);
        this.context = context;
        this.ownRoom = ownRoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_anchor_list_dialog);
        Window window = getWindow();
        // getWindow() can return null; the full width and bottom gravity only take effect through
        // setAttributes.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        emptyText = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<LiveListInfo>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // The list is loaded once per creation and is not refreshed while the dialog stays open.
        loadAnchors();
    }

    private void loadAnchors() {
        LiveRoomApi.getInstance().requestLiveListByType("normal", requestParam, 1, new HttpCallback2<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                // Clearing first makes a reply replace the rows rather than add to them.
                adapter.clear();
                if (data != null && data.alldataList != null) {
                    for (LiveListInfo info : data.alldataList) {
                        // An entry is skipped if its anchor matches the session user id or the
                        // given room's anchor, e.g. with user 100 and room anchor 200, entries for
                        // 100 and 200 are dropped and 300 is kept.
                        boolean own = TextUtils.equals(UserSession.getInstance().getUserid(), info.anchor)
                                || (ownRoom != null && TextUtils.equals(ownRoom.anchor, info.anchor));
                        if (!own) {
                            adapter.add(info);
                        }
                    }
                }
                // The empty text shows both when the reply had no list and when every entry was
                // filtered out.
                emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
                // On failure the server message is shown and the list area reads as empty.
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds one LiveListInfo row; as an inner class it reaches the dialog's context and dismiss().
     */
    public class LiveDevpteInfoViewHolder extends BaseViewHolder2<LiveListInfo> {
        public ImageView imgTopIcon;
        public TextView txtTopNumber;
        public FrameLayout layoutTopIcon;
        public CircleImageView rivHeadpho;
        public TextView nickname;
        public RoundButton tvLady;
        public RoundButton tvMan;
        public RelativeLayout btnPk;
        public TextView pkStatus;

        public LiveDevpteInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_anchor_list);
            imgTopIcon = findView(R.id.img_top_icon);
            txtTopNumber = findView(R.id.txt_top_number);
            layoutTopIcon = findView(R.id.layout_top_icon);
            rivHeadpho = findView(R.id.riv_headpho);
            nickname = findView(R.id.nickname);
            tvLady = findView(R.id.tv_lady);
            tvMan = findView(R.id.tv_man);
            btnPk = findView(R.id.btn_pk);
            pkStatus = findView(R.id.pk_status);
        }

        @Override
        public void setData(final LiveListInfo info) {
            // The rank is the data position plus one, e.g. the third kept entry shows 3; the top
            // icon stays hidden, so every rank is plain text.
            int rank = getDataPosition() + 1;
            imgTopIcon.setVisibility(View.GONE);
            txtTopNumber.setText(String.valueOf(rank));
            LiveRoomUtils.loadHeadIcon(info.header, rivHeadpho, info.sex);
            nickname.setText(info.nick_name);
            // Only sex "2" shows the lady tag; any other value, null included, shows the man tag.
            boolean lady = TextUtils.equals("2", info.sex);
            tvLady.setVisibility(lady ? View.VISIBLE : View.GONE);
            tvMan.setVisibility(lady ? View.GONE : View.VISIBLE);
            // An anchor already linked to someone cannot be invited.
            final boolean busy = info.linkStatus == 1;
            pkStatus.setText(busy ? "PK中" : "PK");
            // Both the disabled state and the early return in the listener keep a linked anchor
            // from being invited.
            btnPk.setEnabled(!busy);
            btnPk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (busy) {
                        return;
                    }
                    // The invite dialog is shown with the outer dialog's context before this
                    // dialog is dismissed.
                    new LinkReqDialog(context, R.style.BottomDialogEx, 2, info).show();
                    dismiss();
                }
            });
        }
    }
}
