/*
 * RecyclerView adapter that shows FastModel entries as selectable pay-option cards plus "more"
 * tiles. getItemViewType maps each model's productType to a view type, onCreateViewHolder picks a
 * holder from that type, and onBindViewHolder fills the holder. The adapter keeps one selected
 * position, drawn with the selected background, and a card click moves it before redrawing the
 * whole list. The constructor's type chooses the "more" tile's text and which screen it opens.
 * Every click is first reported to the listener given to setListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

import java.util.ArrayList;
import java.util.List;

public class FastPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    private List<FastModel> items;

    private int type; // 0=vip 1=其它
    private OnItemClickListener listener;

    /**
     * Index of the highlighted card; it starts at 0, so the first row is highlighted until a
     * click.
     */
    private int selectedPosition = 0;

    public FastPayAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(View view , RecyclerView.ViewHolder holder, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: productType "more" gives 1, "product" gives 2, and any other string gives 0;
     * productType must not be null since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        FastModel model = items.get(position);
        if(model.productType.equals("more")){
            return 1;
        }else if(model.productType.equals("product")){
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's own view type picks the branch; only 1 is the "more" tile, so types 0 and 2
        // share the card binding.
        int type = holder.getItemViewType();
        FastModel model = items.get(position);
        if(type == 1){
            final FastPayMoreHolder itemHolder = (FastPayMoreHolder) holder;
            // this.type is the adapter's field, which the local view type above shadows.
            if(this.type == 0){
                itemHolder.textView.setText("更多会员特权");
            }else{
                itemHolder.textView.setText("更多商品详情");
            }
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, itemHolder, itemHolder.getAdapterPosition());
                    // Type 1 opens the pay-money screen and type 0 opens the VIP screen; any other
                    // value only notifies the listener.
                    if(FastPayAdapter.this.type == 1){
                        ActivityLauncher.openPayMoney(context);
                    }else if(FastPayAdapter.this.type == 0){
                        ActivityLauncher.openVip(context);
                    }
                }
            });
        }else{
            final FastPayItemHolder itemHolder = (FastPayItemHolder) holder;
            // A full redraw rebinds every row, so only the row at selectedPosition keeps the
            // selected background.
            if(position == selectedPosition){
                itemHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastpay_selected);
            }else{
                itemHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastpay_unselect);
            }

            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, itemHolder, itemHolder.getAdapterPosition());
                    // Selection uses the position captured when this row was bound, while the
                    // listener above gets getAdapterPosition(); only a change of selection
                    // triggers the redraw.
                    if(selectedPosition != position && position >= 0){
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });

            // A non-empty label is loaded by Glide as the badge image; with no label the badge is
            // GONE and frees its space, unlike the text fields below, which become INVISIBLE and
            // keep theirs.
            if (!StringUtils.isEmpty(model.label)) {
                itemHolder.imageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(model.label)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .into(itemHolder.imageView);
            } else {
                itemHolder.imageView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.name)) {
                itemHolder.nameText.setText(model.name);
                itemHolder.nameText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.nameText.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(model.price)) {
                itemHolder.priceText.setText(model.price);
                itemHolder.priceText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.priceText.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(model.desc)) {
                itemHolder.descText.setText(model.desc);
                itemHolder.descText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.descText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            // Only view type 1 gets the "more" holder, which also receives the adapter type; every
            // other type becomes a card.
            return new FastPayMoreHolder(parent, type);
        }
        return new FastPayItemHolder(parent);
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * The given list replaces the current one; this method does not notify the adapter and leaves
     * selectedPosition unchanged.
     */
    public void setItems(List<FastModel> items) {
        this.items = items;
    }
}
