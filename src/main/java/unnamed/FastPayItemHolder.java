/*
 * Inflates one product row against the parent and caches its five views for the adapter to fill.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;

/**
 * One product of the quick pay list: label picture, name, price and description.
 */
public class FastPayItemHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemLayout;
    public ImageView imageView;
    public TextView nameText;
    public TextView priceText;
    public TextView descText;

    public FastPayItemHolder(ViewGroup parent) {
        // Passing false leaves attaching the row to the recycler view; the parent only supplies
        // layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fastpay_product, parent, false));
        // Plain findViewById lookups, so a missing id leaves the field null rather than throwing.
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item_layout);
        imageView = (ImageView) itemView.findViewById(R.id.iv_paylabel);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
    }
}
