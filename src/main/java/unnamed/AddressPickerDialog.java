/*
 * Dialog that reads an address JSON asset, parses it with an AddressPickerConfig and gives the
 * result to the linked wheels of its LinkagePickerDialog base through an
 * AddressPickerDataProvider. setData must run before the user confirms. On OK, the items on the
 * three wheels are cast to the address entities and passed to the registered listener, if there is
 * one.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, city and (mode 0) county from a JSON file among the app's assets.
 * Modes: 0 province-city-county, 1 province-city, 2 city-county.
 */
public class AddressPickerDialog extends LinkagePickerDialog {

    private AddressPickListener onAddressPickListener;

    public AddressPickerDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * Reads the asset assetPath and shows its provinces, with the keys config names.
     */
    public void setData(String assetPath, int mode, AddressPickerConfig config) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            // The asset is decoded as UTF-8 and its lines are joined without newlines, which the
            // JSON parser does not need.
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(assetPath), "UTF-8"));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
            provinces = config.parseData(text.toString());
        } catch (Exception e) {
            // Any read or parse failure is only logged, and provinces stays the empty list from
            // before the try. The wheels then show no data and the dialog does not fail.
            Logger.error(e.getMessage());
        }
        // Runs even after a failure, with the empty list, so the data provider is always replaced.
        setData(new AddressPickerDataProvider(provinces, mode));
    }

    public void setOnAddressPickListener(AddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    public void onOk() {
        if (onAddressPickListener != null) {
            // The third wheel may hold nothing or something other than a CountyEntity, so it is
            // checked with instanceof before the cast. The first two items are cast directly.
            Object county = linkageWheel.getThirdItem();
            onAddressPickListener.onAddressPicked((ProvinceEntity) linkageWheel.getFirstItem(),
                    (CityEntity) linkageWheel.getSecondItem(),
                    county instanceof CountyEntity ? (CountyEntity) county : null);
        }
    }
}
