/*
 * Value holder for two battery readings, charging state and level, whose JsonField annotations
 * name their keys. It provides equality, hashing and a readable string based on both fields.
 */
package unnamed;

public final class BatterySignals {
    @JsonField("is_charging")
    public boolean isCharging = false;

    @JsonField("battery_level")
    public double batteryLevel = 0.0;

    /**
     * The int argument is ignored, so the fields keep their defaults of false and 0.0.
     */
    public BatterySignals(int i) {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatterySignals)) {
            return false;
        }
        BatterySignals batterySignals = (BatterySignals) obj;
        if (this.isCharging != batterySignals.isCharging) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(this.batteryLevel, batterySignals.batteryLevel) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The charging flag contributes 1 or 0 before being multiplied by 31.
        int i = this.isCharging ? 1 : 0;
        return ((i * 31) + Double.hashCode(this.batteryLevel));
    }

    @Override
    public final String toString() {
        return "BatterySignals(isCharging=" + this.isCharging + ", batteryLevel=" + this.batteryLevel + ")";
    }

    public BatterySignals() {
        this(0);
    }
}
