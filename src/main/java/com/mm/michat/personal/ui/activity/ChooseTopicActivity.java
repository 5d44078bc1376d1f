/*
 * Fetches the topic list once in initData, copies it into the topics list that the inner adapter
 * reads, and shows an empty hint when nothing came back. Each bound row's click calls chooseTopic,
 * which sets RESULT_OK with the picked id and name and finishes. Backing out instead leaves the
 * result canceled. The adapter is an inner class, so it reads the activity's topics directly; the
 * activity, not the adapter, owns that list.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.TopicListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback2;
import unnamed.ToastUtil2;
import unnamed.UserApi;

/**
 * Lists the trend topics; picking one returns its id and name ("topic_id", "topic_name") to the
 * publish screen.
 */
public class ChooseTopicActivity extends MichatBaseActivity {
    /**
     * Final and shared with the adapter: it is cleared and refilled in place, never replaced, so
     * the adapter always reads the same list.
     */
    private final List<TopicListBean.DataDTO> topics = new ArrayList<>();
    private RecyclerView topicList;
    private TextView emptyText;
    private TopicAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choosetopic;
    }

    @Override
    public String getBarTitle() {
        return "选择话题";
    }

    @Override
    public void initView() {
        topicList = findViewById(R.id.rv_topic);
        emptyText = findViewById(R.id.tv_empty);
        topicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter();
        topicList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        new UserApi().loadTopicList(new HttpCallback2<TopicListBean>() {
            @Override
            public void onSuccess(TopicListBean data) {
                // The reply can arrive after the user has left, and returning here avoids touching
                // the views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // Cleared before filling, so a null reply or null data leaves the list empty and
                // shows the hint instead of old rows.
                topics.clear();
                if (data != null && data.getData() != null) {
                    topics.addAll(data.getData());
                }
                // Must follow the list change so the adapter rereads getItemCount and rebinds the
                // rows.
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int error, String message) {
                if (isFinishing()) {
                    return;
                }
                // On failure, earlier rows stay, and the hint shows only if nothing was loaded
                // yet.
                emptyText.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
                // An empty or null message shows no toast at all.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    private void chooseTopic(TopicListBean.DataDTO topic) {
        Intent intent = new Intent();
        intent.putExtra("topic_id", topic.getTheme_id());
        intent.putExtra("topic_name", topic.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    private class TopicAdapter extends RecyclerView.Adapter<TopicHolder> {

        @NonNull
        @Override
        public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosetopic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
            final TopicListBean.DataDTO topic = topics.get(position);
            // The # is only for display; chooseTopic returns the bare name.
            holder.nameText.setText("#" + topic.getName());
            holder.describeText.setText(topic.getDescribe());
            holder.describeText.setVisibility(TextUtils.isEmpty(topic.getDescribe()) ? View.GONE : View.VISIBLE);
            // Only the exact string "1" shows the hot badge; null or any other value hides it.
            holder.hotText.setVisibility("1".equals(topic.getIs_hot()) ? View.VISIBLE : View.GONE);
            // A new listener on every bind captures this row's topic, so a recycled holder never
            // returns the topic it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseTopic(topic);
                }
            });
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }

    private static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView describeText;
        final TextView hotText;

        TopicHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_topic_name);
            describeText = itemView.findViewById(R.id.tv_topic_describe);
            hotText = itemView.findViewById(R.id.tv_topic_hot);
        }
    }
}
