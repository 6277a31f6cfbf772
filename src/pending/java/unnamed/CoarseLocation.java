/*
 * Nullable coarse location data (latitude, longitude, radius and timestamp) with short JSON keys
 * set by @JsonKey; equality and hashing cover all four fields.
 */
package unnamed;

public final class CoarseLocation {

    @JsonKey("cllt")
    public Double latitude;

    @JsonKey("cllg")
    public Double longitude;

    @JsonKey("clrd")
    public Float radius;

    @JsonKey("clts")
    public Long timestamp;

    public CoarseLocation() {
        // Every field starts as null.
        this(null, null, null, null);
    }

    /**
     * The argument order puts timestamp before radius, unlike the field order.
     */
    public CoarseLocation(Double latitude, Double longitude, Long timestamp, Float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CoarseLocation)) {
                return false;
            }
            CoarseLocation coarseLocation = (CoarseLocation) obj;
            // Fields are checked in the order latitude, longitude, timestamp, radius; the first
            // unequal pair returns false.
            if (!Checks.objectsEqual(this.latitude, coarseLocation.latitude)) {
                return false;
            }
            if (!Checks.objectsEqual(this.longitude, coarseLocation.longitude)) {
                return false;
            }
            if (!Checks.objectsEqual(this.timestamp, coarseLocation.timestamp)) {
                return false;
            }
            if (!Checks.objectsEqual(this.radius, coarseLocation.radius)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Double latitude = this.latitude;
        // Each null field adds 0, so all nulls hash to 0. Boxed Double hashing tells 0.0 from
        // -0.0, so those two values hash differently.
        int hash = (latitude != null ? latitude.hashCode() : 0) * 31;
        Double longitude = this.longitude;
        int hash2 = (hash + (longitude != null ? longitude.hashCode() : 0)) * 31;
        Long timestamp = this.timestamp;
        int hash3 = (hash2 + (timestamp != null ? timestamp.hashCode() : 0)) * 31;
        Float radius = this.radius;
        return hash3 + (radius != null ? radius.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CoarseLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ", timestamp=" + this.timestamp + ", radius=" + this.radius + ")";
    }
}
