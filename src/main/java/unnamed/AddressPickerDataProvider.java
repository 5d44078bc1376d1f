/*
 * Serves a three-level province, city and county list to a picker from one in-memory province
 * list, with a mode choosing which levels show. City and county lists are not stored: each call
 * walks down from the province list, and provideThirdData goes through provideSecondData. A
 * position of -1 stands for the first entry. The find methods turn either an entity or any other
 * object into a position, returning -1 when nothing matches.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择 PickerDataProvider 接口实现
 */
public class AddressPickerDataProvider implements PickerDataProvider {
    private final List<ProvinceEntity> provinces;
    /**
     * 0 shows all levels, 1 hides the third, 2 hides the first, and any other value hides both, as
     * the two visibility checks below decide.
     */
    private final int mode;

    public AddressPickerDataProvider(@NonNull final List<ProvinceEntity> provinces, final int mode) {
        this.provinces = provinces;
        this.mode = mode;
    }

    @Override
    public boolean isThirdLevelVisible() {
        return mode == 0 || mode == 2;
    }

    @Override
    public boolean isFirstLevelVisible() {
        return mode == 0 || mode == 1;
    }

    @Override
    public int findThirdIndex(final int provincePosition, final int cityPosition, final Object countyObject) {
        // A null county never matches; otherwise the county list is resolved for the given
        // province and city positions, with -1 meaning the first.
        if (countyObject == null) return -1;
        final List<CountyEntity> countyList = provideThirdData(provincePosition, cityPosition);
        if (countyObject instanceof CountyEntity) {
            // An entity is found by its equals, so a county from a different list only matches if
            // equals treats it as the same.
            return countyList.indexOf(countyObject);
        } else {
            for (int i = 0, size = countyList.size(); i < size; i++) {
                final CountyEntity ce = countyList.get(i);
                // The first county in list order whose code equals the text or whose name contains
                // it wins, so searching "A" matches the first name that contains an "A".
                if (ce.getCode().equals(countyObject.toString())
                        || ce.getName().contains(countyObject.toString()))
                    return i;
            }
        }
        return -1;
    }

    @Override
    public int findFirstIndex(final Object provinceObject) {
        if (provinceObject == null) return -1;
        if (provinceObject instanceof ProvinceEntity) {
            return provinces.indexOf(provinceObject);
        } else {
            for (int i = 0, size = provinces.size(); i < size; i++) {
                final ProvinceEntity pe = provinces.get(i);
                // Same matching as the county search: exact code or name containment, first hit in
                // list order.
                if (pe.getCode().equals(provinceObject.toString())
                        || pe.getName().contains(provinceObject.toString()))
                    return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public List<CityEntity> provideSecondData(final int provincePosition) {
        // An empty province list gives a new empty list; any other position outside the list's
        // range throws IndexOutOfBoundsException.
        if (provinces.size() == 0) return new ArrayList<>();
        final ProvinceEntity province = provinces.get(provincePosition == -1 ? 0 : provincePosition);
        return province.getCityList();
    }

    @NonNull
    @Override
    public List<CountyEntity> provideThirdData(final int provincePosition, final int cityPosition) {
        final List<CityEntity> cityList = provideSecondData(provincePosition);
        // An empty city list gives a new empty list rather than reading index 0.
        if (cityList.size() == 0) return new ArrayList<>();
        final CityEntity city = cityList.get(cityPosition == -1 ? 0 : cityPosition);
        return city.getCountyList();
    }

    @NonNull
    @Override
    public List<ProvinceEntity> provideFirstData() {
        return provinces;
    }

    @Override
    public int findSecondIndex(final int provincePosition, final Object cityObject) {
        if (cityObject == null) return -1;
        final List<CityEntity> cityList = provideSecondData(provincePosition);
        if (cityObject instanceof CityEntity) {
            // Uses the city list of the given province, so the same city object searched under
            // another province returns -1.
            return cityList.indexOf(cityObject);
        } else {
            for (int i = 0, size = cityList.size(); i < size; i++) {
                final CityEntity ce = cityList.get(i);
                if (ce.getCode().equals(cityObject.toString())
                        || ce.getName().contains(cityObject.toString()))
                    return i;
            }
        }
        return -1;
    }

}
