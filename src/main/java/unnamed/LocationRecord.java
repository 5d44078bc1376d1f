/*
 * Holds one location fix with its timestamp, address and point-of-interest name. The annotations
 * tag the three plain fields with short names and type codes for a record mapping. The location
 * object itself carries no annotation.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

@RecordType(name = "c")
public class LocationRecord {
    private AMapLocation location;
    @RecordField(name = "a3", type = 5)
    private long timestamp;
    @RecordField(name = "a2", type = 6)
    private String address;
    @RecordField(name = "a4", type = 6)
    private String poiName;

    public final AMapLocation getLocation() {
        return this.location;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLocation(AMapLocation aMapLocation) {
        this.location = aMapLocation;
    }

    public final void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public final String getPoiName() {
        return this.poiName;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
