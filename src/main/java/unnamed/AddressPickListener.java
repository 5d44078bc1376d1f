/*
 * Callback that the address picker calls once the user confirms, with the three chosen entities;
 * the county is null when the third wheel holds no county.
 */
package unnamed;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

/**
 * Told the province, city and county chosen in an AddressPickerDialog (city and county may be
 * null when their wheel is not shown).
 */
public interface AddressPickListener {
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
