/*
 * Supplies the province entries for a country; both the argument and the result are marked
 * non-null.
 */
package unnamed;

import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

import java.util.List;

public interface ProvinceProvider  {

    @Evolving
    @NeverNull
    List<ProvinceEntity> loadProvinces(@NeverNull String country);
}
