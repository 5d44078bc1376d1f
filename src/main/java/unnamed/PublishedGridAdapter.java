/*
 * Grid adapter for picked photos and videos, followed by an add cell. getCount adds one cell for
 * the add button unless that would exceed maxCount. getView binds each item position to a rounded
 * thumbnail with a delete button and any later position to the add layout. Deleting removes the
 * item from the shared list, posts the list on EventBus and redraws the grid. Image clicks go to
 * the item listener, and add-cell clicks run the Task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.michat.R;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选照片 gridView适配器
 */
public class PublishedGridAdapter extends BaseAdapter {
    /**
     * Held by reference and changed in place on delete, so the caller's list loses the item too.
     */
    private List<AddTrendsGridBean> items;
    private LayoutInflater inflater;
    private OnGridItemClickListener itemClickListener;//图片item点击事件监听
    private Task addClickListener;//添加按钮点击事件监听
    private Context context;
    private boolean addEnabled;
    /**
     * Holder of the view bound most recently; each getView call overwrites it, so the click
     * handlers take their own copy.
     */
    private ViewHolder currentHolder = null;
    /**
     * Once the list holds this many items, the add cell is no longer counted.
     */
    private int maxCount = 9;

    public PublishedGridAdapter(List<AddTrendsGridBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAddClickListener(Task listener) {
        this.addClickListener = listener;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItems(List<AddTrendsGridBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts only the add cell. Otherwise the add cell counts as one more: with
        // maxCount 9, eight items give 9 cells, but nine items give 10, which exceeds 9, so only
        // the 9 items are shown.
        int count = items == null ? 1 : items.size() + 1;
        count = count > maxCount ? items.size() : count;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and looks up child views only when there is no recycled view; a recycled view
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.blinddate_item_trend_published_grid, parent, false);
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }


        // Positions at or past the end of the list are the add cell; with 3 items, position 3
        // shows the add layout.
        if (items == null || position >= items.size()) {
            currentHolder.image.setVisibility(View.GONE);
            currentHolder.addLayout.setVisibility(View.VISIBLE);
            currentHolder.deleteButton.setVisibility(View.GONE);
        } else {
            File imgFile;
            // Video entries load their thumbnail from videoUrl, other entries from imageUrl, each
            // resolved through FileUtil.getLocalFile.
            if (items.get(position).isVideo) {
                imgFile = FileUtil.getLocalFile(items.get(position).videoUrl);
            } else {
                imgFile = FileUtil.getLocalFile(items.get(position).imageUrl);
            }
            currentHolder.image.setVisibility(View.VISIBLE);
            currentHolder.addLayout.setVisibility(View.GONE);
            // Loads at high priority with a center crop and 4-pixel rounded corners on all four
            // sides.
            Glide.with(context).load(imgFile).centerCrop().priority(Priority.HIGH)
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GranularRoundedCorners(4, 4, 4, 4)))
                    .into(currentHolder.image);
            currentHolder.deleteButton.setVisibility(View.VISIBLE);
            // Removes the item before posting, so subscribers receive the list without it;
            // setItems then calls notifyDataSetChanged to redraw.
            currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    EventBus.getDefault().post(new TrendsEvents.TrendsGridHolder(items));
                    setItems(items);
                }
            });
        }

        //图片的点击事件
        final ViewHolder boundHolder = currentHolder;
        // The delete button is visible only on a cell bound to an item, so the check skips clicks
        // on a cell currently bound as the add cell.
        currentHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && items != null && items.size() > 0
                        && boundHolder.deleteButton.getVisibility() == View.VISIBLE) {
                    itemClickListener.onItemClick(items.get(position), position);
                }
            }
        });

        //添加按钮的点击事件
        currentHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add layout is visible only on the add cell, so in practice only that cell
                // runs the Task.
                if (addClickListener != null) {
                    addClickListener.execute();
                }
            }
        });
        return convertView;
    }

    public void setItemClickListener(OnGridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the three child views looked up once per inflated view, stored in that view's tag.
     */
    public class ViewHolder {
        public final ImageView image;
        public final ImageButton deleteButton;
        public final LinearLayout addLayout;
        public final View itemView;

        public ViewHolder(View itemView) {
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.deleteButton = (ImageButton) itemView.findViewById(R.id.bt_del);
            this.addLayout = (LinearLayout) itemView.findViewById(R.id.ll_add);
            this.itemView = itemView;
        }
    }
}
