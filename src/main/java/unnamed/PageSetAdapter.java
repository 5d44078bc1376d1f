/*
 * Builds the emoticon pager from a list of page sets: getCount() sums each set's page count,
 * getPage() maps a pager position to one set's page, and instantiateItem() turns that page into a
 * grid whose inner adapter adds a final delete cell. Cell taps become onEmoticonClick calls
 * carrying the item, its type and a delete flag. add() appends a set and notifies the pager, which
 * then asks for the new count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoticon panel: the pages of every emoticon set one after the other. A page is a
 * list of TextEmoticons shown in a grid of 7 columns whose last cell is the delete key; taps go to
 * the EmoticonClickListener.
 */
public class PageSetAdapter extends PagerAdapter {

    public static final int COLUMNS = 7;

    private final ArrayList<PageSetEntity> pageSetEntityList = new ArrayList<>();
    private final EmoticonClickListener listener;

    public PageSetAdapter(EmoticonClickListener listener) {
        this.listener = listener;
    }

    public void add(PageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy; add() is the method that also calls
     * notifyDataSetChanged.
     */
    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSetEntityList) {
            count += set.getPageCount();
        }
        return count;
    }

    /**
     * Walks the sets, subtracting each page count until position fits. With sets of 3 and 2 pages,
     * position 4 skips the first set (4 - 3 = 1) and returns page 1 of the second. A position past
     * the end gives an empty list, shown as a grid holding only the delete cell.
     */
    private List<?> getPage(int position) {
        for (PageSetEntity set : pageSetEntityList) {
            if (position < set.getPageCount()) {
                return (List<?>) set.getPageEntityList().get(position);
            }
            position -= set.getPageCount();
        }
        return new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final List<?> page = getPage(position);
        final Context context = container.getContext();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell more than the page holds: index page.size() is the delete cell, for
                // which getItem returns null.
                return page.size() + 1;
            }

            @Override
            public Object getItem(int i) {
                return i < page.size() ? page.get(i) : null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View convertView, ViewGroup parent) {
                // A recycled TextView may arrive as convertView, so layout settings and the click
                // listener are applied again on every call.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int padding = DensityUtil.dp2px(context, 6);
                cell.setPadding(0, padding, 0, padding);
                final boolean delete = i == page.size();
                Object item = getItem(i);
                if (delete) {
                    cell.setText("\u232B");
                    cell.setTextColor(Color.GRAY);
                } else if (item instanceof TextEmoticon) {
                    cell.setText(((TextEmoticon) item).text);
                } else if (item instanceof EmoticonItem) {
                    cell.setText(((EmoticonItem) item).getContent());
                }
                // Delete taps report a null item with delete true; other taps report BIG_IMAGE for
                // an EmoticonItem and TEXT for anything else. With no listener, taps do nothing.
                final Object clicked = item;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        if (delete) {
                            listener.onEmoticonClick(null, EmoticonType.TEXT, true);
                        } else {
                            listener.onEmoticonClick(clicked, clicked instanceof EmoticonItem
                                    ? EmoticonType.BIG_IMAGE : EmoticonType.TEXT, false);
                        }
                    }
                });
                return cell;
            }
        });
        container.addView(grid);
        // The grid itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
