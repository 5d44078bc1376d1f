/*
 * Inflates the single trailing cell of the quick pay list and keeps its root and its text view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;

/**
 * The last cell of the quick pay list, leading to all members' privileges or all goods.
 */
public class FastPayMoreHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView textView;

    public FastPayMoreHolder(ViewGroup parent, int type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fastcashier_more, parent, false));
        // container is the root view itself, so it spans the whole cell.
        container = itemView;
        textView = (TextView) itemView.findViewById(R.id.tv_fastcashier_more);
    }
}
