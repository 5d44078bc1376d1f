/*
 * Lists the mic requests for one room, anchor and sex, and lets the anchor invite a requester onto
 * the mic. newInstance puts the three ids into the arguments, and onCreate reads them back.
 * onCreateView builds the list and starts loadRequests, which fills the shared requests list that
 * RequestAdapter reads. Each row's button calls invite with that row's request and button. The
 * button is then disabled once the server accepts the invite.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.RequestMicListBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import unnamed.ApiResponse;
import unnamed.BlindDateApi;
import unnamed.HttpCallback2;
import unnamed.ToastUtil2;

/**
 * The users of one sex ("1" male, "2" female) who asked the anchor for the mic of a blind-date
 * room; the anchor invites one of them onto the mic.
 */
public class RequestLoveListFragment extends Fragment {
    /**
     * Backing list of the adapter. A successful load replaces its whole content, so positions
     * passed to onBindViewHolder always index into it.
     */
    private final List<RequestMicListBean.DataBean> requests = new ArrayList<>();
    private String roomId;
    private String anchorId;
    private String sex;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RequestAdapter adapter;

    /**
     * The ids go into the arguments, not into fields, because the system keeps arguments when it
     * recreates the fragment and onCreate reads them back from there.
     */
    public static RequestLoveListFragment newInstance(String roomId, String anchorId, String sex) {
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        args.putString("anchor_id", anchorId);
        args.putString("sex", sex);
        RequestLoveListFragment fragment = new RequestLoveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the three ids stay null and are sent as null in the list and invite
        // requests.
        if (args != null) {
            roomId = args.getString("room_id");
            anchorId = args.getString("anchor_id");
            sex = args.getString("sex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_love, container, false);
        recyclerView = view.findViewById(R.id.rv_request_love);
        emptyText = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RequestAdapter();
        recyclerView.setAdapter(adapter);
        // Loading starts every time a view is created, so a fragment whose view is rebuilt fetches
        // the list again.
        loadRequests();
        return view;
    }

    private void loadRequests() {
        BlindDateApi.getInstance().getRequestMicList(roomId, anchorId, sex, new HttpCallback2<RequestMicListBean>() {
            @Override
            public void onSuccess(RequestMicListBean bean) {
                // The reply can arrive after the fragment has left its activity; the views are
                // then not touched at all.
                if (!isAdded()) {
                    return;
                }
                // Clearing first makes a reload replace the rows instead of appending. A null bean
                // or null data leaves the list empty, so the empty text shows.
                requests.clear();
                if (bean != null && bean.getData() != null) {
                    requests.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int error, String message) {
                if (!isAdded()) {
                    return;
                }
                // On failure the rows already shown are kept; the empty text appears only if there
                // were none.
                emptyText.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The invite carries the requester's own sex, not the fragment's sex filter. On success the
     * button shows a waiting text and is disabled, which stops a second tap. On failure the server
     * message, or a default text when it is empty, is toasted and the button stays enabled.
     */
    private void invite(final RequestMicListBean.DataBean request, final RoundButton button) {
        BlindDateApi.getInstance().linkInvite(anchorId, roomId, request.getUserId(), request.getSex(), new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                button.setText("等待回复");
                button.setEnabled(false);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(TextUtils.isEmpty(message) ? "邀请失败" : message);
            }
        });
    }

    private class RequestAdapter extends RecyclerView.Adapter<RequestLoveViewHolder> {

        @NonNull
        @Override
        public RequestLoveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RequestLoveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_love, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RequestLoveViewHolder holder, int position) {
            // The request and holder are captured as finals for the click. The listener is set
            // again on every bind because holders are reused for other rows.
            final RequestMicListBean.DataBean request = requests.get(position);
            holder.setData(request);
            holder.rb_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invite(request, holder.rb_request);
                }
            });
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }
    }

    public static class RequestLoveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_head)
        public CircleImageView cir_head;
        @BindView(R.id.view_sex)
        public View view_sex;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_info)
        public TextView tv_info;
        @BindView(R.id.rb_request)
        public RoundButton rb_request;

        public RequestLoveViewHolder(View itemView) {
            super(itemView);
            cir_head = itemView.findViewById(R.id.cir_head);
            view_sex = itemView.findViewById(R.id.view_sex);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            rb_request = itemView.findViewById(R.id.rb_request);
        }

        /**
         * The button text and enabled state are reset on every bind, because a recycled holder may
         * still be disabled from a row that was invited earlier.
         */
        public void setData(RequestMicListBean.DataBean request) {
            if (!TextUtils.isEmpty(request.getHeadpho())) {
                Glide.with(itemView.getContext()).load(request.getHeadpho()).into(cir_head);
            }
            // Only "2" gets the female background and icon; any other value, including null, gets
            // the male ones.
            if ("2".equals(request.getSex())) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }
            tv_name.setText(request.getNickName());
            // The info line joins only the parts that are present with " | ". Age 25, height 170
            // and an empty area give "25岁 | 170cm". With no age, the height starts the line
            // without a leading separator.
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(request.getAge())) {
                info.append(request.getAge()).append("岁");
            }
            if (!TextUtils.isEmpty(request.getHeight())) {
                info.append(info.length() > 0 ? " | " : "").append(request.getHeight()).append("cm");
            }
            if (!TextUtils.isEmpty(request.getArea())) {
                info.append(info.length() > 0 ? " | " : "").append(request.getArea());
            }
            tv_info.setText(info.toString());
            rb_request.setText("邀请上麦");
            rb_request.setEnabled(true);
        }
    }
}
