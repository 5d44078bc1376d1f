/*
 * Binds the row views of MyLocationActivity's place list: the constructor looks up the name text,
 * address text and select icon in source and puts them on the holder, which stays referenced until
 * unbind() clears all three.
 */
package unnamed;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

/**
 * Binds the views of PlaceInfoViewHolder in the constructor; unbind() clears them once.
 */
public class PlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  public T target;

  public PlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent or not of the given class; the quoted
    // field name only labels that error.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", AppCompatTextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", AppCompatTextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
