/*
 * Backs a grid of picked media tiles followed by an optional add tile, with the number of cells
 * capped by a maximum. getCount decides whether the trailing add tile appears. getView binds each
 * recycled cell either as a media tile, loading its file with Glide and wiring its delete button,
 * or as the add tile. Deleting removes the entry from the list, posts the updated list on the
 * default EventBus and refreshes the grid. A tap on a media tile goes to the select callback, and
 * a tap on the add tile runs the add task.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid adapter for trend image/video items.
 */
public class AddTrendsGridAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so deletions made here also change the caller's
     * list.
     */
    private List<AddTrendsGridBean> items;
    private LayoutInflater inflater;
    private Context context;
    private AddTrendsCallback selectListener;
    /**
     * This is the last holder bound by getView. Listeners read a local copy instead, because this
     * field is overwritten on every bind.
     */
    private ViewHolder currentHolder = null;
    private Task addListener;

    /**
     * The grid shows nine cells at most by default. setMaxCount does not refresh the grid, so a
     * new limit applies only at the next redraw.
     */
    private int maxCount = 9;
    private boolean deletable;

    public AddTrendsGridAdapter(List<AddTrendsGridBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }



    public void setAddListener(Task addListener) {
        this.addListener = addListener;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setItems(List<AddTrendsGridBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }



    public void setSelectListener(AddTrendsCallback selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        // One extra cell is added for the add tile. With maxCount 9, eight items give 9 cells
        // including the add tile. Nine items give 10, which exceeds the cap, so only the 9 items
        // are shown.
        int count = items == null ? 1 : items.size() + 1;
        if (count > maxCount) {
            return items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below items.size() have an item; the add-tile position has nothing behind
        // it.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trend_published_grid, parent, false);
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder  = (ViewHolder) convertView.getTag();
        }

        // Positions past the end of the list, or any position when the list is null, render the
        // add tile.
        if (items != null && position < items.size()) {
            File file;
            if (items.get(position).isVideo) {
                file = FileUtil.toFile(items.get(position).videoUrl);
            } else {
                file = FileUtil.toFile(items.get(position).imageUrl);
            }
            currentHolder.imageView.setVisibility(View.VISIBLE);
            currentHolder.addView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(currentHolder.imageView);
            currentHolder.deleteButton.setVisibility(View.VISIBLE);
            // The position is captured at bind time. The refresh after removal rebinds every cell,
            // so later clicks see the updated positions.
            currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    EventBus.getDefault().post(new TrendsEvents.TrendsGridHolder(items));
                    AddTrendsGridAdapter.this.setItems(items);
                }
            });
        } else {
            currentHolder.imageView.setVisibility(View.GONE);
            currentHolder.addView.setVisibility(View.VISIBLE);
            currentHolder.addView.setImageResource(R.drawable.bg_addphoto);
            currentHolder.addView.setScaleType(ImageView.ScaleType.FIT_XY);

            currentHolder.deleteButton.setVisibility(View.GONE);
        }

        // The click listener gets this copy so that it checks this cell's delete button, not the
        // holder that was bound last.
        final ViewHolder holder = currentHolder;
        currentHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The delete button is visible only on media tiles, so a tap on a cell bound as
                // the add tile never reports an item.
                if (selectListener != null && items!= null && items.size() > 0 && holder.deleteButton.getVisibility() == View.VISIBLE) {
                    selectListener.onTrendsAdded(items.get(position));
                }
            }
        });

        currentHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener != null) {
                    addListener.execute();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public final ImageView imageView;
        public final ImageView addView;
        public final ImageButton deleteButton;
        public final View rootView;
        public ViewHolder(View view) {
            rootView = view;
            imageView = view.findViewById(R.id.iv_image);
            addView = view.findViewById(R.id.iv_add);
            deleteButton = view.findViewById(R.id.bt_del);
        }
    }

}
