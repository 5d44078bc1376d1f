/*
 * Turns the text of an address JSON file into a list of provinces, each holding its cities and
 * each city its counties, reading the key names that the nested Builder sets. The Builder writes
 * straight into one config object, so keys and labels must be set before parseData runs. When
 * labels are set, parseData puts extra entries with an empty code ahead of the real ones: a
 * no-limit province at index 0, and a whole-province city at index 0 of every province.
 */
package unnamed;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How an address JSON file names its keys (a province array, each with a city array, each with a
 * county array), and the extra entries the picker shows: a province meaning "no limit" and a
 * first city of each province meaning "the whole province".
 */
public class AddressPickerConfig {

    /**
     * The default key names match a file shaped like [{code, name, city:[{code, name, area:[{code,
     * name}]}]}]; each key can be changed through the Builder.
     */
    private String provinceCodeField = "code";
    private String provinceNameField = "name";
    private String provinceChildField = "city";
    private String cityCodeField = "code";
    private String cityNameField = "name";
    private String cityChildField = "area";
    private String countyCodeField = "code";
    private String countyNameField = "name";
    /**
     * Both labels stay null unless defaultValues sets them, and null means the matching extra
     * entry is not added.
     */
    private String noLimitLabel;
    private String wholeProvinceLabel;

    /**
     * Throws JSONException when text is not a JSON array or an element is not an object. A missing
     * code or name becomes an empty string through optString, and a missing child array gives an
     * empty list.
     */
    public List<ProvinceEntity> parseData(String text) throws JSONException {
        List<ProvinceEntity> provinces = new ArrayList<>();
        // The no-limit province is added before any parsing, so it is always index 0; its only
        // city carries the same label and has no counties.
        if (noLimitLabel != null) {
            ProvinceEntity noLimit = new ProvinceEntity();
            noLimit.setCode("");
            noLimit.setName(noLimitLabel);
            List<CityEntity> cities = new ArrayList<>();
            cities.add(newCity("", noLimitLabel, new ArrayList<CountyEntity>()));
            noLimit.setCityList(cities);
            provinces.add(noLimit);
        }
        // Example: [{"code":"11","name":"A","city":[{"code":"1101","name":"B"}]}] with both labels
        // set gives two provinces: the no-limit one, then A with cities [whole-province, B]. B has
        // no counties because it has no area key. Invalid text throws here, and the list built so
        // far is lost.
        JSONArray provinceArray = new JSONArray(text);
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject provinceObject = provinceArray.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(provinceObject.optString(provinceCodeField));
            province.setName(provinceObject.optString(provinceNameField));
            List<CityEntity> cities = new ArrayList<>();
            // Added before the real cities so it sits at index 0 of every province; each province
            // gets its own new, empty county list.
            if (wholeProvinceLabel != null) {
                cities.add(newCity("", wholeProvinceLabel, new ArrayList<CountyEntity>()));
            }
            // optJSONArray returns null both when the key is missing and when its value is not an
            // array, so such a province keeps only the optional whole-province city.
            JSONArray cityArray = provinceObject.optJSONArray(provinceChildField);
            if (cityArray != null) {
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    List<CountyEntity> counties = new ArrayList<>();
                    // The same null rule applies here: a city without an array under
                    // cityChildField ends up with an empty county list.
                    JSONArray countyArray = cityObject.optJSONArray(cityChildField);
                    if (countyArray != null) {
                        for (int k = 0; k < countyArray.length(); k++) {
                            JSONObject countyObject = countyArray.getJSONObject(k);
                            CountyEntity county = new CountyEntity();
                            county.setCode(countyObject.optString(countyCodeField));
                            county.setName(countyObject.optString(countyNameField));
                            counties.add(county);
                        }
                    }
                    // The city is built only after its counties are collected, and cities keep the
                    // order of the file.
                    cities.add(newCity(cityObject.optString(cityCodeField), cityObject.optString(cityNameField), counties));
                }
            }
            province.setCityList(cities);
            provinces.add(province);
        }
        return provinces;
    }

    /**
     * Used for both the extra cities and the parsed ones, so all of them get their code, name and
     * county list set the same way.
     */
    private static CityEntity newCity(String code, String name, List<CountyEntity> counties) {
        CityEntity city = new CityEntity();
        city.setCode(code);
        city.setName(name);
        city.setCountyList(counties);
        return city;
    }

    /**
     * Each setter changes the one config the builder owns and returns the builder for chaining.
     * build() returns that same instance every time, so a setter called after build() still
     * changes a config already handed out.
     */
    public static class Builder {
        private final AddressPickerConfig config = new AddressPickerConfig();

        public Builder provinceCodeField(String field) {
            config.provinceCodeField = field;
            return this;
        }

        public Builder provinceNameField(String field) {
            config.provinceNameField = field;
            return this;
        }

        public Builder provinceChildField(String field) {
            config.provinceChildField = field;
            return this;
        }

        public Builder cityCodeField(String field) {
            config.cityCodeField = field;
            return this;
        }

        public Builder cityNameField(String field) {
            config.cityNameField = field;
            return this;
        }

        public Builder cityChildField(String field) {
            config.cityChildField = field;
            return this;
        }

        /**
         * noLimitLabel: a first province (with one city of that name) meaning no limit;
         * wholeProvinceLabel: a first city of every province meaning the whole province. Null
         * adds no such entry.
         */
        public Builder defaultValues(String noLimitLabel, String wholeProvinceLabel) {
            config.noLimitLabel = noLimitLabel;
            config.wholeProvinceLabel = wholeProvinceLabel;
            return this;
        }

        public AddressPickerConfig build() {
            return config;
        }
    }
}
