package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.entity.UserSetPricesBean;

import java.util.List;

/**
 * The price steps of the price picker, one PriceViewHolder row each.
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceViewHolder> {

    private final Context context;
    private List<UserSetPricesBean> prices;
    private final RecyclerView recyclerView;
    private final PriceClickListener listener;

    public PriceListAdapter(Context context, List<UserSetPricesBean> prices, RecyclerView recyclerView, PriceClickListener listener) {
        this.context = context;
        this.prices = prices;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public void updateData(List<UserSetPricesBean> prices) {
        this.prices = prices;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_price_picker, parent, false);
        return new PriceViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        holder.bind(prices.get(position), position);
    }

    @Override
    public int getItemCount() {
        return prices == null ? 0 : prices.size();
    }
}
