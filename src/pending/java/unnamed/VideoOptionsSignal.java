/*
 * Three boolean video options serialized under the JSON keys given by @JsonKey; equality and
 * hashing cover all three.
 */
package unnamed;

public final class VideoOptionsSignal {

    @JsonKey("clickToExpandRequested")
    public boolean clickToExpandRequested;

    @JsonKey("customControlsRequested")
    public boolean customControlsRequested;

    @JsonKey("startMuted")
    public boolean startMuted;

    public VideoOptionsSignal() {
        // By default startMuted is true and the other two are false.
        this(true, false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VideoOptionsSignal)) {
                return false;
            }
            VideoOptionsSignal videoOptionsSignal = (VideoOptionsSignal) obj;
            // Compares startMuted first, then clickToExpandRequested, then
            // customControlsRequested.
            if (this.startMuted != videoOptionsSignal.startMuted) {
                return false;
            }
            if (this.clickToExpandRequested != videoOptionsSignal.clickToExpandRequested) {
                return false;
            }
            if (this.customControlsRequested != videoOptionsSignal.customControlsRequested) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // startMuted carries the most weight: the defaults give ((1*31)+0)*31+0 = 961.
        return ((((this.startMuted ? 1 : 0) * 31) + (this.clickToExpandRequested ? 1 : 0)) * 31) + (this.customControlsRequested ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "VideoOptionsSignal(startMuted=" + this.startMuted + ", clickToExpandRequested=" + this.clickToExpandRequested + ", customControlsRequested=" + this.customControlsRequested + ")";
    }

    /**
     * The argument order is startMuted, clickToExpandRequested, customControlsRequested, unlike
     * the field declaration order.
     */
    public VideoOptionsSignal(boolean startMuted, boolean clickToExpandRequested, boolean customControlsRequested) {
        this.startMuted = startMuted;
        this.clickToExpandRequested = clickToExpandRequested;
        this.customControlsRequested = customControlsRequested;
    }
}
