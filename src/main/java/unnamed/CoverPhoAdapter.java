/*
 * Supplies a grid with one cell per cover photo and a trailing add cell while the list is shorter
 * than maxCount. getCount and getItem agree that any position past the list's end is that add
 * cell, and getView shows either the image or the add text depending on whether getItem returned a
 * cover.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.entity.SelfCoverlInfo;

import java.util.List;

/**
 * The grid of my cover photos: one cell per photo, the first marked as the head photo, then an
 * "add" cell while fewer than the maximum are set.
 */
public class CoverPhoAdapter extends BaseAdapter {

    private List<SelfCoverlInfo.CoverPho> covers;
    private final Context context;
    /**
     * Starts at 0, so until setMaxCount is called no add cell is counted.
     */
    private int maxCount;

    public CoverPhoAdapter(List<SelfCoverlInfo.CoverPho> covers, Context context) {
        this.covers = covers;
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setData(List<SelfCoverlInfo.CoverPho> covers) {
        this.covers = covers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = covers == null ? 0 : covers.size();
        // Example: 3 covers with maxCount 6 give 4 cells, the last one the add cell; 6 covers give
        // 6 cells; a null list with maxCount 6 gives 1.
        return size < maxCount ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // Null here marks the add cell, since any position at or past the list size maps to it.
        return covers != null && position < covers.size() ? covers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_coverpho, parent, false);
        ImageView ivCover = view.findViewById(R.id.iv_coverpho);
        TextView tvAdd = view.findViewById(R.id.tv_coverpho_add);
        TextView tvHead = view.findViewById(R.id.tv_coverpho_head);
        SelfCoverlInfo.CoverPho cover = (SelfCoverlInfo.CoverPho) getItem(position);
        if (cover != null) {
            ivCover.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            Glide.with(context).load(cover.coverpho).into(ivCover);
        } else {
            ivCover.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        tvHead.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
